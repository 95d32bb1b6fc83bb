/*
 * Sealed effect type, so a when over it can be exhaustive.
 */
package com.sydeLin.ang.main

sealed interface ViewEffect

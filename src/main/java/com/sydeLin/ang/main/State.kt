/*
 * Sealed, so every implementing type must share this module and package.
 */
package com.sydeLin.ang.main

sealed interface State

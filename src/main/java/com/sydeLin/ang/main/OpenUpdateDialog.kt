/*
 * Parameterless singleton ViewEffect case; every emission is the same instance.
 */
package com.sydeLin.ang.main

object OpenUpdateDialog : ViewEffect

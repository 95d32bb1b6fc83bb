/*
 * Data-free singleton case of the sealed ViewEffect interface, one shared instance.
 */
package com.sydeLin.ang.main

object NoInternetConnectionMessage : ViewEffect

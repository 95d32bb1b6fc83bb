/*
 * ViewEffect case carrying a url string, compared and copied by value.
 */
package com.sydeLin.ang.main

data class OpenChannel(val url: String) : ViewEffect

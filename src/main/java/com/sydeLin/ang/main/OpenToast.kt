/*
 * ViewEffect case whose msg is an Int rather than ready text.
 */
package com.sydeLin.ang.main

data class OpenToast(val msg: Int) : ViewEffect

/*
 * ViewEffect case carrying a nullable Int hashCode, so null is accepted.
 */
package com.sydeLin.ang.main

data class SaveCurrentServer(val hashCode: Int?) : ViewEffect

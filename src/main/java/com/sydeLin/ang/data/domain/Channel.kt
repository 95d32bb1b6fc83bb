/*
 * Moshi model pairing a required url string with a required text string.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    val url: String,
    val text: String
)

/*
 * Moshi model of an ad whose imageUrl maps to the JSON key image_url.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ads(
    @Json(name = "image_url")
    val imageUrl: String,
    val text: String,
    val link: String
)

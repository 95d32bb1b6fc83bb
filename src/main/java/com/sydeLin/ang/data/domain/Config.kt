/*
 * Moshi model whose servers list is required, while every other property may be absent or null.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config(
    val ads: Ads?,
    val secondAds: Ads?,
    val update: Update?,
    val servers: List<Server>,
    val links: List<String>?,
    val channel: Channel?
)

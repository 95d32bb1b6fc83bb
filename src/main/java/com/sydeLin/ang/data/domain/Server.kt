package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonClass

/**
 * url holds the server's share links; iso is the country code of its flag.
 */
@JsonClass(generateAdapter = true)
data class Server(
    val name: String,
    val iso: String,
    val url: String
)

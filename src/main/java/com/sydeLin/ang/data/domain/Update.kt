package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonClass

/**
 * All three fields are required, and none may be JSON null.
 */
@JsonClass(generateAdapter = true)
data class Update(
    val url: String,
    val version: String,
    val description: String
)

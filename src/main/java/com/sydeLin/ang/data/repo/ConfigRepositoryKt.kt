package com.sydeLin.ang.data.repo

import com.google.gson.Gson
import com.sydeLin.ang.data.domain.Config

/**
 * Returns null instead of throwing when the JSON cannot be parsed.
 */
fun parseJson(jsonString: String): Config? {
    return try {
        val gson = Gson()
        gson.fromJson(jsonString, Config::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

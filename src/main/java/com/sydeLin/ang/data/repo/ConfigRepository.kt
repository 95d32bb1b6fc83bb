/*
 * Declares the config repository contract and a standalone Gson parser that turns a JSON string
 * into a Config.
 */
package com.sydeLin.ang.data.repo

import com.google.gson.Gson
import com.sydeLin.ang.data.domain.Config
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun getConfig(refresh: Boolean = true): Flow<Config?>
    suspend fun save(config: String)
}

/**
 * Any exception during parsing is printed and turned into a null result instead of propagating.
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

/*
 * Stores a single base URL in the injected SharedPreferences under one key, and exposes a fixed
 * list of default URLs.
 */
package com.sydeLin.ang

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BaseUrlManager @Inject constructor(private val sharedPref: SharedPreferences) {

    companion object {
        val defaultUrls = listOf(
            "https://config-primary.example/00/main/config",
            "https://config-mirror.example/00/-/raw/main/config")


        const val URL_KEY = "url_key"
    }

    fun save(url: String) {
        sharedPref.edit().putString(URL_KEY, url).apply()
    }

    /**
     * Returns null until save has been called, because no default is supplied.
     */
    fun get(): String? {
        return sharedPref.getString(URL_KEY, null)
    }
}

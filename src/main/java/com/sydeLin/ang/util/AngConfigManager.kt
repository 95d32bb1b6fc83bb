package com.sydeLin.ang.util

import android.content.Context
import androidx.preference.PreferenceManager
import java.net.URLDecoder
import org.json.JSONObject
import timber.log.Timber

object AngConfigManager {
    /**
     * Older versions kept their server links, newline-separated, under this key of the default
     * SharedPreferences.
     */
    private const val PREF_LEGACY_SERVERS = "pref_server_list"

    private val uriSchemes = setOf("vless", "trojan", "ss", "socks", "hysteria2", "hy2", "tuic")

    /**
     * Imports every share link of the text, one per line, as a stored server and selects the
     * first. Returns how many were stored, 0 when the text holds none, -1 when storing failed.
     */
    fun CustomAppendCustomConfigServer(server: String?): Int {
        if (server.isNullOrBlank()) return 0
        return try {
            val guids = server.lines()
                .mapNotNull { parseLink(it.trim()) }
                .map { MmkvManager.encodeServerConfig(it) }
            guids.firstOrNull()?.let { MmkvManager.setSelectServer(it) }
            guids.size
        } catch (e: Exception) {
            Timber.tag("com.sydeLin.ang").e(e, "import failed")
            -1
        }
    }

    /**
     * Moves the legacy server list into the server store. Null when there is none; the legacy
     * value is removed unless storing failed.
     */
    fun migrateLegacyConfig(context: Context): Boolean? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val legacy = prefs.getString(PREF_LEGACY_SERVERS, null) ?: return null
        val count = CustomAppendCustomConfigServer(legacy)
            .let { if (it == 0) CustomAppendCustomConfigServer(Utils.decode(legacy)) else it }
        if (count >= 0) prefs.edit().remove(PREF_LEGACY_SERVERS).apply()
        return count > 0
    }

    /**
     * The stored config of one link: protocol, address, port, remarks and the link itself, as
     * JSON. Null when the line is no link of a known protocol.
     */
    private fun parseLink(link: String): String? {
        val protocol = link.substringBefore("://", "").lowercase()
        return runCatching {
            val config = when (protocol) {
                "vmess" -> JSONObject(Utils.decode(link.substringAfter("://"))).let {
                    JSONObject().put("address", it.optString("add"))
                        .put("port", it.optString("port").toIntOrNull() ?: 0)
                        .put("remarks", it.optString("ps"))
                }
                in uriSchemes -> parseUri(protocol, link.substringAfter("://"))
                else -> return null
            }
            val address = config.optString("address")
            val port = config.optInt("port")
            if (address.isBlank() || port !in 1..65535) return null
            config.put("protocol", protocol).put("link", link).toString()
        }.getOrNull()
    }

    /**
     * Reads host and port from [user@]host:port[/path][?query][#remarks]; a legacy ss link
     * holds its whole part before # as base64.
     */
    private fun parseUri(protocol: String, rest: String): JSONObject {
        val remarks = rest.substringAfter('#', "").let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }
        var body = rest.substringBefore('#')
        if (protocol == "ss" && !body.contains('@')) body = Utils.decode(body)
        val hostPort = body.substringAfterLast('@').substringBefore('/').substringBefore('?')
        val host = if (hostPort.startsWith("[")) hostPort.substringBefore(']').removePrefix("[") else hostPort.substringBeforeLast(':')
        return JSONObject().put("address", host)
            .put("port", hostPort.substringAfterLast(':').toIntOrNull() ?: 0)
            .put("remarks", remarks)
    }
}

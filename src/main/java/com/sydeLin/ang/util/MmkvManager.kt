package com.sydeLin.ang.util

import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * The server list and the selected server. Each server's config is kept under its own key in
 * the server store; the main store holds the keys, newline-joined, and the selected key.
 */
object MmkvManager {
    private const val ID_MAIN = "MAIN"
    private const val ID_SERVER_CONFIG = "SERVER_CONFIG"
    private const val KEY_SERVER_LIST = "SERVER_LIST"
    private const val KEY_SELECTED_SERVER = "SELECTED_SERVER"

    private val mainStorage: MMKV? by lazy { MMKV.mmkvWithID(ID_MAIN, MMKV.MULTI_PROCESS_MODE) }
    private val serverStorage: MMKV? by lazy { MMKV.mmkvWithID(ID_SERVER_CONFIG, MMKV.MULTI_PROCESS_MODE) }

    fun decodeServerList(): List<String> {
        return mainStorage?.decodeString(KEY_SERVER_LIST).orEmpty().split("\n").filter { it.isNotBlank() }
    }

    /**
     * Stores the config under a new key, appends the key to the list and returns it.
     */
    fun encodeServerConfig(config: String): String {
        val guid = UUID.randomUUID().toString().replace("-", "")
        serverStorage?.encode(guid, config)
        mainStorage?.encode(KEY_SERVER_LIST, (decodeServerList() + guid).joinToString("\n"))
        return guid
    }

    fun decodeServerConfig(guid: String?): String? {
        if (guid.isNullOrBlank()) return null
        return serverStorage?.decodeString(guid)
    }

    fun getSelectServer(): String? {
        return mainStorage?.decodeString(KEY_SELECTED_SERVER)
    }

    fun setSelectServer(guid: String) {
        mainStorage?.encode(KEY_SELECTED_SERVER, guid)
    }

    fun removeAllServer() {
        serverStorage?.clearAll()
        mainStorage?.removeValueForKey(KEY_SERVER_LIST)
        mainStorage?.removeValueForKey(KEY_SELECTED_SERVER)
    }
}

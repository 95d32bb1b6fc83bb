// Stands for the V2Ray/Xray proxy core, the engine the VPN service runs, which is not rebuilt
// here. This plain stand-in only checks the server config it is given and keeps a running flag:
// no traffic is proxied.
package proxycore

import org.json.JSONObject

object ProxyCore {
    @Volatile
    var isRunning = false
        private set

    /**
     * Starts on a server config (JSON with address and port); false, and not running, without
     * them.
     */
    fun start(config: String): Boolean {
        isRunning = runCatching {
            val json = JSONObject(config)
            json.optString("address").isNotBlank() && json.optInt("port") in 1..65535
        }.getOrDefault(false)
        return isRunning
    }

    fun stop() {
        isRunning = false
    }
}

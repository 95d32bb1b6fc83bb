package com.sydeLin.ang.service

import android.content.Context
import android.content.Intent
import com.sydeLin.ang.util.MessageUtil
import com.sydeLin.ang.util.MmkvManager
import proxycore.ProxyCore

object V2RayServiceManager {

    /**
     * Starts the VPN service on the selected server. Without one nothing starts and the screen
     * is told so (32).
     */
    fun startV2Ray(context: Context) {
        if (MmkvManager.decodeServerConfig(MmkvManager.getSelectServer()) == null) {
            MessageUtil.sendMsg2UI(context, 32, "")
            return
        }
        context.startService(Intent(context, V2RayVpnService::class.java))
    }

    fun startCore(config: String): Boolean = ProxyCore.start(config)

    fun stopCore() = ProxyCore.stop()

    fun isRunning(): Boolean = ProxyCore.isRunning

    /**
     * Answers a state query (message 1): 11 while the core runs, else 12.
     */
    fun answerState(context: Context) {
        MessageUtil.sendMsg2UI(context, if (isRunning()) 11 else 12, "")
    }
}

package com.sydeLin.ang.util

import android.content.Context
import android.content.Intent
import java.io.Serializable
import timber.log.Timber

/**
 * Messages between the screen and the VPN service travel as broadcasts limited to this app's
 * package: the int extra "key" is the message code, "content" its payload.
 */
object MessageUtil {
    const val ACTION_SERVICE = "com.sydeLin.ang.action.service"
    const val ACTION_ACTIVITY = "com.sydeLin.ang.action.activity"

    fun sendMsg2Service(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, ACTION_SERVICE, what, content)
    }

    fun sendMsg2UI(ctx: Context, what: Int, content: Serializable) {
        sendMsg(ctx, ACTION_ACTIVITY, what, content)
    }

    private fun sendMsg(ctx: Context, action: String, what: Int, content: Serializable) {
        try {
            val intent = Intent(action)
                .setPackage(ctx.packageName)
                .putExtra("key", what)
                .putExtra("content", content)
            ctx.sendBroadcast(intent)
        } catch (e: Exception) {
            Timber.tag("com.sydeLin.ang").e(e, "send message failed")
        }
    }
}

/*
 * Keeps one VPN interface and the proxy core running together. onCreate registers a receiver for
 * service messages; onStartCommand stops whatever runs, reads the selected server's config, builds
 * the interface, starts the core and reports the outcome to the screen. stopV2Ray is the one
 * teardown path, used on restart, on failure, on a stop request, on revocation and on destruction.
 * The interface lives in tun between calls, and the core is stopped before the interface is
 * closed.
 */
package com.sydeLin.ang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import com.sydeLin.ang.R
import com.sydeLin.ang.util.MessageUtil
import com.sydeLin.ang.util.MmkvManager
import org.json.JSONObject
import timber.log.Timber

/**
 * Runs the proxy core on the selected server behind a VPN interface. Answers 31/32 to a start,
 * 11/12 to message 1 and 41 to message 4.
 */
class V2RayVpnService : VpnService() {

    /**
     * Null whenever no interface is open: establish sets it, and stopV2Ray closes and clears it.
     */
    private var tun: ParcelFileDescriptor? = null

    private val msgReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context?, intent: Intent?) {
            when (intent?.getIntExtra("key", 0)) {
                1 -> V2RayServiceManager.answerState(this@V2RayVpnService)
                4 -> stopAndAnswer()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(MessageUtil.ACTION_SERVICE)
        // From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
        // keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(msgReceiver, filter)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A start while running switches to the now selected server.
        stopV2Ray()
        val config = MmkvManager.decodeServerConfig(MmkvManager.getSelectServer())
        // Evaluation short-circuits: without a config nothing is built, and the core starts only
        // once the interface exists.
        if (config != null && establish(config) && V2RayServiceManager.startCore(config)) {
            MessageUtil.sendMsg2UI(this, 31, "")
        } else {
            // Undoes a half-built state, for example an interface that was established before the
            // core refused to start.
            stopV2Ray()
            MessageUtil.sendMsg2UI(this, 32, "")
            stopSelf()
        }
        // Not sticky, so a service the system kills is not restarted with a null intent.
        return START_NOT_STICKY
    }

    /**
     * False when the system refuses the interface.
     */
    private fun establish(config: String): Boolean {
        // A config that is not JSON still gets a session name, because remarks falls back to ""
        // and then to the app name.
        val remarks = runCatching { JSONObject(config).optString("remarks") }.getOrDefault("")
        tun = try {
            Builder()
                .setSession(remarks.ifBlank { getString(R.string.app_name) })
                .setMtu(1500)
                .addAddress("10.10.14.1", 30)
                .addRoute("0.0.0.0", 0)
                .establish()
        } catch (e: Exception) {
            Timber.tag("com.sydeLin.ang").e(e, "VPN interface refused")
            null
        }
        return tun != null
    }

    private fun stopV2Ray() {
        V2RayServiceManager.stopCore()
        // A failing close is ignored, so tun is still cleared below.
        try {
            tun?.close()
        } catch (e: Exception) {
        }
        tun = null
    }

    private fun stopAndAnswer() {
        stopV2Ray()
        MessageUtil.sendMsg2UI(this, 41, "")
        stopSelf()
    }

    override fun onRevoke() {
        stopAndAnswer()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(msgReceiver)
        stopV2Ray()
    }
}

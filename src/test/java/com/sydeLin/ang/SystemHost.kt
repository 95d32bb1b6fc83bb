/*
 * Stands in for the Android system around the app under Robolectric. In its constructor it allows
 * the VPN and marks the device online on validated Wi-Fi. Time is advanced by run and runUntil.
 * Each step calls settle, which turns the app's startActivity and startService calls into
 * controllers and destroys self-stopped services and finishing activities. The activities list is
 * a back stack whose last entry is front. screen() summarises what that screen shows.
 */
package com.sydeLin.ang

import android.app.Activity
import android.app.Service
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.sydeLin.ang.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/**
 * Does the Android system's part under Robolectric and no more: runs the main looper (with real
 * time for the app's background threads) and creates the activities and services that the app
 * asks for with startActivity/startService, stopping those that finish.
 */
class SystemHost {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Back stack of screens; the last entry is in front.
     */
    val activities = mutableListOf<ActivityController<out Activity>>()
    /**
     * One controller per service class, kept until the service stops itself.
     */
    val services = mutableMapOf<Class<*>, ServiceController<out Service>>()
    /** Intents for other apps (a browser), which no activity here handles. */
    val external = mutableListOf<android.content.Intent>()
    /**
     * Each start command gets the next ID: 1, 2, 3 and so on.
     */
    private var startId = 0

    init {
        // the user has allowed this app's VPN before (Robolectric's default asks for consent)
        ShadowVpnService.setPrepareResult(null)
        // the device is online: a validated Wi-Fi network (Robolectric's default has none)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A connected Wi-Fi NetworkInfo.
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities belong to the active network, which the app's callbacks and checks see.
        connectivity.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork, capabilities)
    }

    fun <T : Activity> launch(cls: Class<T>): T {
        // The current front is paused and stopped before the new screen is set up.
        activities.lastOrNull()?.pause()?.stop()
        val controller = Robolectric.buildActivity(cls).setup()
        activities += controller
        return controller.get()
    }

    val front: Activity? get() = activities.lastOrNull()?.get()

    /** Runs the app for [millis] of its time, in steps of 50 ms. */
    fun run(millis: Long = 500) {
        // settle runs before each check of the time left, so run(0) still handles pending starts.
        // run(120) settles four times and advances 150 ms.
        var left = millis
        while (true) {
            settle()
            if (left <= 0) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real sleep gives background threads time that the looper's fake clock cannot.
            Thread.sleep(50)
            left -= 50
        }
    }

    /** Runs until [done] holds, for up to [millis]. */
    fun runUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        var left = millis
        while (left > 0) {
            // Checks after each 100 ms, so the default 15000 allows 150 rounds before returning
            // false.
            run(100)
            if (done()) return true
            left -= 100
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    private fun settle() {
        val shadowApp = shadowOf(app)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            val name = intent.component?.className
            // An intent without a component is for another app, so it is only recorded.
            if (name == null) external += intent
            else {
                // The front screen is paused and stopped before the started activity is built with
                // its intent.
                activities.lastOrNull()?.pause()?.stop()
                activities += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
            }
        }
        while (true) {
            val intent = shadowApp.nextStartedService ?: break
            val cls = Class.forName(intent.component!!.className)
            // A service class is created once; later starts reuse its controller.
            val controller = services.getOrPut(cls) { Robolectric.buildService(cls as Class<Service>, intent).create() }
            // Every start delivers its own intent with a fresh start ID.
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        // Iterates over a copy so that entries can be removed.
        for ((cls, controller) in services.toList()) {
            if (shadowOf(controller.get()).isStoppedBySelf) {
                controller.destroy()
                services.remove(cls)
            }
        }
        for (controller in activities.toList()) {
            if (controller.get().isFinishing) {
                val wasFront = controller == activities.last()
                // Only the front screen is paused and stopped before destruction; one behind it
                // already was.
                if (wasFront) controller.pause().stop()
                controller.destroy()
                activities.remove(controller)
                // The screen now in front is restarted and resumed.
                if (wasFront) activities.lastOrNull()?.restart()?.resume()
            }
        }
    }

    /** What the screen in front shows, one line a part. */
    fun screen(): String {
        val activity = front ?: return "no screen"
        val lines = mutableListOf("screen: ${activity.javaClass.simpleName}")
        // Null for a missing or hidden view.
        fun text(id: Int) = activity.findViewById<TextView>(id)?.takeIf { it.isShown }?.text
        if (activity is MainActivity) {
            lines += "state: ${text(R.id.stateText)}"
            lines += "channel: ${text(R.id.channelTitle)}"
            lines += "server: ${text(R.id.name) ?: "-"}"
        } else {
            fun texts(view: View): List<CharSequence> = when {
                !view.isShown -> emptyList()
                view is TextView -> listOf(view.text)
                view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else -> emptyList()
            }
            // Other screens list every visible text under the window's decor view.
            texts(activity.window.decorView).forEach { lines += "text: $it" }
        }
        (activity as? AppCompatActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            lines += "dialog: ${it.javaClass.simpleName}"
        }
        ShadowToast.getTextOfLatestToast()?.let { lines += "toast: $it" }
        // The data URI of the last intent sent to another app.
        external.lastOrNull()?.let { lines += "opened: ${it.data}" }
        return lines.joinToString("\n")
    }
}

package com.sydeLin.ang

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.firebase.messaging.RemoteMessage
import com.sydeLin.ang.firebase.MagicTunnelFirebaseMessagingService
import com.sydeLin.ang.launch.LaunchActivity
import java.io.File
import lanledor.Lanledor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): runs the app in Robolectric, its host here, from LaunchActivity and
 * prints the screen in front. -Dang.configUrl gives the config base URL, saved through
 * BaseUrlManager before the start; -Dang.taps names views to tap in turn (e.g. powerButton);
 * -Dang.seconds is how long the app runs before each print; -Dang.push names a config file that
 * is then pushed, encrypted, with a notification, to the messaging service (no push server here).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val host = SystemHost()
        System.getProperty("ang.configUrl")?.let {
            BaseUrlManager(host.app.getSharedPreferences("com.sydeLin.ang", Context.MODE_PRIVATE)).save(it)
        }
        val millis = System.getProperty("ang.seconds", "5").toLong() * 1000
        host.launch(LaunchActivity::class.java)
        host.run(millis)
        println(host.screen())
        for (name in System.getProperty("ang.taps", "").split(",").filter { it.isNotBlank() }) {
            val id = host.app.resources.getIdentifier(name, "id", host.app.packageName)
            host.front?.findViewById<View>(id)?.performClick()
            host.run(millis)
            println("-- after tapping $name\n" + host.screen())
        }
        System.getProperty("ang.push")?.let { file ->
            val data = Bundle().apply {
                putString("config", Lanledor.encryptDecrypt(File(file).readText()))
                putString("gcm.n.e", "1")
                putString("gcm.notification.title", "Pushed config")
            }
            Robolectric.buildService(MagicTunnelFirebaseMessagingService::class.java).create().get()
                .onMessageReceived(RemoteMessage(data))
            host.run(millis)
            val posted = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications
            println("-- after a push\n" + host.screen() + "\nnotifications: ${posted.size}")
        }
    }
}

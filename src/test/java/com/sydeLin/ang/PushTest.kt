/*
 * Feeds RemoteMessages straight into MagicTunnelFirebaseMessagingService.onMessageReceived. It
 * checks two outcomes: a notification payload becomes a posted notification that opens
 * LaunchActivity. An encrypted "config" data payload updates the open main screen and replaces the
 * stored base URLs.
 */
package com.sydeLin.ang

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.sydeLin.ang.firebase.MagicTunnelFirebaseMessagingService
import com.sydeLin.ang.launch.LaunchActivity
import lanledor.Lanledor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 11: a push as the messaging service receives it. */
class PushTest : AppTest() {
    private fun push(vararg values: Pair<String, String>) {
        // Each push gets a new service instance and a bundle of the given string pairs.
        val message = RemoteMessage(Bundle().apply { values.forEach { putString(it.first, it.second) } })
        Robolectric.buildService(MagicTunnelFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
    }

    private fun notifications() = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aNotificationPayloadIsShownAndOpensTheApp() {
        // "gcm.n.e" set to "1" marks the bundle as a notification message, which RemoteMessage
        // reads the title and body keys from.
        push("gcm.n.e" to "1", "gcm.notification.title" to "News", "gcm.notification.body" to "New servers")
        val notification = notifications().single()
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("New servers", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping the notification starts LaunchActivity.
        assertEquals(LaunchActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aPushedConfigIsShownAndItsLinksSaved() {
        openMain()
        // a config that decrypts to no JSON changes nothing
        push("config" to Lanledor.encryptDecrypt("<html>"))
        assertEquals("Local channel", text(R.id.channelTitle))
        // Pushed configs are encrypted with Lanledor.encryptDecrypt, the same call the test uses
        // on "<html>" above.
        val pushed = config(extra = ""","links":["https://a.example/c","https://b.example/c"]""")
        push("config" to Lanledor.encryptDecrypt(pushed.replace("Local channel", "Pushed channel")))
        assertTrue(host.runUntil { text(R.id.channelTitle) == "Pushed channel" })
        val urls = host.app.getSharedPreferences("com.sydeLin.ang", Context.MODE_PRIVATE).getString("url_key", null)
        // The pushed links are saved newline-joined under url_key.
        assertEquals("https://a.example/c\nhttps://b.example/c", urls)
        // a data message shows no notification
        assertTrue(notifications().isEmpty())
    }
}

/*
 * Receives Firebase Cloud Messaging pushes and handles two independent parts of each message: a
 * notification payload becomes a system notification that opens LaunchActivity, and a non-blank
 * "config" data entry is passed through Lanledor.encryptDecrypt, parsed into a Config, and stored.
 * Parsed links go to BaseUrlManager and the JSON goes to ConfigRepository.
 */
package com.sydeLin.ang.firebase

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.sydeLin.ang.BaseUrlManager
import com.sydeLin.ang.R
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.repo.ConfigRepository
import com.sydeLin.ang.launch.LaunchActivity
import com.squareup.moshi.JsonAdapter

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import lanledor.Lanledor

import timber.log.Timber

@AndroidEntryPoint
class MagicTunnelFirebaseMessagingService : Hilt_MagicTunnelFirebaseMessagingService() {

    @Inject
    lateinit var urlManager: BaseUrlManager

    @Inject
    lateinit var configJsonAdapter: JsonAdapter<Config>

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * The token is only logged here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.tag("New token").d("New token generated")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Check if the message contains a notification payload.
        if (message.notification != null) {
            showNotification(message)
        }
        // Checked separately from the notification branch, so one message can both show a
        // notification and save a config.
        if (message.data.containsKey("config")
            && !message.data["config"].isNullOrBlank()
        ) {
            saveNewConfig(message.data["config"]!!)
        }
    }

    private fun saveNewConfig(encryptedConfig: String) {
        // Blocks the messaging callback until the config is stored.
        runBlocking(Dispatchers.IO) {
            val json = Lanledor.encryptDecrypt(encryptedConfig)
            // Parse errors become null instead of throwing, so a bad payload changes nothing.
            val config = runCatching { configJsonAdapter.fromJson(json) }.getOrNull()
            // An empty or missing list leaves the saved URLs as they are; links ["a", "b"] are
            // saved as "a\nb".
            config?.links?.takeIf(List<String>::isNotEmpty)?.let { urlManager.save(it.joinToString("\n")) }
            // Stores the decrypted JSON, and only when parsing gave a non-null Config, so
            // unparseable payloads leave the saved config unchanged.
            config?.let { configRepository.save(json) }
        }
    }

    private fun showNotification(message: RemoteMessage) {
        // Request code 0 with the same intent means every notification reuses one PendingIntent.
        val pendingIntent: PendingIntent = Intent(this, LaunchActivity::class.java).let { notificationIntent ->
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        }
        val channelId =
            this.getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_baseline_notifications_24)
            .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setPriority(
                if (message.priority == RemoteMessage.PRIORITY_HIGH) NotificationCompat.PRIORITY_MAX
                else NotificationCompat.PRIORITY_DEFAULT
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.notification?.body))
            .setContentIntent(pendingIntent)

        with(NotificationManagerCompat.from(this)) {
            // Ids are drawn from 0 to 99, so a repeated id replaces an earlier notification that
            // is still shown.
            notify(Random.nextInt(0, 100), builder.build())
        }
    }
}

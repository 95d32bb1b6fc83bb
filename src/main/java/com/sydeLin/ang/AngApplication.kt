/*
 * Runs process-wide setup once in onCreate, in this order: it publishes itself through a static
 * instance, starts logging, initializes MMKV, records whether this launch is the first for the
 * current version code, loads country data, registers a notification channel on Android O and
 * later, starts Firebase messaging and seeds a default setting. It also supplies WorkManager's
 * configuration, passing it the injected Hilt worker factory so workers can receive dependencies.
 */
package com.sydeLin.ang

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.hilt.work.HiltWorkerFactory
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkManager
import com.blongho.country_data.World
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.sydeLin.ang.data.repo.ConfigRepository
import com.tencent.mmkv.MMKV
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import timber.log.Timber

@HiltAndroidApp
class AngApplication : Hilt_AngApplication(), Configuration.Provider {

    companion object {
        /**
         * Assigned at the start of onCreate, so reading it before the application is created
         * throws UninitializedPropertyAccessException; only this class can assign it.
         */
        lateinit var instance: AngApplication
            private set

        /** Last app version */
        const val PREF_LAST_VERSION = "pref_last_version"
    }

    private var firstRun = false

    /**
     * Lazy, so the store is opened on first use, which in onCreate comes after MMKV.initialize;
     * multi-process mode shares the same data across the app's processes.
     */
    private val settingsStorage by lazy { MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE) }

    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    // Declared after workerFactory, so it is injected after it: WorkManager is created from
    // workManagerConfiguration, which reads workerFactory.
    @Inject lateinit var workManager: WorkManager

    @Inject
    lateinit var configRepository: ConfigRepository
    override fun onCreate() {
        super.onCreate()
        instance = this

        // Initialize logger
        configLogger()

        // MMKV initial
        MMKV.initialize(this)

        // Check for first run of this version
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key reads as 0, so a fresh install counts as a first run; for example, stored
        // 12 with version code 13 gives true and writes 13, so the next launch gives false.
        firstRun =
            defaultSharedPreferences.getInt(PREF_LAST_VERSION, 0) != BuildConfig.VERSION_CODE
        if (firstRun) {
            defaultSharedPreferences
                .edit()
                .putInt(PREF_LAST_VERSION, BuildConfig.VERSION_CODE)
                .apply()
        }

        // Initialize country data
        World.init(this)

        // Create notification channel for Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels()
        }

        // Initialize Firebase
        FirebaseApp.initializeApp(applicationContext)
        // Runs after initializeApp, because the messaging instance depends on the default Firebase
        // app.
        configFirebase()

        // Initialize default settings
        initDefaultSettings()
    }

    private fun initDefaultSettings() {
        // Set default value for allow insecure setting
        settingsStorage?.let { storage ->
            if (!storage.containsKey("pref_allow_insecure")) {
                // Written only when the key is absent, so a value already stored is kept.
                storage.encode("pref_allow_insecure", true)
            }
        }
    }

    /**
     * Configures the logger.
     */
    private fun configLogger() {
        Timber.plant(Timber.DebugTree())
    }

    /**
     * Configures Firebase for the application.
     */
    private fun configFirebase() {
        FirebaseMessaging.getInstance().subscribeToTopic("all")
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannels() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val name: CharSequence = getString(R.string.default_notification_channel_name)
        val descriptionText = getString(R.string.default_notification_channel_id)

        // The string resource for the channel id is used as the channel id; Android keeps one
        // channel per id, so creating it on every launch adds no duplicates.
        val channel =
            NotificationChannel(
                descriptionText,
                name,
                NotificationManager.IMPORTANCE_HIGH
            )
        notificationManager.createNotificationChannel(channel)
    }


    override val workManagerConfiguration: Configuration
        get() {
            return Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build()

        }
}

/*
 * Tests the app's start. LaunchActivity hands over to MainActivity after about a second, and
 * AngApplication sets its preferences and notification channel. Injection gives MainActivity and
 * its DefaultNetworkCallback one MainViewModel. The geo files are copied from assets without
 * overwriting a changed copy. Legacy pref_server_list links are migrated with a toast.
 */
package com.sydeLin.ang

import android.app.NotificationManager
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.sydeLin.ang.launch.LaunchActivity
import com.sydeLin.ang.main.DefaultNetworkCallback
import com.sydeLin.ang.main.MainActivity
import com.sydeLin.ang.util.Utils
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 1, 13 and 14: the app's start, the geo files and the legacy migration. */
class StartTest : AppTest() {
    /**
     * Reads Kotlin's backing field of the lazily delegated mainViewModel property and returns the
     * instance it holds.
     */
    private fun delegate(owner: Any) =
        (owner.javaClass.getDeclaredField("mainViewModel\$delegate").apply { isAccessible = true }.get(owner) as Lazy<*>).value

    @Test
    fun launchOpensTheMainScreenAfterOneSecond() {
        server.page("/config", config())
        baseUrls("${server.url}/config")
        val launch = host.launch(LaunchActivity::class.java)
        // At 700 ms the launch screen is still in front.
        host.run(700)
        assertSame(launch, host.front)
        assertTrue(host.runUntil(1000) { host.front is MainActivity })
        assertTrue(launch.isDestroyed)
        // LaunchActivity finished, so MainActivity is the only screen left.
        assertEquals(listOf(MainActivity::class.java), host.activities.map { it.get().javaClass })

        // what AngApplication.onCreate did
        assertEquals(201, PreferenceManager.getDefaultSharedPreferences(host.app).getInt("pref_last_version", 0))
        val channelId = host.app.getString(R.string.default_notification_channel_id)
        assertNotNull(host.app.getSystemService(NotificationManager::class.java).getNotificationChannel(channelId))
        assertTrue(MMKV.mmkvWithID("SETTING").decodeBool("pref_allow_insecure", false))
    }

    @Test
    fun injectionFillsTheAppAndSharesOneViewModel() {
        val app = host.app as AngApplication
        assertSame(host.app.getSharedPreferences("com.sydeLin.ang", 0), app.sharedPreferences)
        assertNotNull(app.workerFactory)
        assertNotNull(app.configRepository)
        assertSame(WorkManager.getInstance(host.app), app.workManager)

        val main = openMain()
        assertSame(app.workManager, main.workManager)
        val connectivity = host.app.getSystemService(android.net.ConnectivityManager::class.java)
        val callback = shadowOf(connectivity).networkCallbacks.filterIsInstance<DefaultNetworkCallback>().single()
        // The screen and its network callback hold the same view model object.
        assertSame(delegate(main), delegate(callback))
    }

    @Test
    fun geoFilesAreCopiedOnceAndKeptAfterwards() {
        openMain()
        val dir = Utils.userAssetPath(host.app)
        fun asset(name: String) = host.app.assets.open(name).use { it.readBytes() }
        val files = listOf("geosite.dat", "geoip.dat")
        // Both files end up byte-equal to their assets in the user asset directory.
        assertTrue(host.runUntil(3000) { files.all { File(dir, it).readBytesOrNull()?.contentEquals(asset(it)) == true } })

        // a second start: a changed file stays; a missing one comes back
        File(dir, "geoip.dat").writeText("mine")
        File(dir, "geosite.dat").delete()
        host.launch(MainActivity::class.java)
        assertTrue(host.runUntil(3000) { File(dir, "geosite.dat").readBytesOrNull()?.contentEquals(asset("geosite.dat")) == true })
        // Extra time so that a late copy of geoip.dat would have overwritten it.
        host.run(300)
        assertEquals("mine", File(dir, "geoip.dat").readText())
    }

    /**
     * Null for an absent file, so polling before the copy does not throw.
     */
    private fun File.readBytesOrNull() = if (exists()) readBytes() else null

    private fun legacy(servers: String) =
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString("pref_server_list", servers).commit()

    @Test
    fun legacyServersAreMigratedWithAToast() {
        legacy("vless://id@127.0.0.9:443#Old\ntrojan://pw@127.0.0.8:443#Old2")
        openMain()
        assertTrue(host.runUntil(3000) { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.migration_success) })
        // A successful migration removes the legacy key.
        assertNull(PreferenceManager.getDefaultSharedPreferences(host.app).getString("pref_server_list", null))
    }

    @Test
    fun unreadableLegacyServersToastAFailureAndNoneToastNothing() {
        openMain()
        // Without legacy servers, no toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast())

        legacy("not a link")
        host.launch(MainActivity::class.java)
        assertTrue(host.runUntil(3000) { ShadowToast.getTextOfLatestToast() == host.app.getString(R.string.migration_fail) })
        // The failure is the only toast of both starts.
        assertFalse(ShadowToast.shownToastCount() > 1)
    }
}

/*
 * Tests SyncConfigWorker as MainActivity enqueues it. The worker tries the newline-separated base
 * URLs in order and stores the first config that parses in Room. A non-empty links list replaces
 * the base URLs. It broadcasts syncing, then success or error, and the screen disables the power
 * button while syncing. When every URL fails it shows UpdateDialog. The local server serves the
 * config pages, and a silent socket stands in for a URL that never answers.
 */
package com.sydeLin.ang

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sydeLin.ang.main.MainActivity
import java.net.InetAddress
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 2: SyncConfigWorker as MainActivity enqueues it, and what the screen shows of it. */
class SyncTest : AppTest() {
    /**
     * Status extras in the order they arrived.
     */
    private val statuses = mutableListOf<String?>()

    /**
     * Records every broadcast of the "com.sydeLin.ang" action from the moment it is called.
     */
    private fun listen() = host.app.registerReceiver(object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            statuses += intent.getStringExtra("com.sydeLin.ang.status")
        }
    }, IntentFilter("com.sydeLin.ang"), Context.RECEIVER_NOT_EXPORTED)

    /**
     * Class names of the front screen's fragments, such as dialogs.
     */
    private fun dialogs() = (host.front as AppCompatActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }

    private fun storedUrls() = host.app.getSharedPreferences("com.sydeLin.ang", Context.MODE_PRIVATE).getString("url_key", null)

    /** The config row that Room holds. */
    private fun storedConfig(): String? =
        SQLiteDatabase.openDatabase(host.app.getDatabasePath("app.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("select config from config", null).use { if (it.moveToFirst()) it.getString(0) else null }
        }

    /** The user's pull-to-refresh: the layout calls the app's listener (its spinner's end is not drawn here). */
    private fun pull() = (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        .get(view(R.id.refresh)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()

    @Test
    fun syncShowsSyncingThenStoresAndShowsTheConfigFromTheNextBaseUrl() {
        server.page("/config", config())
        // the first base URL takes the connection but never answers, until it is closed
        ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { silent ->
            baseUrls("http://127.0.0.1:${silent.localPort}/config\n${server.url}/config")
            host.launch(MainActivity::class.java)
            // While the first URL hangs, the screen shows its syncing state and the power button
            // is off.
            assertTrue(host.runUntil { text(R.id.stateText) == "در حال گرفتن تنظیمات" })
            assertFalse(view(R.id.powerButton).isEnabled)
        }
        // Closing the socket fails the first URL, so the config comes from the second.
        assertTrue(host.runUntil { text(R.id.channelTitle) == "Local channel" })
        assertTrue(view(R.id.powerButton).isEnabled)
        // Room holds the exact text that was served.
        assertEquals(config(), storedConfig())
    }

    @Test
    fun linksReplaceTheBaseUrlsThatARefreshThenUses() {
        openMain(config(extra = ""","links":["${server.url}/next","${server.url}/other"]"""))
        val links = "${server.url}/next\n${server.url}/other"
        // The config's links replace the stored base URLs.
        assertEquals(links, storedUrls())
        // an empty link list keeps the base URLs
        val next = config(extra = ""","links":[]""").replace("Local channel", "Next channel")
        server.page("/next", next)
        pull()
        assertTrue(host.runUntil { text(R.id.channelTitle) == "Next channel" })
        // An empty links list leaves the stored URLs as they were.
        assertEquals(links, storedUrls())
        // a later answer that is no JSON object fails its URL, and the next URL's config is saved
        listen()
        server.page("/next", "<html>blocked</html>")
        val other = next.replace("Next channel", "Other channel")
        server.page("/other", other)
        pull()
        assertTrue(host.runUntil { text(R.id.channelTitle) == "Other channel" })
        // The failed first URL gives no error status of its own: only syncing, then success.
        assertEquals(listOf("com.sydeLin.ang.syncing", "com.sydeLin.ang.success"), statuses)
        assertEquals(other, storedConfig())
        // A successful sync shows no dialog.
        assertEquals(emptyList<String>(), dialogs())
    }

    @Test
    fun failingDownloadsEndInErrorAndTheUpdateDialog() {
        listen()
        // Both URLs answer 404.
        baseUrls("${server.url}/missing\n${server.url}/gone")
        host.launch(MainActivity::class.java)
        assertTrue(host.runUntil { "UpdateDialog" in dialogs() })
        assertEquals(listOf("com.sydeLin.ang.syncing", "com.sydeLin.ang.error"), statuses)
        // The power button is enabled again after the failure.
        assertTrue(view(R.id.powerButton).isEnabled)
    }
}

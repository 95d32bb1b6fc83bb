/*
 * Robolectric tests of how the main screen reacts to a config served by the local server. An
 * update with a newer version replaces the main screen with the update screen, while the app's own
 * version does not. An ads field fills the ad card, and the channel title opens the channel link.
 * Each test points the base URL at the local server, launches a screen and waits with runUntil
 * before checking views and the last recorded external intent.
 */
package com.sydeLin.ang

import androidx.appcompat.app.AppCompatActivity
import com.sydeLin.ang.main.MainActivity
import com.sydeLin.ang.update.UpdateActivity
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 3 and 7: what the main screen does with a synced config (update, ad card, channel). */
class ConfigShownTest : AppTest() {
    /**
     * Bytes served as the ad image at /ad.png.
     */
    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    )

    private fun update(version: String) =
        ""","update":{"url":"https://example.org/app.apk","version":"$version","description":"New servers"}"""

    /**
     * Clicks the view, lets the app run for 100 ms and returns the data string of the last intent
     * in host.external.
     */
    private fun tapped(id: Int): String? {
        view(id).performClick()
        host.run(100)
        return host.external.last().dataString
    }

    @Test
    fun aNewVersionOpensTheUpdateScreenWhoseButtonOpensTheUrl() {
        server.page("/config", config(extra = update("2.0.2")))
        baseUrls("${server.url}/config")
        host.launch(MainActivity::class.java)
        assertTrue(host.runUntil { host.front is UpdateActivity })
        assertEquals("2.0.2", text(R.id.versionText))
        assertEquals("New servers", text(R.id.versionDescription))
        // The main screen must be gone from the activity list, not merely hidden behind the update
        // screen.
        assertTrue(host.activities.none { it.get() is MainActivity })
        assertEquals("https://example.org/app.apk", tapped(R.id.updateButton))
    }

    @Test
    fun theAdCardShowsImageAndTextAndOpensTheLink() {
        server.pages["/ad.png"] = 200 to png
        val ads = ""","ads":{"image_url":"${server.url}/ad.png","text":"Fast ad","link":"https://ad.example/go"}"""
        openMain(config(extra = update("2.0.1") + ads))
        assertTrue(host.runUntil { view(R.id.adText).isShown && !view(R.id.adPlaceHolder).isShown })
        assertEquals("Fast ad", text(R.id.adText))
        // the app's own version opens no update screen
        assertTrue(host.front is MainActivity)
        assertEquals("https://ad.example/go", tapped(R.id.adContainer))
    }

    @Test
    fun theChannelTitleOpensTheDefaultChannelThenTheConfigs() {
        // With no config served, the test expects a dialog and a channel title that opens the
        // default channel link.
        baseUrls("${server.url}/config") // nothing served yet
        host.launch(MainActivity::class.java)
        val dialogs = (host.front as AppCompatActivity).supportFragmentManager
        assertTrue(host.runUntil { dialogs.fragments.isNotEmpty() })
        assertEquals("https://t.me/examplechannel", tapped(R.id.channelTitle))
        server.page("/config", config())
        // The dialog's update button retries the sync, which now finds the served config.
        dialogs.fragments.single().requireView().findViewById<android.view.View>(R.id.buttonUpdate).performClick()
        assertTrue(host.runUntil { text(R.id.channelTitle) == "Local channel" })
        assertEquals("https://t.me/local", tapped(R.id.channelTitle))
    }

    @Test
    fun anUnreadableStoredConfigIsSkippedAndTheSyncedOneShown() {
        // A stored config without servers is saved before the screen opens; the synced config must
        // still be shown.
        runBlocking { (host.app as AngApplication).configRepository.save("""{"channel":{"text":"Old"}}""") }
        openMain()
        assertEquals("Local channel", text(R.id.channelTitle))
    }
}

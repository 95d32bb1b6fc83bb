/*
 * Robolectric tests of the power button on the main screen. Connecting picks a server, turns the
 * button green, stores that server's hash and opens the second ad a little later; tapping again
 * disconnects, turns the button red and leaves no service running. The other tests cover a server
 * that fails to start, no server answering the probe, a lost network, an empty server list and no
 * config at all, each checked through the dialogs, toast or views that result.
 */
package com.sydeLin.ang

import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.sydeLin.ang.ad.AdActivity
import com.sydeLin.ang.main.DefaultNetworkCallback
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class ConnectTest : AppTest() {
    /**
     * Simple class names of the fragments on the front activity, used to tell which dialog opened.
     */
    private fun dialogs() = (host.front as AppCompatActivity).supportFragmentManager.fragments.map { it.javaClass.simpleName }

    /**
     * Tint of the power button: the tests expect green_600 while connected and red_600 once
     * disconnected.
     */
    private fun powerColor() = (view(R.id.powerButton) as ImageView).imageTintList!!.defaultColor

    @Test
    fun powerConnectsTheFastestServerAndDisconnects() {
        openMain(config(extra = ""","secondAds":{"image_url":"${server.url}/ad.png","text":"Second","link":"https://ad.example"}"""))
        view(R.id.powerButton).performClick()
        assertTrue(host.runUntil { text(R.id.name)?.startsWith("Server") == true && view(R.id.server).isShown })
        assertEquals(host.app.getColor(R.color.green_600), powerColor())
        // the server row shows the placeholder flag of the server's country
        assertTrue(host.runUntil(3000) { (view(R.id.flag) as ImageView).drawable != null })
        val saved = MMKV.defaultMMKV().decodeInt("CONNECTED_SERVER_NAME", -1)
        val name = text(R.id.name)!!.removePrefix("Server ").toInt()
        assertEquals(com.sydeLin.ang.data.domain.Server("Server $name", "de", "vless://id@127.0.0.$name:443#Server$name").hashCode(), saved)
        // a second later the second ad opens
        assertTrue(host.runUntil(3000) { host.front is AdActivity })
        // Closing the ad brings the main screen back before the disconnect tap.
        host.front!!.finish()
        host.run(200)

        view(R.id.powerButton).performClick()
        assertTrue(host.runUntil { !view(R.id.server).isShown && host.services.isEmpty() })
        assertEquals(host.app.getColor(R.color.red_600), powerColor())
    }

    @Test
    fun aServerThatDoesNotStartIsSkippedAfterTenSeconds() {
        // Puts a server whose link cannot be parsed first in the list, so the first attempt fails;
        // the test waits up to 25 seconds for the switch to Server 1.
        openMain(config(servers = 1).replace("[{", """[{"name":"Broken","iso":"de","url":"not a link"},{"""))
        view(R.id.powerButton).performClick()
        assertTrue(host.runUntil(25000) { text(R.id.name) == "Server 1" && view(R.id.server).isShown })
    }

    @Test
    fun noServerAnsweringOpensTheUpdateDialog() {
        openMain(config(servers = 2))
        // Every probe now gets status 500, so no server counts as answering.
        server.probeStatus = 500
        view(R.id.powerButton).performClick()
        assertTrue(host.runUntil { "UpdateDialog" in dialogs() })
        assertNull(text(R.id.name).takeIf { view(R.id.server).isShown })
    }

    @Test
    fun noNetworkOpensTheNoInternetDialog() {
        openMain()
        val connectivity = host.app.getSystemService(android.net.ConnectivityManager::class.java)
        // Reports the active network as lost to the app's DefaultNetworkCallback instances, so the
        // app treats the device as offline.
        shadowOf(connectivity).networkCallbacks.filterIsInstance<DefaultNetworkCallback>().forEach { it.onLost(connectivity.activeNetwork!!) }
        view(R.id.powerButton).performClick()
        host.run(300)
        assertEquals(listOf("NoInternetDialog"), dialogs())
    }

    @Test
    fun emptyServerListShowsAToast() {
        openMain(config(servers = 0))
        view(R.id.powerButton).performClick()
        host.run(300)
        assertEquals(host.app.getString(R.string.server_list_is_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noConfigOpensTheUpdateDialog() {
        // No base URL is saved, so no config can be synced before the tap.
        host.launch(com.sydeLin.ang.main.MainActivity::class.java)
        view(R.id.powerButton).performClick()
        host.run(300)
        assertTrue("UpdateDialog" in dialogs())
    }
}

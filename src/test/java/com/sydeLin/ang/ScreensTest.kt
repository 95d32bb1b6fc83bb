/*
 * Tests what MainActivity shows of a VPN service that outlives it. It also covers AdActivity's
 * click, close and missing-image cases, the close and update buttons of the two dialogs, and the
 * DefaultNetworkCallback. That callback is registered only while the main screen is resumed and
 * feeds MainViewModel.isInternetAvailable.
 */
package com.sydeLin.ang

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import com.sydeLin.ang.ad.AdActivity
import com.sydeLin.ang.dialog.NoInternetDialog
import com.sydeLin.ang.dialog.UpdateDialog
import com.sydeLin.ang.main.DefaultNetworkCallback
import com.sydeLin.ang.main.MainActivity
import com.sydeLin.ang.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 6, 8, 10 and 12: service state on open, the ad screen, the dialogs, the network watch. */
class ScreensTest : AppTest() {
    @Test
    fun reopenedMainScreenShowsTheRunningConnection() {
        openMain()
        view(R.id.powerButton).performClick()
        // Waits until the connection is up and the server row shows its name.
        assertTrue(host.runUntil { text(R.id.name)?.startsWith("Server") == true && view(R.id.server).isShown })
        val name = text(R.id.name)
        host.front!!.finish()
        // Lets the host destroy the finished screen; the VPN service must stay in host.services.
        host.run(200)
        assertTrue(host.services.isNotEmpty())

        host.launch(MainActivity::class.java)
        // A new main screen shows the same server and a green power button.
        assertTrue(host.runUntil(5000) { view(R.id.server).isShown && text(R.id.name) == name })
        assertEquals(host.app.getColor(R.color.green_600), (view(R.id.powerButton) as android.widget.ImageView).imageTintList!!.defaultColor)
    }

    private fun openAd(image: String): AdActivity.AdView? {
        // The application context is no activity, so the start needs FLAG_ACTIVITY_NEW_TASK.
        host.app.startActivity(AdActivity.intent(host.app, image, "https://ad.example/x", "Ad text").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.run(200)
        // Null when the front screen is no AdView, such as when the ad closed itself.
        return (host.front?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)) as? AdActivity.AdView
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun adScreenShowsItsTextOpensTheClickUrlAndCloses() {
        val ad = openAd("${server.url}/ad.png")!!
        assertTrue("Ad text" in texts(ad))
        // The click URL goes out as an intent with no component, which the host records as
        // external, and the ad stays in front.
        ad.performClick()
        host.run(100)
        assertEquals("https://ad.example/x", host.external.single().dataString)
        assertTrue(host.front is AdActivity)

        ad.close.performClick()
        host.run(100)
        assertTrue(host.activities.isEmpty())
    }

    @Test
    fun adScreenWithoutImageClosesAtOnce() {
        // A blank image URL makes AdActivity finish before showing anything.
        assertEquals(null, openAd(" "))
        assertTrue(host.activities.isEmpty())
    }

    private fun show(main: MainActivity, dialog: DialogFragment, button: Int) {
        dialog.show(main.supportFragmentManager, null)
        host.run(100)
        dialog.requireView().findViewById<View>(button).performClick()
        host.run(100)
        // The button dismissed the dialog, so no fragment remains.
        assertTrue(main.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun dialogButtonsCloseAndTheUpdateButtonSyncs() {
        val main = openMain()
        show(main, NoInternetDialog(), R.id.buttonClose)

        val work = WorkManager.getInstance(host.app)
        val before = work.getWorkInfosByTag("com.sydeLin.ang").get().map { it.id }
        show(main, UpdateDialog(), R.id.buttonUpdate)
        val after = work.getWorkInfosByTag("com.sydeLin.ang").get().map { it.id }
        // Only work IDs new since the click are counted, so pre-existing work under the tag does
        // not matter.
        assertEquals(1, (after - before.toSet()).size)
    }

    @Test
    fun networkCallbackFollowsTheNetworkWhileResumed() {
        val main = openMain()
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        val connectivity = host.app.getSystemService(ConnectivityManager::class.java)
        fun callbacks() = shadowOf(connectivity).networkCallbacks.filterIsInstance<DefaultNetworkCallback>()
        val network = connectivity.activeNetwork!!

        // The callback drives the view model's flag both ways.
        callbacks().single().onLost(network)
        assertFalse(viewModel.isInternetAvailable)
        callbacks().single().onAvailable(network)
        assertTrue(viewModel.isInternetAvailable)

        host.activities.last().pause()
        // Pausing unregisters the callback, and resuming registers exactly one again.
        assertTrue(callbacks().isEmpty())
        host.activities.last().resume()
        assertEquals(1, callbacks().size)
    }
}

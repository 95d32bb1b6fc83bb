package com.sydeLin.ang

import android.content.Context
import android.view.View
import com.sydeLin.ang.launch.LaunchActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start (README): runs the app in Robolectric, its host here, from LaunchActivity and
 * prints the screen in front. -Dang.configUrl gives the config base URL, saved through
 * BaseUrlManager before the start; -Dang.taps names views to tap in turn (e.g. powerButton);
 * -Dang.seconds is how long the app runs before each print.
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
    }
}

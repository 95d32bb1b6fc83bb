/*
 * Tests the library-backed pieces. ConfigJsonAdapter maps JSON to Config: it round-trips, rejects
 * missing or null required fields and skips unknown keys. BaseUrlManager keeps its value in
 * SharedPreferences. The view bindings inflate and bind, and the loadFlag adapter loads images.
 * The binding and flag tests inflate through a real AppCompatActivity set up with AppTheme. The
 * flag test renders natively. Loading finishes off the main thread, so the test alternates looper
 * time with real sleeps until a bitmap appears.
 */
package com.sydeLin.ang

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.sydeLin.ang.adapters.loadFlag
import com.sydeLin.ang.data.domain.Ads
import com.sydeLin.ang.data.domain.Channel
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.domain.ConfigJsonAdapter
import com.sydeLin.ang.data.domain.Server
import com.sydeLin.ang.data.domain.Update
import com.sydeLin.ang.databinding.ActivityNoneBinding
import com.sydeLin.ang.databinding.NoInternetBinding
import com.sydeLin.ang.databinding.UpdateActivityBinding
import com.sydeLin.ang.databinding.UpdateBinding
import com.sydeLin.ang.databinding.WidgetSwitchBinding
import com.sydeLin.ang.di.JsonModule
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 15: the Moshi adapters, BaseUrlManager, the view bindings and the `flag` adapter. */
@RunWith(RobolectricTestRunner::class)
class LibraryCallsTest {
    /**
     * Built on the app's JsonModule Moshi; unknownKeysAreSkipped uses a bare Moshi.Builder
     * instead.
     */
    private val adapter = ConfigJsonAdapter(JsonModule.provideMoshi())

    @Test
    fun fullConfigRoundTripsWithItsJsonNames() {
        // The Ads image field uses the JSON name image_url; the other keys match the constructor
        // parameters.
        val json = """{"ads":{"image_url":"http://a/i.png","text":"T","link":"http://a"},
            "secondAds":{"image_url":"http://b/i.png","text":"U","link":"http://b"},
            "update":{"url":"http://u","version":"2.0.2","description":"D"},
            "servers":[{"name":"S","iso":"de","url":"vless://id@h:443#S"}],
            "links":["http://l1","http://l2"],"channel":{"url":"https://t.me/c","text":"C"}}"""
        // Positional order is ads, secondAds, update, servers, links, channel.
        val expected = Config(
            Ads("http://a/i.png", "T", "http://a"), Ads("http://b/i.png", "U", "http://b"),
            Update("http://u", "2.0.2", "D"), listOf(Server("S", "de", "vless://id@h:443#S")),
            listOf("http://l1", "http://l2"), Channel("https://t.me/c", "C")
        )
        assertEquals(expected, adapter.fromJson(json))
        val written = adapter.toJson(expected)
        // The written JSON is the failure message, so a wrong key name shows in the output.
        assertTrue(written, "\"image_url\":\"http://a/i.png\"" in written)
        // Reading what was written gives an equal Config, so reader and writer agree on every
        // name.
        assertEquals(expected, adapter.fromJson(written))
        // only servers is required; the rest may be absent or null
        assertEquals(Config(null, null, null, emptyList(), null, null), adapter.fromJson("""{"servers":[],"ads":null}"""))
    }

    @Test
    fun missingOrNullRequiredFieldsFail() {
        val server = """{"name":"S","iso":"de","url":"u"}"""
        // Seven cases each throw: servers missing or null, a server name null or its url missing,
        // a channel without text, ads with a null image_url, and an update without a description.
        // A nested object that is present needs all its fields.
        for (json in listOf(
            """{"channel":{"url":"u","text":"t"}}""",
            """{"servers":null}""",
            """{"servers":[{"name":null,"iso":"de","url":"u"}]}""",
            """{"servers":[{"name":"S","iso":"de"}]}""",
            """{"servers":[$server],"channel":{"url":"u"}}""",
            """{"servers":[$server],"ads":{"image_url":null,"text":"t","link":"l"}}""",
            """{"servers":[$server],"update":{"url":"u","version":"1"}}""",
        )) assertThrows(json, JsonDataException::class.java) { adapter.fromJson(json) }
    }

    @Test
    fun unknownKeysAreSkipped() {
        // Unknown keys are skipped at every level, including nested arrays and objects and the
        // trailing "last". "imageUrl" is not the JSON name, so "no" never replaces image_url.
        val json = """{"x":{"deep":[1,{"y":null}]},"servers":[{"extra":[1],"name":"S","iso":"de","url":"u","z":true}],
            "channel":{"url":"c","more":"m","text":"t"},"update":{"u2":1,"url":"u","version":"v","description":"d"},
            "ads":{"image_url":"i","imageUrl":"no","text":"t","link":"l"},"last":9}"""
        // secondAds and links are absent, so they come back null.
        assertEquals(
            Config(Ads("i", "t", "l"), null, Update("u", "v", "d"), listOf(Server("S", "de", "u")), null, Channel("c", "t")),
            ConfigJsonAdapter(Moshi.Builder().build()).fromJson(json)
        )
    }

    @Test
    fun baseUrlManagerKeepsTheUrlsInItsPreferences() {
        // A private preferences file; each BaseUrlManager below is a new instance over it.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("base", Context.MODE_PRIVATE)
        val urls = "http://a/config\nhttp://b/config"
        // Empty preferences give null.
        assertNull(BaseUrlManager(prefs).get())
        BaseUrlManager(prefs).save(urls)
        // A fresh instance reads the saved text, so the value lives in the preferences, not in the
        // manager.
        assertEquals(urls, BaseUrlManager(prefs).get())
        // Stored unchanged, newlines included, under URL_KEY.
        assertEquals(urls, prefs.getString(BaseUrlManager.URL_KEY, null))
    }

    /**
     * Layouts are inflated through this activity, whose theme is then AppTheme.
     */
    private fun activity(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    @Test
    fun bindingsInflateTheirLayouts() {
        val activity = activity()
        val inflater = LayoutInflater.from(activity)
        val parent = android.widget.FrameLayout(activity)
        assertEquals(R.id.buttonClose, NoInternetBinding.inflate(inflater).buttonClose.id)
        assertEquals(R.id.buttonUpdate, UpdateBinding.inflate(inflater).buttonUpdate.id)
        // attachToParent true puts the root into parent.
        val update = UpdateActivityBinding.inflate(inflater, parent, true)
        assertSame(parent, update.root.parent)
        assertEquals(R.id.versionDescription, update.versionDescription.id)
        val switch = WidgetSwitchBinding.inflate(inflater)
        // The layout's root view is itself the view with id layoutSwitch.
        assertSame(switch.root, switch.layoutSwitch)
        // With attachToParent false the root stays without a parent.
        assertNull(ActivityNoneBinding.inflate(inflater, parent, false).root.parent)
    }

    @Test
    fun bindNamesTheMissingView() {
        val root = NoInternetBinding.inflate(LayoutInflater.from(activity())).root
        // Removes buttonClose so that bind cannot find it.
        root.findViewById<android.view.View>(R.id.buttonClose).let { (it.parent as ViewGroup).removeView(it) }
        val e = assertThrows(NullPointerException::class.java) { NoInternetBinding.bind(root) }
        // The message names the missing view by its full resource name.
        assertEquals("Missing required view with ID: com.sydeLin.ang:id/buttonClose", e.message)
    }

    private fun awaitImage(view: AppCompatImageView) {
        // Up to 100 rounds of 20 ms looper time plus a 20 ms real sleep, about 2 s in all, before
        // failing.
        for (i in 0 until 100) {
            if (view.drawable is BitmapDrawable) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        fail("no image")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun flagAdapterLoadsCountryOrGlobeAndIgnoresNull() {
        val activity = activity()
        // Coil sizes its target from the laid-out view, as in the server row
        val (known, unknown, untouched) = List(3) {
            // Each view gets a 40×30 size in the content view.
            AppCompatImageView(activity).also { activity.addContentView(it, ViewGroup.LayoutParams(40, 30)) }
        }
        loadFlag(known, "de")
        // "zz" is no known country code.
        loadFlag(unknown, "zz")
        awaitImage(known)
        awaitImage(unknown)
        val a = (known.drawable as BitmapDrawable).bitmap
        val b = (unknown.drawable as BitmapDrawable).bitmap
        // The centre pixels differ, so the unknown code got a different image than "de".
        assertNotEquals(a.getPixel(a.width / 2, a.height / 2), b.getPixel(b.width / 2, b.height / 2))

        val before = ColorDrawable(0xff00ff00.toInt())
        untouched.setImageDrawable(before)
        // A null code must leave the view alone. After 300 ms of looper time, a real 300 ms wait
        // and a final idle, the same drawable object is still there.
        loadFlag(untouched, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(before, untouched.drawable)
    }
}

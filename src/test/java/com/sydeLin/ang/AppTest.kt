package com.sydeLin.ang

import android.content.Context
import android.view.View
import androidx.work.impl.WorkManagerImpl
import com.sydeLin.ang.main.MainActivity
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the app tests share: the host, a local server and the config that it serves. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val host by lazy { SystemHost() }
    val server = LocalServer()

    /** A new process for the next test: Robolectric keeps statics, so WorkManager is dropped. */
    @After
    fun tearDown() {
        server.close()
        WorkManagerImpl.setDelegate(null)
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A config's JSON with [servers] servers (vless links to this machine) and a channel. */
    fun config(servers: Int = 3, extra: String = ""): String {
        val list = (1..servers).joinToString(",") {
            """{"name":"Server $it","iso":"de","url":"vless://id@127.0.0.$it:443#Server$it"}"""
        }
        return """{"servers":[$list],"channel":{"url":"https://t.me/local","text":"Local channel"}$extra}"""
    }

    fun baseUrls(urls: String) =
        BaseUrlManager(host.app.getSharedPreferences("com.sydeLin.ang", Context.MODE_PRIVATE)).save(urls)

    /** Serves [json] as the config, opens the main screen and waits until it shows the config. */
    fun openMain(json: String = config()): MainActivity {
        server.page("/config", json)
        baseUrls("${server.url}/config")
        val main = host.launch(MainActivity::class.java)
        host.runUntil { text(R.id.channelTitle) == "Local channel" }
        return main
    }

    fun view(id: Int): View = host.front!!.findViewById(id)

    fun text(id: Int): String? = (host.front?.findViewById<View>(id) as? android.widget.TextView)?.text?.toString()
}

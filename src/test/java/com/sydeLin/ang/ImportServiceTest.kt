/*
 * Checks two parts of connecting. AngConfigManager.CustomAppendCustomConfigServer turns pasted
 * text into stored servers, and V2RayVpnService answers broadcast queries. Before each test, setUp
 * initialises MMKV and empties the server store, so counts and the first selection start fresh;
 * ProxyCore is stopped after each test. The service tests send ACTION_SERVICE broadcasts that
 * carry an int "key". They then read, in order, the ACTION_ACTIVITY broadcasts that Robolectric
 * recorded.
 */
package com.sydeLin.ang

import android.content.Intent
import android.os.Looper
import com.sydeLin.ang.service.V2RayVpnService
import com.sydeLin.ang.util.AngConfigManager
import com.sydeLin.ang.util.MessageUtil
import com.sydeLin.ang.util.MmkvManager
import com.sydeLin.ang.util.Utils
import com.tencent.mmkv.MMKV
import java.util.Base64
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import proxycore.ProxyCore

/** The connect job's own rules: importing share links (AngConfigManager) and the VPN service's answers. */
@RunWith(RobolectricTestRunner::class)
class ImportServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Standard padded Base64 of the string's UTF-8 bytes.
     */
    private fun b64(s: String) = Base64.getEncoder().encodeToString(s.toByteArray())
    /**
     * A vmess link is Base64 JSON: add, port and ps come back as the stored address, port and
     * remarks.
     */
    private val vmess = "vmess://" + b64("""{"add":"10.0.0.1","port":"443","ps":"Vm"}""")

    @Before
    fun setUp() {
        // MMKV must be initialised before any MmkvManager call.
        MMKV.initialize(app)
        MmkvManager.removeAllServer()
    }

    @After
    fun tearDown() = ProxyCore.stop()

    /**
     * The JSON of the selected server; the !! throws if nothing is selected.
     */
    private fun selected() = JSONObject(MmkvManager.decodeServerConfig(MmkvManager.getSelectServer())!!)

    @Test
    fun shareLinksAreStoredCountedAndTheFirstSelected() {
        val text = listOf(
            vmess, "hello", "vless://id@10.0.0.2:8443?type=ws#Vl%20one", "vless://id@10.0.0.9#no-port",
            "trojan://pw@[2001:db8::1]:443#Tr", "ss://" + b64("aes-256-gcm:pw") + "@10.0.0.4:8388#Ss",
        ).joinToString("\n")
        // Six lines give four servers: "hello" and the vless link without a port are not counted.
        assertEquals(4, AngConfigManager.CustomAppendCustomConfigServer(text))
        val stored = MmkvManager.decodeServerList().map { JSONObject(MmkvManager.decodeServerConfig(it)!!) }
        // Servers are stored in the order of the text.
        assertEquals(listOf("vmess", "vless", "trojan", "ss"), stored.map { it.getString("protocol") })
        // The brackets of the IPv6 trojan host are dropped.
        assertEquals(listOf("10.0.0.1", "10.0.0.2", "2001:db8::1", "10.0.0.4"), stored.map { it.getString("address") })
        // The vmess port string "443" is stored as the number 443.
        assertEquals(listOf(443, 8443, 443, 8388), stored.map { it.getInt("port") })
        // The fragment is percent-decoded: "Vl%20one" becomes "Vl one".
        assertEquals("Vl one", stored[1].getString("remarks"))
        val first = selected()
        // The first imported server becomes the selection and keeps its original link.
        assertEquals(vmess, first.getString("link"))
        assertEquals("Vm", first.getString("remarks"))
    }

    @Test
    fun textWithoutLinksAndBase64Blocks() {
        assertEquals(0, AngConfigManager.CustomAppendCustomConfigServer("no links here\nhttp://x"))
        assertEquals(0, AngConfigManager.CustomAppendCustomConfigServer(null))
        val block = b64("vless://id@10.0.0.5:443#A\ntrojan://pw@10.0.0.6:443#B")
        // This call does not Base64-decode a block, so the encoded links add nothing.
        assertEquals(0, AngConfigManager.CustomAppendCustomConfigServer(block))
        assertTrue(MmkvManager.decodeServerList().isEmpty())
        // Decoding the block first lets both links import.
        assertEquals(2, AngConfigManager.CustomAppendCustomConfigServer(Utils.decode(block)))
        assertEquals("10.0.0.5", selected().getString("address"))
        // Utils.decode gives an empty string for text that is not Base64.
        assertEquals("", Utils.decode("not base64!"))
        // It also gives an empty string for bytes that are not valid UTF-8, such as 0xFF.
        assertEquals("", Utils.decode(Base64.getEncoder().encodeToString(byteArrayOf(-1, -2, -3))))
    }

    /**
     * The "key" extras of the service's answers, in the order sent, with 0 where the extra is
     * absent.
     */
    private fun answers() = shadowOf(app).broadcastIntents
        .filter { it.action == MessageUtil.ACTION_ACTIVITY }.map { it.getIntExtra("key", 0) }

    private fun ask(key: Int) {
        app.sendBroadcast(Intent(MessageUtil.ACTION_SERVICE).setPackage(app.packageName).putExtra("key", key))
        // Idling the main looper runs the service's receiver, so its answer is recorded before the
        // next assert.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun serviceStartsAnswersItsStateAndStops() {
        AngConfigManager.CustomAppendCustomConfigServer("vless://id@10.0.0.7:443#S")
        // With a selected server from the line above, the start alone produces the answer 31.
        val controller = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
        assertEquals(listOf(31), answers())
        ask(1)
        assertEquals(listOf(31, 11), answers())
        ask(4)
        assertEquals(listOf(31, 11, 41), answers())
        // Key 4 is answered with 41, and the service has called stopSelf.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        ask(1)
        // After the stop, the same query's latest answer is 12.
        assertEquals(12, answers().last())
        controller.destroy()
    }

    @Test
    fun serviceWithoutSelectedServerAnswers32() {
        // The store is empty here, so no server is selected; the start answers 32 and the service
        // stops itself.
        val controller = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1)
        assertEquals(listOf(32), answers())
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
    }
}

package com.sydeLin.ang

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * The config, ad and probe servers of a run, on this machine: serves the bodies put under a
 * path, and answers the connectivity probe (generate_204) as the HTTP proxy that the JVM proxy
 * properties point at, with [probeStatus].
 */
class LocalServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val pages = mutableMapOf<String, Pair<Int, ByteArray>>()
    var probeStatus = 204
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (status, body) = if (path == "/generate_204") probeStatus to ByteArray(0)
            else pages[path] ?: (404 to ByteArray(0))
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.address.port.toString())
    }

    fun page(path: String, body: String, status: Int = 200) {
        pages[path] = status to body.toByteArray()
    }

    override fun close() {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop(0)
    }
}

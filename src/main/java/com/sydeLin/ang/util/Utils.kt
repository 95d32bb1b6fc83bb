package com.sydeLin.ang.util

import android.content.Context
import android.util.Base64
import java.nio.ByteBuffer
import java.nio.charset.CodingErrorAction

object Utils {

    private val base64Text = Regex("^[A-Za-z0-9+/_-]*={0,2}$")

    /**
     * Decodes standard or URL-safe base64, with or without padding, into UTF-8 text. Returns ""
     * when the text is not base64 or does not decode to UTF-8.
     */
    fun decode(text: String?): String {
        val compact = text?.filterNot { it.isWhitespace() }.orEmpty()
        if (compact.isEmpty() || !base64Text.matches(compact) || compact.trimEnd('=').length % 4 == 1) return ""
        return try {
            val bytes = Base64.decode(compact.replace('-', '+').replace('_', '/'), Base64.NO_WRAP)
            Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Asks the running VPN service to stop; it answers 41 once stopped.
     */
    fun stopVService(context: Context) {
        MessageUtil.sendMsg2Service(context, 4, "")
    }

    /**
     * The folder that holds the geo files, created if missing. "" without a context.
     */
    fun userAssetPath(context: Context?): String {
        if (context == null) return ""
        val dir = context.getExternalFilesDir("assets") ?: context.getDir("assets", 0)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}

/*
 * parseJson turns config JSON into a Config, with absent ads, secondAds and update left null.
 */
package com.sydeLin.ang

import com.sydeLin.ang.data.domain.Channel
import com.sydeLin.ang.data.domain.Config
import com.sydeLin.ang.data.domain.Server
import com.sydeLin.ang.data.repo.parseJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ParseJsonTest {
    @Test
    fun givesTheConfigOfItsJsonAndNullForBrokenText() {
        val json = """{"servers":[{"name":"S","iso":"de","url":"vless://x"}],"links":["a"],"channel":{"url":"u","text":"t"}}"""
        assertEquals(Config(null, null, null, listOf(Server("S", "de", "vless://x")), listOf("a"), Channel("u", "t")), parseJson(json))
        // Truncated JSON gives null rather than an exception.
        assertNull(parseJson("""{"servers":[""""))
    }
}

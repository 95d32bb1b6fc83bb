/*
 * Converts Ads to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object key by key and matches each name against a fixed option table. It keeps every string in a
 * local and builds Ads only after the object closes. toJson writes the three keys in a fixed
 * order. One shared String adapter serves all three fields.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class AdsJsonAdapter(moshi: Moshi) : JsonAdapter<Ads>() {

    /**
     * Index order here fixes the when branches in fromJson: 0 is image_url, 1 is text and 2 is
     * link.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image_url",
            "text",
            "link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    override fun toString(): String {
            return "GeneratedJsonAdapter(Ads)"
    }

    override fun fromJson(reader: JsonReader): Ads {
        reader.beginObject()
        var imageUrl: String? = null
        var text: String? = null
        var link: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails at once, naming both the
                // property and its JSON key; if a key repeats, the last value wins.
                0 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "image_url", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                2 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after the loop, because only then is it known that a
        // key never appeared.
        return Ads(
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                link = link ?: throw Util.missingProperty("link", "link", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Ads?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}

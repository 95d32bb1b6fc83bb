/*
 * Reads and writes Channel as a JSON object with url and text keys through Moshi's streaming API.
 * fromJson collects each field into a nullable local while scanning keys and skips unknown ones.
 * It builds Channel only once the object ends, so a missing or null field raises an exception
 * instead of producing a partial object.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun toString(): String {
            return "GeneratedJsonAdapter(Channel)"
    }

    override fun fromJson(reader: JsonReader): Channel {
        reader.beginObject()
        var url: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value must be skipped, or the reader would be left
                    // pointing at the unknown key's value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Channel(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    /**
     * A null Channel is rejected; callers that need nulls wrap this adapter with nullSafe, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}

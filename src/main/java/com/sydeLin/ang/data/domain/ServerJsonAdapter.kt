/*
 * Converts Server objects to and from JSON objects with Moshi. fromJson matches each key against
 * options and keeps each value in a local variable. It builds the Server only after endObject, so
 * keys may come in any order. toJson always writes the fields as name, iso, url. One String
 * adapter reads and writes all three fields.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ServerJsonAdapter(moshi: Moshi) : JsonAdapter<Server>() {

    /**
     * The index order here must match the when branches in fromJson: 0 name, 1 iso, 2 url.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "iso",
            "url")

    /**
     * Only "name" is passed here, but the same String adapter also handles iso and url.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String {
            return "GeneratedJsonAdapter(Server)"
    }

    override fun fromJson(reader: JsonReader): Server {
        reader.beginObject()
        var name: String? = null
        var iso: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws here at once. A key that is
                // absent is caught only after the loop. If a key repeats, the later value
                // overwrites the earlier one, so {"name":"A","name":"B"} keeps "B".
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> iso = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iso", "iso", reader)
                2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields are required, so an object without url, such as
        // {"name":"A","iso":"de"}, throws here. That happens after the whole object has been
        // consumed.
        return Server(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                iso = iso ?: throw Util.missingProperty("iso", "iso", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Server?) {
        if (value == null) {
            // toJson never writes a JSON null for the whole object; callers that need null must
            // wrap the adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("iso")
        stringAdapter.toJson(writer, value.iso)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}

/*
 * Reads and writes Update objects as JSON objects through Moshi. A loop collects the three string
 * values into locals in whatever order the keys appear. Keys that are not known are skipped. The
 * Update is built only once the object has closed, so a value that is missing is reported with the
 * reader's position after the object. Writing emits url, version and description in that fixed
 * order through one shared String adapter.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class UpdateJsonAdapter(moshi: Moshi) : JsonAdapter<Update>() {

    /**
     * The index order here must match the when branches in fromJson: 0 url, 1 version,
     * 2 description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "version",
            "description")

    /**
     * The "url" label is passed once, but this single adapter serves version and description as
     * well.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun toString(): String {
            return "GeneratedJsonAdapter(Update)"
    }

    override fun fromJson(reader: JsonReader): Update {
        reader.beginObject()
        var url: String? = null
        var version: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"url":null}, fails here even though the key matched. A
                // duplicate key simply replaces the value stored earlier.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared leaves its local variable null and throws here. For example,
        // {"url":"u","version":"1"} fails on description.
        return Update(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                version = version ?: throw Util.missingProperty("version", "version", reader),
                description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Update?) {
        // A null Update is rejected before any output, so the writer is left untouched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}

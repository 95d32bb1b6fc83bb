/*
 * Maps Config to and from a JSON object with six keys, handing each nested value to an adapter
 * obtained from the Moshi instance given at construction. fromJson fills nullable locals as keys
 * arrive and builds Config after the object ends. Only servers must be present and non-null; ads,
 * secondAds, update, links and channel fall back to null when missing. toJson writes the six keys
 * in declaration order.
 */
package com.sydeLin.ang.data.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ads",
            "secondAds",
            "update",
            "servers",
            "links",
            "channel")

    /**
     * Shared by ads and secondAds, which read and write the same Ads shape.
     */
    private val nullableAdsAdapter: JsonAdapter<Ads?> = moshi.adapter(Ads::class.java, emptySet(),
            "ads")

    private val nullableUpdateAdapter: JsonAdapter<Update?> =
            moshi.adapter(Update::class.java, emptySet(), "update")

    /**
     * The parameterised List<Server> type lets Moshi resolve an element adapter for Server.
     */
    private val listOfServerAdapter: JsonAdapter<List<Server>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Server::class.java),
            emptySet(), "servers")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "links")

    private val nullableChannelAdapter: JsonAdapter<Channel?> =
            moshi.adapter(Channel::class.java, emptySet(), "channel")

    override fun toString(): String {
            return "GeneratedJsonAdapter(Config)"
    }

    override fun fromJson(reader: JsonReader): Config {
        reader.beginObject()
        var ads: Ads? = null
        var secondAds: Ads? = null
        var update: Update? = null
        var servers: List<Server>? = null
        var links: List<String>? = null
        var channel: Channel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ads = nullableAdsAdapter.fromJson(reader)
                1 -> secondAds = nullableAdsAdapter.fromJson(reader)
                2 -> update = nullableUpdateAdapter.fromJson(reader)
                // servers is the one key whose JSON null stops parsing, which matches its non-null
                // property type.
                3 -> servers = listOfServerAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("servers", "servers", reader)
                4 -> links = nullableListOfStringAdapter.fromJson(reader)
                5 -> channel = nullableChannelAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"servers":[]} parses to a Config with an empty server list and every other
        // property null, while {} throws because servers is missing.
        return Config(
                ads = ads,
                secondAds = secondAds,
                update = update,
                servers = servers ?: throw Util.missingProperty("servers", "servers", reader),
                links = links,
                channel = channel
        )
    }

    /**
     * A null Config is rejected outright; this adapter must be wrapped with nullSafe to accept
     * one.
     */
    override fun toJson(writer: JsonWriter, value: Config?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        nullableAdsAdapter.toJson(writer, value.ads)
        writer.name("secondAds")
        nullableAdsAdapter.toJson(writer, value.secondAds)
        writer.name("update")
        nullableUpdateAdapter.toJson(writer, value.update)
        writer.name("servers")
        listOfServerAdapter.toJson(writer, value.servers)
        writer.name("links")
        nullableListOfStringAdapter.toJson(writer, value.links)
        writer.name("channel")
        nullableChannelAdapter.toJson(writer, value.channel)
        writer.endObject()
    }
}

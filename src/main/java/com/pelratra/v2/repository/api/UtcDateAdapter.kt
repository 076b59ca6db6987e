/*
 * Gson adapter that writes and reads java.util.Date as text in one pattern, always in UTC whatever
 * the device zone is. ApiFactory registers it with "yyyy-MM-dd'T'HH:mm:ss.SSS".
 */
package com.pelratra.v2.repository.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class UtcDateAdapter(pattern: String) : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(pattern).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @Synchronized
    override fun serialize(
        date: Date,
        type: Type,
        jsonSerializationContext: JsonSerializationContext
    ): JsonElement =
        JsonPrimitive(dateFormat.format(date))

    @Synchronized
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): Date {
        // Wraps ParseException so that Gson reports a malformed date as a JsonParseException.
        try {
            return dateFormat.parse(jsonElement.asString)
        } catch (e: ParseException) {
            throw JsonParseException(e)
        }
    }
}

/*
 * Lets Room store nested model objects, lists and dates in single table columns. Most methods come
 * in pairs: one turns a value into a JSON string with Gson, and the other parses that string back
 * into the same declared type. A null value is written as an empty string, and a null or empty
 * string is read back as null. The last pair maps Date to and from a Long count of milliseconds
 * instead of JSON. No method keeps state or depends on another, and each call builds its own Gson
 * instance.
 */
package com.pelratra.v2.repository.db

import androidx.room.TypeConverter
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.checkSubscription.Url
import com.pelratra.v2.repository.content.requests.dashboardtype.ImageUrls
import com.pelratra.v2.repository.content.requests.dashboardtype.Names
import com.pelratra.v2.repository.content.requests.dashboardtype.Titles
import com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo
import com.pelratra.v2.repository.content.requests.login.Contact
import com.pelratra.v2.repository.content.requests.login.Subscription
import com.pelratra.v2.repository.content.requests.login.Tenant
import com.pelratra.v2.repository.content.requests.login.User
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.ActorsItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.CountriesOfOriginItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.DirectorsItem
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.GenresItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Room picks a converter by its parameter and return types, not by its name, so each to/from pair
 * must be exact inverses. For example, a column declared as List<User> is written through
 * fromUserList and read through toUserList.
 */
class Converter {

    // Any type
    @TypeConverter
    fun fromAny(value: Any?): String {
        // Null is stored as an empty string rather than as SQL NULL. The matching empty-string
        // check in toAny turns it back into null, so null survives a write and a read.
        if (value== null) return ""
        val gson = Gson()
        // The type here is plain Object. On write, Gson serializes the value by its runtime class,
        // so the fields of the actual object still appear in the JSON.
        val type = object : TypeToken<Any>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toAny(json: String?): Any? {
        // Kotlin's `or` evaluates both sides, but String?.equals is a null-safe extension, so a
        // null json makes the right side false rather than throwing.
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<Any>() {
        }.type
        // With only Object as the target, Gson rebuilds generic structures, not model classes.
        // JSON objects become maps, arrays become lists, and every number becomes a Double. For
        // example, {"id":5} comes back as a map whose id is 5.0.
        return gson.fromJson<Any>(json, type)
    }

    // Tenant convertors
    @TypeConverter
    fun fromTenant(value: Tenant?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<Tenant>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toTenant(json: String?): Tenant? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<Tenant>() {
        }.type
        // Because the TypeToken names Tenant, Gson fills Tenant's fields directly instead of
        // returning a map as toAny does.
        return gson.fromJson<Tenant>(json, type)
    }

    @TypeConverter
    fun fromContact(value: Contact?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<Contact>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toContact(json: String?): Contact? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<Contact>() {
        }.type
        return gson.fromJson<Contact>(json, type)
    }

    @TypeConverter
    fun fromUserList(value: List<User>?): String {
        if (value== null) return ""
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the element type User even after generic erasure.
        // Without it, Gson would not know what the list items are, and on read it would produce
        // maps instead of User objects.
        val type = object : TypeToken<List<User>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toUserList(json: String?): List<User>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<User>>() {
        }.type
        // Null and an empty list stay distinct through a round trip. Null is written as "" and
        // read back as null, while an empty list is written as "[]" and read back as an empty
        // list.
        return gson.fromJson<List<User>>(json, type)
    }

    @TypeConverter
    fun fromSubscriptionList(value: List<Subscription>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<Subscription>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toSubscriptionList(json: String?): List<Subscription>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<Subscription>>() {
        }.type
        return gson.fromJson<List<Subscription>>(json, type)
    }

    // String list convertors
    @TypeConverter
    fun fromStringList(value: List<String>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {
        }.type
        // For example, the list ["a","b"] is stored as the text ["a","b"], quotes and brackets
        // included. The stored JSON keeps element order.
        return gson.toJson(value, type)
    }


    @TypeConverter
    fun toStringList(json: String?): List<String>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<String>>() {
        }.type
        // If a column holds text that is not valid JSON, Gson throws a JsonSyntaxException from
        // this read instead of returning null.
        return gson.fromJson<List<String>>(json, type)
    }

    // ActorsItemList
    @TypeConverter
    fun fromActorsItemList(value: List<ActorsItem>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<ActorsItem>>() {
        }.type
        return gson.toJson(value, type)
    }


    @TypeConverter
    fun toActorsItemList(json: String?): List<ActorsItem>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<ActorsItem>>() {
        }.type
        // Each ActorsItem is rebuilt from the JSON fields that match its own field names. JSON
        // keys that match no field are dropped.
        return gson.fromJson<List<ActorsItem>>(json, type)
    }

    // DirectorsItem
    @TypeConverter
    fun fromDirectorsItemList(value: List<DirectorsItem>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<DirectorsItem>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toDirectorsItemList(json: String?): List<DirectorsItem>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<DirectorsItem>>() {
        }.type
        // Like the other list readers, this parses the whole column in one call, so the cost grows
        // with the stored list's length.
        return gson.fromJson<List<DirectorsItem>>(json, type)
    }

    // GenresItem
    @TypeConverter
    fun fromGenresItemList(value: List<GenresItem>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<GenresItem>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toGenresItemList(json: String?): List<GenresItem>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<GenresItem>>() {
        }.type
        // Parsing follows the same pattern as the other typed lists: an empty string gives null,
        // and "[]" gives an empty list.
        return gson.fromJson<List<GenresItem>>(json, type)
    }

    // CountriesOfOriginItem
    @TypeConverter
    fun fromCountriesOfOriginItemList(value: List<CountriesOfOriginItem>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<CountriesOfOriginItem>>() {
        }.type
        return gson.toJson(value, type)
    }


    @TypeConverter
    fun toCountriesOfOriginItemList(json: String?): List<CountriesOfOriginItem>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<CountriesOfOriginItem>>() {
        }.type
        // The TypeToken pins the element type to CountriesOfOriginItem, so the items come back as
        // that class.
        return gson.fromJson<List<CountriesOfOriginItem>>(json, type)
    }

    @TypeConverter
    fun fromTitles(value: Titles?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<Titles>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toTitles(json: String?): Titles? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<Titles>() {
        }.type
        // Titles is stored whole as one JSON object. Changing one of its fields therefore means
        // rewriting the entire column value.
        return gson.fromJson<Titles>(json, type)
    }

    @TypeConverter
    fun fromNames(value: Names?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<Names>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toNames(json: String?): Names? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<Names>() {
        }.type
        // Names is read back with the same field-name matching used for Titles.
        return gson.fromJson<Names>(json, type)
    }


    @TypeConverter
    fun fromImageUrls(value: ImageUrls?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<ImageUrls>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toImageUrls(json: String?): ImageUrls? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<ImageUrls>() {
        }.type
        // ImageUrls follows the same scheme: an empty string reads as null, and any other text
        // must be valid JSON for ImageUrls.
        return gson.fromJson<ImageUrls>(json, type)
    }

    @TypeConverter
    fun fromCarouselInfo(value: CarouselInfo?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<CarouselInfo>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toCarouselInfo(json: String?): CarouselInfo? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<CarouselInfo>() {
        }.type
        // CarouselInfo is read back as a full object from one column, using the same null and
        // empty rules as the other single-object converters.
        return gson.fromJson<CarouselInfo>(json, type)
    }

    @TypeConverter
    fun fromCarouselContent(value: CarouselContent?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<CarouselContent>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toCarouselContent(json: String?): CarouselContent? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<CarouselContent>() {
        }.type
        // A JSON key with no matching field in CarouselContent is ignored. A field missing from
        // the JSON is left at the value Gson gives it when it builds the object.
        return gson.fromJson<CarouselContent>(json, type)
    }

    @TypeConverter
    fun fromIntList(value: List<Int>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<Int>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toIntList(json: String?): List<Int>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<Int>>() {
        }.type
        // The element type Int maps to java.lang.Integer, so the text [1,2] is read back as the
        // Integers 1 and 2. Through toAny, the same text would give the Doubles 1.0 and 2.0.
        return gson.fromJson<List<Int>>(json, type)
    }

    @TypeConverter
    fun fromTvSeasonResponse(value: TvSeasonResponse?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<TvSeasonResponse>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toTvSeasonResponse(json: String?): TvSeasonResponse? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<TvSeasonResponse>() {
        }.type
        // Room matches on the exact declared type, so a single TvSeasonResponse and a
        // List<TvSeasonResponse> each need their own converter pair.
        return gson.fromJson<TvSeasonResponse>(json, type)
    }

    @TypeConverter
    fun fromTvSeasonResponseItemList(value: List<TvSeasonResponse>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<TvSeasonResponse>>() {
        }.type
        // The names of this pair differ (ItemList versus List), but Room only checks that both use
        // List<TvSeasonResponse>.
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toTvSeasonResponseList(json: String?): List<TvSeasonResponse>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<TvSeasonResponse>>() {
        }.type
        return gson.fromJson<List<TvSeasonResponse>>(json, type)
    }
    @TypeConverter
    fun fromEpgChannelResponseList(value: List<EpgChannelResponse>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<EpgChannelResponse>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toEpgChannelResponseList(json: String?): List<EpgChannelResponse>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<EpgChannelResponse>>() {
        }.type
        // The whole EPG channel list goes into one text column, so the list is always rewritten
        // and reread as a unit.
        return gson.fromJson<List<EpgChannelResponse>>(json, type)
    }

    @TypeConverter
    fun fromUrlList(value: List<Url>?): String {
        if (value== null) return ""
        val gson = Gson()
        val type = object : TypeToken<List<Url>>() {
        }.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toUrlList(json: String?): List<Url>? {
        if ((json == null) or (json.equals(""))) return null
        val gson = Gson()
        val type = object : TypeToken<List<Url>>() {
        }.type
        // Url items are stored as a JSON array of objects and rebuilt as Url instances on read.
        return gson.fromJson<List<Url>>(json, type)
    }


    // Timestamp convertor
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        // The Long is taken as milliseconds since the epoch. For example, 86400000 gives a Date
        // exactly one day after it.
        return if (value != null) Date(value) else null
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // A null Date stays null, so this column holds SQL NULL. The JSON converters above write
        // an empty string instead.
        return date?.time
    }
}

/*
 * Carries one carousel entry across Android Parcels. writeToParcel writes every property in
 * declaration order, and the private Parcel constructor reads them back in that same order.
 * Because the parcel stores no field names, both must change together. Nullable strings go through
 * writeString directly, while nullable objects, Booleans, Ints and Longs get an int flag first.
 * The companion holds the CREATOR the platform uses and a blank placeholder item.
 */
package com.pelratra.v2.repository.content.requests.carelements

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class CarouselItem(
    var id: Int,
    val sourceCarouselId: Int,
    var type: String,
    val targetId: Int,
    var detailsUrl: String,
    val title: String?,
    val titles: Titles?,
    val subTitle: String?,
    val subTitles: SubTitles?,
    val imageUrl: String,
    val bookmarkSeconds: Int,
    val runTimeInSeconds: Int,
    val favorite: Boolean,
    val contentUrl: String?,
    val hlsUrl: String?,
    val hasNotification: Boolean?,
    val contentType: String?,
    val eventStartTime: String?,
    val watched: Boolean,
    var epgEventState: String?,
    val channelId: Int?,
    var visibilityRights: String,
    var visibilityDetails: String,
    var playStatus: String?,
    val profile: String?,
    var epgEventId: Long?,
    val userVodAssetUrl: String? = null,
    val vodAssetsUrl: String? = null
) : Parcelable {
    // Nullable values are preceded by an int presence flag in the parcel
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) Titles.CREATOR.createFromParcel(parcel) as Titles else null,
        parcel.readString(),
        if (parcel.readInt() != 0) SubTitles.CREATOR.createFromParcel(parcel) as SubTitles else null,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Strings that the constructor reads with !! (type, detailsUrl, imageUrl, visibilityRights,
     * visibilityDetails) must never be written as null, or reading throws.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(sourceCarouselId)
        parcel.writeString(type)
        parcel.writeInt(targetId)
        parcel.writeString(detailsUrl)
        parcel.writeString(title)
        // titles is a val, so the null check smart-casts it; flag 1 tells the reader to call
        // Titles.CREATOR next.
        if (titles != null) {
            parcel.writeInt(1)
            // This is written inline rather than through writeParcelable, so no class name
            // precedes it and the reader must already know the type.
            titles.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subTitle)
        if (subTitles != null) {
            parcel.writeInt(1)
            subTitles.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageUrl)
        parcel.writeInt(bookmarkSeconds)
        parcel.writeInt(runTimeInSeconds)
        // Booleans travel as ints, with 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(contentUrl)
        parcel.writeString(hlsUrl)
        // This has three states: null writes only 0, false writes 1 then 0, and true writes 1 then
        // 1.
        if (hasNotification != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNotification) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(contentType)
        parcel.writeString(eventStartTime)
        parcel.writeInt(if (watched) 1 else 0)
        parcel.writeString(epgEventState)
        if (channelId != null) {
            parcel.writeInt(1)
            parcel.writeInt(channelId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(visibilityRights)
        parcel.writeString(visibilityDetails)
        parcel.writeString(playStatus)
        parcel.writeString(profile)
        // epgEventId is copied to a local because it is a var and cannot be smart-cast. For
        // example, 42 writes 1 then the long 42, and null writes only 0.
        val eventId = epgEventId
        if (eventId != null) {
            parcel.writeInt(1)
            parcel.writeLong(eventId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(userVodAssetUrl)
        parcel.writeString(vodAssetsUrl)
    }

    /**
     * Returns 0, reporting no file descriptors among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Required fields get zeros, false or empty strings. titles, subTitles, contentType,
         * eventStartTime, epgEventState and channelId are null, while hasNotification is false and
         * epgEventId is 0 rather than null.
         */
        @JvmStatic
        val EMPTY_CAROUSEL_ITEM = CarouselItem(
            0,
            0,
            "",
            0,
            "",
            "",
            null,
            "",
            null,
            "",
            0,
            0,
            false,
            "",
            "",
            false,
            null,
            null,
            false,
            null,
            null,
            "",
            "",
            "",
            "",
            0L,
            "",
            ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<CarouselItem> = object : Parcelable.Creator<CarouselItem> {
            override fun createFromParcel(parcel: Parcel): CarouselItem {
                return CarouselItem(parcel)
            }

            // Returns an array of nulls for the caller to fill.
            override fun newArray(size: Int): Array<CarouselItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}

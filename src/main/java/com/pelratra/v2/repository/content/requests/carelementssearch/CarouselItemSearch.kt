/*
 * Carries one carousel search result between Android components by flattening it into a Parcel and
 * rebuilding it from one. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor reads them back in exactly that order, so the two must always change together. Each
 * nullable nested object is preceded by an int flag: 1 means present and 0 means absent. The
 * reader checks that flag before handing off to the nested type's creator. getLocalizedTitle picks
 * a display title from the localized titles, with fallbacks.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * Only visibilityRights, visibilityDetails and playStatus are var and can be reassigned after
 * construction. userVodAssetUrl and vodAssetsUrl default to null.
 */
data class CarouselItemSearch(
    val id: Int,
    val name: String,
    val types: List<String>,
    val assetId: String,
    val sourceCarouselId: Int,
    val type: String,
    val targetId: Int,
    val detailsUrl: String,
    val title: TitleResponse?,
    val titles: Titles?,
    val subTitle: String?,
    val subTitles: SubTitles?,
    val imageUrl: String,
    val runTimeInSeconds: Int,
    val bookmark: Bookmark?,
    val favorite: Boolean,
    val contentUrl: String?,
    val hlsUrl: String?,
    val hasNotifications: Boolean?,
    val contentType: String?,
    var visibilityRights: String,
    var visibilityDetails: String,
    var playStatus: String,
    val profile: String?,
    val epgEvent: EpgEvent?,
    val userVodAssetUrl: String? = null,
    val vodAssetsUrl: String? = null,
    val metadata: Metadata?
) : Parcelable {
    /**
     * Rebuilds an item from a Parcel filled by writeToParcel. The non-null asserts on name, types,
     * assetId, type, detailsUrl, imageUrl, visibilityRights, visibilityDetails and playStatus
     * throw NullPointerException if the parcel holds null at those positions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            // Reached only when the preceding flag int is non-zero. A flag of 0 yields null and
            // reads nothing more for this field.
            TitleResponse.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Titles.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            SubTitles.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readString()!!,
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            Bookmark.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // EpgEvent is rebuilt through the parcelize-generated creator rather than a
            // hand-written CREATOR.
            parcelableCreator<EpgEvent>().createFromParcel(parcel)
        } else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            Metadata.CREATOR.createFromParcel(parcel)
        } else null
    )

    /**
     * The order of writes here is the wire format. Adding or reordering a write without the
     * matching read in the constructor shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(name)
            writeStringList(types)
            writeString(assetId)
            writeInt(sourceCarouselId)
            writeString(type)
            writeInt(targetId)
            writeString(detailsUrl)
            if (title != null) {
                parcel.writeInt(1)
                // Nested objects are always written with flags 0, whatever flags this method
                // received.
                title.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            if (titles != null) {
                parcel.writeInt(1)
                titles.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            writeString(subTitle)
            if (subTitles != null) {
                parcel.writeInt(1)
                subTitles.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            writeString(imageUrl)
            writeInt(runTimeInSeconds)
            if (bookmark != null) {
                parcel.writeInt(1)
                bookmark.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            writeInt(if (favorite) 1 else 0)
            writeString(contentUrl)
            writeString(hlsUrl)
            // The nullable Boolean takes two ints when present and one when absent. true writes
            // 1,1, false writes 1,0 and null writes 0, and the constructor decodes it the same
            // way.
            if (hasNotifications != null) {
                writeInt(1)
                writeInt(if (hasNotifications) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(contentType)
            writeString(visibilityRights)
            writeString(visibilityDetails)
            writeString(playStatus)
            writeString(profile)
            if (epgEvent != null) {
                parcel.writeInt(1)
                epgEvent.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            writeString(userVodAssetUrl)
            writeString(vodAssetsUrl)
            if (metadata != null) {
                parcel.writeInt(1)
                metadata.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable machinery looks up the companion named CREATOR to build instances from
     * a parcel. newArray returns an all-null array for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<CarouselItemSearch> {
        override fun createFromParcel(parcel: Parcel): CarouselItemSearch {
            return CarouselItemSearch(parcel)
        }

        override fun newArray(size: Int): Array<CarouselItemSearch?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Never returns null. For "ru", a missing titles.ru or a null ru title falls back to
     * titles.ua, then to title.title, then to "". Any language other than "ru" or "en" starts from
     * the ua title.
     */
    fun getLocalizedTitle(language: String) : String{
        return when (language) {
            "ru" -> titles?.ru?.title ?: titles?.ua?.title ?: title?.title ?: ""
            "en" -> titles?.en?.title ?: titles?.ua?.title ?: title?.title ?: ""
            else -> titles?.ua?.title ?: title?.title ?: ""
        }
    }
}

/*
 * Carries one entry's nullable fields (ids, titles, rating, images, stream URLs and start and end
 * time strings) and flattens them into an Android Parcel so the object can be passed between
 * components. The start and end strings become dates only when read. The nested titles, rating,
 * image and URL objects travel as their own Parcelables. writeToParcel and the parcel constructor
 * must keep the same field order.
 */
package com.pelratra.v2.repository.content.requests.channels.epg

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.ContentUrlsItem
import com.pelratra.v2.utils.EpgUtils
import java.util.Date

data class EpgChannelResponse(
    val id: Long?,
    val profile: String?,
    val description: String?,
    val titles: Titles?,
    val title: String?,
    val pgRating: PgRating?,
    val encrypted: Boolean?,
    val imageUrl: String?,
    val imageUrls: ImageUrls?,
    val contentUrlsItem: ContentUrlsItem?,
    val startTime: String?,
    val endTime: String?,
    val cuTvUrl: String?,
    val channelId: Int?
) : Parcelable {

    /**
     * These four vars sit outside the primary constructor, so equals, hashCode and copy ignore
     * them. writeToParcel also skips them, so an instance read back from a parcel has all four
     * null.
     */
    var notificationEpg: NotificationEpg? = null
    var vodAssetId: Int? = null
    var favorite: Boolean? = null
    var state : String? = null

    /**
     * EpgUtils parses the string again on every access, with no caching; the date is null when
     * startTime is null.
     */
    val startDate: Date?
        get() = this.startTime?.let { EpgUtils.convertDurationToDate(it) }

    val endDate: Date?
        get() = this.endTime?.let { EpgUtils.convertDurationToDate(it) }

    override fun toString(): String {
        // Prints only four fields instead of the generated form that lists every constructor
        // field.
        return "EpgChannelResponse(id=$id, titles=$titles, channelId=$channelId, vodAssetId=$vodAssetId)"
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable number or boolean
     * is preceded by a flag int: for id=42 the parcel holds 1 then 42L, and for a null id just 0.
     * Nested objects are read with this class's loader.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readLong() else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(EpgChannelResponse::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(EpgChannelResponse::class.java.classLoader),
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readParcelable(EpgChannelResponse::class.java.classLoader),
        parcel.readParcelable(EpgChannelResponse::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id?.let { 1 } ?: 0)
        id?.let { parcel.writeLong(it) }
        parcel.writeString(profile)
        parcel.writeString(description)
        parcel.writeParcelable(titles, flags)
        parcel.writeString(title)
        parcel.writeParcelable(pgRating, flags)
        parcel.writeInt(encrypted?.let { 1 } ?: 0)
        // A present boolean follows its flag as 1 or 0, so false is written as 1, 0.
        encrypted?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(imageUrl)
        parcel.writeParcelable(imageUrls, flags)
        parcel.writeParcelable(contentUrlsItem, flags)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(cuTvUrl)
        parcel.writeInt(channelId?.let { 1 } ?: 0)
        channelId?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpgChannelResponse> {
        override fun createFromParcel(parcel: Parcel): EpgChannelResponse {
            return EpgChannelResponse(parcel)
        }

        override fun newArray(size: Int): Array<EpgChannelResponse?> {
            return arrayOfNulls(size)
        }
    }
}

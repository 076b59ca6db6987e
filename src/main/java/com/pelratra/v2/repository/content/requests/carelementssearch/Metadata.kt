/*
 * Holds descriptive metadata for a content item and copies it through an Android Parcel by hand.
 * writeToParcel writes the fields in a fixed order, and the CREATOR's createFromParcel reads them
 * back in exactly that order. No field names or tags are stored, so the two methods must change
 * together. Nullable strings and string lists rely on Parcel's own null handling. Each nullable
 * Int is stored as a presence flag, followed by the value only when it is present.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable

/**
 * @property type content type
 * @property types list content types
 * @property tvSeriesId series id
 * @property tvSeriesUrl series url
 * @property seasonNumber number of season
 * @property episodeNumber episode order
 * */
data class Metadata(
    val type: String?,
    val types: List<String>?,
    val contentType: String?,
    val allowedOnDeviceTypes: List<String>?,
    val adStatus: String?,
    val tvSeriesId: Int?,
    val tvSeasonId: Int?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val tvSeriesUrl: String?,
    val tvSeasonUrl: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            val type = parcel.readString()
            // If null was written, createStringArrayList returns null, so a null list survives the
            // round trip as null rather than as an empty list.
            val types = parcel.createStringArrayList()
            val contentType = parcel.readString()
            val allowedOnDeviceTypes = parcel.createStringArrayList()
            val adStatus = parcel.readString()
            // The flag is read first, and a nonzero flag means an Int follows; for tvSeriesId = 42
            // the parcel holds 1 then 42, while null leaves only 0, so the next read moves on to
            // tvSeasonId.
            val tvSeriesId = if (parcel.readInt() != 0) parcel.readInt() else null
            val tvSeasonId = if (parcel.readInt() != 0) parcel.readInt() else null
            val seasonNumber = if (parcel.readInt() != 0) parcel.readInt() else null
            val episodeNumber = if (parcel.readInt() != 0) parcel.readInt() else null
            val tvSeriesUrl = parcel.readString()
            val tvSeasonUrl = parcel.readString()
            return Metadata(
                type,
                types,
                contentType,
                allowedOnDeviceTypes,
                adStatus,
                tvSeriesId,
                tvSeasonId,
                seasonNumber,
                episodeNumber,
                tvSeriesUrl,
                tvSeasonUrl
            )
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the writes below must mirror createFromParcel; swapping any two fields would
     * make every later field read the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeStringList(types)
        parcel.writeString(contentType)
        parcel.writeStringList(allowedOnDeviceTypes)
        parcel.writeString(adStatus)
        // For a null field only the 0 flag is written, so the reader knows to skip the value read.
        if (tvSeriesId != null) {
            parcel.writeInt(1)
            parcel.writeInt(tvSeriesId)
        } else {
            parcel.writeInt(0)
        }
        if (tvSeasonId != null) {
            parcel.writeInt(1)
            parcel.writeInt(tvSeasonId)
        } else {
            parcel.writeInt(0)
        }
        if (seasonNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        } else {
            parcel.writeInt(0)
        }
        if (episodeNumber != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(tvSeriesUrl)
        parcel.writeString(tvSeasonUrl)
    }
}

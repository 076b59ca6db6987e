/*
 * Holds two image URL strings, which Gson fills from the JSON keys "Vertical" and "Horizontal 1"
 * (the second key contains a space). The class is Parcelable, so instances can be copied through
 * an Android Parcel.
 */
package com.pelratra.v2.repository.content.requests.channels.epg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageUrls(
    @SerializedName("Vertical")
    val vertical: String?,
    @SerializedName("Horizontal 1")
    val horizontal1: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The parcel constructor reads the strings back in this same order, so reordering only one
     * side would swap vertical and horizontal1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vertical)
        parcel.writeString(horizontal1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUrls> {
        override fun createFromParcel(parcel: Parcel): ImageUrls {
            return ImageUrls(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrls?> {
            return arrayOfNulls(size)
        }
    }
}

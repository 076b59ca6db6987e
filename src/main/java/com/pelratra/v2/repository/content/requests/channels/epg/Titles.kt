/*
 * Holds one title string per language key, which Gson maps from the JSON keys UA, RU and EN. Only
 * uA has no default, so code that builds a Titles must pass it.
 */
package com.pelratra.v2.repository.content.requests.channels.epg

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Titles(
    @SerializedName("UA")
    val uA: String?,
    @SerializedName("RU")
    val rU: String? = null,
    @SerializedName("EN")
    val eN: String? = null
) : Parcelable {
    /**
     * Reads the three strings in the UA, RU, EN order that writeToParcel uses; null strings come
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uA)
        parcel.writeString(rU)
        parcel.writeString(eN)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Titles> {
        override fun createFromParcel(parcel: Parcel): Titles {
            return Titles(parcel)
        }

        override fun newArray(size: Int): Array<Titles?> {
            return arrayOfNulls(size)
        }
    }
}

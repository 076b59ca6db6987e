/*
 * Holds the RU, EN and UA title strings, which Gson maps from those JSON keys, and parcels them in
 * that order. Each of the three may be null.
 */
package com.pelratra.v2.repository.content.requests.dbelements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Titles(
    @SerializedName("RU")
    val rU: String?,
    @SerializedName("EN")
    val eN: String?,
    @SerializedName("UA")
    val uA: String?
) : Parcelable {
    /**
     * Unlike Names, keeps readString results as they are, so a title written as null comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rU)
        parcel.writeString(eN)
        parcel.writeString(uA)
    }

    override fun toString(): String {
        return "Titles(rU=$rU, eN=$eN, uA=$uA)"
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

/*
 * Holds the RU, EN and UA name strings, which Gson maps from those JSON keys, and parcels them in
 * that order.
 */
package com.pelratra.v2.repository.content.requests.dbelements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Names(
    @SerializedName("RU")
    val rU: String,
    @SerializedName("EN")
    val eN: String,
    @SerializedName("UA")
    val uA: String
) : Parcelable {
    /**
     * Reads the strings back in write order. All three must be non-null, because !! throws on a
     * null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * The order of these writes fixes the read order in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rU)
        parcel.writeString(eN)
        parcel.writeString(uA)
    }

    override fun toString(): String {
        return "Names(rU=$rU, eN=$eN, uA=$uA)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Names> {
        override fun createFromParcel(parcel: Parcel): Names {
            return Names(parcel)
        }

        override fun newArray(size: Int): Array<Names?> {
            return arrayOfNulls(size)
        }
    }
}

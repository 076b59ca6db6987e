/*
 * Holds an optional minimum age and a rating name, both defaulting to null, and copies them
 * through an Android Parcel.
 */
package com.pelratra.v2.repository.content.requests.channels.epg

import android.os.Parcel
import android.os.Parcelable

data class PgRating(
    val minRecomendedAge: Int? = null,
    val name: String? = null
) : Parcelable {
    /**
     * The age is preceded by a presence flag: 12 is written as 1 then 12, and null as a lone 0.
     * This constructor reads the flag before the age and then the name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(minRecomendedAge?.let { 1 } ?: 0)
        minRecomendedAge?.let { parcel.writeInt(it) }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PgRating> {
        override fun createFromParcel(parcel: Parcel): PgRating {
            return PgRating(parcel)
        }

        override fun newArray(size: Int): Array<PgRating?> {
            return arrayOfNulls(size)
        }
    }
}

package com.pelratra.v2.repository.content.requests.channels.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * The title of an EPG asset.
 */
data class Title(
    val title: String,
    val summaryShort: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(summaryShort)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title = Title(parcel)

        override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
    }
}

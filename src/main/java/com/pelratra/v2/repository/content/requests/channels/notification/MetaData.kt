package com.pelratra.v2.repository.content.requests.channels.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * The content type of an EPG asset, sent with its tracking data.
 */
data class MetaData(
    val contentType: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData = MetaData(parcel)

        override fun newArray(size: Int): Array<MetaData?> = arrayOfNulls(size)
    }
}

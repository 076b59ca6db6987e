package com.pelratra.v2.repository.content.requests.channels.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * The channel an EPG asset is broadcast on.
 */
data class EpgEventChannel(
    val id: Int,
    val displayName: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<EpgEventChannel> {
        override fun createFromParcel(parcel: Parcel): EpgEventChannel = EpgEventChannel(parcel)

        override fun newArray(size: Int): Array<EpgEventChannel?> = arrayOfNulls(size)
    }
}

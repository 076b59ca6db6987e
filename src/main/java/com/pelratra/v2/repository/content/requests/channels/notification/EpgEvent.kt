package com.pelratra.v2.repository.content.requests.channels.notification

import android.os.Parcel
import android.os.Parcelable

/**
 * The broadcast of an EPG asset: when, on which channel, and whether it is past, live or future.
 */
data class EpgEvent(
    val id: Int,
    val startTime: String,
    val endTime: String,
    val state: String,
    val channel: EpgEventChannel
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        EpgEventChannel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(state)
        channel.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<EpgEvent> {
        override fun createFromParcel(parcel: Parcel): EpgEvent = EpgEvent(parcel)

        override fun newArray(size: Int): Array<EpgEvent?> = arrayOfNulls(size)
    }
}

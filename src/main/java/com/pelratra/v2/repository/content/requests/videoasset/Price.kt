package com.pelratra.v2.repository.content.requests.videoasset

import android.os.Parcel
import android.os.Parcelable

/**
 * One offer of a TVOD asset: rent for duration days, or buy when duration is null. ref names the
 * offer in the order request.
 */
data class Price(
    val ref: String?,
    val amount: Float,
    val promoAmount: Float?,
    val duration: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat(),
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ref)
        parcel.writeFloat(amount)
        parcel.writeInt(if (promoAmount != null) 1 else 0)
        promoAmount?.let { parcel.writeFloat(it) }
        parcel.writeInt(if (duration != null) 1 else 0)
        duration?.let { parcel.writeInt(it) }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price = Price(parcel)

        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }
}

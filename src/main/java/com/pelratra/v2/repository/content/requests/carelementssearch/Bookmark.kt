/*
 * Keeps a mutable position in seconds and moves it through a Parcel as a single int.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable

data class Bookmark(
    var seconds: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(seconds)
    }

    companion object CREATOR : Parcelable.Creator<Bookmark> {
        override fun createFromParcel(parcel: Parcel): Bookmark {
            // The only int written by writeToParcel is read back here, so a Bookmark(90) arrives
            // as seconds 90.
            return Bookmark(parcel.readInt())
        }

        override fun newArray(size: Int): Array<Bookmark?> {
            return arrayOfNulls(size)
        }
    }
}

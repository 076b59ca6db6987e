/*
 * Carries one subtitle string, which is filled from JSON by Gson and passed through a Parcel as a
 * single string.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubTitles(
    @SerializedName("UA")
    val uA: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubTitles> {
        override fun createFromParcel(parcel: Parcel): SubTitles {
            // The !! throws if the parcel yields a null string here, for example when the reader
            // and writer are out of step.
            return SubTitles(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SubTitles?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uA)
    }
}

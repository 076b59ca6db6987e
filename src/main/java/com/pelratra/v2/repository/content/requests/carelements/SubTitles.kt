/*
 * Holds one nullable text read by Gson from the JSON key "UA", and carries it between Android
 * components as a single string on a Parcel.
 */
package com.pelratra.v2.repository.content.requests.carelements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubTitles(
    @SerializedName("UA")
    val uA: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uA)
    }

    companion object CREATOR : Parcelable.Creator<SubTitles> {
        override fun createFromParcel(parcel: Parcel): SubTitles {
            // The one string written in writeToParcel is read back here as uA; a null written
            // there comes back as null.
            return SubTitles(parcel.readString())
        }

        override fun newArray(size: Int): Array<SubTitles?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds nullable texts for the JSON keys "RU", "EN" and "UA", filled by Gson, and passes them
 * through a Parcel as three strings.
 */
package com.pelratra.v2.repository.content.requests.carelements

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Titles(
    @SerializedName("RU")
    val ru: String?,
    @SerializedName("EN")
    val en: String?,
    @SerializedName("UA")
    val ua: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads these strings by position into the constructor, so writing ru, en, ua
     * in any other order would swap languages after unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ru)
        parcel.writeString(en)
        parcel.writeString(ua)
    }

    companion object CREATOR : Parcelable.Creator<Titles> {
        override fun createFromParcel(parcel: Parcel): Titles {
            return Titles(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Titles?> {
            return arrayOfNulls(size)
        }
    }
}

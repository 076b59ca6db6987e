/*
 * Holds one title in three languages, which Gson fills from the keys UA, RU and EN. It passes the
 * title between Android components by writing each language's part to a Parcel in a fixed order
 * and reading the parts back in that order.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Titles(

    @SerializedName("UA")
    val ua: TitleResponse,

    @SerializedName("RU")
    val ru: TitleResponse,

    @SerializedName("EN")
    val en: TitleResponse

        ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            ua.writeToParcel(this, 0)
            ru.writeToParcel(this, 0)
            en.writeToParcel(this, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Titles> {
        /**
         * Reads the three titles back in the order writeToParcel wrote them: ua, ru, en. Changing
         * either order alone would put one language's title into another field.
         */
        override fun createFromParcel(parcel: Parcel): Titles {
            return Titles(
                TitleResponse.createFromParcel(parcel),
                TitleResponse.createFromParcel(parcel),
                TitleResponse.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Titles?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries a carousel's id, title, localized titles, element count, name and localized names. It
 * writes them into a Parcel in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.pelratra.v2.repository.content.requests.dbelements

import android.os.Parcel
import android.os.Parcelable

data class CarouselInfo(
    val id: Int,
    val title: String,
    val titles: Titles,
    val totalElements: Int,
    val name: String,
    val names: Names,
) : Parcelable {

    /**
     * Prints only the title, so log lines leave out the id, the count and the localized texts.
     */
    override fun toString(): String {
        return "CarouselInfo(title='$title')"
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. A null title or name read back
     * here throws on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        Titles.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        Names.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        titles.writeToParcel(parcel, 0)
        parcel.writeInt(totalElements)
        parcel.writeString(name)
        names.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CarouselInfo> {
        override fun createFromParcel(parcel: Parcel): CarouselInfo {
            return CarouselInfo(parcel)
        }

        override fun newArray(size: Int): Array<CarouselInfo?> {
            return arrayOfNulls(size)
        }
    }
}

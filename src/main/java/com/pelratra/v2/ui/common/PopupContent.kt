/*
 * Holds the string and background resource ids and flags that describe a popup, and makes them
 * Parcelable so they can travel in a Bundle or Intent. writeToParcel and the private Parcel
 * constructor mirror each other field by field, and CREATOR routes Android's unparceling into that
 * constructor.
 */
package com.pelratra.v2.ui.common

import android.os.Parcel
import android.os.Parcelable

data class PopupContent(
        val messageId: Int,
        val firstButtonTextId: Int?,
        val firstButtonBgId: Int?,
        val secondButtonTextId: Int?,
        val secondButtonBgId: Int?,
        val isCloseNeed: Boolean = true,
        val isAutoRepeatNeed: Boolean = false,
        val isCancelable: Boolean = true
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Each nullable id arrives as a presence
     * flag, followed by its value only when the flag is non-zero. Reordering either side would
     * shift every later field.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(messageId)
        // A null id costs one int (0), while a set id such as 7 writes 1 and then 7.
        if (firstButtonTextId != null) {
            parcel.writeInt(1)
            parcel.writeInt(firstButtonTextId)
        } else {
            parcel.writeInt(0)
        }
        if (firstButtonBgId != null) {
            parcel.writeInt(1)
            parcel.writeInt(firstButtonBgId)
        } else {
            parcel.writeInt(0)
        }
        if (secondButtonTextId != null) {
            parcel.writeInt(1)
            parcel.writeInt(secondButtonTextId)
        } else {
            parcel.writeInt(0)
        }
        if (secondButtonBgId != null) {
            parcel.writeInt(1)
            parcel.writeInt(secondButtonBgId)
        } else {
            parcel.writeInt(0)
        }
        // Booleans are stored as 1 or 0 ints and read back as true for any non-zero value.
        parcel.writeInt(if (isCloseNeed) 1 else 0)
        parcel.writeInt(if (isAutoRepeatNeed) 1 else 0)
        parcel.writeInt(if (isCancelable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopupContent> {
        override fun createFromParcel(parcel: Parcel): PopupContent {
            return PopupContent(parcel)
        }

        override fun newArray(size: Int): Array<PopupContent?> {
            return arrayOfNulls(size)
        }
    }
}

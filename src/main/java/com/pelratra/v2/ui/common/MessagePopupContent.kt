/*
 * Carries the message, button and behaviour settings for a popup and flattens them into a Parcel
 * so they can travel inside a Bundle. writeToParcel and createFromParcel must keep the same field
 * order, because the Parcel holds only a plain sequence of values with no names.
 */
package com.pelratra.v2.ui.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MessagePopupContent(
    val message: String,
    val firstButtonText: String? = null,
    val firstButtonBgId: Int? = null,
    @StringRes val secondButtonTextId: Int? = null,
    @DrawableRes val secondButtonBgId: Int? = null,
    val isCloseNeed: Boolean = true,
    val isAutoRepeatNeed: Boolean = false,
    val isCancelable: Boolean = true
) : Parcelable {

    /**
     * Each nullable Int is written as a presence flag, followed by the value only when the flag is
     * set. For example, firstButtonBgId = null and secondButtonTextId = 5 are written as 0, 1, 5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(firstButtonText)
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
        // Booleans are stored as 1 or 0, and createFromParcel reads them back as "not 0".
        parcel.writeInt(if (isCloseNeed) 1 else 0)
        parcel.writeInt(if (isAutoRepeatNeed) 1 else 0)
        parcel.writeInt(if (isCancelable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessagePopupContent> {
        override fun createFromParcel(parcel: Parcel): MessagePopupContent {
            // The arguments are positional, in constructor order. readString()!! relies on message
            // having been written as a non-null String.
            return MessagePopupContent(
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MessagePopupContent?> {
            return arrayOfNulls(size)
        }
    }

}

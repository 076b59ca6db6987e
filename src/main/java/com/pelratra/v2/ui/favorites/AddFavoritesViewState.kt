/*
 * Holds two flags, whether an item is in the favorite channels and whether it is in the favorite
 * programs, and writes both to a Parcel as ints, 1 for true and 0 for false.
 */
package com.pelratra.v2.ui.favorites

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class AddFavoritesViewState(
    val isAddedToFavoriteChannels: Boolean,
    var isAddedToFavoritePrograms: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAddedToFavoriteChannels) 1 else 0)
        parcel.writeInt(if (isAddedToFavoritePrograms) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AddFavoritesViewState> {
        override fun createFromParcel(parcel: Parcel): AddFavoritesViewState {
            // Reads the ints in the same order writeToParcel wrote them, channels first, and
            // treats any nonzero value as true.
            return AddFavoritesViewState(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<AddFavoritesViewState?> {
            return arrayOfNulls(size)
        }
    }

}

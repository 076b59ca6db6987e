/*
 * Carries a set of optional TV feature flags, two optional integer expiry values and an optional
 * profile string, and lets Android pass them between components by flattening them into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must agree on field order. Each nullable Boolean or
 * Int is written as a presence int, 1 or 0, followed by its value only when it is present, while
 * profile goes through writeString. Reading in any other order would shift every later field.
 */
package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcel
import android.os.Parcelable

data class TvServices(
    val restartTvTrickplay: Boolean?,
    val catchupTv: Boolean?,
    val encrypted: Boolean?,
    val pauseTvTrickplay: Boolean?,
    val profile: String?,
    val catchupTvExpire: Int?,
    val ndvrExpire: Int?,
    val restartTv: Boolean?,
    val ndvrAllowed: Boolean?,
    val catchupTvTrickplay: Boolean?,
    val pauseTv: Boolean?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TvServices> {
        /**
         * Reads fields in exactly the order writeToParcel writes them. A null catchupTv is a
         * single 0, so the next readInt is encrypted's marker, while a true catchupTv is the pair
         * 1, 1.
         */
        override fun createFromParcel(parcel: Parcel) = TvServices(
            restartTvTrickplay = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            catchupTv = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            encrypted = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            pauseTvTrickplay = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            profile = parcel.readString(),
            catchupTvExpire = if (parcel.readInt() != 0) parcel.readInt() else null,
            ndvrExpire = if (parcel.readInt() != 0) parcel.readInt() else null,
            restartTv = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            ndvrAllowed = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            catchupTvTrickplay = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
            pauseTv = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
        )

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects for typed arrays.
         */
        override fun newArray(size: Int): Array<TvServices?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is never consulted, so the written bytes do not depend on it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (restartTvTrickplay != null) {
            dest.writeInt(1)
            dest.writeInt(if (restartTvTrickplay) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (catchupTv != null) {
            dest.writeInt(1)
            dest.writeInt(if (catchupTv) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (encrypted != null) {
            dest.writeInt(1)
            dest.writeInt(if (encrypted) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (pauseTvTrickplay != null) {
            dest.writeInt(1)
            dest.writeInt(if (pauseTvTrickplay) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // profile needs no presence marker, because writeString records null itself and readString
        // gives it back as null.
        dest.writeString(profile)
        // For Ints the raw value follows the marker, so catchupTvExpire = 30 is written as 1, 30
        // and a null one as a lone 0.
        if (catchupTvExpire != null) {
            dest.writeInt(1)
            dest.writeInt(catchupTvExpire)
        } else {
            dest.writeInt(0)
        }
        if (ndvrExpire != null) {
            dest.writeInt(1)
            dest.writeInt(ndvrExpire)
        } else {
            dest.writeInt(0)
        }
        if (restartTv != null) {
            dest.writeInt(1)
            dest.writeInt(if (restartTv) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (ndvrAllowed != null) {
            dest.writeInt(1)
            dest.writeInt(if (ndvrAllowed) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (catchupTvTrickplay != null) {
            dest.writeInt(1)
            dest.writeInt(if (catchupTvTrickplay) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (pauseTv != null) {
            dest.writeInt(1)
            dest.writeInt(if (pauseTv) 1 else 0)
        } else {
            dest.writeInt(0)
        }
    }
}

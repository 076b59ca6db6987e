package com.pelratra.v2.repository.content.requests.videoasset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One text of an asset (an actor, a genre, a language…) in each language.
 */
@Parcelize
data class Localizable(
    @SerializedName("UA")
    val ua: String?,
    @SerializedName("RU")
    val ru: String?,
    @SerializedName("EN")
    val en: String?
) : Parcelable

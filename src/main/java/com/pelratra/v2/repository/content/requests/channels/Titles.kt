package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A channel's title per language; Gson matches the uppercase keys case-sensitively.
 */
@Parcelize
data class Titles(
    @SerializedName("UA")
    val uA: String?,
    @SerializedName("RU")
    val rU: String?,
    @SerializedName("EN")
    val eN: String?
) : Parcelable

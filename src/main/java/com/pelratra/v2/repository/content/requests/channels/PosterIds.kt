package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The channel's poster ids by orientation.
 */
@Parcelize
data class PosterIds(
    @SerializedName("Vertical")
    val vertical: String?,
    @SerializedName("Horizontal 1")
    val horizontal1: String?
) : Parcelable

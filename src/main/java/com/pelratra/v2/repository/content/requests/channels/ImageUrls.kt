package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The channel's images by orientation.
 */
@Parcelize
data class ImageUrls(
    @SerializedName("Vertical")
    val vertical: String?,
    @SerializedName("Horizontal 1")
    val horizontal1: String?
) : Parcelable

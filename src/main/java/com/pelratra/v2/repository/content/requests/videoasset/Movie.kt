package com.pelratra.v2.repository.content.requests.videoasset

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The asset's main stream, used when it has no DASH content URL.
 */
@Parcelize
data class Movie(
    val contentUrl: String?
) : Parcelable

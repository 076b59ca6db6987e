package com.pelratra.v2.repository.content.requests.videoasset

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The asset's trailer stream.
 */
@Parcelize
data class PreviewContentUrls(
    val url: String?
) : Parcelable

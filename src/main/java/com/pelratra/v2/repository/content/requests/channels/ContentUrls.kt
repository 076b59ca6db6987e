package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * The channel's stream addresses per packaging.
 */
@Parcelize
data class ContentUrls(
    val hlsFP: String?,
    val dash: String?,
    val hlsVMX: String?
) : Parcelable

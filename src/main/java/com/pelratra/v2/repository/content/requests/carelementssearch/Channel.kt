/*
 * Holds a channel's nullable id and details URL, with Parcel code generated by @Parcelize.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Channel(
    val id: Int?,
    val detailsUrl: String?
) : Parcelable

/*
 * Holds one event's nullable id, string start and end times, details URL, state and nested
 * Channel, all parcelled by @Parcelize.
 */
package com.pelratra.v2.repository.content.requests.carelementssearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EpgEvent(
    val id: Long?,
    val startTime: String?,
    val endTime: String?,
    val detailsUrl: String?,
    val channel: Channel?,
    val state: String?,
) : Parcelable

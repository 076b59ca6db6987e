package com.pelratra.v2.repository.content.requests.channels.notification

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse

/**
 * A reminder of an EPG event, kept as a row of notifications_epg. timeInMillis is when it fires;
 * idNotification is the row id that Room assigns on insert.
 */
data class NotificationEpg(
    val timeInMillis: Long?,
    val epgChannelResponse: EpgChannelResponse,
    val channelResponse: ChannelResponse,
    val isNotificationOnStart: Boolean
) {
    var idNotification: Long = 0
    var vodAssetId: Int? = null
    var favorite: Boolean? = null
    var state: String? = null
}

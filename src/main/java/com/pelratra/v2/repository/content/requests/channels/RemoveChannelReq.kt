package com.pelratra.v2.repository.content.requests.channels

/**
 * Body that names one channel of a favourite channel list.
 */
data class RemoveChannelReq(
    val channelId: Int
)

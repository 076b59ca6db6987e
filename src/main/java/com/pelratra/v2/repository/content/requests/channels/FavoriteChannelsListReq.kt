package com.pelratra.v2.repository.content.requests.channels

/**
 * Body that creates a favourite channel list with the given name and channels.
 */
data class FavoriteChannelsListReq(
    val name: String,
    val channelIds: List<Int>
)

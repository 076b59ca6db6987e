package com.pelratra.v2.repository.content.requests.channels.notification

/**
 * One page of the user's favourite or bookmarked EPG assets.
 */
data class EpgAssetsResponse(
    val content: List<EpgAssetContentItem>,
    val totalPages: Int
)

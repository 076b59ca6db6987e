/*
 * Describes one playable item to the player, whatever its source. It carries a URL, a VideoType,
 * ids for playback and tracking, titles, EPG timing, VOD details and user state such as bookmark
 * position and favorite flags. Six properties are var and can change in place, and vodAssetId and
 * runtimeSeconds have their own setters.
 */
package com.pelratra.v2.repository.content.requests.exoplayer

import com.pelratra.v2.repository.content.requests.videoasset.Metadata
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.utils.Order
import java.util.Date

interface IContent {
    val contentUrl: String
    val videoType: VideoType // CATCHUP, CHANNEL, FUTURE, LIVE, LIVE_CATCHUP, TV_SERIES, VOD
    val videoId: Int
    val videoIdForTracking: String
    /**
     * Tracking type and id are separate from videoType and videoId, so the values reported may
     * differ from those used for playback.
     */
    val trackingVideoType: VideoType
    val trackingVideoId: Int

    val title1: String?
    val title2: String
    val title3: String?
    val posterUrl: String?
    var bookmarkSeconds: Int
    var isAssetFavorites: Boolean
    val isBookmarked: Boolean
    var isCatchup: Boolean
    var isChannelFavorites: Boolean
    val isLiveVod: Boolean
    val orderStatus: Order
    val visibilityVodType: String?
    val isCurrentEpg: Boolean
    val channelId: Int
    val epgEventId: Int?
    val start: Date?
    val end: Date?
    var channelNameForEpg: String?
    val vodType: String

    val vodAssetId: String?
    fun setVodAssetId(vodAssetId: String?)
    val minRecommendedAge: Int
    val addInfo: String
    val metadata: Metadata?
    val runtimeSeconds: Int?
    var seasons: List<TvSeasonResponse>

    fun setRuntimeSeconds(second: Int)
}

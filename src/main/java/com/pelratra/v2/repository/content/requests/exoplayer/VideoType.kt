/*
 * Each playback type carries three string codes: one for operations, one for tracking and one for
 * statistics.
 */
package com.pelratra.v2.repository.content.requests.exoplayer

enum class VideoType(
        val operationValue: String,
        val trackingValue: String,
        val statValue: String
) {
    CHANNEL("CHANNEL", "CHANNEL", "CHANNEL"),
    CATCHUP("CATCHUP", "CATCHUP", "CATCHUP"),
    /**
     * TV_SERIES is tracked as VOD but reported to statistics as EPISODE.
     */
    TV_SERIES("TV_SERIES", "VOD", "EPISODE"),
    VOD("VOD", "VOD", "MOVIE"),
    LIVE("LIVE", "LIVE", "LIVE"),
    LIVE_CATCHUP("LIVE_CATCHUP", "LIVE_CATCHUP", "LIVE_CATCHUP"),
    FUTURE("FUTURE", "FUTURE", "MOVIE")
}

/*
 * Carries two read-only lists of video-track strings as one value.
 */
package com.pelratra.v2.ui.exoplayer

data class PlayerVideoInfo(
    val videoTracks: List<String>,
    val videoTracksToSettings: List<String>
)

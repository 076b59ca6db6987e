/*
 * Process-wide holder for the current stream-tracking body, its reporting interval and a pause
 * position. setBody replaces the body and interval together and leaves pausePosition unchanged.
 */
package com.pelratra.v2.utils

import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody

object TrackingManager {
    var streamTrackingBody: StreamTrackingBody? = null
    var trackingInterval = 0
    var pausePosition = 0

    fun setBody(streamTrackingBody: StreamTrackingBody?, trackingInterval: Int) {
        this.streamTrackingBody = streamTrackingBody
        this.trackingInterval = trackingInterval
    }
}

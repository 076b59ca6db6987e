/*
 * Request data for one playback tracking event. Only eventType can be reassigned after
 * construction, and vodType defaults to null when omitted.
 */
package com.pelratra.v2.repository.content.requests.streamtracking

class StreamTrackingReq(
    val deviceUuid: String, val videoId: String, val position: String,
    var eventType: String, val videoType: String, val vodType: String? = null
) {

    /**
     * When vodType is unset, it prints as 'null' inside quotes.
     */
    override fun toString(): String {
        return "StreamTrackingReq(deviceUuid='$deviceUuid', videoId=$videoId, position=$position, eventType='$eventType', videoType='$videoType', vodType='$vodType')"
    }
}

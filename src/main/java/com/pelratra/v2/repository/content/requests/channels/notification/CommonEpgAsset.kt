package com.pelratra.v2.repository.content.requests.channels.notification

/**
 * What the reminders and favourites lists show of an EPG asset, whatever its source.
 */
interface CommonEpgAsset {
    fun retrieveId(): Int?
    fun retrieveStartTime(): String?
    fun retrieveEndTime(): String?
    fun retrieveTitle(): String?
    fun retrieveImageUrl(): String?
    fun retrieveState(): String?
}

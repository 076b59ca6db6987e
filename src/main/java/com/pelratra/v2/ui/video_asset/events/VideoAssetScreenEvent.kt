/*
 * Defines the closed set of video asset screen events; only StatusUpdateEvent carries data, the
 * affected asset id.
 */
package com.pelratra.v2.ui.video_asset.events

sealed class VideoAssetScreenEvent {
    object ItemsUpdatedEvent : VideoAssetScreenEvent()
    object DefaultStateEvent : VideoAssetScreenEvent()
    class StatusUpdateEvent(val assetId: String) : VideoAssetScreenEvent()
    object CacheResetEvent : VideoAssetScreenEvent()
}

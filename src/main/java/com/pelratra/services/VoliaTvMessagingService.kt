package com.pelratra.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import dagger.android.AndroidInjection
import javax.inject.Inject

private const val KEY_ACTION = "action"
private const val ACTION_CLEAR_CACHE = "clear_cache"

/**
 * Receives the app's pushes. A clear-cache push tells the open screens, through [eventStream], that
 * their cached content is stale (CacheResetEvent).
 */
class VoliaTvMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var eventStream: VideoAssetScreenEventsStream

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        current = this
    }

    override fun onDestroy() {
        if (current === this) current = null
        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        if (message.data[KEY_ACTION] == ACTION_CLEAR_CACHE) clearCache()
    }

    private fun clearCache() {
        eventStream.events.postValue(VideoAssetScreenEvent.CacheResetEvent)
    }

    /** Test pushes, fired from the app without the messaging server. */
    object TestPush {
        fun testClearCachePush() {
            current?.clearCache()
        }
    }

    companion object {
        @Volatile
        private var current: VoliaTvMessagingService? = null
    }
}

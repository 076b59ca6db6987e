/*
 * Backs the stream with one MutableLiveData that holds no event until the first is set.
 */
package com.pelratra.v2.ui.video_asset.events

import androidx.lifecycle.MutableLiveData

class VideoAssetScreenEventsStreamImpl : VideoAssetScreenEventsStream {
    override val events: MutableLiveData<VideoAssetScreenEvent> = MutableLiveData()
}

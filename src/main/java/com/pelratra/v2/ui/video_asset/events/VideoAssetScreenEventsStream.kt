/*
 * Exposes one writable LiveData through which screen events are both posted and observed.
 */
package com.pelratra.v2.ui.video_asset.events

import androidx.lifecycle.MutableLiveData

interface VideoAssetScreenEventsStream {
    val events: MutableLiveData<VideoAssetScreenEvent>
}

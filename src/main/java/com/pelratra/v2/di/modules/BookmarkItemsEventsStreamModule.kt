/*
 * Supplies one VideoAssetScreenEventsStreamImpl per component as the VideoAssetScreenEventsStream,
 * so every injection point shares the same stream instance.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStreamImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object BookmarkItemsEventsStreamModule {

    @Provides
    @Singleton
    @JvmStatic
    fun provideItemEventStream(): VideoAssetScreenEventsStream {
        return VideoAssetScreenEventsStreamImpl()
    }
}

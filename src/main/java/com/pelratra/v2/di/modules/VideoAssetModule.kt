/*
 * Registers VideoAssetViewModel in the view model map and generates VideoAssetFragment's injector.
 * The shared VideoAssetScreenEventsStream comes separately, from BookmarkItemsEventsStreamModule.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.video_asset.VideoAssetFragment
import com.pelratra.v2.ui.video_asset.VideoAssetViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
interface VideoAssetModule {

    @ViewModelKey(VideoAssetViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsVideoAssetViewModel(viewModel: VideoAssetViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributeVideoAssetFragment(): VideoAssetFragment
}

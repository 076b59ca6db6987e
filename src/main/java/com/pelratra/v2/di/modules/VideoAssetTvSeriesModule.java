/*
 * Puts VideoAssetTvSeriesViewModel in the ViewModel map under its own class and declares
 * VideoAssetTvSeriesFragment injectable. The fragment's subcomponent is registered by
 * VideoAssetTvSeriesModule_ContributesVideoAssetTvSeriesFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesFragment;
import com.pelratra.v2.ui.video_tv_series.VideoAssetTvSeriesViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@Module
public abstract class VideoAssetTvSeriesModule {
    /**
     * One map entry keyed by the view-model class; binding that key again in the same component is
     * a duplicate.
     */
    @ViewModelKey(VideoAssetTvSeriesViewModel.class)
    @Binds
    @IntoMap
    public abstract ViewModel bindsVideoAssetTvSeriesViewModel(VideoAssetTvSeriesViewModel videoAssetTvSeriesViewModel);

    /**
     * Not called at runtime; it only marks the fragment type for injection.
     */
    @ContributesAndroidInjector
    public abstract VideoAssetTvSeriesFragment contributesVideoAssetTvSeriesFragment();
}

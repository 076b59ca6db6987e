/*
 * Dagger member injection for VideoAssetTvSeriesFragment. injectMembers asks the provider for a
 * ViewModelProvider.Factory on each call and stores it in the fragment's viewModelFactory field.
 * The static injectViewModelFactory does the same assignment for a factory already at hand, so
 * both paths leave the field set the same way.
 */
package com.pelratra.v2.ui.video_tv_series;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoAssetTvSeriesFragment_MembersInjector implements MembersInjector<VideoAssetTvSeriesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VideoAssetTvSeriesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoAssetTvSeriesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoAssetTvSeriesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoAssetTvSeriesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VideoAssetTvSeriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

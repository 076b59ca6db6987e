/*
 * Sets the events stream and view-model factory fields on a VideoAssetFragment, taking each value
 * from its own Provider. The constructor and create only store the two providers. injectMembers
 * calls get on each provider once per injection and hands the results to the static setters, which
 * can also be called on their own.
 */
package com.pelratra.v2.ui.video_asset;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoAssetFragment_MembersInjector implements MembersInjector<VideoAssetFragment> {
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VideoAssetFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoAssetFragment> create(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoAssetFragment_MembersInjector(eventsStreamProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoAssetFragment instance) {
    // The events stream is assigned before the view-model factory; each get call may return a new
    // or a shared object, depending on the provider.
    injectEventsStream(instance, eventsStreamProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectEventsStream(VideoAssetFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // Writes the field directly, so the field must be visible from this package.
    instance.eventsStream = eventsStream;
  }

  public static void injectViewModelFactory(VideoAssetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

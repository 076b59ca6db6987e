/*
 * Sets VodFragment's events stream and view-model factory fields from Dagger providers:
 * injectMembers reads each provider once per call, the events stream first, and the static inject
 * methods let other injection code set a single field.
 */
package com.pelratra.v2.ui.vod;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodFragment_MembersInjector implements MembersInjector<VodFragment> {
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VodFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VodFragment> create(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VodFragment_MembersInjector(eventsStreamProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VodFragment instance) {
    // Each call asks the provider again, so whether fragments share one instance depends on the
    // provider's binding.
    injectEventsStream(instance, eventsStreamProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectEventsStream(VodFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // Writing the field directly from this class needs it to be non-private and visible in this
    // package.
    instance.eventsStream = eventsStream;
  }

  public static void injectViewModelFactory(VodFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Equips a HistoryFragment with a view-model factory and a video-asset screen events stream.
 * injectMembers takes one of each from its Provider and writes it through a public static setter.
 * The setters also let a component assign values it already holds. Both fields are set directly
 * from this class, so neither may be private.
 */
package com.pelratra.v2.ui.main.history;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  public HistoryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new HistoryFragment_MembersInjector(viewModelFactoryProvider, eventsStreamProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // The factory is assigned first, then the stream. The two setters are independent, so swapping
    // them would change nothing.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  public static void injectViewModelFactory(HistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventsStream(HistoryFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // No null check; the fragment gets exactly the value passed in.
    instance.eventsStream = eventsStream;
  }
}

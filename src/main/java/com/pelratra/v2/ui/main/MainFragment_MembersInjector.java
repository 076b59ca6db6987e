/*
 * Supplies a MainFragment with two values: the video-asset screen events stream and the view-model
 * factory. injectMembers fetches each from its Provider and writes it through a public static
 * setter. A component can also call the setters directly with values it already has. Both fields
 * are assigned from this class, so neither can be private.
 */
package com.pelratra.v2.ui.main;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainFragment_MembersInjector(eventsStreamProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The events stream is set before the factory. Neither setter reads the other field, so this
    // order carries no dependency between them.
    injectEventsStream(instance, eventsStreamProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectEventsStream(MainFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // Assigns whatever is passed, including null, with no check.
    instance.eventsStream = eventsStream;
  }

  public static void injectViewModelFactory(MainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Gives a FavoritesFragment its view-model factory and its video-asset screen events stream.
 * injectMembers pulls each value from its Provider and stores it through a public static setter. A
 * component holding values already can call the setters without this object. Both fields are
 * written from this class, so they cannot be private.
 */
package com.pelratra.v2.ui.main.favorites;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesFragment_MembersInjector implements MembersInjector<FavoritesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  public FavoritesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<FavoritesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new FavoritesFragment_MembersInjector(viewModelFactoryProvider, eventsStreamProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The factory is set before the events stream here, the reverse of the main screen's injector.
    // Neither setter depends on the other, so the order has no effect.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  public static void injectViewModelFactory(FavoritesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventsStream(FavoritesFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // Stores the argument unchecked; null is accepted as is.
    instance.eventsStream = eventsStream;
  }
}

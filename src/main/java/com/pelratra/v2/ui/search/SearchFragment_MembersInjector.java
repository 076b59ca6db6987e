/*
 * Sets the two injectable fields of a SearchFragment, the ViewModel factory and the video-asset
 * events stream, from Dagger providers held at construction. injectMembers reads each provider
 * once and hands the value to a static setter. The static setters let other Dagger code fill a
 * single field without this class.
 */
package com.pelratra.v2.ui.search;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Supplies the factory that the fragment uses to obtain its ViewModels.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  public SearchFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new SearchFragment_MembersInjector(viewModelFactoryProvider, eventsStreamProvider);
  }

  /**
   * Fields are assigned in declaration order: factory first, then events stream. Each call asks
   * the providers again, so whether two fragments share an instance depends on how the providers
   * are scoped.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  /**
   * Writes the field directly, so SearchFragment.viewModelFactory must stay non-private and in
   * this package for this to compile.
   */
  public static void injectViewModelFactory(SearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEventsStream(SearchFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    instance.eventsStream = eventsStream;
  }
}

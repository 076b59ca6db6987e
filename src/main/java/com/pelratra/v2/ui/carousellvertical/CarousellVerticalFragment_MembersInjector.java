/*
 * Fills the fragment's single injected field: injectMembers takes a VideoAssetScreenEventsStream
 * from the provider and assigns it directly to eventsStream, which is why that field is not
 * private.
 */
package com.pelratra.v2.ui.carousellvertical;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarousellVerticalFragment_MembersInjector implements MembersInjector<CarousellVerticalFragment> {
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  public CarousellVerticalFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<CarousellVerticalFragment> create(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new CarousellVerticalFragment_MembersInjector(eventsStreamProvider);
  }

  @Override
  public void injectMembers(CarousellVerticalFragment instance) {
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  /**
   * Static, so a component can set the field without building an injector; whether calls share one
   * stream depends on the provider.
   */
  public static void injectEventsStream(CarousellVerticalFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    instance.eventsStream = eventsStream;
  }
}

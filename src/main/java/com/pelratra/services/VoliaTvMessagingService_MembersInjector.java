/*
 * Dagger members injector for the messaging service: it fills the service's eventStream field from
 * a provider. injectMembers asks the provider on every call, so the provider's own scope decides
 * whether each service gets a shared or a fresh stream. injectEventStream assigns a given stream
 * directly.
 */
package com.pelratra.services;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VoliaTvMessagingService_MembersInjector implements MembersInjector<VoliaTvMessagingService> {
  private final Provider<VideoAssetScreenEventsStream> eventStreamProvider;

  public VoliaTvMessagingService_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventStreamProvider) {
    this.eventStreamProvider = eventStreamProvider;
  }

  public static MembersInjector<VoliaTvMessagingService> create(
      Provider<VideoAssetScreenEventsStream> eventStreamProvider) {
    return new VoliaTvMessagingService_MembersInjector(eventStreamProvider);
  }

  @Override
  public void injectMembers(VoliaTvMessagingService instance) {
    injectEventStream(instance, eventStreamProvider.get());
  }

  public static void injectEventStream(VoliaTvMessagingService instance,
      VideoAssetScreenEventsStream eventStream) {
    instance.eventStream = eventStream;
  }
}

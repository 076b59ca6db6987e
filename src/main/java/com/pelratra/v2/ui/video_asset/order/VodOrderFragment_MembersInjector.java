/*
 * Dagger member injection for VodOrderFragment. Each call to injectMembers takes a value from the
 * provider and writes it straight into the fragment's vodEventsStream field, so that field must be
 * reachable from this class. Whether every fragment gets the same stream depends on the provider's
 * binding.
 */
package com.pelratra.v2.ui.video_asset.order;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodOrderFragment_MembersInjector implements MembersInjector<VodOrderFragment> {
  private final Provider<VideoAssetScreenEventsStream> vodEventsStreamProvider;

  public VodOrderFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> vodEventsStreamProvider) {
    this.vodEventsStreamProvider = vodEventsStreamProvider;
  }

  public static MembersInjector<VodOrderFragment> create(
      Provider<VideoAssetScreenEventsStream> vodEventsStreamProvider) {
    return new VodOrderFragment_MembersInjector(vodEventsStreamProvider);
  }

  @Override
  public void injectMembers(VodOrderFragment instance) {
    injectVodEventsStream(instance, vodEventsStreamProvider.get());
  }

  public static void injectVodEventsStream(VodOrderFragment instance,
      VideoAssetScreenEventsStream vodEventsStream) {
    instance.vodEventsStream = vodEventsStream;
  }
}

/*
 * Builds VideoAssetViewModel objects from a Provider of the screen events stream. get draws a
 * stream from the provider on every call and passes it to newInstance, the only place here that
 * calls the view model constructor.
 */
package com.pelratra.v2.ui.video_asset;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoAssetViewModel_Factory implements Factory<VideoAssetViewModel> {
  private final Provider<VideoAssetScreenEventsStream> itemsEventsStreamProvider;

  public VideoAssetViewModel_Factory(
      Provider<VideoAssetScreenEventsStream> itemsEventsStreamProvider) {
    this.itemsEventsStreamProvider = itemsEventsStreamProvider;
  }

  @Override
  public VideoAssetViewModel get() {
    return newInstance(itemsEventsStreamProvider.get());
  }

  public static VideoAssetViewModel_Factory create(
      Provider<VideoAssetScreenEventsStream> itemsEventsStreamProvider) {
    return new VideoAssetViewModel_Factory(itemsEventsStreamProvider);
  }

  /**
   * Lets a caller build the view model from a stream it already holds, without going through a
   * provider.
   */
  public static VideoAssetViewModel newInstance(VideoAssetScreenEventsStream itemsEventsStream) {
    return new VideoAssetViewModel(itemsEventsStream);
  }
}

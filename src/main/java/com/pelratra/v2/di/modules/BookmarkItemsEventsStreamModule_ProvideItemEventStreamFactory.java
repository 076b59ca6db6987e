/*
 * Supplies the VideoAssetScreenEventsStream binding declared in BookmarkItemsEventsStreamModule.
 * The factory holds no state, so one shared instance is handed out through a holder class, and
 * get() goes through the module's static provider and rejects a null result.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory implements Factory<VideoAssetScreenEventsStream> {
  @Override
  public VideoAssetScreenEventsStream get() {
    return provideItemEventStream();
  }

  public static BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoAssetScreenEventsStream provideItemEventStream() {
    // A null from the module method throws with this message instead of entering the graph.
    return Preconditions.checkNotNull(BookmarkItemsEventsStreamModule.provideItemEventStream(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The JVM creates INSTANCE on first use of create(), and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory INSTANCE = new BookmarkItemsEventsStreamModule_ProvideItemEventStreamFactory();
  }
}

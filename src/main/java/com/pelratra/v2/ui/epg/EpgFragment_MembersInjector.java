/*
 * Fills three fields of an EpgFragment: its view-model factory, a RecoveryScreenEventsStream and a
 * VideoAssetScreenEventsStream. injectMembers fetches one object from each stored Provider and
 * passes it to the matching static setter. The order is fixed: the factory first, then the
 * recovery stream, then the video-asset stream. Each static setter writes a single field and can
 * also be called on its own to set just that field.
 */
package com.pelratra.v2.ui.epg;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream;
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider;

  /**
   * Supplies the VideoAssetScreenEventsStream that ends up in the fragment field named
   * eventsStream.
   */
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  /**
   * The providers are kept unevaluated here; nothing is fetched until injectMembers runs.
   */
  public EpgFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recoveryScreenEventsStreamProvider = recoveryScreenEventsStreamProvider;
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<EpgFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider,
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new EpgFragment_MembersInjector(viewModelFactoryProvider, recoveryScreenEventsStreamProvider, eventsStreamProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // The three fields are set one after another, so if one provider's get() throws, the fields
    // after it stay unassigned. For example, a failure in the recovery stream provider leaves
    // eventsStream unassigned even though viewModelFactory is already set.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecoveryScreenEventsStream(instance, recoveryScreenEventsStreamProvider.get());
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  public static void injectViewModelFactory(EpgFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectRecoveryScreenEventsStream(EpgFragment instance,
      RecoveryScreenEventsStream recoveryScreenEventsStream) {
    // A direct field write, so recoveryScreenEventsStream must stay visible to this package.
    instance.recoveryScreenEventsStream = recoveryScreenEventsStream;
  }

  public static void injectEventsStream(EpgFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    // A direct field write into the field named eventsStream, which must stay visible to this
    // package.
    instance.eventsStream = eventsStream;
  }
}

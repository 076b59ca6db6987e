/*
 * injectMembers takes one value from the provider per call and hands it to the static
 * injectEventsStream. That method only assigns the fragment's eventsStream field and can be called
 * directly with any stream.
 */
package com.pelratra.v2.ui.profile;

import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the video asset events stream that ProfileWebViewFragment posts to in onDestroyView.
 * The fragment requests injection only in the isAlrarelTvPlus build.
 */
public final class ProfileWebViewFragment_MembersInjector implements MembersInjector<ProfileWebViewFragment> {
  /**
   * Held as a provider, so a stream is requested only when a fragment is injected, not when this
   * injector is created.
   */
  private final Provider<VideoAssetScreenEventsStream> eventsStreamProvider;

  public ProfileWebViewFragment_MembersInjector(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<ProfileWebViewFragment> create(
      Provider<VideoAssetScreenEventsStream> eventsStreamProvider) {
    return new ProfileWebViewFragment_MembersInjector(eventsStreamProvider);
  }

  @Override
  public void injectMembers(ProfileWebViewFragment instance) {
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  public static void injectEventsStream(ProfileWebViewFragment instance,
      VideoAssetScreenEventsStream eventsStream) {
    instance.eventsStream = eventsStream;
  }
}

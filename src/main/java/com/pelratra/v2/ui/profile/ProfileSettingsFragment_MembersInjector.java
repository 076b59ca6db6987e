/*
 * Assigns a SettingsChangedEventsStream to a ProfileSettingsFragment's eventsStream field.
 * ProfileFragment_MembersInjector injects the same stream type into ProfileFragment. Each
 * injectMembers call takes the provider's current value and hands it to the static
 * injectEventsStream, which only writes the field.
 */
package com.pelratra.v2.ui.profile;

import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
  private final Provider<SettingsChangedEventsStream> eventsStreamProvider;

  public ProfileSettingsFragment_MembersInjector(
      Provider<SettingsChangedEventsStream> eventsStreamProvider) {
    this.eventsStreamProvider = eventsStreamProvider;
  }

  public static MembersInjector<ProfileSettingsFragment> create(
      Provider<SettingsChangedEventsStream> eventsStreamProvider) {
    return new ProfileSettingsFragment_MembersInjector(eventsStreamProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    injectEventsStream(instance, eventsStreamProvider.get());
  }

  public static void injectEventsStream(ProfileSettingsFragment instance,
      SettingsChangedEventsStream eventsStream) {
    instance.eventsStream = eventsStream;
  }
}

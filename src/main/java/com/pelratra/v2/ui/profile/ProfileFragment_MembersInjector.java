/*
 * Fills the two injected fields of a ProfileFragment, its view model factory and its settings
 * change events stream, from the providers given at construction. injectMembers asks each provider
 * for a value at call time, factory first, and passes it to the matching static inject method.
 * Each static method only assigns one field, so it can be called without an injector instance.
 * create builds exactly what the constructor builds.
 */
package com.pelratra.v2.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SettingsChangedEventsStream> settingsChangedEventsStreamProvider;

  public ProfileFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SettingsChangedEventsStream> settingsChangedEventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsChangedEventsStreamProvider = settingsChangedEventsStreamProvider;
  }

  public static MembersInjector<ProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SettingsChangedEventsStream> settingsChangedEventsStreamProvider) {
    return new ProfileFragment_MembersInjector(viewModelFactoryProvider, settingsChangedEventsStreamProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // get runs once per injection, so whether two fragments receive the same object depends on the
    // provider, not on this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSettingsChangedEventsStream(instance, settingsChangedEventsStreamProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettingsChangedEventsStream(ProfileFragment instance,
      SettingsChangedEventsStream settingsChangedEventsStream) {
    instance.settingsChangedEventsStream = settingsChangedEventsStream;
  }
}

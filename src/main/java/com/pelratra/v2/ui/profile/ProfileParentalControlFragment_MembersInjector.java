/*
 * Writes a view model factory into a ProfileParentalControlFragment's viewModelFactory field.
 * injectMembers takes a value from the stored provider on each call and passes it to the static
 * injectViewModelFactory. That method only assigns the field, so it can also be used on its own
 * with any factory.
 */
package com.pelratra.v2.ui.profile;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileParentalControlFragment_MembersInjector implements MembersInjector<ProfileParentalControlFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileParentalControlFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileParentalControlFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileParentalControlFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileParentalControlFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileParentalControlFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

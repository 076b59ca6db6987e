/*
 * Fills a RegistrationFragment's two view-model fields from Dagger providers. injectMembers pulls
 * one RegistrationViewModel and one EntranceViewModel, then hands each to a static setter that
 * writes the fragment's field directly.
 */
package com.pelratra.v2.ui.auth.registration;

import com.pelratra.v2.ui.entrance.EntranceViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationFragment_MembersInjector implements MembersInjector<RegistrationFragment> {
  private final Provider<RegistrationViewModel> viewModelProvider;

  private final Provider<EntranceViewModel> viewModelEntranceProvider;

  public RegistrationFragment_MembersInjector(Provider<RegistrationViewModel> viewModelProvider,
      Provider<EntranceViewModel> viewModelEntranceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.viewModelEntranceProvider = viewModelEntranceProvider;
  }

  public static MembersInjector<RegistrationFragment> create(
      Provider<RegistrationViewModel> viewModelProvider,
      Provider<EntranceViewModel> viewModelEntranceProvider) {
    return new RegistrationFragment_MembersInjector(viewModelProvider, viewModelEntranceProvider);
  }

  @Override
  public void injectMembers(RegistrationFragment instance) {
    // The providers are asked again on every injectMembers call, so whether the fragment gets a
    // new or a shared view model depends on how each provider is bound.
    injectViewModel(instance, viewModelProvider.get());
    injectViewModelEntrance(instance, viewModelEntranceProvider.get());
  }

  /**
   * The static setters assign the fragment's fields directly and can be called alone with any
   * value, including null.
   */
  public static void injectViewModel(RegistrationFragment instance,
      RegistrationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelEntrance(RegistrationFragment instance,
      EntranceViewModel viewModelEntrance) {
    instance.viewModelEntrance = viewModelEntrance;
  }
}

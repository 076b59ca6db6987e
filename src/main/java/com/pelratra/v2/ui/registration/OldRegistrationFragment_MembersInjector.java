/*
 * Sets the viewModel field of an existing OldRegistrationFragment from a provider of
 * OldRegistrationViewModel, so the fragment receives the view model itself rather than a factory
 * for it.
 */
package com.pelratra.v2.ui.registration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldRegistrationFragment_MembersInjector implements MembersInjector<OldRegistrationFragment> {
  private final Provider<OldRegistrationViewModel> viewModelProvider;

  public OldRegistrationFragment_MembersInjector(
      Provider<OldRegistrationViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<OldRegistrationFragment> create(
      Provider<OldRegistrationViewModel> viewModelProvider) {
    return new OldRegistrationFragment_MembersInjector(viewModelProvider);}

  @Override
  public void injectMembers(OldRegistrationFragment instance) {
    // The provider's get runs once per call; whether the view model is fresh or shared depends on
    // that provider.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(OldRegistrationFragment instance,
      OldRegistrationViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

/*
 * Sets the view-model factory on an OldLoginFragment for Dagger. injectMembers takes one factory
 * from the held Provider and passes it to the static injectViewModelFactory, which a component can
 * also call with a factory it already holds.
 */
package com.pelratra.v2.ui.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldLoginFragment_MembersInjector implements MembersInjector<OldLoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OldLoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OldLoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OldLoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OldLoginFragment instance) {
    // get() is called again on every injection, so whether fragments share one factory depends on
    // how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OldLoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The field is written directly from this class, so it cannot be private.
    instance.viewModelFactory = viewModelFactory;
  }
}

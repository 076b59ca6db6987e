/*
 * Fills the injected field of an AuthFragment. injectMembers gets a ViewModelProvider.Factory from
 * the provider and passes it to the static setter, which assigns the fragment's viewModelFactory
 * field.
 */
package com.pelratra.v2.ui.auth;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AuthFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AuthFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // A new get() happens on every injection, so whether fragments share one factory depends on
    // how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      AuthFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This writes the field directly, so viewModelFactory must not be private.
    instance.viewModelFactory = viewModelFactory;
  }
}

/*
 * Gives a LoginFragment its ViewModelProvider.Factory. injectMembers takes the factory from the
 * provider and routes it through the static setter, which assigns the fragment's viewModelFactory
 * field.
 */
package com.pelratra.v2.ui.auth.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is asked once per injection, and its scoping decides whether every fragment
    // ends up with the same factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LoginFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}

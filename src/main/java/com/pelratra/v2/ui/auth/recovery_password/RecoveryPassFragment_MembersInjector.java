/*
 * Injects the ViewModelProvider.Factory into a RecoveryPassFragment. injectMembers fetches the
 * factory from the provider and passes it to the static setter, which stores it in the fragment's
 * viewModelFactory field.
 */
package com.pelratra.v2.ui.auth.recovery_password;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryPassFragment_MembersInjector implements MembersInjector<RecoveryPassFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RecoveryPassFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RecoveryPassFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RecoveryPassFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecoveryPassFragment instance) {
    // The provider is queried on every injection, so sharing a factory across fragments depends on
    // the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      RecoveryPassFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // This assigns the field directly, so the field needs package or wider visibility for this to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}

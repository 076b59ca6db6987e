/*
 * Dagger members injector that sets the fragment's viewModelFactory field. The provider is stored
 * once at construction and asked for a value on every injectMembers call, so each injected
 * fragment gets whatever factory the provider returns at that moment. The static
 * injectViewModelFactory sets the field with a factory the caller already holds.
 */
package com.pelratra.v2.ui.pin;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeEnterDialogFragment_MembersInjector implements MembersInjector<PinCodeEnterDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PinCodeEnterDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PinCodeEnterDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PinCodeEnterDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PinCodeEnterDialogFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PinCodeEnterDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so viewModelFactory must be visible from this class in the same
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}

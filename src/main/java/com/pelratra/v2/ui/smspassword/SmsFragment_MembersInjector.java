/*
 * Sets the single ViewModel factory field of an SmsFragment from a Dagger provider. injectMembers
 * takes the provider value and passes it to a static setter, which other Dagger code can also call
 * directly.
 */
package com.pelratra.v2.ui.smspassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsFragment_MembersInjector implements MembersInjector<SmsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SmsFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SmsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SmsFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Asks the provider on every call, so the instance received depends on the provider's scoping.
   */
  @Override
  public void injectMembers(SmsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so SmsFragment.viewModelFactory must stay visible within this
   * package.
   */
  public static void injectViewModelFactory(SmsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

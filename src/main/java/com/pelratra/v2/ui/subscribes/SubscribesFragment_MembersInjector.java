/*
 * Injects the ViewModel factory into a SubscribesFragment from a Dagger provider. injectMembers
 * resolves the provider and passes the value to a static setter, which can also be called on its
 * own to set just that field.
 */
package com.pelratra.v2.ui.subscribes;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribesFragment_MembersInjector implements MembersInjector<SubscribesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SubscribesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubscribesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SubscribesFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls the provider every time, so whether fragments share one factory depends on the
   * provider's scope.
   */
  @Override
  public void injectMembers(SubscribesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes directly to the field, which therefore has to stay accessible from this package rather
   * than private.
   */
  public static void injectViewModelFactory(SubscribesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

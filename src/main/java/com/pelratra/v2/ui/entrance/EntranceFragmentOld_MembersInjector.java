/*
 * Assigns a view-model factory to the viewModelFactory field of an EntranceFragmentOld.
 * injectMembers takes a factory from the stored Provider and passes it to the static
 * injectViewModelFactory. That static method can also be called directly when a caller already
 * holds a factory.
 */
package com.pelratra.v2.ui.entrance;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntranceFragmentOld_MembersInjector implements MembersInjector<EntranceFragmentOld> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EntranceFragmentOld_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EntranceFragmentOld> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EntranceFragmentOld_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntranceFragmentOld instance) {
    // The provider is asked again on each call, so whether two fragments share one factory depends
    // on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EntranceFragmentOld instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must stay visible to this package and not
    // be private.
    instance.viewModelFactory = viewModelFactory;
  }
}

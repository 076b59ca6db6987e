/*
 * Assigns a view-model factory to the viewModelFactory field of an EntranceFragment. injectMembers
 * takes a factory from the stored Provider and passes it to the static injectViewModelFactory,
 * which other callers can also use to set the field directly.
 */
package com.pelratra.v2.ui.entrance;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntranceFragment_MembersInjector implements MembersInjector<EntranceFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public EntranceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<EntranceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new EntranceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EntranceFragment instance) {
    // The factory is fetched when injection runs, not when this injector is built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(EntranceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}

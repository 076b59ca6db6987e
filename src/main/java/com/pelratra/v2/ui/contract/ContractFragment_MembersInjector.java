/*
 * Injects the ViewModelProvider.Factory into a ContractFragment's viewModelFactory field.
 * injectMembers takes a factory from the provider at call time and hands it to the static
 * injectViewModelFactory, which can also be called directly with a ready value. create does
 * nothing beyond wrapping the provider in a new injector.
 */
package com.pelratra.v2.ui.contract;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractFragment_MembersInjector implements MembersInjector<ContractFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ContractFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContractFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ContractFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContractFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ContractFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

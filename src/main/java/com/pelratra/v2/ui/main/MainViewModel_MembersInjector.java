/*
 * Sets the repository on an existing MainViewModel by delegating to the shared BaseViewModel
 * injector. This is the same assignment the factory performs after construction.
 */
package com.pelratra.v2.ui.main;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public MainViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new MainViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // A fresh provider lookup happens on each call, so repeated injection may swap in a different
    // repository unless the binding is scoped.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

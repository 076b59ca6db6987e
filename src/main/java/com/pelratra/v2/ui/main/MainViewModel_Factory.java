/*
 * Builds MainViewModel objects for Dagger. get() creates one with the no-argument constructor and
 * then sets its repository through the BaseViewModel injector, so every object returned already
 * holds a DataRepository.
 */
package com.pelratra.v2.ui.main;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance();
    // This runs after construction, so the repository is unset while the constructor body runs.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new MainViewModel_Factory(repositoryProvider);
  }

  public static MainViewModel newInstance() {
    // Plain construction with no repository; a caller must inject one separately.
    return new MainViewModel();
  }
}

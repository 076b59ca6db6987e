/*
 * Creates SubscribesViewModel objects for Dagger. Construction runs first with no arguments, then
 * the repository is injected into the base-class field through BaseViewModel_MembersInjector. Code
 * in the constructor therefore cannot use the repository.
 */
package com.pelratra.v2.ui.subscribes;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribesViewModel_Factory implements Factory<SubscribesViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SubscribesViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Returns a new instance on every call, with a repository obtained from the provider at that
   * moment.
   */
  @Override
  public SubscribesViewModel get() {
    SubscribesViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SubscribesViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new SubscribesViewModel_Factory(repositoryProvider);
  }

  /**
   * Skips injection entirely, so the repository field is left for the caller to set.
   */
  public static SubscribesViewModel newInstance() {
    return new SubscribesViewModel();
  }
}

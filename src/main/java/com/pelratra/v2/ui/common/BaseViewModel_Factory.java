/*
 * Builds a BaseViewModel with its no-argument constructor, then sets its repository through
 * BaseViewModel_MembersInjector.injectRepository. The provider is queried on each get() call.
 * newInstance on its own returns a view model whose repository is still unset.
 */
package com.pelratra.v2.ui.common;

import com.pelratra.v2.repository.DataRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public BaseViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BaseViewModel get() {
    BaseViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static BaseViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new BaseViewModel_Factory(repositoryProvider);
  }

  public static BaseViewModel newInstance() {
    return new BaseViewModel();
  }
}

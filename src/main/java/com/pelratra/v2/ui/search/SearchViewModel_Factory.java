/*
 * Builds SearchViewModel instances for Dagger. The no-argument constructor runs first, then the
 * DataRepository is field-injected through BaseViewModel_MembersInjector, so the repository is
 * still unset while the constructor body runs.
 */
package com.pelratra.v2.ui.search;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SearchViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call makes a new ViewModel and asks the provider for a repository. Any caching comes from
   * the caller or from how the provider is scoped.
   */
  @Override
  public SearchViewModel get() {
    SearchViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SearchViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new SearchViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the instance without injection; callers must inject the repository themselves.
   */
  public static SearchViewModel newInstance() {
    return new SearchViewModel();
  }
}

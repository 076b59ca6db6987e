/*
 * Injects the DataRepository into an existing SearchViewModel. It delegates to the shared
 * BaseViewModel_MembersInjector, because the repository field belongs to the base ViewModel type,
 * not to SearchViewModel.
 */
package com.pelratra.v2.ui.search;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchViewModel_MembersInjector implements MembersInjector<SearchViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SearchViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new SearchViewModel_MembersInjector(repositoryProvider);
  }

  /**
   * Reads the provider on every call and overwrites any repository already set on the instance.
   */
  @Override
  public void injectMembers(SearchViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

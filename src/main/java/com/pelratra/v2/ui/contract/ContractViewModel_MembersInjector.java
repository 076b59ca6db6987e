/*
 * Fills the repository of an existing ContractViewModel by delegating to
 * BaseViewModel_MembersInjector.injectRepository, because the only field set here is the one
 * declared on the base class. The provider is asked for a repository each time injectMembers runs.
 */
package com.pelratra.v2.ui.contract;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractViewModel_MembersInjector implements MembersInjector<ContractViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ContractViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ContractViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new ContractViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ContractViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

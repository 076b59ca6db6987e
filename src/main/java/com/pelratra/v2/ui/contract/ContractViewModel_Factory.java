/*
 * Builds ContractViewModel instances by calling the no-argument constructor, then setting the
 * inherited repository field through BaseViewModel_MembersInjector, because that field belongs to
 * BaseViewModel. The repository provider is queried on each get() call. newInstance alone returns
 * an instance whose repository is still unset.
 */
package com.pelratra.v2.ui.contract;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractViewModel_Factory implements Factory<ContractViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ContractViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ContractViewModel get() {
    ContractViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ContractViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new ContractViewModel_Factory(repositoryProvider);
  }

  public static ContractViewModel newInstance() {
    return new ContractViewModel();
  }
}

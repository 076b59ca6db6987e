/*
 * Sets the repository field of an existing BaseViewModel from a provider. injectMembers fetches
 * the repository at call time. The static injectRepository takes a ready value, and the contract
 * view model factory and injector reuse it for the field that ContractViewModel inherits.
 */
package com.pelratra.v2.ui.common;

import com.pelratra.v2.repository.DataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public BaseViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new BaseViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(BaseViewModel instance, DataRepository repository) {
    instance.repository = repository;
  }
}

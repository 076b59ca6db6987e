/*
 * Builds RecoveryViewModel objects: get constructs one with the no-argument constructor, then sets
 * its repository through BaseViewModel_MembersInjector before returning it.
 */
package com.pelratra.v2.ui.recovery;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryViewModel_Factory implements Factory<RecoveryViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RecoveryViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryViewModel get() {
    RecoveryViewModel instance = newInstance();
    // The repository is set only after construction, so the constructor cannot see it; newInstance
    // on its own returns a view model without a repository.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;}

  public static RecoveryViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new RecoveryViewModel_Factory(repositoryProvider);
  }

  public static RecoveryViewModel newInstance() {
    return new RecoveryViewModel();
  }
}

/*
 * Supplies RecoveryPassViewModel instances. get() builds one with the no-argument constructor and
 * then sets its repository through BaseViewModel_MembersInjector, using a repository from the
 * provider.
 */
package com.pelratra.v2.ui.auth.recovery_password;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryPassViewModel_Factory implements Factory<RecoveryPassViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RecoveryPassViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecoveryPassViewModel get() {
    RecoveryPassViewModel instance = newInstance();
    // The repository is assigned after the constructor returns, so it cannot be used during
    // construction. A repository is requested from the provider on every get().
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RecoveryPassViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new RecoveryPassViewModel_Factory(repositoryProvider);
  }

  public static RecoveryPassViewModel newInstance() {
    return new RecoveryPassViewModel();
  }
}

/*
 * Injects a DataRepository into a RecoveryPassViewModel built elsewhere. It reuses the
 * BaseViewModel_MembersInjector call that RecoveryPassViewModel_Factory performs after
 * construction.
 */
package com.pelratra.v2.ui.auth.recovery_password;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryPassViewModel_MembersInjector implements MembersInjector<RecoveryPassViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RecoveryPassViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecoveryPassViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new RecoveryPassViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RecoveryPassViewModel instance) {
    // A second injection replaces the repository with the one the provider returns at that moment.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

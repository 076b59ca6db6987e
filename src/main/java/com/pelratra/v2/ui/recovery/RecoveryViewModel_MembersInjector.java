/*
 * Sets the repository on an existing RecoveryViewModel by delegating to
 * BaseViewModel_MembersInjector, and draws a value from the provider on each injectMembers call.
 */
package com.pelratra.v2.ui.recovery;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryViewModel_MembersInjector implements MembersInjector<RecoveryViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RecoveryViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RecoveryViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new RecoveryViewModel_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(RecoveryViewModel instance) {
    // RecoveryViewModel_Factory.get performs this same step after construction, so running both
    // sets the field twice.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

/*
 * Injects the DataRepository into an already constructed SubscribesViewModel. It reuses
 * BaseViewModel_MembersInjector, because the repository is a member of the common base ViewModel
 * and not of this subclass.
 */
package com.pelratra.v2.ui.subscribes;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribesViewModel_MembersInjector implements MembersInjector<SubscribesViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SubscribesViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SubscribesViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new SubscribesViewModel_MembersInjector(repositoryProvider);
  }

  /**
   * Re-reads the provider on each call and overwrites any earlier repository on the instance.
   */
  @Override
  public void injectMembers(SubscribesViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

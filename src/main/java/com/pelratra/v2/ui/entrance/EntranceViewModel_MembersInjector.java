/*
 * Sets the DataRepository on an EntranceViewModel that already exists. It delegates to the shared
 * BaseViewModel injector, the same step EntranceViewModel_Factory.get performs after construction.
 */
package com.pelratra.v2.ui.entrance;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntranceViewModel_MembersInjector implements MembersInjector<EntranceViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public EntranceViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EntranceViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new EntranceViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EntranceViewModel instance) {
    // A repository is fetched from the provider on every injection call.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

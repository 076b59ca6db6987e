/*
 * Sets the DataRepository on an EpgViewModel that already exists. It delegates to the shared
 * BaseViewModel injector, the same step EpgViewModel_Factory.get performs after construction.
 */
package com.pelratra.v2.ui.epg;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgViewModel_MembersInjector implements MembersInjector<EpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public EpgViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<EpgViewModel> create(Provider<DataRepository> repositoryProvider) {
    return new EpgViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(EpgViewModel instance) {
    // The provider is asked for a repository again on each injection.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

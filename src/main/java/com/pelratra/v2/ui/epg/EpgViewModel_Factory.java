/*
 * Builds an EpgViewModel in two steps. get() runs the no-argument constructor through newInstance
 * and then passes a DataRepository from the provider to BaseViewModel_MembersInjector. The
 * repository is therefore set only after the constructor has returned.
 */
package com.pelratra.v2.ui.epg;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public EpgViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EpgViewModel get() {
    EpgViewModel instance = newInstance();
    // Code inside EpgViewModel's constructor cannot see this repository, because it is assigned
    // afterwards.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static EpgViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new EpgViewModel_Factory(repositoryProvider);
  }

  /**
   * Constructs the object without injecting anything; a direct caller must set the repository
   * itself.
   */
  public static EpgViewModel newInstance() {
    return new EpgViewModel();
  }
}

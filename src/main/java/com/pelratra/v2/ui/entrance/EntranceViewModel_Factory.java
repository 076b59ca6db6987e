/*
 * Builds an EntranceViewModel in two steps. get() first runs the no-argument constructor through
 * newInstance and then hands a DataRepository from the provider to BaseViewModel_MembersInjector.
 * The repository is therefore assigned only after the constructor returns.
 */
package com.pelratra.v2.ui.entrance;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntranceViewModel_Factory implements Factory<EntranceViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public EntranceViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EntranceViewModel get() {
    EntranceViewModel instance = newInstance();
    // Any code that runs inside the constructor cannot rely on this repository, because the
    // assignment happens afterwards.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static EntranceViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new EntranceViewModel_Factory(repositoryProvider);
  }

  /**
   * Only constructs the object; a caller using this directly must inject the repository itself.
   */
  public static EntranceViewModel newInstance() {
    return new EntranceViewModel();
  }
}

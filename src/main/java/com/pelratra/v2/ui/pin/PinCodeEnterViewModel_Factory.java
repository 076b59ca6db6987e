/*
 * Creates PinCodeEnterViewModel instances for Dagger. get() builds the view model with its
 * no-argument constructor and then sets the repository field inherited from the base view model
 * through BaseViewModel_MembersInjector.
 */
package com.pelratra.v2.ui.pin;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinCodeEnterViewModel_Factory implements Factory<PinCodeEnterViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public PinCodeEnterViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PinCodeEnterViewModel get() {
    PinCodeEnterViewModel instance = newInstance();
    // The repository is injected only after construction, so it is not yet set while the
    // constructor runs.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static PinCodeEnterViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new PinCodeEnterViewModel_Factory(repositoryProvider);
  }

  public static PinCodeEnterViewModel newInstance() {
    return new PinCodeEnterViewModel();
  }
}

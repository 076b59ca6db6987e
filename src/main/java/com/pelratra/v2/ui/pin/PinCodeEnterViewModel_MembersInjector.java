/*
 * Injects a repository into an existing PinCodeEnterViewModel by delegating to
 * BaseViewModel_MembersInjector. It takes a value from the stored provider on each injectMembers
 * call.
 */
package com.pelratra.v2.ui.pin;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinCodeEnterViewModel_MembersInjector implements MembersInjector<PinCodeEnterViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public PinCodeEnterViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<PinCodeEnterViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new PinCodeEnterViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(PinCodeEnterViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

/*
 * Sets the repository on an existing RegistrationViewModel by reusing the base view model's
 * injector, so one DataRepository provider is all it holds.
 */
package com.pelratra.v2.ui.auth.registration;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationViewModel_MembersInjector implements MembersInjector<RegistrationViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RegistrationViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RegistrationViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new RegistrationViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RegistrationViewModel instance) {
    // Performs the same step as the factory's get, but for instances created elsewhere; the
    // provider is queried on each call.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

/*
 * Builds a RegistrationViewModel for Dagger in two steps: create it with the no-argument
 * constructor, then set the repository field through the base view model's injector.
 */
package com.pelratra.v2.ui.auth.registration;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public RegistrationViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RegistrationViewModel get() {
    RegistrationViewModel instance = newInstance();
    // The repository is set only after construction, so the RegistrationViewModel constructor
    // cannot use it.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RegistrationViewModel_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new RegistrationViewModel_Factory(repositoryProvider);
  }

  /**
   * Returns a view model with no repository; callers other than get must inject it themselves.
   */
  public static RegistrationViewModel newInstance() {
    return new RegistrationViewModel();
  }
}

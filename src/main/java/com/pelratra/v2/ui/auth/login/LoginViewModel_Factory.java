/*
 * Creates LoginViewModel objects. get() calls the no-argument constructor and then, through
 * BaseViewModel_MembersInjector, sets the repository taken from the provider.
 */
package com.pelratra.v2.ui.auth.login;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public LoginViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance();
    // This runs after construction, so the constructor sees no repository. Every get() asks the
    // provider again.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new LoginViewModel_Factory(repositoryProvider);
  }

  public static LoginViewModel newInstance() {
    return new LoginViewModel();
  }
}

/*
 * Builds AuthViewModel instances. get() creates one through the no-argument constructor, then sets
 * its repository through BaseViewModel_MembersInjector before returning it.
 */
package com.pelratra.v2.ui.auth;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public AuthViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    AuthViewModel instance = newInstance();
    // The repository is set only after construction, so the constructor cannot use it. The
    // provider is asked again on each get().
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static AuthViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new AuthViewModel_Factory(repositoryProvider);
  }

  public static AuthViewModel newInstance() {
    return new AuthViewModel();
  }
}

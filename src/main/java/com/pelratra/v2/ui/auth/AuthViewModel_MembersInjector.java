/*
 * Injects a DataRepository into an AuthViewModel that already exists. It hands the field write to
 * BaseViewModel_MembersInjector, which is the same step AuthViewModel_Factory runs right after
 * construction.
 */
package com.pelratra.v2.ui.auth;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthViewModel_MembersInjector implements MembersInjector<AuthViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public AuthViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AuthViewModel> create(Provider<DataRepository> repositoryProvider) {
    return new AuthViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(AuthViewModel instance) {
    // The repository comes from a fresh provider get() each time this runs. Injecting the same
    // instance twice replaces the earlier repository.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

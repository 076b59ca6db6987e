/*
 * Sets the DataRepository on a LoginViewModel that already exists. It uses the same
 * BaseViewModel_MembersInjector call that LoginViewModel_Factory makes after it builds an
 * instance.
 */
package com.pelratra.v2.ui.auth.login;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public LoginViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new LoginViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Calling this again on the same view model overwrites its repository with whatever the
    // provider returns next.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

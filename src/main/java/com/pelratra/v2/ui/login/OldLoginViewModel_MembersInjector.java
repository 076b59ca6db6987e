/*
 * Fills the repository of an OldLoginViewModel that already exists, by delegating to the
 * BaseViewModel injector. The factory in this package writes the same field through the same
 * helper.
 */
package com.pelratra.v2.ui.login;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldLoginViewModel_MembersInjector implements MembersInjector<OldLoginViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public OldLoginViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OldLoginViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new OldLoginViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(OldLoginViewModel instance) {
    // The provider is asked on each call, so injecting twice can replace the repository with a
    // different object unless the binding is scoped.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

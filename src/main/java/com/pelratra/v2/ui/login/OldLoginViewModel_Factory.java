/*
 * Builds OldLoginViewModel objects for Dagger. get() makes one with the no-argument constructor
 * and then sets its repository through the shared BaseViewModel injector, so each returned object
 * already has a DataRepository.
 */
package com.pelratra.v2.ui.login;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldLoginViewModel_Factory implements Factory<OldLoginViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public OldLoginViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OldLoginViewModel get() {
    OldLoginViewModel instance = newInstance();
    // The repository is assigned only after the constructor returns, so the constructor cannot see
    // it.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static OldLoginViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new OldLoginViewModel_Factory(repositoryProvider);
  }

  public static OldLoginViewModel newInstance() {
    // Constructs without injection; callers using this directly must set the repository
    // themselves.
    return new OldLoginViewModel();
  }
}

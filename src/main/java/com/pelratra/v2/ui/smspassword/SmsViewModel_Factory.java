/*
 * Creates SmsViewModel instances for Dagger. It calls the no-argument constructor and then sets
 * the base-class repository field through BaseViewModel_MembersInjector. The repository is
 * therefore not yet set while the constructor runs.
 */
package com.pelratra.v2.ui.smspassword;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsViewModel_Factory implements Factory<SmsViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SmsViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Produces a new ViewModel on each call, with a repository taken fresh from the provider.
   */
  @Override
  public SmsViewModel get() {
    SmsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static SmsViewModel_Factory create(Provider<DataRepository> repositoryProvider) {
    return new SmsViewModel_Factory(repositoryProvider);
  }

  /**
   * Returns an object with no repository; the caller must inject one before use.
   */
  public static SmsViewModel newInstance() {
    return new SmsViewModel();
  }
}

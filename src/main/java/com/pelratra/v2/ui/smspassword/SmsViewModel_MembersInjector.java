/*
 * Fills the DataRepository field of an existing SmsViewModel. It hands the work to
 * BaseViewModel_MembersInjector because that field is declared on the shared base ViewModel.
 */
package com.pelratra.v2.ui.smspassword;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsViewModel_MembersInjector implements MembersInjector<SmsViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public SmsViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SmsViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new SmsViewModel_MembersInjector(repositoryProvider);
  }

  /**
   * Takes a value from the provider on each call and replaces whatever repository the instance
   * already held.
   */
  @Override
  public void injectMembers(SmsViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

/*
 * Sets the repository on an existing ProfileParentalControlViewModel by reusing
 * BaseViewModel_MembersInjector.injectRepository. This is the same single assignment the matching
 * factory makes after construction, and each injectMembers call takes whatever value the provider
 * returns.
 */
package com.pelratra.v2.ui.profile;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileParentalControlViewModel_MembersInjector implements MembersInjector<ProfileParentalControlViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ProfileParentalControlViewModel_MembersInjector(
      Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ProfileParentalControlViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new ProfileParentalControlViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ProfileParentalControlViewModel instance) {
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

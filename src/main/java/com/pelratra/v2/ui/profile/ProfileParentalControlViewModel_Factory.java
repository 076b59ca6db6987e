/*
 * Builds ProfileParentalControlViewModel objects. get constructs one through the no-argument
 * newInstance and then sets its repository through BaseViewModel_MembersInjector before returning
 * it. An object made with newInstance alone has no repository assigned.
 */
package com.pelratra.v2.ui.profile;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileParentalControlViewModel_Factory implements Factory<ProfileParentalControlViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ProfileParentalControlViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileParentalControlViewModel get() {
    ProfileParentalControlViewModel instance = newInstance();
    // The repository is assigned after the constructor returns, so the view model's constructor
    // cannot rely on it.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static ProfileParentalControlViewModel_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new ProfileParentalControlViewModel_Factory(repositoryProvider);
  }

  public static ProfileParentalControlViewModel newInstance() {
    return new ProfileParentalControlViewModel();
  }
}

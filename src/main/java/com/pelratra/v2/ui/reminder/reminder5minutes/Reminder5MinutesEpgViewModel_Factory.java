/*
 * Builds Reminder5MinutesEpgViewModel objects: get constructs one through newInstance, then sets
 * its repository with BaseViewModel_MembersInjector. A repository is taken from the provider on
 * every call.
 */
package com.pelratra.v2.ui.reminder.reminder5minutes;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Reminder5MinutesEpgViewModel_Factory implements Factory<Reminder5MinutesEpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public Reminder5MinutesEpgViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Reminder5MinutesEpgViewModel get() {
    Reminder5MinutesEpgViewModel instance = newInstance();
    // Injection follows construction, so the constructor cannot use the repository.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;}

  public static Reminder5MinutesEpgViewModel_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new Reminder5MinutesEpgViewModel_Factory(repositoryProvider);
  }

  /**
   * Yields a view model without its repository; get adds the repository afterward.
   */
  public static Reminder5MinutesEpgViewModel newInstance() {
    return new Reminder5MinutesEpgViewModel();
  }
}

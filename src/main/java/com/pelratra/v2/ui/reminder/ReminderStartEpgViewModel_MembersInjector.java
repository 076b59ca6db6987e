/*
 * Sets the repository on an existing ReminderStartEpgViewModel by delegating to
 * BaseViewModel_MembersInjector, the same helper ReminderStartEpgViewModel_Factory uses after
 * construction.
 */
package com.pelratra.v2.ui.reminder;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderStartEpgViewModel_MembersInjector implements MembersInjector<ReminderStartEpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ReminderStartEpgViewModel_MembersInjector(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ReminderStartEpgViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new ReminderStartEpgViewModel_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(ReminderStartEpgViewModel instance) {
    // Draws a new value from the provider on each call; injecting a view model already built by
    // that factory sets the field again.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

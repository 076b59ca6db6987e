/*
 * Sets the repository on an existing Reminder5MinutesEpgViewModel through
 * BaseViewModel_MembersInjector, the same step Reminder5MinutesEpgViewModel_Factory.get runs after
 * construction.
 */
package com.pelratra.v2.ui.reminder.reminder5minutes;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Reminder5MinutesEpgViewModel_MembersInjector implements MembersInjector<Reminder5MinutesEpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public Reminder5MinutesEpgViewModel_MembersInjector(
      Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<Reminder5MinutesEpgViewModel> create(
      Provider<DataRepository> repositoryProvider) {
    return new Reminder5MinutesEpgViewModel_MembersInjector(repositoryProvider);}

  @Override
  public void injectMembers(Reminder5MinutesEpgViewModel instance) {
    // A repository is drawn from the provider on every call, so injecting an instance already
    // built by the factory sets the field a second time.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
  }
}

/*
 * Builds ReminderStartEpgViewModel objects: get constructs one with the no-argument constructor,
 * then sets its repository through BaseViewModel_MembersInjector. A repository is drawn from the
 * provider on every call.
 */
package com.pelratra.v2.ui.reminder;

import com.pelratra.v2.repository.DataRepository;
import com.pelratra.v2.ui.common.BaseViewModel_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReminderStartEpgViewModel_Factory implements Factory<ReminderStartEpgViewModel> {
  private final Provider<DataRepository> repositoryProvider;

  public ReminderStartEpgViewModel_Factory(Provider<DataRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReminderStartEpgViewModel get() {
    ReminderStartEpgViewModel instance = newInstance();
    // This runs after construction, so the constructor never sees the repository.
    BaseViewModel_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;}

  public static ReminderStartEpgViewModel_Factory create(
      Provider<DataRepository> repositoryProvider) {
    return new ReminderStartEpgViewModel_Factory(repositoryProvider);
  }

  public static ReminderStartEpgViewModel newInstance() {
    // Returns an instance with no repository set; callers that use it directly must inject one
    // themselves.
    return new ReminderStartEpgViewModel();
  }
}

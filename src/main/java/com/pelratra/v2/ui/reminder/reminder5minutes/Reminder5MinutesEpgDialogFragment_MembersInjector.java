/*
 * Sets the viewModelFactory field of an existing Reminder5MinutesEpgDialogFragment from a
 * provider, giving it a ViewModelProvider.Factory rather than a ready view model.
 */
package com.pelratra.v2.ui.reminder.reminder5minutes;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Reminder5MinutesEpgDialogFragment_MembersInjector implements MembersInjector<Reminder5MinutesEpgDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public Reminder5MinutesEpgDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<Reminder5MinutesEpgDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new Reminder5MinutesEpgDialogFragment_MembersInjector(viewModelFactoryProvider);}

  @Override
  public void injectMembers(Reminder5MinutesEpgDialogFragment instance) {
    // The provider is queried once per call, so injecting again may replace the factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(Reminder5MinutesEpgDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain assignment with no check, so a null value is stored as it is.
    instance.viewModelFactory = viewModelFactory;
  }
}

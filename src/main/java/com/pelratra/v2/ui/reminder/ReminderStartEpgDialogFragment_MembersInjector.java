/*
 * Sets the viewModelFactory field of an existing ReminderStartEpgDialogFragment from a provider,
 * handing it a ViewModelProvider.Factory rather than a view model.
 */
package com.pelratra.v2.ui.reminder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReminderStartEpgDialogFragment_MembersInjector implements MembersInjector<ReminderStartEpgDialogFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReminderStartEpgDialogFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ReminderStartEpgDialogFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ReminderStartEpgDialogFragment_MembersInjector(viewModelFactoryProvider);}

  @Override
  public void injectMembers(ReminderStartEpgDialogFragment instance) {
    // The provider is queried once per injectMembers call.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so the field can be set from an already built factory without a provider; the value is
   * assigned with no check, so null is stored too.
   */
  public static void injectViewModelFactory(ReminderStartEpgDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

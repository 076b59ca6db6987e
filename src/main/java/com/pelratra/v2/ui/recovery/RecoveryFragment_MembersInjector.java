/*
 * Fills the injectable fields of a RecoveryFragment that has already been constructed.
 * injectMembers draws one value from each of its two providers and writes both into the fragment.
 * The view-model factory goes through OldLoginFragment_MembersInjector, and the events stream goes
 * through this class's own static helper.
 */
package com.pelratra.v2.ui.recovery;

import androidx.lifecycle.ViewModelProvider;

import com.pelratra.v2.ui.login.OldLoginFragment_MembersInjector;
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoveryFragment_MembersInjector implements MembersInjector<RecoveryFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider;

  public RecoveryFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recoveryScreenEventsStreamProvider = recoveryScreenEventsStreamProvider;
  }

  public static MembersInjector<RecoveryFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<RecoveryScreenEventsStream> recoveryScreenEventsStreamProvider) {
    return new RecoveryFragment_MembersInjector(viewModelFactoryProvider, recoveryScreenEventsStreamProvider);}

  @Override
  public void injectMembers(RecoveryFragment instance) {
    // Reuses OldLoginFragment's helper, so this line compiles only while that helper accepts a
    // RecoveryFragment.
    OldLoginFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each provider's get runs once per call, so whether two fragments share a stream depends on
    // how that provider is scoped.
    injectRecoveryScreenEventsStream(instance, recoveryScreenEventsStreamProvider.get());
  }

  public static void injectRecoveryScreenEventsStream(RecoveryFragment instance,
      RecoveryScreenEventsStream recoveryScreenEventsStream) {
    // Stores the value exactly as given, with no check, so a null value is stored too.
    instance.recoveryScreenEventsStream = recoveryScreenEventsStream;
  }
}

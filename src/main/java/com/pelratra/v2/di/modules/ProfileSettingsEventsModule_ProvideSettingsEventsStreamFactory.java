/*
 * Supplies SettingsChangedEventsStream by asking the object ProfileSettingsEventsModule.INSTANCE
 * for it. The factory holds no state, so one shared factory object is kept in InstanceHolder, and
 * get() and the static method both go through the same null check.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory implements Factory<SettingsChangedEventsStream> {
  @Override
  public SettingsChangedEventsStream get() {
    // Asks the module again on every call and keeps nothing, so whether callers share one stream
    // depends only on what the module returns.
    return provideSettingsEventsStream();
  }

  public static ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory create() {
    // Hands back the same factory object every time; InstanceHolder is only initialised when its
    // field is first read here, and JVM class initialisation builds that object once even under
    // concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static SettingsChangedEventsStream provideSettingsEventsStream() {
    // A null from the module fails here with a NullPointerException carrying this message, so
    // callers of get() never see null.
    return Preconditions.checkNotNull(ProfileSettingsEventsModule.INSTANCE.provideSettingsEventsStream(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory INSTANCE = new ProfileSettingsEventsModule_ProvideSettingsEventsStreamFactory();
  }
}

/*
 * Supplies SettingsChangedEventsStreamImpl objects through one shared factory that holds no state;
 * get delegates to newInstance, so every call builds a fresh object and nothing is cached.
 */
package com.pelratra.v2.ui.profile.events.stream;

import dagger.internal.Factory;

public final class SettingsChangedEventsStreamImpl_Factory implements Factory<SettingsChangedEventsStreamImpl> {
  @Override
  public SettingsChangedEventsStreamImpl get() {
    return newInstance();
  }

  public static SettingsChangedEventsStreamImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingsChangedEventsStreamImpl newInstance() {
    return new SettingsChangedEventsStreamImpl();
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the factory is only created the first time create is called.
     */
    private static final SettingsChangedEventsStreamImpl_Factory INSTANCE = new SettingsChangedEventsStreamImpl_Factory();
  }
}

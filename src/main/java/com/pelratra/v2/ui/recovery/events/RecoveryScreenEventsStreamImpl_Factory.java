/*
 * Supplies RecoveryScreenEventsStreamImpl objects through one shared factory that holds no state;
 * get delegates to newInstance, so each call yields a new stream object.
 */
package com.pelratra.v2.ui.recovery.events;

import dagger.internal.Factory;

public final class RecoveryScreenEventsStreamImpl_Factory implements Factory<RecoveryScreenEventsStreamImpl> {
  @Override
  public RecoveryScreenEventsStreamImpl get() {
    return newInstance();
  }

  public static RecoveryScreenEventsStreamImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecoveryScreenEventsStreamImpl newInstance() {
    return new RecoveryScreenEventsStreamImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built the first time create is called.
     */
    private static final RecoveryScreenEventsStreamImpl_Factory INSTANCE = new RecoveryScreenEventsStreamImpl_Factory();
  }
}

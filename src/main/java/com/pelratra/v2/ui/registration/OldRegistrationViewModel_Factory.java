/*
 * Supplies OldRegistrationViewModel objects through one shared factory that holds no state; each
 * get call constructs a new view model with no dependencies.
 */
package com.pelratra.v2.ui.registration;

import dagger.internal.Factory;

public final class OldRegistrationViewModel_Factory implements Factory<OldRegistrationViewModel> {
  @Override
  public OldRegistrationViewModel get() {
    return newInstance();
  }

  public static OldRegistrationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OldRegistrationViewModel newInstance() {
    return new OldRegistrationViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create is called.
     */
    private static final OldRegistrationViewModel_Factory INSTANCE = new OldRegistrationViewModel_Factory();
  }
}

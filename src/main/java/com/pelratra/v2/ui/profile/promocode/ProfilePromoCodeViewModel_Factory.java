/*
 * Supplies ProfilePromoCodeViewModel objects through one shared factory that holds no state; every
 * get call constructs a new view model with no dependencies set.
 */
package com.pelratra.v2.ui.profile.promocode;

import dagger.internal.Factory;

public final class ProfilePromoCodeViewModel_Factory implements Factory<ProfilePromoCodeViewModel> {
  @Override
  public ProfilePromoCodeViewModel get() {
    return newInstance();
  }

  public static ProfilePromoCodeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfilePromoCodeViewModel newInstance() {
    return new ProfilePromoCodeViewModel();
  }

  private static final class InstanceHolder {
    /**
     * Created the first time create is called.
     */
    private static final ProfilePromoCodeViewModel_Factory INSTANCE = new ProfilePromoCodeViewModel_Factory();
  }
}

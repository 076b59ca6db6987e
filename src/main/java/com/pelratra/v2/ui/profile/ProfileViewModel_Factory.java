package com.pelratra.v2.ui.profile;

import dagger.internal.Factory;

/**
 * ProfileViewModel builds its own repositories in its constructor, so this factory has no inputs.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  @Override
  public ProfileViewModel get() {
    return newInstance();
  }

  public static ProfileViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }

  private static final class InstanceHolder {
    private static final ProfileViewModel_Factory INSTANCE = new ProfileViewModel_Factory();
  }
}

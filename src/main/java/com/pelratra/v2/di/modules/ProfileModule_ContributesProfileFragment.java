/*
 * Installs the ProfileFragment subcomponent and binds its factory into the injector map under
 * ProfileFragment.class, which is the wiring that ProfileModule's @ContributesAndroidInjector
 * method stands for, so a ProfileFragment can be injected by class lookup.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.ProfileFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileModule_ContributesProfileFragment.ProfileFragmentSubcomponent.class)
public abstract class ProfileModule_ContributesProfileFragment {
  private ProfileModule_ContributesProfileFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
  }
}

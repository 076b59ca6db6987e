/*
 * Lets ProfileSettingsFragment be field-injected. The factory of its own subcomponent goes into a
 * map of injector factories keyed by the fragment class, and an injection request for that class
 * creates a ProfileSettingsFragmentSubcomponent that fills the fragment's fields.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.ProfileSettingsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ProfileSettingsModule_ContributesSettingsFragment.ProfileSettingsFragmentSubcomponent.class
)
public abstract class ProfileSettingsModule_ContributesSettingsFragment {
  private ProfileSettingsModule_ContributesSettingsFragment() {}

  /**
   * The key is the exact fragment class, so a subclass instance finds no entry here; any other
   * module in the same component that binds this key causes a duplicate-key build error.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileSettingsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileSettingsFragmentSubcomponent extends AndroidInjector<ProfileSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileSettingsFragment> {}
  }
}

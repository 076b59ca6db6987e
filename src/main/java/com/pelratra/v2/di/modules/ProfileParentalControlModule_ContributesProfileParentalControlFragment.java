/*
 * Declares the subcomponent that injects ProfileParentalControlFragment and binds its factory into
 * the class-keyed injector map, completing the injector that ProfileParentalControlModule
 * requests. When that fragment is injected, Dagger finds this factory under
 * ProfileParentalControlFragment.class and creates a subcomponent to inject it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.ProfileParentalControlFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ProfileParentalControlModule_ContributesProfileParentalControlFragment.ProfileParentalControlFragmentSubcomponent.class)
public abstract class ProfileParentalControlModule_ContributesProfileParentalControlFragment {
  private ProfileParentalControlModule_ContributesProfileParentalControlFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileParentalControlFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileParentalControlFragmentSubcomponent.Factory builder);

  /**
   * Creating the subcomponent needs only the fragment instance, since the factory takes no other
   * input.
   */
  @Subcomponent
  public interface ProfileParentalControlFragmentSubcomponent extends AndroidInjector<ProfileParentalControlFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileParentalControlFragment> {}
  }
}

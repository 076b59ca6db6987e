/*
 * Registers AuthFragment with Dagger's Android injection: the module installs a subcomponent for
 * the fragment and binds that subcomponent's factory into the class-keyed multibinding map, so an
 * injector lookup by AuthFragment.class finds this factory.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.auth.AuthFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AuthModule_ContributesAuthFragment.AuthFragmentSubcomponent.class)
public abstract class AuthModule_ContributesAuthFragment {
  private AuthModule_ContributesAuthFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AuthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AuthFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AuthFragment> {}
  }
}

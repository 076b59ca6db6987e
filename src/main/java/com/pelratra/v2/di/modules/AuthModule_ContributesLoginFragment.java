/*
 * Lets LoginFragment be injected through Dagger's Android injector map. The module declares a
 * subcomponent for the fragment, and the binding below puts that subcomponent's factory into the
 * map under LoginFragment.class.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.auth.login.LoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AuthModule_ContributesLoginFragment.LoginFragmentSubcomponent.class)
public abstract class AuthModule_ContributesLoginFragment {
  private AuthModule_ContributesLoginFragment() {}

  /**
   * Only the factory parameter is bound here; no instance is built in this method.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {}
  }
}

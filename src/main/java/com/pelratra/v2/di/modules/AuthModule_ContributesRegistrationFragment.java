/*
 * Makes RegistrationFragment injectable by Dagger's Android support. A dedicated subcomponent is
 * declared for it, and its factory is bound into the shared injector-factory map with
 * RegistrationFragment.class as key.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.auth.registration.RegistrationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AuthModule_ContributesRegistrationFragment.RegistrationFragmentSubcomponent.class)
public abstract class AuthModule_ContributesRegistrationFragment {
  private AuthModule_ContributesRegistrationFragment() {}

  /**
   * A second binding under the same class key in the same component would be a duplicate map key,
   * which Dagger rejects.
   */
  @Binds
  @IntoMap
  @ClassKey(RegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface RegistrationFragmentSubcomponent extends AndroidInjector<RegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegistrationFragment> {}
  }
}

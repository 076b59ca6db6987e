/*
 * Wires RecoveryPassFragment into Dagger's Android injection. The subcomponent listed on the
 * module annotation supplies a factory, and that factory is added to a class-keyed map, so
 * injecting a RecoveryPassFragment goes through a new subcomponent for it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AuthModule_ContributesRecoveryPassFragment.RecoveryPassFragmentSubcomponent.class)
public abstract class AuthModule_ContributesRecoveryPassFragment {
  private AuthModule_ContributesRecoveryPassFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RecoveryPassFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RecoveryPassFragmentSubcomponent.Factory builder);

  /**
   * Injects exactly one type, RecoveryPassFragment, and its factory takes only that instance.
   */
  @Subcomponent
  public interface RecoveryPassFragmentSubcomponent extends AndroidInjector<RecoveryPassFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecoveryPassFragment> {}
  }
}

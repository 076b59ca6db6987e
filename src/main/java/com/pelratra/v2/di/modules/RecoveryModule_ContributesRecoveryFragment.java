/*
 * Makes RecoveryFragment injectable by entering the factory of RecoveryFragmentSubcomponent into
 * the class-keyed injector-factory map. The subcomponent sees the bindings of the component that
 * installs this module, and resolves the fragment's dependencies from those.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.recovery.RecoveryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = RecoveryModule_ContributesRecoveryFragment.RecoveryFragmentSubcomponent.class
)
public abstract class RecoveryModule_ContributesRecoveryFragment {
  private RecoveryModule_ContributesRecoveryFragment() {}

  /**
   * Lookup uses the fragment's runtime class, so the key must name RecoveryFragment exactly; a
   * mismatched key leaves the fragment without an injector at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(RecoveryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecoveryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface RecoveryFragmentSubcomponent extends AndroidInjector<RecoveryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecoveryFragment> {}
  }
}

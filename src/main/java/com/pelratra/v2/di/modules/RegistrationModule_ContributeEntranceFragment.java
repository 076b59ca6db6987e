/*
 * Registers EntranceFragment for member injection: EntranceFragmentSubcomponent's factory is bound
 * into the injector-factory map keyed by EntranceFragment.class. An injection request for the
 * fragment then creates that subcomponent, which fills its fields from the bindings of the
 * component that installs this module.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.entrance.EntranceFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = RegistrationModule_ContributeEntranceFragment.EntranceFragmentSubcomponent.class
)
public abstract class RegistrationModule_ContributeEntranceFragment {
  private RegistrationModule_ContributeEntranceFragment() {}

  /**
   * Binding the same class key in another module of the same component would fail the build as a
   * duplicate entry.
   */
  @Binds
  @IntoMap
  @ClassKey(EntranceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EntranceFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EntranceFragmentSubcomponent extends AndroidInjector<EntranceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EntranceFragment> {}
  }
}

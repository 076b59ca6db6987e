/*
 * Registers OldRegistrationFragment for field injection. The factory of
 * OldRegistrationFragmentSubcomponent is bound under the fragment's class in the injector-factory
 * map, and each injection request for such a fragment creates a new subcomponent from that
 * factory.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.registration.OldRegistrationFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = RegistrationModule_ContributeOldRegistrationFragment.OldRegistrationFragmentSubcomponent.class
)
public abstract class RegistrationModule_ContributeOldRegistrationFragment {
  private RegistrationModule_ContributeOldRegistrationFragment() {}

  /**
   * The key must be OldRegistrationFragment itself; the map is looked up by exact runtime class,
   * and a second binding for this class in the same component is rejected as a duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(OldRegistrationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OldRegistrationFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OldRegistrationFragmentSubcomponent extends AndroidInjector<OldRegistrationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OldRegistrationFragment> {}
  }
}

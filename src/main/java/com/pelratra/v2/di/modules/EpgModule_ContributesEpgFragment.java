/*
 * Enables Dagger's Android injection for EpgFragment. The module installs an EpgFragment
 * subcomponent and contributes its factory to the class-keyed injector map, where injection
 * requests for EpgFragment are matched.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.epg.EpgFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EpgModule_ContributesEpgFragment.EpgFragmentSubcomponent.class)
public abstract class EpgModule_ContributesEpgFragment {
  /**
   * Never instantiated; Dagger only reads the abstract binding.
   */
  private EpgModule_ContributesEpgFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EpgFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EpgFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface EpgFragmentSubcomponent extends AndroidInjector<EpgFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EpgFragment> {}
  }
}

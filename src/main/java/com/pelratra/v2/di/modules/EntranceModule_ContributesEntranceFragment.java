/*
 * Gives EntranceFragmentOld Dagger Android injection support: a subcomponent for that fragment is
 * installed through the module annotation, and its factory is bound into the injector-factory map
 * keyed by EntranceFragmentOld.class, so the fragment can be injected by class lookup.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.entrance.EntranceFragmentOld;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = EntranceModule_ContributesEntranceFragment.EntranceFragmentOldSubcomponent.class)
public abstract class EntranceModule_ContributesEntranceFragment {
  private EntranceModule_ContributesEntranceFragment() {}

  @Binds
  @IntoMap
  @ClassKey(EntranceFragmentOld.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EntranceFragmentOldSubcomponent.Factory builder);

  @Subcomponent
  public interface EntranceFragmentOldSubcomponent extends AndroidInjector<EntranceFragmentOld> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EntranceFragmentOld> {}
  }
}

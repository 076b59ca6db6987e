/*
 * Declares the HistoryFragment subcomponent and binds its factory into the injector-factory map
 * under HistoryFragment.class, matching the @ContributesAndroidInjector method in HistoryModule.
 * Including this module in a component lets HistoryFragment be injected through Dagger's Android
 * dispatching.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.main.history.HistoryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = HistoryModule_ContributesHistoryFragment.HistoryFragmentSubcomponent.class)
public abstract class HistoryModule_ContributesHistoryFragment {
  private HistoryModule_ContributesHistoryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HistoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HistoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HistoryFragment> {}
  }
}

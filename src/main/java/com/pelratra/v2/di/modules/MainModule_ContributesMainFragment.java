/*
 * Lets MainFragment receive its dependencies through Dagger's Android injection, by installing a
 * MainFragment subcomponent and binding that subcomponent's factory into the injector map with
 * MainFragment.class as the key.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.main.MainFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainModule_ContributesMainFragment.MainFragmentSubcomponent.class)
public abstract class MainModule_ContributesMainFragment {
  private MainModule_ContributesMainFragment() {}

  @Binds
  @IntoMap
  @ClassKey(MainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainFragment> {}
  }
}

/*
 * Carries the injector wiring for FavoritesFragment that FavoritesModule asks for: a
 * FavoritesFragment subcomponent is installed, and its factory is put into the injector map under
 * FavoritesFragment.class, so fragment instances of that class can be injected.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.main.favorites.FavoritesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FavoritesModule_ContributesFavoritesFragment.FavoritesFragmentSubcomponent.class)
public abstract class FavoritesModule_ContributesFavoritesFragment {
  private FavoritesModule_ContributesFavoritesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FavoritesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FavoritesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface FavoritesFragmentSubcomponent extends AndroidInjector<FavoritesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FavoritesFragment> {}
  }
}

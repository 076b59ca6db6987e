/*
 * Declares two bindings for the favorites screen: FavoritesViewModel is added to the ViewModel map
 * under its own class, and a Dagger Android injector is requested for FavoritesFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.main.favorites.FavoritesFragment;
import com.pelratra.v2.ui.main.favorites.FavoritesViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class FavoritesModule {
  @ViewModelKey(FavoritesViewModel.class)
  @Binds
  @IntoMap
  public abstract ViewModel bindsFavoritesViewModel(FavoritesViewModel favoritesViewModel);

  /**
   * Calls for the subcomponent and map binding that FavoritesModule_ContributesFavoritesFragment
   * declares.
   */
  @ContributesAndroidInjector
  public abstract FavoritesFragment contributesFavoritesFragment();
}

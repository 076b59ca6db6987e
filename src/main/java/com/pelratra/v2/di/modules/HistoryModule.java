/*
 * Binds HistoryViewModel into the class-keyed ViewModel map and requests an Android injector for
 * HistoryFragment, whose subcomponent wiring is declared in
 * HistoryModule_ContributesHistoryFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.main.history.HistoryFragment;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

import history.HistoryViewModel;

@dagger.Module
public abstract class HistoryModule {
  @ViewModelKey(HistoryViewModel.class)
  @Binds
  @IntoMap
  public abstract ViewModel bindsHistoryViewModel(HistoryViewModel historyViewModel);

  @ContributesAndroidInjector
  public abstract HistoryFragment contributesHistoryFragment();
}

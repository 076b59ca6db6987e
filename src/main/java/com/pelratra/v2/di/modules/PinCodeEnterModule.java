/*
 * Wires the PIN entry dialog: PinCodeEnterViewModel is bound into the ViewModel map under its own
 * class, and an Android injector is requested for PinCodeEnterDialogFragment.
 */
package com.pelratra.v2.di.modules;

import androidx.lifecycle.ViewModel;

import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;
import com.pelratra.v2.ui.pin.PinCodeEnterViewModel;

import dagger.Binds;
import dagger.android.ContributesAndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module
public abstract class PinCodeEnterModule {
  @ViewModelKey(PinCodeEnterViewModel.class)
  @Binds
  @IntoMap
  public abstract ViewModel bindsPinCodeEnterViewModel(PinCodeEnterViewModel pinCodeEnterViewModel);

  /**
   * The return type decides which class the injector is keyed on.
   */
  @ContributesAndroidInjector
  public abstract PinCodeEnterDialogFragment contributesPinCodeEnterDialogFragment();
}

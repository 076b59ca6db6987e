/*
 * Declares the subcomponent that injects PinCodeEnterDialogFragment and binds its factory into the
 * injector-factory map keyed by PinCodeEnterDialogFragment.class, the wiring that
 * PinCodeEnterModule's @ContributesAndroidInjector method calls for. The private constructor keeps
 * the abstract module from being instantiated or subclassed elsewhere.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PinCodeEnterModule_ContributesPinCodeEnterDialogFragment.PinCodeEnterDialogFragmentSubcomponent.class)
public abstract class PinCodeEnterModule_ContributesPinCodeEnterDialogFragment {
  private PinCodeEnterModule_ContributesPinCodeEnterDialogFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PinCodeEnterDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PinCodeEnterDialogFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface PinCodeEnterDialogFragmentSubcomponent extends AndroidInjector<PinCodeEnterDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PinCodeEnterDialogFragment> {}
  }
}

/*
 * Registers CarousellVerticalFragment for Dagger's Android injection. The module names a
 * subcomponent for the fragment and binds that subcomponent's factory into the class-keyed map of
 * injector factories, so a request to inject a CarousellVerticalFragment is routed here.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CarouselVerticalModule_ContributeCarouselVertical.CarousellVerticalFragmentSubcomponent.class)
public abstract class CarouselVerticalModule_ContributeCarouselVertical {
  private CarouselVerticalModule_ContributeCarouselVertical() {}

  /**
   * The map key is CarousellVerticalFragment.class, which the injector matches when a fragment of
   * that class asks to be injected.
   */
  @Binds
  @IntoMap
  @ClassKey(CarousellVerticalFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CarousellVerticalFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface CarousellVerticalFragmentSubcomponent extends AndroidInjector<CarousellVerticalFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CarousellVerticalFragment> {}
  }
}

/*
 * Makes VodOrderFragment injectable by binding the VodOrderFragmentSubcomponent factory into the
 * injector-factory map under VodOrderFragment.class. Each injection request for the fragment
 * builds a new subcomponent from this factory.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.video_asset.order.VodOrderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = TvodModule_ContributeVodOrderFragment.VodOrderFragmentSubcomponent.class
)
public abstract class TvodModule_ContributeVodOrderFragment {
  private TvodModule_ContributeVodOrderFragment() {}

  /**
   * Lookup is by the fragment's exact runtime class; another binding for the same key in this
   * component would fail the build.
   */
  @Binds
  @IntoMap
  @ClassKey(VodOrderFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VodOrderFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface VodOrderFragmentSubcomponent extends AndroidInjector<VodOrderFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VodOrderFragment> {}
  }
}

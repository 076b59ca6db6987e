/*
 * Registers SubscribesFragment for member injection: the SubscribesFragmentSubcomponent factory is
 * placed in the injector-factory map under the fragment's class. An injection request for the
 * fragment then finds this factory and builds a fresh subcomponent to inject into it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.subscribes.SubscribesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = SubscribesModule_ContributesSubscribesFragment.SubscribesFragmentSubcomponent.class
)
public abstract class SubscribesModule_ContributesSubscribesFragment {
  private SubscribesModule_ContributesSubscribesFragment() {}

  /**
   * The entry is keyed by the exact fragment class, so a subclass gets no injector, and a repeated
   * key in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SubscribesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SubscribesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SubscribesFragmentSubcomponent extends AndroidInjector<SubscribesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SubscribesFragment> {}
  }
}

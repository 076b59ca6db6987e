/*
 * Registers OldLoginFragment for Dagger Android injection. The module installs a subcomponent
 * whose only job is injecting that fragment, and the binding below exposes its factory in the
 * class-keyed injector map, so a lookup by OldLoginFragment.class reaches it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.login.OldLoginFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = OldLoginModule_ContributesOldLoginFragment.OldLoginFragmentSubcomponent.class)
public abstract class OldLoginModule_ContributesOldLoginFragment {
  private OldLoginModule_ContributesOldLoginFragment() {}

  @Binds
  @IntoMap
  @ClassKey(OldLoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OldLoginFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OldLoginFragmentSubcomponent extends AndroidInjector<OldLoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OldLoginFragment> {}
  }
}

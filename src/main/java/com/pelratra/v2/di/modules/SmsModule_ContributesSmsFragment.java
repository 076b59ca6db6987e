/*
 * Makes SmsFragment injectable. SmsFragmentSubcomponent's factory goes into the injector-factory
 * map under SmsFragment.class, and each injection request for that fragment creates a new
 * subcomponent from this factory.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.smspassword.SmsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = SmsModule_ContributesSmsFragment.SmsFragmentSubcomponent.class
)
public abstract class SmsModule_ContributesSmsFragment {
  private SmsModule_ContributesSmsFragment() {}

  /**
   * Only an instance whose runtime class is exactly SmsFragment matches this key; a duplicate key
   * in the same component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(SmsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SmsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface SmsFragmentSubcomponent extends AndroidInjector<SmsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SmsFragment> {}
  }
}

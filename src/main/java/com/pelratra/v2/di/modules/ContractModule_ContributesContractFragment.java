/*
 * Hooks ContractFragment into Dagger's Android injection by declaring a subcomponent for it and
 * binding that subcomponent's factory into the injector map under ContractFragment.class.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.contract.ContractFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ContractModule_ContributesContractFragment.ContractFragmentSubcomponent.class)
public abstract class ContractModule_ContributesContractFragment {
  private ContractModule_ContributesContractFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ContractFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ContractFragmentSubcomponent.Factory builder);

  /**
   * Declares no modules of its own, so everything it injects into the fragment comes from the
   * enclosing component's bindings.
   */
  @Subcomponent
  public interface ContractFragmentSubcomponent extends AndroidInjector<ContractFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ContractFragment> {}
  }
}

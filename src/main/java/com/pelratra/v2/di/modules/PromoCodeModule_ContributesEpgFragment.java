/*
 * Registers injection for ProfilePromoCodeFragment: the factory of
 * ProfilePromoCodeFragmentSubcomponent is placed in the injector-factory map under that fragment's
 * class. Each injection request for the fragment then builds a fresh subcomponent from this
 * factory and injects into it.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = PromoCodeModule_ContributesEpgFragment.ProfilePromoCodeFragmentSubcomponent.class
)
public abstract class PromoCodeModule_ContributesEpgFragment {
  private PromoCodeModule_ContributesEpgFragment() {}

  /**
   * The map value is the subcomponent factory, not an injector instance, so each injected fragment
   * gets its own subcomponent and scope.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfilePromoCodeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfilePromoCodeFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ProfilePromoCodeFragmentSubcomponent extends AndroidInjector<ProfilePromoCodeFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfilePromoCodeFragment> {}
  }
}

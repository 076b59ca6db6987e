/*
 * Contributes a Dagger subcomponent that injects ProfileWebViewFragment: the abstract @Binds
 * method puts the subcomponent's Factory into the map of AndroidInjector factories keyed by the
 * ProfileWebViewFragment class, where dagger.android looks it up.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.profile.ProfileWebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = WebViewFragmentModule_ContributeWebViewFragment.ProfileWebViewFragmentSubcomponent.class)
public abstract class WebViewFragmentModule_ContributeWebViewFragment {
    /**
     * The private constructor keeps the module from being instantiated; Dagger reads only its
     * abstract binding.
     */
    private WebViewFragmentModule_ContributeWebViewFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ProfileWebViewFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(ProfileWebViewFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface ProfileWebViewFragmentSubcomponent extends AndroidInjector<ProfileWebViewFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ProfileWebViewFragment> {

        }
    }


}

/*
 * Contributes a Dagger subcomponent for VodFragment: the abstract @Binds method files the
 * subcomponent's Factory into the multibound map of AndroidInjector factories under the
 * VodFragment class key, where dagger.android finds it when that fragment is injected.
 */
package com.pelratra.v2.di.modules;

import com.pelratra.v2.ui.vod.VodFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = VodModule_ContributesVodFragment.VodFragmentSubcomponent.class)
public abstract class VodModule_ContributesVodFragment {

    private VodModule_ContributesVodFragment() {}

    @Binds
    @IntoMap
    @ClassKey(VodFragment.class)
    abstract AndroidInjector.Factory<?>
    bindAndroidInjectorFactory(VodFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface VodFragmentSubcomponent extends AndroidInjector<VodFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<VodFragment> {

        }

    }

}

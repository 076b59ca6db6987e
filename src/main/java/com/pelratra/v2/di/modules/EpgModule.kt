/*
 * Registers EpgViewModel in the class-keyed map that DaggerViewModelFactory reads, and generates
 * the injector subcomponent that fills EpgFragment's @Inject members.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.epg.EpgFragment
import com.pelratra.v2.ui.epg.EpgViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class EpgModule {

    @ViewModelKey(EpgViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsEpgViewModel(epgViewModel: EpgViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesEpgFragment(): EpgFragment

}

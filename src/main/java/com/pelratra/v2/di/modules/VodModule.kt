/*
 * Dagger module that puts VodViewModel into the ViewModel map under its own class key, and has
 * dagger.android generate a member injector for VodFragment.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel
import com.pelratra.v2.ui.vod.VodFragment
import com.pelratra.v2.ui.vod.VodViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class VodModule {
    @ViewModelKey(VodViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsVodViewModel(viewModel: VodViewModel): ViewModel

    @ContributesAndroidInjector()
    abstract fun contributesVodFragment(): VodFragment
}

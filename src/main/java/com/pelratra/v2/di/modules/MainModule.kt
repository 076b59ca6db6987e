/*
 * Registers MainViewModel in the class-keyed map that DaggerViewModelFactory reads, and generates
 * the injector subcomponent that fills MainFragment's @Inject members.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.main.MainFragment
import com.pelratra.v2.ui.main.MainViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class MainModule {

    @ViewModelKey(MainViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsMainViewModel(viewModel: MainViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesMainFragment(): MainFragment

}

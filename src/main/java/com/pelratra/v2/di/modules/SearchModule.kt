/*
 * Registers SearchViewModel in the class-keyed map that DaggerViewModelFactory reads, and
 * generates the injector subcomponent for SearchFragment.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.search.SearchFragment
import com.pelratra.v2.ui.search.SearchViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SearchModule {

    @ViewModelKey(SearchViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsSearchViewModel(viewModel: SearchViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesMainFragment(): SearchFragment

}

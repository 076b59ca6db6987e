/*
 * Registers SubscribesViewModel under its class in the view model map and generates
 * SubscribesFragment's injector. Both application components include this module.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.subscribes.SubscribesFragment
import com.pelratra.v2.ui.subscribes.SubscribesViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SubscribesModule {

    @ViewModelKey(SubscribesViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsSubscribesViewModel(viewModel: SubscribesViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesSubscribesFragment(): SubscribesFragment

}

/*
 * Registers OldLoginViewModel under its class in the view model map and generates
 * OldLoginFragment's injector. Both ApplicationComponent and VoliaAppComponent include this
 * module.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.login.OldLoginFragment
import com.pelratra.v2.ui.login.OldLoginViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class OldLoginModule {

    @ViewModelKey(OldLoginViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsOldLoginViewModel(oldLoginViewModel: OldLoginViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesOldLoginFragment(): OldLoginFragment

}

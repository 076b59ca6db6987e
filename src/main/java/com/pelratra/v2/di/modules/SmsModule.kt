/*
 * Registers SmsViewModel in the class-keyed map that DaggerViewModelFactory reads, and generates
 * the injector subcomponent for SmsFragment.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.smspassword.SmsFragment
import com.pelratra.v2.ui.smspassword.SmsViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class SmsModule {

    @ViewModelKey(SmsViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsSmsViewModel(smsViewModel: SmsViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesSmsFragment(): SmsFragment

}

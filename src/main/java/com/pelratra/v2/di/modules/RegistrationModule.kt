/*
 * Registers OldRegistrationViewModel in the view model map and generates injectors for
 * EntranceFragment and OldRegistrationFragment. Only ApplicationComponent includes this module.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.entrance.EntranceFragment
import com.pelratra.v2.ui.registration.OldRegistrationFragment
import com.pelratra.v2.ui.registration.OldRegistrationViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class RegistrationModule {

    @ViewModelKey(OldRegistrationViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindViewModel(viewModel: OldRegistrationViewModel): ViewModel

    /**
     * EntranceFragment's injector is declared here, while EntranceModule contributes
     * EntranceFragmentOld.
     */
    @ContributesAndroidInjector
    abstract fun contributeEntranceFragment(): EntranceFragment

    @ContributesAndroidInjector
    abstract fun contributeOldRegistrationFragment(): OldRegistrationFragment
}

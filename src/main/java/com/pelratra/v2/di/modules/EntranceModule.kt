/*
 * Adds EntranceViewModel to the view model map under its own class and generates the injector for
 * EntranceFragmentOld.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.entrance.EntranceFragmentOld
import com.pelratra.v2.ui.entrance.EntranceViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class EntranceModule {

    @ViewModelKey(EntranceViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsEntranceViewModel(entranceViewModel: EntranceViewModel): ViewModel

    /**
     * Only EntranceFragmentOld is contributed here, while EntranceFragment gets its injector from
     * RegistrationModule.
     */
    @ContributesAndroidInjector
    abstract fun contributesEntranceFragment(): EntranceFragmentOld

}

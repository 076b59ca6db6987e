/*
 * Registers ProfilePromoCodeViewModel in the view model map and generates
 * ProfilePromoCodeFragment's injector.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeFragment
import com.pelratra.v2.ui.profile.promocode.ProfilePromoCodeViewModel

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class PromoCodeModule {

    @ViewModelKey(ProfilePromoCodeViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsEpgViewModel(epgViewModel: ProfilePromoCodeViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesEpgFragment(): ProfilePromoCodeFragment

}

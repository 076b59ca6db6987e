/*
 * Generates the injector subcomponent for VodOrderFragment. Only ApplicationComponent includes
 * this module.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.ui.video_asset.order.VodOrderFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface TvodModule {
    @ContributesAndroidInjector
    fun contributeVodOrderFragment(): VodOrderFragment
}

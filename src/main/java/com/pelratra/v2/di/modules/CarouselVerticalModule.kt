/*
 * Generates the injector subcomponent that fills CarousellVerticalFragment's @Inject members from
 * the application graph.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface CarouselVerticalModule {
    @ContributesAndroidInjector
    fun contributeCarouselVertical(): CarousellVerticalFragment
}

/*
 * Generates the injector that fills VoliaTvMessagingService's @Inject members. Only
 * ApplicationComponent includes this module.
 */
package com.pelratra.v2.di.modules

import com.pelratra.services.VoliaTvMessagingService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
interface ServicesModule {
    @ContributesAndroidInjector
    fun contributeFirebaseMessagingService(): VoliaTvMessagingService
}

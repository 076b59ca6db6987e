/*
 * Provides a single SettingsChangedEventsStreamImpl per component as the
 * SettingsChangedEventsStream, so all injection points of that type share one instance.
 */
package com.pelratra.v2.di.modules

import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStream
import com.pelratra.v2.ui.profile.events.stream.SettingsChangedEventsStreamImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object ProfileSettingsEventsModule {

    @Singleton
    @Provides
    fun provideSettingsEventsStream(): SettingsChangedEventsStream {
        return SettingsChangedEventsStreamImpl()
    }
}

/*
 * Wires the recovery screen: it adds RecoveryViewModel to the view model map, generates
 * RecoveryFragment's injector and binds the screen's event stream interface to its implementation.
 */
package com.pelratra.v2.di.modules

import androidx.lifecycle.ViewModel

import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.recovery.RecoveryViewModel
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStreamImpl

import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap

@Module
abstract class RecoveryModule {

    @ViewModelKey(RecoveryViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindsRecoveryViewModel(recoveryViewModel: RecoveryViewModel): ViewModel

    @ContributesAndroidInjector
    abstract fun contributesRecoveryFragment(): RecoveryFragment

    /**
     * A request for RecoveryScreenEventsStream is served by the graph's binding for
     * RecoveryScreenEventsStreamImpl. Because this method has no scope, each request gets a new
     * instance unless that implementation class is scoped.
     */
    @Binds
    abstract fun provideEvents(streamImpl: RecoveryScreenEventsStreamImpl): RecoveryScreenEventsStream
}

/*
 * Supplies the settings stream as an injected singleton, so injections within the same scoped
 * component share one events holder.
 */
package com.pelratra.v2.ui.profile.events.stream

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.ui.profile.events.SettingsChangedEvent

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsChangedEventsStreamImpl @Inject constructor() : SettingsChangedEventsStream {
    /**
     * Created without a value, so observers are not called until the first event is set.
     */
    override val events: MutableLiveData<SettingsChangedEvent> = MutableLiveData()
}

/*
 * Holds the recovery events LiveData; @Singleton scoping gives every injection within one
 * component this same instance and its latest value.
 */
package com.pelratra.v2.ui.recovery.events

import androidx.lifecycle.MutableLiveData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecoveryScreenEventsStreamImpl @Inject constructor() : RecoveryScreenEventsStream {
    override val events = MutableLiveData<RecoveryScreenEvent>()
}

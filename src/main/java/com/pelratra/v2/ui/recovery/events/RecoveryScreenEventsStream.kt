/*
 * Exposes a writable LiveData through which recovery screen events are both posted and observed.
 */
package com.pelratra.v2.ui.recovery.events

import androidx.lifecycle.MutableLiveData

interface RecoveryScreenEventsStream {
    val events: MutableLiveData<RecoveryScreenEvent>
}

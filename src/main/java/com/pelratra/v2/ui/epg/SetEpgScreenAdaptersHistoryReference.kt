/*
 * Bound, writable property reference to EpgFragment.adapterHistory; get and set go straight to the
 * field, and the base class holds its name and getter signature.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersHistoryReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterHistory", "getAdapterHistory()Lcom/pelratra/v2/ui/epg/RemindersAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterHistory
    }

    /**
     * The value must be a RemindersAdapter, or the cast throws.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterHistory = value as RemindersAdapter
    }
}

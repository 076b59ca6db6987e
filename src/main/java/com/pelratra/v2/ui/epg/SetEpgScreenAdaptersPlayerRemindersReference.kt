/*
 * Bound mutable property reference to EpgFragment.adapterPlayerReminders; the name and getter
 * signature describe the property, while get and set access the field directly.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersPlayerRemindersReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterPlayerReminders", "getAdapterPlayerReminders()Lcom/pelratra/v2/ui/epg/RemindersAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterPlayerReminders
    }

    /**
     * Throws unless value is a RemindersAdapter.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterPlayerReminders = value as RemindersAdapter
    }
}

/*
 * Bound, mutable property reference to adapterFavoriteReminders on one EpgFragment; the name and
 * getter signature identify it, and the accessors read and write the field directly.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersFavoriteRemindersReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterFavoriteReminders", "getAdapterFavoriteReminders()Lcom/pelratra/v2/ui/epg/RemindersAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterFavoriteReminders
    }

    /**
     * Any value that is not a RemindersAdapter makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterFavoriteReminders = value as RemindersAdapter
    }
}

/*
 * Bound mutable property reference to EpgFragment.adapterEpg; get and set read and write that
 * field directly, with no reflection.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersEpgReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterEpg", "getAdapterEpg()Lcom/pelratra/v2/ui/epg/EpgChannelInfoAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterEpg
    }

    /**
     * Throws unless value is an EpgChannelInfoAdapter.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterEpg = value as EpgChannelInfoAdapter
    }
}

/*
 * Bound, writable property reference to EpgFragment.adapterChannels; the base class gets the name
 * and getter signature, and the accessors touch the field directly.
 */
package com.pelratra.v2.ui.epg

import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersChannelsReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "adapterChannels", "getAdapterChannels()Lcom/pelratra/v2/ui/epg/ChannelAdapter;", 0){
    override fun get(): Any {
        return (receiver as EpgFragment).adapterChannels
    }

    /**
     * Throws unless value is a ChannelAdapter.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).adapterChannels = value as ChannelAdapter
    }
}

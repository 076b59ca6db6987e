/*
 * Gives EpgFragment.startChannelInfo as a bound, mutable property reference whose get and set read
 * and write the fragment field directly.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class ItemClickedStartChannelInfoReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0){
    /**
     * Throws UninitializedPropertyAccessException while startChannelInfo has not been set.
     */
    override fun get(): Any {
        return (receiver as EpgFragment).startChannelInfo
    }

    /**
     * Throws unless value is a non-null ChannelResponse; nothing is converted.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

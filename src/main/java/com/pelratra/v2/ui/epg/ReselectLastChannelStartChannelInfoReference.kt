/*
 * Wraps EpgFragment.startChannelInfo for one fragment instance as a mutable property reference,
 * with get and set going straight to the field.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class ReselectLastChannelStartChannelInfoReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0){
    override fun get(): Any {
        // Reading before startChannelInfo is assigned throws UninitializedPropertyAccessException.
        return (receiver as EpgFragment).startChannelInfo
    }

    /**
     * The cast throws for null or for any type other than ChannelResponse.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

/*
 * Bound, writable property reference to startChannelInfo on a given EpgFragment; get and set reach
 * the field directly, and the base class keeps its name and getter signature.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

// v-- define a KCallable with receiver
class SetEpgScreenAdaptersReminderSetStartChannelInfoReference(receiver: EpgFragment):
    MutablePropertyReference0Impl(receiver, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0){
    override fun get(): Any {
        // Throws UninitializedPropertyAccessException until startChannelInfo has been assigned.
        return (receiver as EpgFragment).startChannelInfo
    }

    /**
     * A null value or any other type makes this cast throw.
     */
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

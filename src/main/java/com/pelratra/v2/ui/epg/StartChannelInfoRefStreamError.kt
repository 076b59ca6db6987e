package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes the fragment's startChannelInfo; set fails the cast unless given a
 * ChannelResponse.
 */
class StartChannelInfoRefStreamError(fragment: EpgFragment) : MutablePropertyReference0Impl(fragment, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0) {
    override fun get() = (receiver as EpgFragment).startChannelInfo
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

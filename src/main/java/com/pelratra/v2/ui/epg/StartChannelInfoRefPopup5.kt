package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reads and writes the fragment's startChannelInfo; set accepts only a ChannelResponse,
 * else the cast fails.
 */
class StartChannelInfoRefPopup5(fragment: EpgFragment) : MutablePropertyReference0Impl(fragment, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0) {
    override fun get() = (receiver as EpgFragment).startChannelInfo
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

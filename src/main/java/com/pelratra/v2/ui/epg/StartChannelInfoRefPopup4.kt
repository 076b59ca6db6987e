package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the fragment's startChannelInfo; any value other than ChannelResponse
 * fails in set.
 */
class StartChannelInfoRefPopup4(fragment: EpgFragment) : MutablePropertyReference0Impl(fragment, EpgFragment::class.java, "startChannelInfo", "getStartChannelInfo()Lcom/pelratra/v2/repository/content/requests/channels/ChannelResponse;", 0) {
    override fun get() = (receiver as EpgFragment).startChannelInfo
    override fun set(value: Any?) {
        (receiver as EpgFragment).startChannelInfo = value as ChannelResponse
    }
}

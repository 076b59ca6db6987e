/*
 * Gets and sets the EPG fragment's start channel, forwarding each call to the fragment's field, so
 * this class keeps no state.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class InitEpgObserversNineStartChannelInfo(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

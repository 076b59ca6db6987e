/*
 * Gets and sets the EPG fragment's start channel, passing each call straight through to the
 * fragment's field with no copy held here.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class InitApiObserversStartChannelInfo(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

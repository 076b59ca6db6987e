/*
 * Reads and writes the EPG fragment's start channel directly on the fragment, so every caller sees
 * the same current value.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class InitChannelObserversStartChannelInfoOne(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

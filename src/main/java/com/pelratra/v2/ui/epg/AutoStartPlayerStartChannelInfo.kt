/*
 * Gets and sets the EPG fragment's start channel; each call reads or writes the fragment's field
 * directly, so nothing is cached here.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class AutoStartPlayerStartChannelInfo(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

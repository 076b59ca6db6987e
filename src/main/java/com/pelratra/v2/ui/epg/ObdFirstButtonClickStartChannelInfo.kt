/*
 * Gets and sets the EPG fragment's start channel; each call goes directly to the fragment's field,
 * so this class holds no value of its own.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class ObdFirstButtonClickStartChannelInfo(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

/*
 * Gets and sets the EPG fragment's start channel; both calls go directly to the fragment's field,
 * with nothing stored here.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class InitChannelObserversStartChannelInfoThree(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

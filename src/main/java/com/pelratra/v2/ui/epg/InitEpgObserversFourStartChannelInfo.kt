/*
 * Exposes the EPG fragment's start channel for reading and writing; each call works directly on
 * the fragment's own field.
 */
package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse

class InitEpgObserversFourStartChannelInfo(private val fragment: EpgFragment) {
    fun get(): ChannelResponse {
        return fragment.startChannelInfo
    }

    fun set(value: ChannelResponse) {
        fragment.startChannelInfo = value
    }
}

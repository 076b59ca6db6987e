package com.pelratra.v2.ui.epg

import io.reactivex.functions.BiConsumer

class AllChannelsHandler3<T1, T2>(private val onAllChannelsLoaded: AllChannelsLoader) : BiConsumer<Boolean, Throwable>{
    override fun accept(isStreamActive: Boolean?, error: Throwable?) {
        // Reloads only on true; false, null or an error does nothing.
        if (isStreamActive == true) {
            onAllChannelsLoaded.loadAllChannels()
        }
    }
}

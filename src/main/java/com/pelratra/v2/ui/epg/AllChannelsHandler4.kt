package com.pelratra.v2.ui.epg

import io.reactivex.functions.BiConsumer

class AllChannelsHandler4<T1, T2>(private val onAllChannelsLoaded: AllChannelsLoader) : BiConsumer<Boolean, Throwable>{
    override fun accept(disableStream: Boolean?, error: Throwable?) {
        // Only a true flag triggers a reload; errors are ignored.
        if (disableStream == true) {
            onAllChannelsLoaded.loadAllChannels()
        }
    }
}

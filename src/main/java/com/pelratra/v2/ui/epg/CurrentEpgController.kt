/*
 * Holds the playing EPG id and channel as LiveData, each remembering the value it replaced so a
 * caller can restore it. The id setter writes synchronously, so LiveData requires it to run on the
 * main thread. Restoring the id clears the remembered value, so it works once; restoring the
 * channel keeps it, so repeated calls post the same channel.
 */
package com.pelratra.v2.ui.epg

import androidx.lifecycle.MutableLiveData

class CurrentEpgController {

    private var previousPlayingEpgId: Long? = null

    val currentPlayingIdLd = MutableLiveData<Long>()

    private var previousPlayingChannel: Int? = null
    val currentPlayingChannel = MutableLiveData<Int>()

    fun setPlayingEpgId(newEpg: Long) {
        previousPlayingEpgId = currentPlayingIdLd.value
        currentPlayingIdLd.value = (newEpg)
    }

    fun setPreviousPlayingEpg(){
        previousPlayingEpgId?.let {
            currentPlayingIdLd.postValue(it)
            previousPlayingEpgId = null
        }
    }

    fun setPlayingChannel(channelId: Int) {
        previousPlayingChannel = currentPlayingChannel.value
        currentPlayingChannel.postValue(channelId)
    }

    fun setPreviousPlayingChannel() {
        previousPlayingChannel?.let {
            currentPlayingChannel.postValue(it)
        }
    }
}

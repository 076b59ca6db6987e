/*
 * Passes player events to observers through LiveData fields; startTrack and setFavorites set
 * values at once, so they must run on the main thread.
 */
package com.pelratra.v2.ui.exoplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.v2.ui.entrance.SingleLiveEvent

class PlayerEventsViewModel: ViewModel(){

    val playerEvent: MutableLiveData<PlayerEvent> = MutableLiveData()
    /**
     * Kept apart from playerEvent, so a favorite change never replaces a held StartTrackEvent.
     */
    val favoriteEvent: MutableLiveData<PlayerEvent> = MutableLiveData()

    val lastTimeExitFromPlayer = SingleLiveEvent<Long>()
    val loaderEvent: MutableLiveData<PlayerEvent> = MutableLiveData()

    fun startTrack(content: Content, current: IContent){
        playerEvent.value = PlayerEvent.StartTrackEvent(content, current)
    }

    fun setFavorites(isAdded: Boolean){
        favoriteEvent.value = PlayerEvent.FavoriteEvent(isAdded)
    }

    fun setDefault(){
        // postValue works from any thread, but a pending Default can land after a later startTrack
        // and overwrite it.
        playerEvent.postValue(PlayerEvent.Default)
    }

}

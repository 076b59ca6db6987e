package com.pelratra.v2.ui.epg

import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse

/**
 * A 409 on adding a programme's asset to favourites means it is already there: the programme
 * is marked as a favourite and the favourite programmes list is fetched again.
 */
class Favorites409ErrorObserver(private val epgFragment: EpgFragment) : Observer<EpgChannelResponse?> {
    override fun onChanged(value: EpgChannelResponse?) {
        value?.favorite = true
        epgFragment.updateFavoriteEpgs()
    }
}

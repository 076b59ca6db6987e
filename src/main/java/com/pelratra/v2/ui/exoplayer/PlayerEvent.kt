/*
 * Defines the fixed set of player events that observers receive through LiveData; a `when` used as
 * an expression must handle each subclass.
 */
package com.pelratra.v2.ui.exoplayer

import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content

sealed class PlayerEvent {
    /**
     * Has no data; the view model posts it to reset playerEvent.
     */
    object Default: PlayerEvent()
    data class StartTrackEvent(val content: Content, val current: IContent): PlayerEvent()
    data class FavoriteEvent(val isAdded: Boolean): PlayerEvent()

    data class LoaderEvent(val isVisibly: Boolean): PlayerEvent()

}

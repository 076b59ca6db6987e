/*
 * Holds the player service reference, a repository built from the login API service and the movies
 * DAO, and a CompositeDisposable for subscriptions, which clearCd empties when PlayerService is
 * destroyed.
 */
package com.pelratra.v2.ui.exoplayer.service

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.db.DatabaseHolder
import io.reactivex.disposables.CompositeDisposable

const val TRACKING_CHANNEL = "CHANNEL"
const val TRACKING_VOD = "VOD"
const val TRACKING_CATCHUP = "CATCHUP"

class PlayerDataSource(var playerService: PlayerService?) : IPlayerDataSource {

    val cd = CompositeDisposable()
    val repository =
        DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())

    /**
     * clear() disposes the held subscriptions but leaves the container usable for new ones.
     */
    override fun clearCd() {
        cd.clear()
    }

    override fun chackAvailable(content: IContent?, playerStatus: String?, position: Int) {

    }
}

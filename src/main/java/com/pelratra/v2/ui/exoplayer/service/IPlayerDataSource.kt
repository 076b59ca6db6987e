/*
 * Contract for a player data source: chackAvailable takes content, player status and position;
 * clearCd takes nothing; neither returns a value.
 */
package com.pelratra.v2.ui.exoplayer.service

import com.pelratra.v2.repository.content.requests.exoplayer.IContent

interface IPlayerDataSource  {
    fun chackAvailable(
        content: IContent?,
        playerStatus: String?,
        position: Int
    )

    fun clearCd()

}

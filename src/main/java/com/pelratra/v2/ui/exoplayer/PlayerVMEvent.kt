/*
 * Closed set of events a player view model can emit: favorite channel or movie added or removed, a
 * favorite failure, a tracking error with code and message, a web-view token response, hiding
 * navigation, and Default.
 */
package com.pelratra.v2.ui.exoplayer

import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse

sealed class PlayerVMEvent {
    object Default : PlayerVMEvent()

    object FavoriteChannelAdded : PlayerVMEvent()
    object FavoriteChannelRemoved : PlayerVMEvent()

    object FavoriteMovieAdded : PlayerVMEvent()
    object FavoriteMovieRemoved : PlayerVMEvent()

    object FavoriteError : PlayerVMEvent()

    data class TrackingError(val errorCode: Int, val errorMessage: String) : PlayerVMEvent()

    data class WebViewToken   (val response: WebViewTokenResponse) : PlayerVMEvent()

    object HideNavigationPanel: PlayerVMEvent()
}

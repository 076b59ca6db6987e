package com.pelratra.v2.repository.content.requests.profile

/**
 * The token that opens the profile or the player's web view.
 */
data class WebViewTokenResponse(
    val data: WebViewTokenData?
)

data class WebViewTokenData(
    val token: String?
)

package com.pelratra.v2.repository.content.requests.checkSubscription

/**
 * A landing page for one language.
 */
data class Url(
    val lang: String?,
    val link: String?
)

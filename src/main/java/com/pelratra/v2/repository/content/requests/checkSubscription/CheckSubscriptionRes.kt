package com.pelratra.v2.repository.content.requests.checkSubscription

/**
 * The subscription the user can take, with its landing pages per language; the latest response is
 * kept as the one row of the subscriptions table.
 */
data class CheckSubscriptionRes(
    val code: String,
    val description: String,
    val allowChange: String?,
    val serviceName: String?,
    val url: List<Url>
)

/*
 * Pairs a multiscreen flag with a token retry period held as a String.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class MultiscreenData(
    val multiscreenFlag: Boolean,
    val tokenRetryPeriod: String
)

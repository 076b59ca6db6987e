/*
 * Immutable parental settings: two integer rating values and whether unrated content is blocked.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class ParentalData(
    val tvRating: Int,
    val tvRatingId: Int,
    val blockUnrated: Boolean
)

/*
 * Holds one actor entry as three nullable strings keyed RU, EN and UA.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

data class ActorsItem(
    val RU: String?,
    val EN: String?,
    val UA: String?
)

/*
 * Holds one director entry as nullable strings keyed RU, EN and UA.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

data class DirectorsItem(
    val RU: String?,
    val EN: String?,
    val UA: String?
)

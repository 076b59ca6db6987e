/*
 * Holds one genre entry as nullable strings keyed RU, EN and UA.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

data class GenresItem(
    val RU: String?,
    val EN: String?,
    val UA: String?
)

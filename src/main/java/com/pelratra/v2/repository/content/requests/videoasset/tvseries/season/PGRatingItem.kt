/*
 * Holds a rating entry: a name plus RU, EN and UA strings.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

/**
 * Every field has a default, so any argument can be left out.
 */
data class PGRatingItem(
    val name: String? = "",
    val UA: String? = "",
    val EN: String? = "",
    val RU: String? = ""
)

/*
 * Holds a rating name plus UA, EN and RU text.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

/**
 * Omitted arguments default to empty strings, but null can still be passed explicitly.
 */
data class PGRatingItem(
    val name: String? = "",
    val UA: String? = "",
    val EN: String? = "",
    val RU: String? = ""
)

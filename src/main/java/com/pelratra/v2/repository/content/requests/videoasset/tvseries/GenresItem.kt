/*
 * Stores a text for each of RU, EN and UA, and any of them may be null, so readers must check.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class GenresItem(

    val RU: String?,

    val EN: String?,

    val UA: String?
)

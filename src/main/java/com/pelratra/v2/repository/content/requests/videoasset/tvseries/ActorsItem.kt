/*
 * Holds one text under each of the keys RU, EN and UA, and any of the three may be null.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class ActorsItem(

    val RU: String?,

    val EN: String?,

    val UA: String?
)

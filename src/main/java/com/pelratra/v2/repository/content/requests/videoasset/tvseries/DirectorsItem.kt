/*
 * Carries three nullable strings keyed RU, EN and UA, and each may be missing independently.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class DirectorsItem(

    val RU: String?,

    val EN: String?,

    val UA: String?
)

/*
 * Keeps one nullable string per language key (RU, EN, UA), so any language may be absent.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries

data class CountriesOfOriginItem(

    val RU: String?,

    val EN: String?,

    val UA: String?
)

/*
 * Holds nullable RU, EN and UA strings as one immutable value.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class CountriesOfOriginItem(
	val RU: String?,
	val EN: String?,
	val UA: String?
)

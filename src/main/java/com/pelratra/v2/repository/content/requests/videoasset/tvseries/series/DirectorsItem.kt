/*
 * Holds three nullable strings, RU, EN and UA, compared by value.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class DirectorsItem(
	val RU: String?,
	val EN: String?,
	val UA: String?
)

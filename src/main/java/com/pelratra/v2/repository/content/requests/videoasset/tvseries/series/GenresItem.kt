/*
 * Holds nullable RU, EN and UA strings; equality compares all three.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class GenresItem(
	val RU: String?,
	val EN: String?,
	val UA: String?
)

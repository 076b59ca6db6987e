/*
 * Groups one nullable TitlesItem under each of RU, UA and EN.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class Titles(
	val RU: TitlesItem?,
	val UA: TitlesItem?,
	val EN: TitlesItem?
)

/*
 * Holds one set of title texts, genres and a language; every field may be null.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.season

data class TitlesItem(
	val title: String?,
	val titleBrief : String?, 
	val genres : List<String>?,
	val language : String?,
	val summaryShort : String?,
	val summaryLong : String?
)

/*
 * Holds one set of nullable text fields for a series title: names, genres, language and summaries.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class TitlesItem(
		val title: String?,
		val titleBrief: String?,
		val genres: List<String>?,
        val language: String?,
		val summaryShort: String?,
		val summaryLong: String?)

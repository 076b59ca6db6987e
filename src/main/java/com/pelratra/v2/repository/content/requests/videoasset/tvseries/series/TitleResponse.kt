/*
 * Carries nullable text, run-time, year and licensing-window strings, plus three lists.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class TitleResponse(
	val title: String?,
	val titleBrief: String?,
	val summaryShort: String?,
	val summaryLong: String?,
	val runTime: String?,
	val displayRunTime: String?,
	val year: String?,
	val categories: List<Int?>?,
	val genres: List<Int?>?,
	val licensingWindowStart: String?,
	val licensingWindowEnd: String?,
	val vodCategoryUrls: List<String>?
)

/*
 * Groups nullable type fields, ids, season and episode numbers, and allowed-value lists.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

data class MetadataItem(
	val type: String?,
	val contentType: String?,
	val tvSeriesId: Int?,
	val tvSeasonId: Int?,
	val seasonNumber: Int?,
	val episodeNumber: Int?,
	val allowedOnDeviceTypes: List<String?>?,
	val allowedCountries: List<String>?
)

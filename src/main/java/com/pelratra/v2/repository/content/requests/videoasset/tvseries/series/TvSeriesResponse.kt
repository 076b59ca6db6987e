/*
 * Gson fills this from a paged JSON response using the serialized names; content may be null, and
 * totalElements alone is read-only after construction.
 */
package com.pelratra.v2.repository.content.requests.videoasset.tvseries.series

import com.google.gson.annotations.SerializedName

data class TvSeriesResponse(

		@field:SerializedName("content")
		var content: List<Content>?,

		@field:SerializedName("totalElements")
		val totalElements: Int,

		@field:SerializedName("totalPages")
		var totalPages: Int,

		@field:SerializedName("size")
		var size: Int,

		@field:SerializedName("page")
		var page: Int
)

package com.pelratra.v2.repository.content.requests.channelcategories

import com.google.gson.annotations.SerializedName

/**
 * A category's title per language; Gson matches the uppercase keys case-sensitively.
 */
data class Names(
    @SerializedName("UA")
    val uA: String?,
    @SerializedName("RU")
    val rU: String?,
    @SerializedName("EN")
    val eN: String?
)

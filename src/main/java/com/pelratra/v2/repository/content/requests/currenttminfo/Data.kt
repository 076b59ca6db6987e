/*
 * Gson reads the JSON key payload into tmPayload, a list of TmPayload entries.
 */
package com.pelratra.v2.repository.content.requests.currenttminfo

import com.google.gson.annotations.SerializedName

data class Data(
    val message: String,
    @SerializedName("payload")
    val tmPayload: List<TmPayload>
)

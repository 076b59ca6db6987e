/*
 * Gson reads the JSON key payload into subTmPayloads, a list of SubTmPayload entries.
 */
package com.pelratra.v2.repository.content.requests.currentsubtminfo

import com.google.gson.annotations.SerializedName

data class Data(
    val message: String,
    @SerializedName("payload")
    val subTmPayloads: List<SubTmPayload>
)

/*
 * Holds a name in three languages, which Gson fills from the keys RU, EN and UA.
 */
package com.pelratra.v2.repository.content.requests.dashboardtype

import com.google.gson.annotations.SerializedName

data class Names(
    @SerializedName("RU")
    val rU: String,
    @SerializedName("EN")
    val eN: String,
    @SerializedName("UA")
    val uA: String
)

/*
 * Holds a title under the language keys RU, EN and UA, like Names, but each entry may be null.
 */
package com.pelratra.v2.repository.content.requests.dashboardtype

import com.google.gson.annotations.SerializedName

data class Titles(
    @SerializedName("RU")
    val rU: String?,
    @SerializedName("EN")
    val eN: String?,
    @SerializedName("UA")
    val uA: String?
)

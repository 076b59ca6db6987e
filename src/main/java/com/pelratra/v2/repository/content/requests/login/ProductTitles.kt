/*
 * Holds one title string, which Gson reads from and writes to the JSON key EN.
 */
package com.pelratra.v2.repository.content.requests.login

import com.google.gson.annotations.SerializedName

data class ProductTitles(
    @SerializedName("EN")
    val eN: String
)

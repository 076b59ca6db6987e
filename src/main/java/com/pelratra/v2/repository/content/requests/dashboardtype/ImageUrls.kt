/*
 * Holds two image URLs, which Gson fills from the keys "Vertical" and "Horizontal 1".
 */
package com.pelratra.v2.repository.content.requests.dashboardtype

import com.google.gson.annotations.SerializedName

data class ImageUrls(
    @SerializedName("Vertical")
    val vertical: String,
    @SerializedName("Horizontal 1")
    val horizontal1: String
)

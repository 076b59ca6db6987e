/*
 * Holds the fields of a TVOD order as a request body, with each property tied to its JSON key by
 * @SerializedName.
 */
package com.pelratra.v2.repository.content.requests.videoasset

import com.google.gson.annotations.SerializedName

/**
 * Renaming a Kotlin property here leaves its JSON key unchanged. Only assetId and macAddress may
 * be null, and every other field must be supplied.
 */
data class TvodOrderRequest(

    @SerializedName("contractCode")
    val contractCode: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("tsuCode")
    val tsuCode: String,
    @SerializedName("typeTVOD")
    val typeTVOD: String,
    @SerializedName("storePurchase")
    val storePurchase: Boolean,
    @SerializedName("assetId")
    val assetId: String?,
    @SerializedName("assetName")
    val assetName: String,
    @SerializedName("assetType")
    val assetType: String,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("macAddress")
    val macAddress: String?
)

/*
 * Device details carried inside SubscribeReq, with every value required and non-null.
 */
package com.pelratra.v2.repository.content.requests.subscribe

import com.google.gson.annotations.SerializedName

data class SubscribeDevice(
    @field:SerializedName("IPAddress")
    val iPAddress: String, @field:SerializedName("MACAddress") val mACAddress: String,
    val uuid: String, val dhcp: Boolean, val deviceName: String, val deviceModel: String,
    val deviceBrand: String, val devicePlatform: String, val platformVersion: String,
    val version: String, val deviceType: String, val externalPort: String, val adminUserId: Int
)

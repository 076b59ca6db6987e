/*
 * Device details nested in FollowUp; Gson reads the JSON key "MACAddress" into mACAddress.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

import com.google.gson.annotations.SerializedName

data class DeviceX(
    val deviceId: Int,
    val deviceName: String,
    val customerId: Int,
    val uuid: String,
    val accountId: Int,
    @SerializedName("MACAddress") val mACAddress: String
)

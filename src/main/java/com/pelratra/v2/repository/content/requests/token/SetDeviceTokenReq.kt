package com.pelratra.v2.repository.content.requests.token

/**
 * Registers the device's push token for the customer.
 */
data class SetDeviceTokenReq(
    val customerId: String,
    val token: String
)

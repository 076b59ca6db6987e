package com.pelratra.v2.repository.content.requests.registration

/**
 * Creates a contract for the phone number from this device.
 */
data class CreateSmartTVContractRequest(
    val phone: String,
    val language: String,
    val deviceType: String,
    val manufacturer: String,
    val model: String
)

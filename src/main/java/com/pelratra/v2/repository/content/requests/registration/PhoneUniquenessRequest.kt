package com.pelratra.v2.repository.content.requests.registration

/**
 * Asks whether a phone number already has a contract.
 */
data class PhoneUniquenessRequest(
    val phone: String,
    val language: String
)

package com.pelratra.v2.repository.content.requests.registration

/**
 * Asks for the password of the contract registered to this phone number.
 */
data class PasswordRecoveryRequest(
    val phone: String,
    val contract: String,
    val language: String
)

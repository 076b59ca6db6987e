/*
 * Pairs the current oldPin with the replacement newPin, both held as strings.
 */
package com.pelratra.v2.repository.content.requests.pin

data class ChangePinReq(
    val oldPin: String,
    val newPin: String
)

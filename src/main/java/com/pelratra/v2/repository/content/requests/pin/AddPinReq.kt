/*
 * Wraps one newPin string; kept as text, any leading zeros are preserved.
 */
package com.pelratra.v2.repository.content.requests.pin

data class AddPinReq(
    val newPin: String
)

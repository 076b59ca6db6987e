/*
 * Wraps only oldPin and, unlike ChangePinReq, carries no newPin field.
 */
package com.pelratra.v2.repository.content.requests.pin

data class DeletePinReq(
    val oldPin: String
)

/*
 * Wraps one pin string; data-class equality compares it by value, not reference.
 */
package com.pelratra.v2.repository.content.requests.pin

data class CheckPinReq(
    val pin: String
)

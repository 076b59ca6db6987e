/*
 * Immutable value holding the details of a promo code reply's payload.
 */
package com.pelratra.v2.repository.content.requests.promoCode

data class DataPayload(
    val tmCode: String,
    val dateTo: String,
    val name: String,
    val cost: Int,
    val units: String,
    val status: String
)

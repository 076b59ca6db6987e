/*
 * Content of a promo code reply: a message plus a payload that may be null.
 */
package com.pelratra.v2.repository.content.requests.promoCode

data class PromoCodeResData(
    val message: String,
    val payload: DataPayload?
)

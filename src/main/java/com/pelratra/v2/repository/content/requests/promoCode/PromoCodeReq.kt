/*
 * Request body that pairs a promo code with a contract code and a language.
 */
package com.pelratra.v2.repository.content.requests.promoCode

data class PromoCodeReq(
    val contractCode: String,
    val promoCode: String,
    val language: String
)

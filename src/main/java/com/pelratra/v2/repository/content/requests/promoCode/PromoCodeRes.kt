/*
 * Promo code reply where data and error are both nullable; it is not a data class, so equality is
 * by reference.
 */
package com.pelratra.v2.repository.content.requests.promoCode

class PromoCodeRes(val data: PromoCodeResData?, val error: PromoCodeError?)

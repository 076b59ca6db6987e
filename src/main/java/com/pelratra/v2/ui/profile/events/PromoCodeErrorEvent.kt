/*
 * Closed set of promo code failure cases: three singletons, plus RequestError carrying a message
 * and a code string.
 */
package com.pelratra.v2.ui.profile.events

sealed class PromoCodeErrorEvent {
    object Default: PromoCodeErrorEvent()
    object ApiError: PromoCodeErrorEvent()
    object FormattingError: PromoCodeErrorEvent()
    class RequestError(val message: String, val code: String): PromoCodeErrorEvent()
}

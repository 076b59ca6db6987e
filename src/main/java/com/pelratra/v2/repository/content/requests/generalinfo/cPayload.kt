/*
 * Holds the same balance fields as GeneralPayload without id, all declared non-null.
 */
package com.pelratra.v2.repository.content.requests.generalinfo

data class cPayload(

    val recomAmountToPay: Any,
    val currentBalance: Double,
    val currency: String,
    val bonusAmount: Int


)

/*
 * Only id and recomAmountToPay are nullable, and only id can be reassigned.
 */
package com.pelratra.v2.repository.content.requests.generalinfo

data class GeneralPayload(

    var id: Long?,
    val recomAmountToPay: Any?,
    val currentBalance: Double,
    val currency: String,
    val bonusAmount: Int

)

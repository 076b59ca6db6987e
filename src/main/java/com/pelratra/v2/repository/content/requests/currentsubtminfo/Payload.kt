/*
 * Carries the same fields as SubTmPayload, except that dateTo is declared non-null here.
 */
package com.pelratra.v2.repository.content.requests.currentsubtminfo

data class Payload(
    val subTmCode: String,
    val dateTo: String,
    val name: String,
    val cost: Double,
    val units: String,
    val status: String
)

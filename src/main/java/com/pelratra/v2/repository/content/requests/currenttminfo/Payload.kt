/*
 * Carries the same fields as TmPayload, except that dateTo is declared non-null.
 */
package com.pelratra.v2.repository.content.requests.currenttminfo

data class Payload(
    val tmCode: String,
    val name: String,
    val cost: Int,
    val units: String,
    val status: String,
    val dateTo: Any
)

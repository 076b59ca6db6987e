/*
 * Describes one entry of the payload list, with a fractional cost and a dateTo that may be null.
 */
package com.pelratra.v2.repository.content.requests.currentsubtminfo

data class SubTmPayload(
    val subTmCode: String,
    val dateTo: String?,
    val name: String,
    val cost: Double,
    val units: String,
    val status: String
)

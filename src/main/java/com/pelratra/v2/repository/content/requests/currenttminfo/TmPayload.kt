/*
 * Describes one tmPayload entry, with a whole-number cost and a dateTo of any JSON type or null.
 */
package com.pelratra.v2.repository.content.requests.currenttminfo

data class TmPayload(
    val tmCode: String,
    val name: String,
    val cost: Int,
    val units: String,
    val status: String,
    val dateTo: Any?
)

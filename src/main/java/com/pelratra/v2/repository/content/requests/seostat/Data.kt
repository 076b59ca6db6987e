/*
 * Pairs a non-null message string with a non-null Payload.
 */
package com.pelratra.v2.repository.content.requests.seostat

data class Data(
    val message: String,
    val payload: Payload
)

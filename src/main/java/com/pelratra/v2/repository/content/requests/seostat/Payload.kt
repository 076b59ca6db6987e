/*
 * Holds a single integer sequence number as an immutable value object.
 */
package com.pelratra.v2.repository.content.requests.seostat

data class Payload(
        val sequenceId: Int
)

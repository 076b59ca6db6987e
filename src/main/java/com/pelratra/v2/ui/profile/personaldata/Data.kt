/*
 * Response shape: a message string plus a list of Payload entries.
 */
package com.pelratra.v2.ui.profile.personaldata

data class Data(
    val message: String,
    val payload: List<Payload>
)

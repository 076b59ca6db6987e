/*
 * Recovery reply that holds only a message string.
 */
package com.pelratra.v2.repository.content.requests.recovery

data class RecoveryRes(
    val  message: String
)

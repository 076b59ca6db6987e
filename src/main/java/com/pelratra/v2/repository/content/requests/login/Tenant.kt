/*
 * Holds an immutable tenant id, country and company with value-based equality.
 */
package com.pelratra.v2.repository.content.requests.login

data class Tenant(
    val id: Int,
    val country: String,
    val company: String
)

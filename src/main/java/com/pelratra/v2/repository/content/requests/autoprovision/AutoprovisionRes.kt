/*
 * Holds a single token string, which is required and non-null.
 */
package com.pelratra.v2.repository.content.requests.autoprovision

data class AutoprovisionRes(
    val token: String,
)

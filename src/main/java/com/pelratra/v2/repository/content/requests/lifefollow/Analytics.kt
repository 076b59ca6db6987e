/*
 * Plain value holder for a host, port, event limit, timeout and key.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class Analytics(
    val host: String,
    val port: Int,
    val maxEvents: Int,
    val timeout: Int,
    val key: String
)

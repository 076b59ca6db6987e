/*
 * Request-side device identity made up of only a uuid string.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class Device(
    val uuid: String
)

/*
 * Request body wrapping a Device, so the uuid is sent nested under device.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class LifeFollowReq(
    val device: Device
)

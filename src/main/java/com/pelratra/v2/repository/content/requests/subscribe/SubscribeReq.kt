/*
 * Wraps a single SubscribeDevice as the request's only field, device.
 */
package com.pelratra.v2.repository.content.requests.subscribe

data class SubscribeReq(
    val device: SubscribeDevice
)

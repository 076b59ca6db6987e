/*
 * Holds three integer values, nested inside FollowUp as its deviceRecordData field.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class DeviceRecordData(
    val timeInterval: Int,
    val playTime: Int,
    val counter: Int
)

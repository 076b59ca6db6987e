/*
 * Groups the nested sections returned in LifeFollowRes, together with a serverversion string and
 * an integer reverseEpg.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

data class FollowUp(
    val userData: UserData,
    val localization: Localization,
    val device: DeviceX,
    val multiscreenData: MultiscreenData,
    val serverversion: String,
    val deviceRecordData: DeviceRecordData,
    val analytics: Analytics,
    val servicePackages: ServicePackages,
    val reverseEpg: Int
)

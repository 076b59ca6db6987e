/*
 * Groups one user's account, identity, parental and entitlement fields in one immutable record
 * that nests a ParentalData and an Address.
 */
package com.pelratra.v2.repository.content.requests.lifefollow

/**
 * Generated equality compares blockedChannels by list content, not by reference.
 */
data class UserData(
    val userName: Int,
    val accountId: Int,
    val lastName: String,
    val address: Address,
    val customerId: Long,
    val accountType: String,
    val hasVOD: Boolean,
    val hasPromoChannel: Boolean,
    val parentalControlDefault: Boolean,
    val localizationId: Int,
    val channelLineupId: Int,
    val blockedChannels: List<Any>,
    val parentalData: ParentalData,
    val totalAttainableBandwidth: Int,
    val requiresPin: Boolean,
    val hasPPV: Boolean,
    val loginRequired: Boolean
)

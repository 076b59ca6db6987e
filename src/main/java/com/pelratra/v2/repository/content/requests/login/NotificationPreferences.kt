/*
 * Immutable set of on/off switches: one general allow flag plus one flag per notification
 * category.
 */
package com.pelratra.v2.repository.content.requests.login

data class NotificationPreferences(
    val allowNotification: Boolean,
    val yourLibrary: Boolean,
    val recommendedForYou: Boolean,
    val newAppFeatures: Boolean,
    val specialOffers: Boolean
)

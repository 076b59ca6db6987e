/*
 * Pairs notification and streaming preference objects; both are required and non-null.
 */
package com.pelratra.v2.repository.content.requests.login

data class UserSettings(
    val notificationPreferences: NotificationPreferences,
    val streamingPreferences: StreamingPreferences
)

/*
 * Wraps one NotificationEpg reminder so it can travel as an event.
 */
package com.pelratra.v2.events

import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg

data class ReminderEvent(
    val notificationEpg: NotificationEpg
)

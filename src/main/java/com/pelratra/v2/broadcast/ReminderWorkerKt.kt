/*
 * Holds the data keys and the tag used with ReminderWorker, plus the top-level repository it reads
 * reminders from.
 */
package com.pelratra.v2.broadcast

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.db.DatabaseHolder

const val NOTIFICATION_WORKER_TAG = "notificationsWorker"
const val NOTIFICATION_WORKER_EXTRA_ID = "notificationWorkerId"
const val NOTIFICATION_WORKER_EXTRA_IS_NOTIFICATION_ON_START_EPG = "notificationWorkerIsNotificationOnStartEpg"
const val NOTIFICATION_WORKER_EXTRA_TIME_IN_MILLIS = "notificationWorkerIsNotificationTimeInMillis"
const val TAG = "ReminderWorker"

/**
 * Built on first access to this file's members, so the database holder must be ready by then; as a
 * var, it can be replaced.
 */
var dataRepository =
    DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao())

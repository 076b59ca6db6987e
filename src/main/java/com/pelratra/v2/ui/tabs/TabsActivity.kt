package com.pelratra.v2.ui.tabs

const val EXTRA_KEY_NOTIFICATION_EPG = "extra_key_notification_epg"
const val EXTRA_KEY_LAUNCH_TYPE = "extra_key_launch_type"
/**
 * Value of EXTRA_KEY_LAUNCH_TYPE for a reminder-notification launch.
 */
const val KEY_LAUNCH_TYPE_FROM_NOTIFICATION_REMINDER = "reminder_launch_type"

private const val TAG = "TabsActivity"
private const val STORAGE_PERMISSION_REQUEST = 1221
private const val SHOW_PROGRESS_PERIOD = 30L
private const val FOOTBALL_SPORT_TAB_POSITION = 3

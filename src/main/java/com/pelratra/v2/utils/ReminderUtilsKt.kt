/*
 * Declares a public log tag constant named after the reminder helpers.
 */
package com.pelratra.v2.utils

const val LOG_TAG = "ReminderUtils"

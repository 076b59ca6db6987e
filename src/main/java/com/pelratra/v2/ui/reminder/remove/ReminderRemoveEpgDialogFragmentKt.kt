/*
 * Argument keys that ReminderRemoveEpgDialogFragment writes in newInstance and reads back later.
 */
@file:JvmName("ReminderRemoveEpgDialogFragmentKt")

package com.pelratra.v2.ui.reminder.remove

const val REMOVE_REMIND_ARGUMENT_KEY_CHANNEL = "channel"
const val REMOVE_REMIND_ARGUMENT_KEY_EPG = "epg"
const val REMOVE_REMIND_ARGUMENT_KEY_VOD_ASSET_ID = "vod_asset_id"

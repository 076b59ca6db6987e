/*
 * Bundle keys shared by newInstance and onViewCreated for the reminder dialog's arguments.
 */
@file:JvmName("ReminderSetEpgDialogFragmentKt")

package com.pelratra.v2.ui.reminder.set

const val SET_REMIND_ARGUMENT_KEY_CHANNEL = "channel"
const val SET_REMIND_ARGUMENT_KEY_EPG = "epg"
const val SET_REMIND_ARGUMENT_KEY_VOD_ASSET_ID = "vod_asset_id"

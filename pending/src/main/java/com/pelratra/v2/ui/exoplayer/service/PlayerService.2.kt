package com.pelratra.v2.ui.exoplayer.service

import com.pelratra.PelratraApplication

/**
 * Read once when this file's statics load. It throws if the application context is still null.
 */
private val PACKAGE = PelratraApplication.getAppContext()!!.packageName
const val ACTION_METADATA = "action_metadata"
const val NOTIFICATION_ACTION = "notification_action"
const val SERVICE_ACTION_CONTENT_TRACK = "service_action_content_track"
const val SERVICE_ACTION_CONTENT_TRACK_LIST = "service_action_content_track_list"
const val SERVICE_ACTION_PLAY = "service_action_play"
const val SERVICE_EXTRA_DATA = "service_extra_data"
const val SERVICE_EXTRA_STRING = "service_extra_string"
private const val TAG = "PlayerService"

const val PLAYER_SERVICE_CHANNEL_ID = "player_service_channel_id"
const val PLAYER_SERVICE_NOTIFICATION_ID = 1339

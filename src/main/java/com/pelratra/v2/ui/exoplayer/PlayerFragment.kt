package com.pelratra.v2.ui.exoplayer

/**
 * File-private, so it does not clash with PlayerUtil's TAG in the same package.
 */
private const val TAG = "PlayerFragment"

private const val OBD_ANY_ERROR = 2
private const val OBD_STREAM_ERROR = 3
private const val OBD_LOST_INTERNET = 4

/**
 * Key under which player data is stored.
 */
private const val PLAYER_DATA = "playerData"

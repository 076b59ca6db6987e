/*
 * Defines string constants for player states, plus a file-private log tag.
 */
package com.pelratra.v2.utils

const val PLAYER_START = "START"
const val PLAYER_PLAYING = "PLAYING"
const val PLAYER_RESUME = "RESUME"
const val PLAYER_STOP = "STOP"
const val PLAYER_UNDEFINED = "UNDEFINED"
private const val TAG = "TrackingManager"

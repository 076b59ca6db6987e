/*
 * Declares the file-private log tag for the player-start code.
 */
package com.pelratra.v2.utils

private const val TAG = "StartPlayerManager"

package com.pelratra.v2.ui.exoplayer

/**
 * File-private, so it does not clash with PlayerFragment's TAG in the same package.
 */
private const val TAG = "PlayerUtil"

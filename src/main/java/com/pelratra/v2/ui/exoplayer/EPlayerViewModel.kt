package com.pelratra.v2.ui.exoplayer

private const val HIDE_SYSTEM_UI_DELAY = 2L
/**
 * A private top-level value is file-scoped, so it does not clash with CastManager's TAG.
 */
private const val TAG = "EPlayerViewModel"

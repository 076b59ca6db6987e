package com.pelratra.v2.ui.vod

/**
 * Log tag. The content expiry period below is one day in milliseconds: 24 * 60 * 60 * 1000 =
 * 86,400,000.
 */
private const val TAG = "VodViewModel"

// задает период обновления контента в ВОД экране - 1 сутки
private const val EXPIRATION_PERIOD = 24 * 60 * 60 * 1000

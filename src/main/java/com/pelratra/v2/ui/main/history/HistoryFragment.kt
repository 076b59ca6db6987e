package com.pelratra.v2.ui.main.history

/**
 * Log tag, private to this file like the other tags.
 */
private const val TAG = "HistoryFragment"

package com.pelratra.v2.ui.vod

/**
 * Log tag for this fragment. It is file-private, so each file keeps its own.
 */
private const val TAG = "VodFragment"

package com.pelratra.v2.ui.recovery

/**
 * File-private, so it doesn't clash with the view model's own TAG.
 */
private const val TAG = "RecoveryFragment"

/*
 * Holds the log tag used when the change-password request fails.
 */
package com.pelratra.v2.ui.auth.recovery_password

internal const val TAG = "RecoveryPassViewModel"

package com.pelratra.v2.ui.entrance

/**
 * Status codes compared against Google sign-in results.
 */
const val GOOGLE_SIGN_IN_DISMISSED = 12501
const val GOOGLE_SIGN_NO_INTERNET = 7
private const val TAG = "EntranceFragment"

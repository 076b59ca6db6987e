package com.pelratra.v2.ui.profile.personaldata

/**
 * These constants are file-private, so this TAG does not clash with the one in the view model
 * file.
 */
private const val GOOGLE_SIGN_IN_DISMISSED = 12501
private const val RC_SIGN_IN = 1242
private const val GOOGLE_SIGN_NO_INTERNET = 7
private const val TAG = "PersonalDataFragment"

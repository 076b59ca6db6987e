package com.pelratra.v2.ui.profile.personaldata

/**
 * These constants are file-private; each TAG is scoped to its own file.
 */
private const val FACEBOOK_LOWERCASE = "facebook"
private const val GOOGLE_LOWERCASE = "google"
private const val TAG = "PersonalDataViewModel"

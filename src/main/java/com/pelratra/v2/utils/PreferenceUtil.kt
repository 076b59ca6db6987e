package com.pelratra.v2.utils

/**
 * Private at file level, so it does not clash with the TAG in PermissionUtil.kt.
 */
private const val TAG = "PreferenceUtil"

package com.pelratra.v2.ui.castholder

/**
 * Log tag for this file; private, so other files define their own.
 */
private const val TAG = "CastHolderFragment"

/**
 * Key name string, visible only inside this file.
 */
private const val PLAYER_DATA = "playerData"

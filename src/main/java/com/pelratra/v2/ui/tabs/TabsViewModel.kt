package com.pelratra.v2.ui.tabs

/**
 * Private to this file, so it does not clash with TabsActivity's TAG.
 */
private const val TAG = "TabsViewModel"

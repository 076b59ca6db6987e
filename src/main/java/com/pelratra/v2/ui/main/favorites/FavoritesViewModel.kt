package com.pelratra.v2.ui.main.favorites

/**
 * Not private, so it is visible across the favorites package.
 */
const val TAG = "FavoritesViewModel"

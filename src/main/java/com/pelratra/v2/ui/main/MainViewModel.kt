package com.pelratra.v2.ui.main

/**
 * 86,400,000, which is one day when read as milliseconds, and still fits in an Int.
 */
private const val EXPIRATION_PERIOD = 1000 * 60 * 60 * 24

private const val TAG = "MainViewModel"

package com.pelratra.v2.ui.main

const val DASHBOARD_ITEM = "dashboardItem"
/**
 * Distinct codes for the four item kinds; keep them unique.
 */
const val CAROUSEL = 1
const val BANNER = 2
const val TABS = 3
const val VODS = 4

/**
 * Log tag; it is private, so each file keeps its own.
 */
private const val TAG = "MainAdapter"

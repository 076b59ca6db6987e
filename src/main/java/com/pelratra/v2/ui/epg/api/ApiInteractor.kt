/*
 * Log tag shared by the epg api classes in this package.
 */
package com.pelratra.v2.ui.epg.api

internal const val TAG = "ApiInterActor"

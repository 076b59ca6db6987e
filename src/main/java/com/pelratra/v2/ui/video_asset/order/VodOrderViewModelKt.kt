/*
 * Action codes for the order view model; only ACTION_PLACE_ORDER is visible outside this file.
 */
@file:JvmName("VodOrderViewModelKt")

package com.pelratra.v2.ui.video_asset.order

private const val CHECK_STREAM = 114

const val ACTION_PLACE_ORDER = 113

private const val TAG = "VodOrderViewModel"

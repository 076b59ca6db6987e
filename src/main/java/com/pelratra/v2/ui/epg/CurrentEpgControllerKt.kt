/*
 * File-private tag constant named after CurrentEpgController.
 */
@file:JvmName("CurrentEpgControllerKt")

package com.pelratra.v2.ui.epg

private const val TAG = "CurrentEpgController"

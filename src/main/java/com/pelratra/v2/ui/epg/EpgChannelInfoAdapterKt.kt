/*
 * Integer type codes for EPG entries (1) and dates (0).
 */
@file:JvmName("EpgChannelInfoAdapterKt")

package com.pelratra.v2.ui.epg

const val EPG_TYPE = 1

const val DATE_TYPE = 0

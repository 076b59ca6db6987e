@file:JvmName("EpgEventFinishHandlerKt")

package com.pelratra.v2.ui.epg

/**
 * Margin added to every finish delay so the timer fires just after the end time.
 */
const val EXTRA_DELAY_MS = 2_000L

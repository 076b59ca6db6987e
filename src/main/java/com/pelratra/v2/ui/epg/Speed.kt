/*
 * Milliseconds-per-pixel factors for SmoothCenterScroller, where higher values scroll more slowly.
 */
package com.pelratra.v2.ui.epg

enum class Speed(val value: Float) {
    INSTANT(0.1F),
    MEDIUM(1F),
    SMOOTH(2F)
}

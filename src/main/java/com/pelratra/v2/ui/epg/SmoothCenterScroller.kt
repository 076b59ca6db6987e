/*
 * Scrolls a RecyclerView smoothly so that the target item ends up centered. The scroll direction
 * comes from the supplied layout manager, and the speed comes from a Speed value divided by
 * PreferenceUtil.density. calculateDtToFit ignores snapPreference.
 */
package com.pelratra.v2.ui.epg

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.utils.PreferenceUtil

class SmoothCenterScroller(
    context: Context,
    private val originLayoutManager: RecyclerView.SmoothScroller.ScrollVectorProvider,
    private val speed: Speed
) : LinearSmoothScroller(context) {


    /**
     * The result is milliseconds per pixel, so a larger value scrolls more slowly; for example,
     * SMOOTH (2) at density 2 gives 1 ms per pixel.
     */
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return speed.value / PreferenceUtil.density
    }


    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return originLayoutManager.computeScrollVectorForPosition(targetPosition)
    }


    // Scrolls so that the view's center lines up with the box's center
    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // For example, a box from 0 to 1000 (center 500) and a view from 800 to 900 (center 850)
        // give 500 - 850 = -350.
        val boxSize = boxEnd - boxStart
        val boxCenter = boxStart + boxSize / 2

        val viewSize = viewEnd - viewStart
        val viewCenter = viewStart + viewSize / 2

        return boxCenter - viewCenter
    }

}

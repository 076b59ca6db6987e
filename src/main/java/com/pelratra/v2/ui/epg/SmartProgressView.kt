/*
 * Draws a ProgressBar that can narrow or hide itself each time it is drawn, based on a width
 * returned by listener. The first draw records the bar's width as initialWidth. Each draw
 * subtracts a 20-pixel margin, scaled by PreferenceUtil.density, from the listener's width. If the
 * result is narrower than the bar, the bar is hidden on screens under 5 inches or when the
 * listener's width is below half of initialWidth; otherwise the layout width is reset.
 * cachedMaxAvailableWidth prevents repeating the same layout change.
 */
package com.pelratra.v2.ui.epg

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import com.pelratra.v2.utils.PreferenceUtil

class SmartProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    var listener: (() -> Int?)? = null

    private var hasDrawn = false
    private var initialWidth = 0
    private var cachedMaxAvailableWidth = 0

    override fun onDraw(canvas: Canvas) {
        if (!hasDrawn){
            initialWidth = width
            hasDrawn = true
        }

        listener?.invoke()?.let {
            // For example, density 2 and a listener value of 300 give 300 - 40 = 260 pixels.
            val maxAvailableWidth = it - (10 * 2 * PreferenceUtil.density).toInt()

            if (maxAvailableWidth < width){
                if (it < initialWidth / 2 || PreferenceUtil.screenInches < 5){
                    visibility = View.GONE
                    return
                }

                if(it != cachedMaxAvailableWidth){
                    cachedMaxAvailableWidth = it
                    val params = layoutParams
                    params.width = maxAvailableWidth
                    layoutParams = params
                }
            }
        }
        super.onDraw(canvas)
    }


}

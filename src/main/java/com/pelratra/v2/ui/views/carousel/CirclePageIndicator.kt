/*
 * Listens to one ViewPager at a time and redraws when a page is selected; the dot count is read
 * from the pager's adapter on each draw, so a replaced adapter shows at the next redraw.
 */
package com.pelratra.v2.ui.views.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots under a ViewPager, one per page, the current page's dot filled.
 */
class CirclePageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * 4 dp in pixels; the stroke width and the dot spacing derive from it.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = radius / 3
    }
    private var pager: ViewPager? = null
    private var current = 0

    fun setViewPager(viewPager: ViewPager) {
        // Unregisters from the previous pager so a rebind leaves only one listener.
        pager?.removeOnPageChangeListener(this)
        pager = viewPager
        viewPager.addOnPageChangeListener(this)
        current = viewPager.currentItem
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pager?.adapter?.count ?: 0
        // With no pager, no adapter or a single page, no dots are drawn.
        if (count < 2) return
        val step = radius * 3
        // Centres the row: with width 300, radius 8 (step 24) and 5 dots, x starts at (300 - 96) /
        // 2 = 102 and ends at 198.
        var x = (width - step * (count - 1)) / 2f
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawCircle(x, y, radius, if (i == current) fill else stroke)
            x += step
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height asks for one dot's diameter plus padding and stroke; the width takes what the
        // parent offers.
        val height = resolveSize((radius * 2 + paddingTop + paddingBottom + stroke.strokeWidth).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}

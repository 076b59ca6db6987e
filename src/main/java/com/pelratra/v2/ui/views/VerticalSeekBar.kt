/*
 * Turns a stock seek bar on its side when vertical mode is on, and changes the value from touches
 * along the bar's length. Measuring and sizing hand the base class swapped width and height, and
 * drawing rotates the canvas, so the base class lays out and paints an ordinary horizontal bar
 * that shows up vertical. Touches are handled here rather than by the base class: moves set
 * progress from the finger position, and a touch listener added with the change listener snaps
 * progress on release. Each setProgress call also resizes the bar and tells the stored listener.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatSeekBar

class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatSeekBar(
    context,
    attrs,
    defStyle
) {

    /**
     * Read by measuring, sizing, drawing and both touch mappings; change it through setIsVertical
     * so the view is measured again.
     */
    var mIsVertical = true // default vertical

    fun setIsVertical(isVertical: Boolean) {
        mIsVertical = isVertical
        requestLayout() // request measure
    }

    /**
     * Swapping width and height makes the base class lay the track out along the view's height.
     */
    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (mIsVertical) {
            super.onSizeChanged(h, w, oldh, oldw)
        } else {
            super.onSizeChanged(w, h, oldw, oldh)
        }
    }

    /**
     * Kept here and not passed to super, so this class alone decides when the listener is called.
     */
    private var changeListener: OnSeekBarChangeListener? = null

    /**
     * The touch listener returns false, so onTouchEvent still receives each event after it.
     */
    override fun setOnSeekBarChangeListener(mListener: OnSeekBarChangeListener) {
        changeListener = mListener
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {}

                    MotionEvent.ACTION_UP -> processTouch(event)
                }
                return false
            }
        })
    }

    private fun processTouch(event: MotionEvent) {
        val y = event.y
        val h = height
        val tmp = 100f
        // The release point becomes a percentage that rises toward the top (toward the right when
        // horizontal). With y = 100 and height = 400, the value is 75. That falls in 61..100, so
        // the coefficient is 7 and progress becomes 82 * max / 100.
        val value = if (mIsVertical) Math.round(tmp - tmp * y / h) else Math.round(tmp * event.x / width)
        val coeff: Int
        // Releases outside the view fall outside 0..100 and get no coefficient.
        coeff = when (value) {
            in 0..39 -> -5
            in 40..60 -> 0
            in 61..100 -> 7
            else -> 0
        }
        progress = (value + coeff) * max / 100
    }

    @Synchronized
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mIsVertical) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec)
            setMeasuredDimension(measuredHeight, measuredWidth)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }
    }

    protected override fun onDraw(c: Canvas) {
        if (mIsVertical) {
            // Rotating by -90 and shifting left by the height puts the start of the bar at the
            // bottom and its end at the top.
            c.rotate(-90f)
            c.translate(-height.toFloat(), 0f)
        }
        super.onDraw(c)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Sizing the bar again with its current size makes the base class place the thumb for the
        // new value.
        onSizeChanged(width, height, 0, 0)
        val changeListener = this.changeListener
        // Reports the value as it stands after super, with fromUser false.
        changeListener?.onProgressChanged(this, this.progress, false)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isSelected = true
                isPressed = true
                changeListener?.onStartTrackingTouch(this)
            }
            MotionEvent.ACTION_MOVE -> {
                val i: Int = if (mIsVertical) {
                    // Measured from the top, so the top gives max; with max 100, height 400 and y
                    // = 100, progress is 75.
                    max - (max * event.y / height).toInt()
                } else {
                    (max * event.x / width).toInt()
                }

                setProgress(i)
                onSizeChanged(
                    width,
                    height,
                    0,
                    0
                )
                changeListener?.onProgressChanged(this, progress, true)
            }
            MotionEvent.ACTION_CANCEL -> {}
            MotionEvent.ACTION_UP -> {
                isSelected = false
                isPressed = false
                changeListener?.onStopTrackingTouch(this)
            }
        }
        // Consumes every event while enabled, so the base class's own touch handling never runs.
        return true
    }
}

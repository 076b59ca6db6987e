package com.pelratra.v2.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelratra.voliatv.R

/**
 * Paging is Linear layout view that presents the index of adapter items:
 * " · · · · · "
 * The selected index is shown in the pressed state
 */
class Paging @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val layoutInflater = LayoutInflater.from(context)
    private val items = mutableListOf<ImageView>()
    private var prevSelectedPosition = NOT_SELECTED

    companion object {
        private const val NOT_SELECTED = -1
    }

    /**
     * Set [items] to paging
     * @param number - number of elements of paging
     */
    fun setItems(number: Int) {
        items.clear()
        removeAllViews()
        // Reset so the next selection never unpresses an index from the old list.
        prevSelectedPosition = NOT_SELECTED
        //set new elements
        for (i in 1 until number + 1) {
            // With a null root, the item's XML layout params are dropped and addView applies
            // defaults.
            val item: ImageView = layoutInflater.inflate(R.layout.banner_paging_item, null) as ImageView
            items.add(item)
            addView(item)
        }
    }

    /**
     * set a [position] as the selected element in the paging
     * clear previous selected position
     */
    fun setSelected( position: Int) {
        // Wraps the position into range, so 7 with 5 items selects 2. An empty list throws
        // ArithmeticException, and a negative position gives a negative index.
        val p = position % items.size
        items[p].isPressed = true
        if ( prevSelectedPosition!= NOT_SELECTED && prevSelectedPosition != p) {
            items[prevSelectedPosition].isPressed = false
        }
        prevSelectedPosition = p
        requestLayout()
    }
}

package com.pelratra.v2.ui.views.carousel

import android.widget.ImageView
import android.widget.TextView

/**
 * Fills a page of a CarouselView when it is created.
 */
interface ImageListener {
    fun setImageForPosition(position: Int, imageView: ImageView?)

    /** The order button stays empty unless the listener fills it. */
    fun setOrderButtonForPosition(position: Int, orderButton: TextView?) {}
}

/*
 * Called by CarouselView with the position of the tapped page.
 */
package com.pelratra.v2.ui.views.carousel

interface ImageClickListener {
    fun onClick(position: Int)
}

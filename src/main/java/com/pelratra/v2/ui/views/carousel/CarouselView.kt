/*
 * Turns the pages of a ViewPager on a main-thread Handler: slide moves one page forward and
 * reposts itself, and restartSliding clears any pending turn and schedules a new one only while
 * attached, with an interval above zero and more than one page. Setting pageCount installs a fresh
 * PagesAdapter and rebinds the dot indicator; pages are built in code and filled through the
 * ImageListener. User drags reset the timer, and detaching stops it.
 */
package com.pelratra.v2.ui.views.carousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.voliatv.databinding.ViewCarouselBinding

/**
 * An image carousel: pageCount pages, each an image and an order button filled by the
 * ImageListener, turning to the next page every slideInterval ms (back to the first after the
 * last), with dots for the pages.
 */
class CarouselView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    interface OnSlideChangedListener {
        fun onSlideChanged(selectedPage: Int)
    }

    /**
     * Inflating with this view as parent attaches the layout's views to this FrameLayout, so no
     * addView is needed.
     */
    private val binding = ViewCarouselBinding.inflate(LayoutInflater.from(context), this)
    private val handler = Handler(Looper.getMainLooper())
    private var imageListener: ImageListener? = null
    private var imageClickListener: ImageClickListener? = null
    private var slideChangedListener: OnSlideChangedListener? = null
    private var carouselContent: CarouselContent? = null
    /**
     * True while the last reported scroll state was a drag; onPageScrollStateChanged uses it to
     * spot the release.
     */
    private var dragging = false

    private val slide = object : Runnable {
        override fun run() {
            val pager = binding.containerViewPager
            if (pageCount > 1) {
                // The modulo wraps from the last page to the first: with 3 pages, item 2 goes to
                // (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.currentItem + 1) % pageCount, true)
            }
            // Reposting itself keeps the turns going; only removeCallbacks in restartSliding,
            // pauseCarousel or onDetachedFromWindow stops it.
            handler.postDelayed(this, slideInterval.toLong())
        }
    }

    var pageCount: Int = 0
        set(value) {
            field = value
            // Installs a new adapter, whose count reads this field, and rebinds the indicator
            // after it so the dots read the new adapter's count.
            binding.containerViewPager.adapter = PagesAdapter()
            binding.indicator.setViewPager(binding.containerViewPager)
            restartSliding()
        }

    var slideInterval: Int = 0
        set(value) {
            field = value
            restartSliding()
        }

    init {
        binding.containerViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                slideChangedListener?.onSlideChanged(position)
            }

            // A user's drag, and letting go of it, start the slide interval again.
            override fun onPageScrollStateChanged(state: Int) {
                // A drag start restarts the timer, and the next state after it (settling or idle)
                // restarts it again, so the interval counts from the release.
                if (dragging || state == ViewPager.SCROLL_STATE_DRAGGING) restartSliding()
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING
            }
        })
    }

    fun setImageListener(listener: ImageListener?) {
        imageListener = listener
        // Together with POSITION_NONE in the adapter, this rebuilds the existing pages so the new
        // listener fills them.
        binding.containerViewPager.adapter?.notifyDataSetChanged()
    }

    fun setImageClickListener(listener: ImageClickListener?) {
        imageClickListener = listener
    }

    fun setOnSlideChangedListener(listener: OnSlideChangedListener?) {
        slideChangedListener = listener
    }

    /** The items shown; their titles describe the pages. */
    fun setCarouselContent(content: CarouselContent?) {
        carouselContent = content
    }

    /** Stops turning the pages until the page count or the interval is set again. */
    fun pauseCarousel() {
        handler.removeCallbacks(slide)
    }

    private fun restartSliding() {
        // Removing first keeps at most one pending turn, however often this is called.
        handler.removeCallbacks(slide)
        if (slideInterval > 0 && pageCount > 1 && isAttachedToWindow) {
            handler.postDelayed(slide, slideInterval.toLong())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartSliding()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(slide)
        super.onDetachedFromWindow()
    }

    private inner class PagesAdapter : PagerAdapter() {
        override fun getCount() = pageCount

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and rebuild the pages instead of
         * keeping the old ones.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FrameLayout(container.context)
            val image = ImageView(container.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            page.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val orderButton = TextView(container.context)
            page.addView(orderButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
            // Null when there is no content or it has fewer items than pages, because getOrNull
            // returns null past the end.
            page.contentDescription = carouselContent?.content?.getOrNull(position)?.title
            page.setOnClickListener { imageClickListener?.onClick(position) }
            imageListener?.setImageForPosition(position, image)
            imageListener?.setOrderButtonForPosition(position, orderButton)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}

/*
 * Shows one DashboardItem's carousel content as a sliding image banner with a page indicator.
 * setData stores the item and a callback. Only when the item has carousel content does it size the
 * indicator, keep it in step with slide changes, and wire image loading and taps on the
 * CarouselView. Images load through Glide from a URL built on ApiFactory's base. A tap hands the
 * item and the tapped CarouselItem to BannerViewAction.
 */
package com.pelratra.v2.ui.main

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.ui.views.carousel.CarouselView
import com.pelratra.v2.ui.views.carousel.ImageClickListener
import com.pelratra.v2.ui.views.carousel.ImageListener
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide

class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in every setData call before the click listener is attached, so a click never finds
     * it uninitialised.
     */
    lateinit var bannerViewAction: BannerViewAction
    var dashboardItem: DashboardItem? = null
    var carouselContent: CarouselContent? = null
    /**
     * Overwritten with each index the carousel asks an image for, so it holds the last bound
     * slide, which need not be the one on screen.
     */
    var position = 0

    fun setData(dashboardItem: DashboardItem, bannerViewAction: BannerViewAction) {
        this.bannerViewAction = bannerViewAction
        this.dashboardItem = dashboardItem
        this.carouselContent = dashboardItem.carouselContent

        // With no carousel content nothing below runs, and the carousel and indicator keep
        // whatever state they already had.
        if (this.carouselContent != null){
            this.carouselContent?.let { carouselContentVal ->
                findViewById<Paging>(R.id.paging).setItems(carouselContentVal.content.size)
                // Selection starts at the first slide and then follows every slide change the
                // carousel reports.
                findViewById<Paging>(R.id.paging).setSelected(0)
                findViewById<CarouselView>(R.id.vbBannerCv).setOnSlideChangedListener(object : CarouselView.OnSlideChangedListener {
                    override fun onSlideChanged(selectedPage: Int) {
                        findViewById<Paging>(R.id.paging).setSelected(selectedPage)
                    }
                })
            }

            findViewById<CarouselView>(R.id.vbBannerCv).setCarouselContent(carouselContent)
            findViewById<CarouselView>(R.id.vbBannerCv).pageCount = carouselContent!!.numberOfElements
            findViewById<CarouselView>(R.id.vbBannerCv).slideInterval = 3000
            findViewById<CarouselView>(R.id.vbBannerCv).setImageListener(object : ImageListener {
                override fun setImageForPosition(
                    p: Int,
                    imageView: ImageView?
                ) {
                    position = p
                    // The base loses its last character before the image path is appended, e.g.
                    // base "h/" and path "/a.jpg" give "h/a.jpg".
                    var picadd: String = ApiFactory.weiss.dropLast(1)+ this@BannerView.carouselContent?.content?.get(p)?.imageUrl
                    if(imageView != null) {
                        Glide.with(imageView.context).load(
                            ApiFactory.createGlideUrl(picadd)
                        ).into(
                            imageView
                        ).waitForLayout()
                    }
                }

                // Hides the order text on every slide.
                override fun setOrderButtonForPosition(position: Int, or: TextView?) {
                    if (or != null)
                        or.visibility = GONE
                }
            })
            findViewById<CarouselView>(R.id.vbBannerCv).setImageClickListener(object : ImageClickListener {
                override fun onClick(position: Int) {
                    // dashboardItem is the captured setData argument, while carouselContent is the
                    // field as read at tap time.
                    bannerViewAction.bannerOrderClick(dashboardItem, carouselContent!!.content.get(position))
                }
            })
        }
    }

    interface BannerViewAction {
        fun bannerOrderClick(
            dashboardItem: DashboardItem,
            carouselItem: CarouselItem
        )
    }
}

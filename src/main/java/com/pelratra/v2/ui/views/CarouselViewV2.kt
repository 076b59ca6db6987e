/*
 * A titled horizontal carousel of dashboard content that passes clicks and paging requests to a
 * CarouselViewAction. bind() attaches the adapter, sets a horizontal layout manager and tracks
 * scroll direction. setData() fills the title, the "more" group and the "all" click, stores the
 * item and the listener, and passes the content list with its content size to the adapter. Adapter
 * callbacks reach the listener only once a dashboardItem is stored, and setData() must have set
 * the lateinit listener first.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dbelements.CarouselInfo
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.utils.CarouselUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

private const val TAG = "CarouselViewV2"
/**
 * Items whose carouselTag equals this value get the "more" group hidden in setData().
 */
private const val HIDE_SHOW_MORE = "HIDE_SHOW_MORE"

class CarouselViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    themeId: Int = 0
) : ConstraintLayout(context, attributeSet, themeId), CarouselAdapter.CarouselAction {

    private val list: ArrayList<CarouselItem> = arrayListOf()

    lateinit var carouselViewAction: CarouselViewAction

    /**
     * The adapter is created with the view. bind() attaches it only when the RecyclerView has no
     * adapter yet, so repeated binds keep the same one.
     */
    private var adapter = CarouselAdapter(this)

    var carouselContent: CarouselContent? = null
    private var dashboardItem: DashboardItem? = null

    /**
     * Written by the scroll listener and read by needNextPage. It stays false until the first
     * scroll, so no page is requested before then.
     */
    private var scrollingDown = false
    var contentSize : String = ""

    fun bind( contentSize : String) {
        if (findViewById<RecyclerView>(R.id.largeCarouselRv).adapter == null){
            findViewById<RecyclerView>(R.id.largeCarouselRv).adapter = adapter
        }
        findViewById<RecyclerView>(R.id.largeCarouselRv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.largeCarouselRv).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Remember the direction so next pages are only requested while moving forward
                scrollingDown = dx >= 0
            }
        })
    }

    /**
     * Refreshes only the stored item and the adapter list, leaving the title, the "more"
     * visibility, the click handlers and the listener as they are. A null content list leaves the
     * adapter unchanged.
     */
    fun carefulSetData(dashboardItem: DashboardItem){
        this.dashboardItem = dashboardItem

        val list = dashboardItem.carouselContent?.content
        if (list != null){
            adapter.setData(list, dashboardItem.contentSize)
        }
    }

    fun setData(dashboardItem: DashboardItem, carouselViewAction: CarouselViewAction){
        findViewById<TextView>(R.id.largeTitleTv).text = getTitle(dashboardItem.carousel)

        findViewById<Group>(R.id.groupMore).visibility = if (HIDE_SHOW_MORE == dashboardItem.carouselTag) View.GONE else View.VISIBLE

        findViewById<TextView>(R.id.lvAllTv).setOnClickListener {
            carouselViewAction.carouselALLClick(dashboardItem)
        }

        this.dashboardItem = dashboardItem
        this.carouselViewAction = carouselViewAction

        carouselContent = dashboardItem.carouselContent

        val list = carouselContent?.content
        if (list != null){
            adapter.setData(list, dashboardItem.contentSize)
        }
    }

    fun scrollToSavedFavoritesTvChannelPosition() {
        findViewById<RecyclerView>(R.id.largeCarouselRv).smoothScrollToPosition(PreferenceUtil.savedFavoritesTvChannelPosition)
    }

    /**
     * Picks a title by the LanguageManager locale: "uk" and "ru" get their own titles and any
     * other locale gets the English one. If the chosen title is null, carousel.title is used, so
     * locale "de" with a null eN returns carousel.title.
     */
    private fun getTitle(carousel: CarouselInfo): String? {
        val language = LanguageManager.getInstance(context).locale

        return when(language) {
            "uk" -> carousel.titles.uA
            "ru" -> carousel.titles.rU
            else -> carousel.titles.eN
        } ?: carousel.title
    }



    interface CarouselViewAction{
        fun carouselItemClick(dashboardItem: DashboardItem, carouselItem: CarouselItem, position : Int)
        fun carouselOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem)
        fun carouselALLClick(dashboardItem: DashboardItem)
        fun needNextPage(dashboardItem: DashboardItem, nextPage : Int)
    }

    override fun itemClick(item: CarouselItem, position: Int) {
        dashboardItem?.let { carouselViewAction.carouselItemClick(it, item,position) }
    }

    override fun orderClick(item: CarouselItem) {
        dashboardItem?.let { carouselViewAction.carouselOrderClick(it, item) }
    }

    /**
     * Finds the page holding this position by integer division by the page size. For example, size
     * 20 and position 45 give page 2. The next page, number + 1, is requested only if
     * CarouselUtils reports that one exists and the last scroll was forward. A null content or a
     * size of zero skips everything, including the division.
     */
    override fun needNextPage(item: CarouselItem, position : Int) {
        val carouselContent = dashboardItem?.carouselContent

        if (carouselContent != null && carouselContent.size > 0){
            val currentPage = position / carouselContent.size

            if(CarouselUtils.isNextPageExist(currentPage, carouselContent) && scrollingDown){
                carouselViewAction.needNextPage(dashboardItem!!, carouselContent.number + 1)
            }
        }


    }


}

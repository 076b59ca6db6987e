/*
 * A horizontal strip of dashboard tabs. bind() creates the tab adapter and attaches it, with a
 * horizontal layout manager, to the inner RecyclerView. setData() stores the click listener and
 * hands the item's tab list to that adapter. Adapter clicks come back through itemClick to the
 * stored listener. bind() must run before setData(), and setData() before any click, since adapter
 * and carouselViewAction are lateinit.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.voliatv.R

class CarouselTabsView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    themeId: Int = 0
) : LinearLayout(context, attributeSet, themeId), CarouselTabsAdapter.CarouselAction {

    lateinit var carouselViewAction: CarouselViewAction

    lateinit var adapter: CarouselTabsAdapter

    var carouselContent: CarouselContent? = null

    fun bind() {
        adapter = CarouselTabsAdapter(this)
        findViewById<RecyclerView>(R.id.carouselRv).adapter = adapter
        findViewById<RecyclerView>(R.id.carouselRv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }



    fun setData(dashboardItem: DashboardItem,carouselViewAction: CarouselViewAction){
        this.carouselViewAction = carouselViewAction
        // An empty tab list skips the adapter update, so the tabs shown before stay visible.
        if (dashboardItem.listDashboardTab.isNotEmpty()) {
                adapter.setData(dashboardItem.listDashboardTab)
        }

    }



    interface CarouselViewAction{
        fun carouselTabItemClick(dashboardTab: DashboardTab)
    }

    override fun itemClick(item: DashboardTab) {
        carouselViewAction.carouselTabItemClick(item)

    }
}

/*
 * Wraps a horizontal list of dashboard tabs and passes tab clicks on to a listener. bind sets up
 * the list and data, and the adapter reports clicks back to this view, which forwards them.
 */
package com.pelratra.v2.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.voliatv.R

class VodTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VodTabsAdapter.VodsAction {

    var carouselContent: CarouselContent? = null
    lateinit var adapter: VodTabsAdapter

    lateinit var vodsViewAction: VodsViewAction

    /**
     * Each call makes a new adapter with a fresh horizontal layout and scrolls so the active tab
     * is in view.
     */
    fun bind(vodTabs: ArrayList<DashboardTab>, activePosition: Int, vodsViewAction: VodsViewAction) {
        adapter = VodTabsAdapter(this)
        findViewById<RecyclerView>(R.id.vvtVodTabsRv).adapter = adapter
        val rootLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.vvtVodTabsRv).layoutManager = rootLayoutManager
        adapter.setData(vodTabs, activePosition)
        findViewById<RecyclerView>(R.id.vvtVodTabsRv).scrollToPosition(activePosition)
        // Assigned last, so a click before bind returns would reach an unset lateinit field.
        this.vodsViewAction = vodsViewAction
    }

    override fun itemClick(item: DashboardTab, adapterPosition: Int) {
        // Passes on the tab and its position exactly as the adapter reported them.
        vodsViewAction.vodItemClick(item, adapterPosition)
    }

    interface VodsViewAction {
        fun vodItemClick(dashboardTab: DashboardTab, adapterPosition: Int)
    }

}

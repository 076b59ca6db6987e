/*
 * Shows a vertical list of dashboard rows, each drawn by one of four custom views picked by
 * Item.type: 1 carousel, 3 carousel tabs, 4 vod tabs, and any other value a banner. New rows
 * arrive through setData or setDataForce. Both swap the contents of items and then diff the old
 * list against the new, matching rows by dashboardItem id and sending changed carousel rows a
 * Bundle payload for a partial rebind. Clicks and paging requests from the row views go to the
 * Action, and vod clicks go to the optional VodAction. The parent string adds top padding on the
 * first row for "main" and "vod", and restores the saved scroll position for "favorites".
 */
package com.pelratra.v2.ui.main

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.ui.common.calculateDifference
import com.pelratra.v2.ui.views.CarouselTabsView
import com.pelratra.v2.ui.views.CarouselViewV2
import com.pelratra.v2.ui.views.VodTabsView
import com.pelratra.v2.utils.DeeplinkUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

/**
 * parent is only compared with the literals "main", "vod" and "favorites"; any other value gets no
 * special padding or scrolling.
 */
class MainAdapter(
    private val action: Action,
    private val vodAction: VodAction?,
    private val parent: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BannerView.BannerViewAction,
    CarouselViewV2.CarouselViewAction,
    CarouselTabsView.CarouselViewAction,
    VodTabsView.VodsViewAction {

    companion object {
        // Copies of the items whose carousel entries are replaced by empty placeholders
        fun getEmptyData(value: List<Item>?): List<Item> {
            // A null list yields an empty list. Item.copy() carries only the constructor property
            // type, so vodTabs, vodPosition and deeplinkPath come out null, and only dashboardItem
            // is rebuilt. For example, a row with 3 carousel entries becomes a row with 3
            // EMPTY_CAROUSEL_ITEM entries. A null dashboardItem or carouselContent stays null.
            return value?.map { item ->
                return@map item.copy().apply {
                    // Every placeholder row gets id -1, so the diff treats any two placeholder
                    // rows as the same row.
                    dashboardItem = item.dashboardItem?.copy(
                        id = -1,
                        carouselContent = item.dashboardItem?.carouselContent?.copy(
                            content = ArrayList<CarouselItem>().apply {
                                // A null content list gives an empty ArrayList rather than null.
                                item.dashboardItem?.carouselContent?.content?.let { content ->
                                    addAll(content.asSequence().map {
                                        return@map CarouselItem.EMPTY_CAROUSEL_ITEM
                                    })
                                }
                            }
                        ))
                }
            }
                ?: listOf()
        }
    }

    /**
     * Backing list read by getItemCount, getItemViewType and both bind methods; setData and
     * setDataForce refill it in place.
     */
    var items = ArrayList<Item>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        Log.d(
            "MainAdapter",
            "onCreateViewHolder() called with: parent = [$parent], viewType = [$viewType]"
        )

        // viewType is Item.type returned by getItemViewType, so type 2 and any unknown number both
        // inflate a banner.
        when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_carousel_v2, parent, false) as CarouselViewV2
                return Holder(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_carousel_tabs, parent, false) as CarouselTabsView
                return TabsHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_vod_tabs, parent, false) as VodTabsView
                return Holder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_banner, parent, false) as BannerView
                return Holder(view)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        Log.d("MainAdapter", "onBindViewHolder: $item")
        // Views are recycled, so every bind sets padding explicitly. Without the else branch, a
        // view reused from position 0 would keep its 40-margin top padding. A banner at position 0
        // gets no padding.
        if ((this.parent == "main" || this.parent == "vod") && position == 0 && item.type != 2) {
            holder.itemView.setPadding(
                0,
                holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_40),
                0,
                0
            )
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        when (item.type) {
            1 -> {
                val dashboardItem = item.dashboardItem
                val view = holder.itemView as CarouselViewV2
                if (dashboardItem != null) {
                    view.bind(dashboardItem.contentSize)
                    view.setData(dashboardItem, this)
                    // On the favorites screen, only the carousel at position 1 restores its saved
                    // channel scroll position.
                    if (this.parent == "favorites" && position == 1) {
                        view.scrollToSavedFavoritesTvChannelPosition()
                    }
                }
            }
            3 -> {
                val dashboardItem = item.dashboardItem
                val view = holder.itemView as CarouselTabsView
                if (dashboardItem != null) {
                    view.bind()
                    view.setData(dashboardItem, this)
                }
            }
            4 -> {
                val vodTabs = item.vodTabs
                val view = holder.itemView as VodTabsView
                if (vodTabs != null) {
                    // Throws if a type 4 row has vodTabs but no vodPosition.
                    view.bind(vodTabs, item.vodPosition!!, this)
                }
            }
            else -> {
                //2 - banner
                val dashboardItem = item.dashboardItem
                val view = holder.itemView as BannerView
                if (dashboardItem != null) {
                    view.setData(dashboardItem, this)
                }
            }
        }
    }

    /**
     * RecyclerView calls this overload for every bind. Only type 1 distinguishes between payloads;
     * types 3, 4 and banners do a full bind here even when a payload is present.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = items[position]

        Log.d("MainAdapter", "onBindViewHolder 1: $item")
        if ((this.parent == "main" || this.parent == "vod") && position == 0 && item.type != 2) {
            holder.itemView.setPadding(
                0,
                holder.itemView.context.resources.getDimensionPixelSize(R.dimen.margin_40),
                0,
                0
            )
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        when (item.type) {
            1 -> {
                if (payloads.isEmpty()) {
                    // With no payload, the base adapter routes to the two-argument
                    // onBindViewHolder for a full bind.
                    super.onBindViewHolder(holder, position, payloads)
                } else {
                    // The payload carries only a key. The new data is read from
                    // items[position], which already holds the new rows when updates are
                    // dispatched.
                    val b = payloads[0] as Bundle
                    // Only the key "dashboardItem" is acted on; any other key is ignored.
                    for (key in b.keySet()) {
                        when (key) {
                            "dashboardItem" -> {
                                val view = holder.itemView as CarouselViewV2
                                item.dashboardItem?.let { view.carefulSetData(it) }
                            }
                        }
                    }
                }
            }
            3 -> {
                val dashboardItem = item.dashboardItem
                val view = holder.itemView as CarouselTabsView
                if (dashboardItem != null) {
                    view.bind()
                    view.setData(dashboardItem, this)
                }
            }
            4 -> {
                val vodTabs = item.vodTabs
                val view = holder.itemView as VodTabsView
                if (vodTabs != null) {
                    // A non-empty deeplinkPath overrides the stored position, for example a path
                    // decoded by DeeplinkUtils. A null or empty path falls back to vodPosition,
                    // which must still be non-null because of the !! on the next line. This
                    // differs from the two-argument bind, which always uses vodPosition.
                    val deeplinkPath = item.deeplinkPath ?: ""
                    val vodPosition = item.vodPosition!!
                    view.bind(
                        vodTabs,
                        if (deeplinkPath.isNotEmpty()) DeeplinkUtils.getVodPositionFromDeeplinkPath(
                            deeplinkPath
                        ) else vodPosition, this
                    )
                }
            }
            else -> {
                //2 - banner
                val dashboardItem = item.dashboardItem
                val view = holder.itemView as BannerView
                if (dashboardItem != null) {
                    view.setData(dashboardItem, this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type
    }

    override fun bannerOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {
        action.bannerOrderClick(dashboardItem, carouselItem)
    }

    override fun carouselALLClick(dashboardItem: DashboardItem) {
        action.onCarouselAllClick(dashboardItem)
    }

    override fun carouselItemClick(
        dashboardItem: DashboardItem,
        carouselItem: CarouselItem,
        position: Int
    ) {
        action.onCarouselItemClick(dashboardItem, carouselItem, position)
    }

    override fun carouselTabItemClick(dashboardTab: DashboardTab) {
        action.carouselTabItemClick(dashboardTab)
    }

    override fun carouselOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {
        action.carouselOrderClick(dashboardItem, carouselItem)
    }

    override fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
        action.needNextPage(dashboardItem, nextPage)
    }

    /**
     * With no VodAction supplied, vod clicks are dropped.
     */
    override fun vodItemClick(dashboardTab: DashboardTab, adapterPosition: Int) {
        vodAction?.vodItemClick(dashboardTab, adapterPosition)
    }

    /**
     * Only type is in the constructor, so the generated data class equals, hashCode and copy would
     * see type alone. The overrides below bring the four body properties into equality, and the
     * diff depends on that.
     */
    data class Item(val type: Int) {
        var dashboardItem: DashboardItem? = null
        var vodTabs: ArrayList<DashboardTab>? = null
        var vodPosition: Int? = null
        var deeplinkPath: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Item
            if (type != other.type) return false
            if (dashboardItem != other.dashboardItem) return false
            if (vodTabs != other.vodTabs) return false
            if (vodPosition != other.vodPosition) return false
            if (deeplinkPath != other.deeplinkPath) return false
            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + (dashboardItem?.hashCode() ?: 0)
            result = 31 * result + (vodTabs?.hashCode() ?: 0)
            // A null vodPosition hashes the same as 0; equals still tells them apart.
            result = 31 * result + (vodPosition ?: 0)
            result = 31 * result + (deeplinkPath?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints only the carousel content list, as seen in the bind logs.
         */
        override fun toString(): String {
            return "Item(" +
                    "dashboardItem=${dashboardItem?.carouselContent?.content}" +
                    ")"
        }
    }

    private inner class MainItemDiffCallback(
        private val oldList: List<Item>,
        private val newList: List<Item>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows match by dashboardItem id alone, and type is not compared. Two rows whose
            // dashboardItem is null, such as vod tab rows, compare as the same row.
            return newList[newItemPosition].dashboardItem?.id == oldList[oldItemPosition].dashboardItem?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses Item.equals, so a change in vodTabs, vodPosition or deeplinkPath also counts as
            // changed content.
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]
            val diff = Bundle()
            // The `!= true` check is also true when the new dashboardItem is null, because
            // `?.equals` then yields null. DiffUtil asks for a payload only after
            // areContentsTheSame returned false.
            if (newItem.dashboardItem?.equals(oldItem.dashboardItem) != true) {
                diff.putString("dashboardItem", "dashboardItem")
                // This side effect stores the last changed row. The payload Bundle itself holds
                // no data; the type 1 partial bind reads the row from items.
                PreferenceUtil.dashboardItem = newItem.dashboardItem
            }
            // If only vodTabs, vodPosition or deeplinkPath changed, no key is set. The null
            // payload then leads to a full rebind.
            if (diff.size() == 0) {
                return null
            }
            return diff
        }
    }

    /**
     * items is replaced before the updates are dispatched, so binds triggered during dispatch read
     * the new rows. The diff runs synchronously on the calling thread with move detection on.
     */
    fun setData(newList: List<Item>) {
        val oldList = ArrayList(items)
        items.clear()
        items.addAll(newList)
        val result = DiffUtil.calculateDiff(
            MainItemDiffCallback(oldList, newList),
            true
        )
        result.dispatchUpdatesTo(this)
    }

    fun setDataForce(newList: List<Item>) {
        val oldList = ArrayList(items)
        items.clear()
        items.addAll(newList)
        calculateDifference(
            this,
            oldList,
            newList,
            MainItemDiffCallback(oldList, newList))
        // oldList is a separate copy, so clearing it leaves items and newList untouched.
        oldList.clear()
    }

    /**
     * Implemented by the host screen and receives every row event except vod clicks.
     */
    interface Action {
        fun bannerOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem)
        fun carouselTabItemClick(dashboardTab: DashboardTab)
        fun onCarouselItemClick(
            dashboardItem: DashboardItem,
            carouselItem: CarouselItem,
            position: Int
        )

        fun carouselOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem)
        fun onCarouselAllClick(item: DashboardItem)

        fun needNextPage(dashboardItem: DashboardItem, nextPage: Int)
    }

    interface VodAction {
        fun vodItemClick(dashboardTab: DashboardTab, adapterPosition: Int)
    }

    /**
     * Neither holder adds behaviour; binding works on holder.itemView directly.
     */
    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)
    inner class TabsHolder(val view: View) : RecyclerView.ViewHolder(view)
}

/**
 * DASHBOARD_ITEM matches the payload key written and read by the adapter, and the four type
 * constants match the literals in its when branches.
 */
const val DASHBOARD_ITEM = "dashboardItem"
const val CAROUSEL = 1
const val BANNER = 2
const val TABS = 3
const val VODS = 4

/**
 * Same text as the literal tag used in the adapter's Log calls.
 */
private const val TAG = "MainAdapter"

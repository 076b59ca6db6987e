/*
 * Drives a vertical carousel in a RecyclerView. getItemViewType turns the adapter-wide contentSize
 * string, and for large rows the item's contentType, into a CarouselType marker.
 * onCreateViewHolder inflates the matching layout as a CarouselVerticalItemView, and
 * onBindViewHolder passes each item to that view's bind and routes clicks to CarouselAction.
 * setData replaces the backing list and hands the old and new lists to calculateDifference. The
 * isSelectedForRemove flag switches rows between removal mode and normal clicks.
 */
package com.pelratra.v2.ui.carousellvertical

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.ui.common.calculateDifference
import com.pelratra.v2.utils.CarouselType
import com.pelratra.voliatv.R

private const val TAG = "CarouselVerticalAdapter"
const val CAROUSEL_ITEM = "carousel_item"
/**
 * Content type checked here in getItemViewType and again in CarouselVerticalItemView.bind.
 */
const val TYPE_EPG_EVENT = "EPG_EVENT"

/**
 * contentSize is compared with CarouselType type strings, and any value that matches none of them
 * is treated as small.
 */
class CarouselVerticalAdapter(private val action: CarouselAction, private var contentSize: String) : RecyclerView.Adapter<CarouselVerticalAdapter.Holder>() {

    /**
     * remove and needNextPage also receive the adapter position the callback was raised for.
     */
    interface CarouselAction {
        fun itemClick(item: CarouselItem)
        fun remove(item: CarouselItem, position: Int)
        fun orderClick(item: CarouselItem)
        fun needNextPage(item: CarouselItem, position: Int)
    }

    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Public and mutable; if code outside setData and removeItem changes it, the adapter must be
     * notified separately.
     */
    var items = ArrayList<CarouselItem>()

    var itemHeightNew = 0
    var itemWidthNew = 0
    /**
     * Clicks read this flag when they happen, but the remove icons only change when a row is
     * rebound.
     */
    var isSelectedForRemove = false

    /**
     * Until setParent is called, bind receives the text "null", because toString is called on the
     * null value.
     */
    private var parent: String? = null
    /**
     * Holds only the view type of the most recently created holder, not a value for each item.
     */
    var viewType = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        this.viewType = viewType
        val layoutId = when (viewType) {
            CarouselType.SMALL.marker -> R.layout.item_carousel_vertical_small
            CarouselType.MEDIUM.marker -> R.layout.item_carousel_vertical_middle
            CarouselType.LARGE.marker -> R.layout.item_carousel_vertical_large
            CarouselType.CUSTOM_LARGE.marker -> R.layout.item_carousel_vertical_custom_large
            else -> R.layout.item_carousel_vertical_small
        }
        // The cast requires the root of every one of these layouts to be a
        // CarouselVerticalItemView, otherwise a ClassCastException is thrown.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as CarouselVerticalItemView
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Log.d(TAG, "onBindViewHolder $position")
        val item = items[position]
        with(holder.itemView as CarouselVerticalItemView) {
            // Both branches set visibility because a recycled holder may still show the state from
            // an earlier bind.
            if (isSelectedForRemove) {
                findViewById<ImageView>(R.id.remove)?.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.removeCustom)?.visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.remove)?.visibility = View.GONE
                findViewById<ImageView>(R.id.removeCustom)?.visibility = View.GONE
            }
            bind(item, contentSize, this@CarouselVerticalAdapter.parent.toString())
            setOnClickListener {
                // The position is read at click time, not captured at bind, because removals shift
                // rows; NO_POSITION means the holder is detached or has a pending update.
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                if (isSelectedForRemove) {
                    action.remove(item, currentPosition)
                } else {
                    action.itemClick(item)
                }
            }
            // Unlike the remove icons, this view is required: if a layout lacks iclOrderTv, this
            // call fails.
            findViewById<TextView>(R.id.iclOrderTv).setOnClickListener {
                action.orderClick(item)
            }
            findViewById<ImageView>(R.id.remove)?.setOnClickListener {
                val currentPosition = holder.adapterPosition
                if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                action.remove(item, currentPosition)
            }
        }

        // Ask for the next page shortly before the end of the list is reached
        if (position == itemCount - 2) action.needNextPage(item, position)
    }

    /**
     * Example: with contentSize equal to LARGE.type and contentType "EPG_EVENT", this returns the
     * CUSTOM_LARGE marker, and other large items get LARGE. Medium and small map directly, and
     * anything else falls back to SMALL.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            contentSize == CarouselType.MEDIUM.type -> CarouselType.MEDIUM.marker
            contentSize == CarouselType.LARGE.type -> {
                when (item.contentType) {
                    TYPE_EPG_EVENT -> CarouselType.CUSTOM_LARGE.marker
                    else -> CarouselType.LARGE.marker

                }
            }
            contentSize == CarouselType.SMALL.type -> CarouselType.SMALL.marker
            else -> CarouselType.SMALL.marker
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * contentSize is set first so that rows rebound because of the diff use the new size.
     */
    fun setData(newList: List<CarouselItem>, contentSize: String) {
        this.contentSize = contentSize

        // A snapshot is needed because items is cleared and refilled in place, so the diff
        // compares this copy with newList.
        val oldList = ArrayList<CarouselItem>(items)
        items.clear()
        items.addAll(newList)
        calculateDifference(this, oldList, newList, CarouselVerticalDiffCallback(oldList, newList))
        oldList.clear()
    }

    fun setParent(parent: String) {
        this.parent = parent
    }

    /**
     * Rows count as the same item when their ids match, and their contents are unchanged when the
     * items are equal.
     */
    private inner class CarouselVerticalDiffCallback(
            private val oldList: List<CarouselItem>,
            private val newList: List<CarouselItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].id == oldList[oldItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }
    }

    /**
     * No notify happens here, so visible rows keep their old layout and binding until they are
     * rebound.
     */
    fun setContentSize(contentSize: String) {
        this.contentSize = contentSize
    }

    /**
     * The position must be within items or removeAt throws; the whole list is then redrawn instead
     * of being animated.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyDataSetChanged()
    }
}

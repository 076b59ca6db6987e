/*
 * Shows search results in a RecyclerView through a ListAdapter, which diffs each submitted list
 * with SearchDiffUtil. getItemViewType picks a layout marker for each item, onCreateViewHolder
 * inflates the matching CarouselItemSearchView layout, and onBindViewHolder binds the item and
 * sends item and order-label clicks to the CarouselAction the caller supplies. setData replaces
 * the list and addMoreData appends to it.
 */
package com.pelratra.v2.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselItemSearch
import com.pelratra.v2.utils.CarouselType
import com.pelratra.voliatv.R

private const val TAG = "CarouselAdapter"

class CarouselSearchAdapter(

    private val action: CarouselAction,
    private val contentSize: String

) : ListAdapter<CarouselItemSearch, CarouselSearchAdapter.Holder>(SearchDiffUtil()) {

    /**
     * Any viewType other than CUSTOM_LARGE.marker gets the large layout. Both layouts must have a
     * CarouselItemSearchView root, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =

        (
                if (viewType == CarouselType.CUSTOM_LARGE.marker) LayoutInflater.from(parent.context).inflate(
                    R.layout.item_carousel_search_custom_large,
                    parent, false
                ) as CarouselItemSearchView
                else LayoutInflater.from(parent.context).inflate(
                    R.layout.item_carousel_search_large,
                    parent, false
                ) as CarouselItemSearchView
                ).let { Holder(it) }


    override fun onBindViewHolder(holder: Holder, position: Int) {

        val carouselItem = getItem(position)

        holder.view.apply {

            (this as CarouselItemSearchView).bind(carouselItem, contentSize)

            // Both listeners report the position this item had when it was bound.
            setOnClickListener {

                action.itemClick(position, carouselItem) }

            findViewById<TextView>(R.id.iclOrderTv).setOnClickListener {

                action.orderClick(position, carouselItem)

            }
        }
    }


    override fun getItemViewType(position: Int): Int {

        val carouselItem = getItem(position)

        return when {

            // Only items with an epgEvent outside the SMALL size get the custom large layout; all
            // others, including SMALL items with an epgEvent, use the large one.
            carouselItem.epgEvent != null -> {
                if (contentSize == CarouselType.SMALL.type)
                    CarouselType.LARGE.marker
                else
                    CarouselType.CUSTOM_LARGE.marker
            }

            else -> CarouselType.LARGE.marker

        }

    }

    fun setData(carouselItems: List<CarouselItemSearch>) {

        submitList(carouselItems)

    }

    fun addMoreData(carouselItems: List<CarouselItemSearch>) {

        // Builds a new list from currentList plus the new items, so 20 shown plus 10 loaded gives
        // 30, and ListAdapter diffs the combined list against the one on screen.
        submitList(currentList+carouselItems)

    }


    interface CarouselAction {


        fun itemClick(position: Int, item: CarouselItemSearch)

        fun orderClick(position: Int, item: CarouselItemSearch)

    }

    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)

}

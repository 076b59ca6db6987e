/*
 * Turns a list of CarouselItem into RecyclerView rows, each a CarouselItemView inflated from one
 * of two layouts picked by view type. setData must run before any binding, because it sets the
 * lateinit contentSize that getItemViewType and onBindViewHolder read. It maps MEDIUM to LARGE,
 * replaces the whole list and redraws every row. Taps on a row or on its order label, and binding
 * the second-to-last row, are reported through CarouselAction.
 */
package com.pelratra.v2.ui.views

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.utils.CarouselType
import com.pelratra.voliatv.R

const val FAVORITES = "favorites"
const val VOD = "vod"
const val HISTORY = "history"
const val MAIN = "main"

private const val TAG = "CarouselAdapter"

class CarouselAdapter(private val action: CarouselAction) :
    RecyclerView.Adapter<CarouselAdapter.Holder>() {

    /**
     * Replaced as a whole by setData rather than changed in place; it is the same list object the
     * caller passed in.
     */
    var items: ArrayList<CarouselItem> = arrayListOf()
    /**
     * Reading this before setData has run throws UninitializedPropertyAccessException.
     */
    lateinit var contentSize: String

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        val view =
            if (viewType == CarouselType.CUSTOM_LARGE.marker) {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_carousel_custom_large, parent, false) as CarouselItemView
            } else {
                LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_large, parent, false) as CarouselItemView
            }
        return Holder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // An EPG_EVENT in a LARGE carousel gets CUSTOM_LARGE, while in a SMALL carousel it gets
        // LARGE; every other content type always gets LARGE.
        return when (items[position].contentType) {
            "EPG_EVENT" -> if (contentSize == CarouselType.SMALL.type) CarouselType.LARGE.marker else CarouselType.CUSTOM_LARGE.marker
            else -> CarouselType.LARGE.marker
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Log.d("SET_DATA", "onBindViewHolder $position")
        val item = items[position]
        val view = holder.itemView as CarouselItemView
        view.bind(item, contentSize)
        view.setOnClickListener {
            action.itemClick(item, position)
        }
        view.findViewById<TextView>(R.id.iclOrderTv).setOnClickListener { action.orderClick(item) }
        // Ask for the next page shortly before the end of the list
        if (position == itemCount - 2) {
            // With 10 items this fires when position 8 binds, and again each time that row is
            // rebound, so the listener can be called more than once for the same page.
            action.needNextPage(item, position)
        }

    }

    override fun getItemCount(): Int = items.size

    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)

    fun setData(newList: List<CarouselItem>, contentSize: String) {
        this.contentSize = contentSize
        /**
         * MEDIUM is stored as LARGE, so the views and getItemViewType never see MEDIUM.
         */
        if (this.contentSize == CarouselType.MEDIUM.type) {
            this.contentSize = CarouselType.LARGE.type
        }
        items = newList as ArrayList<CarouselItem>
        notifyDataSetChanged()
    }

    interface CarouselAction {
        fun itemClick(item: CarouselItem, position: Int)
        fun needNextPage(item: CarouselItem, position: Int)
        fun orderClick(item: CarouselItem)
    }

}

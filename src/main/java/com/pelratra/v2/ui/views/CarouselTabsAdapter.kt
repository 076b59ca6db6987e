/*
 * Lists dashboard tabs as title-and-icon rows and reports taps through CarouselAction. The adapter
 * owns the items list: setData replaces its contents and redraws all rows, and each MainHolder
 * reads from that same list when tapped. Changes to items made any other way must be followed by a
 * notify call to keep rows and clicks in step.
 */
package com.pelratra.v2.ui.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.voliatv.R

class CarouselTabsAdapter(private val action: CarouselAction) : RecyclerView.Adapter<CarouselTabsAdapter.MainHolder>() {

    val items = ArrayList<DashboardTab>()

    var selectedItemIndex: Int = 0

    /**
     * Clears and refills the same list instance, then redraws every row with notifyDataSetChanged,
     * since no per-item changes are worked out.
     */
    fun setData(dashboardTabItems: List<DashboardTab>) {
        items.clear()
        items.addAll(dashboardTabItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        return MainHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_carousel_tab,
                parent, false
            )
        )
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the layout lacks them, construction throws, because
         * both properties are non-null.
         */
        private val title: TextView = itemView.findViewById(R.id.title)
        private val image: ImageView = itemView.findViewById(R.id.image)

        fun bind(item: DashboardTab) {

            // Locales "ru" and "en" pick their own titles; any other locale, including "uk", shows
            // the uA title, and a missing entry shows an empty string.
            title.text = when (LanguageManager.getInstance(itemView.context).locale) {

                "ru" -> item.titles?.rU

                "en" -> item.titles?.eN

                else -> item.titles?.uA

            } ?: ""

            // Only these two tags set an icon here. Other tags clear the image.
            when (item.dashboardTag) {

                DbTabInfo.CONTINUE_WATCHING.tag -> {
                    image.setImageResource(DbTabInfo.CONTINUE_WATCHING.iconWhiteId)
                }
                DbTabInfo.MY_WATCHLIST.tag -> {
                    image.setImageResource(DbTabInfo.MY_WATCHLIST.iconWhiteId)
                }
                else -> {
                    // Clearing matters because holders are reused; without it a recycled row would
                    // keep the icon of a tab bound earlier.
                    image.setImageDrawable(null)
                }
            }

            // The click looks up the item by adapterPosition at tap time rather than by the bound
            // position. It ignores taps while the holder has no position, such as during removal.
            itemView.setOnClickListener {

                if (adapterPosition != RecyclerView.NO_POSITION)
                    action.itemClick(items[adapterPosition])

            }

        }
    }

    interface CarouselAction {

        fun itemClick(item: DashboardTab)

    }
}

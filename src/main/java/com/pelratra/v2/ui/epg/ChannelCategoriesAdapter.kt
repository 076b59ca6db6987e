/*
 * Shows channel categories as selectable cards in a RecyclerView and reports taps through
 * Callback. The adapter holds one selected position. A tap on a different row calls the callback
 * and then updateSelectedPosition, which rebinds every row so the old and new cards swap their
 * highlighted and plain colours. getSelectedItem maps the stored position back to an item.
 */
package com.pelratra.v2.ui.epg

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channelcategories.titleLocale
import com.pelratra.voliatv.R
import kotlinx.android.synthetic.main.item_category_channel.view.*
import java.util.Locale

class ChannelCategoriesAdapter(var items: List<ChannelCategoriesResponse>, val callback: Callback) :
    RecyclerView.Adapter<ChannelCategoriesAdapter.MainHolder>() {

    interface Callback {
        fun onItemClicked(item: ChannelCategoriesResponse, position: Int)
    }


    inner class MainHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ChannelCategoriesResponse) = with(itemView) {

            // The all-channels flag is set only by row index: whichever item sits at
            // POSITION_ALL_CHANNELS (0) gets it, and every other row has it cleared on each bind.
            item.allChannels = adapterPosition == POSITION_ALL_CHANNELS

            val res = itemView.context.resources
            val config = res.configuration
            val newLocale = LanguageManager.getInstance(itemView.context).locale

            // A context built on a configuration set to the LanguageManager locale makes the
            // favourite fallback string come from that language's resources, not the device's.
            config.setLocale(Locale(newLocale))
            val newContext = itemView.context.createConfigurationContext(config)

            // Favourite categories fall back to a fixed label when they have no title for the
            // locale; other categories take the locale title as it is.
            if (item.favorite) {
                if (item.titleLocale(newLocale) != null) {
                    tvTitle.text = item.titleLocale(newLocale)
                } else {
                    tvTitle.text = newContext.getString(R.string.favorite_channels)
                }
            } else {
                tvTitle.text = item.titleLocale(newLocale)
            }

            if (selectedPosition == adapterPosition) {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.label_accent
                    )
                )
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.text_active_button
                    )
                )
                itemView.isSelected = true
                card.isSelected = true
            } else {
                card.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.tv_series_item_bg
                    )
                )
                tvTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.epg_channel_category_inactive
                    )
                )
                itemView.isSelected = false
                card.isSelected = false
            }
            setOnClickListener {
                // The position is read when the click happens, not captured at bind. A tap on the
                // row already selected does nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (adapterPosition != selectedPosition) {
                        callback.onItemClicked(item, adapterPosition)
                        updateSelectedPosition(adapterPosition)
                    }
                }
            }
        }
    }


    /**
     * -1 equals RecyclerView.NO_POSITION, so no row starts highlighted and getSelectedItem returns
     * null until a position is set.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_category_channel, parent, false)

        return MainHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bind(items[position])
    }

    fun updateSelectedPosition(position: Int) {
        // Repeats and NO_POSITION are ignored. Otherwise every row is rebound, because both the
        // new and the previous card must be repainted.
        if (position != selectedPosition && position != RecyclerView.NO_POSITION) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }
    }

    fun getSelectedItem(): ChannelCategoriesResponse? {
        // Null is also returned when the stored position is past the end, e.g. position 5 after
        // items is replaced by a three-item list.
        return if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition < items.size) {
            items[selectedPosition]
        } else null
    }
}

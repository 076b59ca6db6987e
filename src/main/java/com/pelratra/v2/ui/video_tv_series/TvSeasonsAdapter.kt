/*
 * Lists TV seasons as cards and highlights the season whose seasonNumber equals selectedItemIndex.
 * Each bind recolours the card, and it picks a title for the language reported by LanguageManager,
 * falling back to the default title. Clicks send the item and its current adapter position to the
 * callback. Because selection is compared against the season number, not the list position,
 * callers must store a season number in selectedItemIndex. Changing that field does not refresh
 * any rows by itself. clear swaps in a new empty list and reports the removed range.
 */
package com.pelratra.v2.ui.video_tv_series

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.voliatv.R

import java.util.Locale

class TvSeasonsAdapter(
    var items: MutableList<TvSeasonResponse>,
    val callback: Callback
) : RecyclerView.Adapter<TvSeasonsAdapter.MainHolder>() {
    
    /**
     * Holds a season number, not a position; the default 0 highlights only a season numbered 0.
     */
    var selectedItemIndex = 0
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MainHolder(inflater.inflate(R.layout.item_tv_season, parent, false))
    }
    
    
    override fun getItemCount(): Int {
        return items.size
    }
    
    fun clear() {
        val size = items.size
        // The old list is replaced, not emptied, so the caller's list object is left untouched.
        // The size is read first because the removal notice needs the old count; for example, 5
        // seasons are reported as removed from 0 to 4.
        items = ArrayList()
        notifyItemRangeRemoved(0, size)
    }
    
    override fun onBindViewHolder(holder: MainHolder, position: Int) {
        holder.bind(items[position], position)
    }
    
    inner class MainHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        
        private val title: TextView = itemView.findViewById(R.id.title)
        private val itemCard: CardView = itemView.findViewById(R.id.itemCard)
        
        
        fun  bind(item: TvSeasonResponse, position: Int) {
            
            val resources = itemView.getResources()
            // A copy of the configuration with the app's language, used to build locContext.
            val configuration = Configuration(resources.configuration)
            val languageManager = LanguageManager.getInstance(itemView.context)
            val lang = languageManager.locale
            configuration.setLocale(Locale(lang))
            val locContext: Context = itemView.context.createConfigurationContext(configuration)
          
            // Example: with selectedItemIndex 2, only the season numbered 2 gets the selected
            // colours, whatever its position.
            when (item.seasonNumber) {
                selectedItemIndex -> {
                    itemCard.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.tv_series_item_bg_selected))
                    val itemTitle = itemCard.findViewById<TextView>(R.id.title)
                    itemTitle.setTextColor(ContextCompat.getColor(itemCard.context, R.color.text_active_button))
                }
                else -> {
                    itemCard.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.tv_series_item_bg))
                    val itemTitle = itemCard.findViewById<TextView>(R.id.title)
                    itemTitle.setTextColor(ContextCompat.getColor(itemCard.context, R.color.text_profile_grey))
                }
            }
            // Localized season title, falling back to the default title
            val cardLang = LanguageManager.getInstance(itemCard.context).locale
            // "uk" and "ru" pick the matching localized title, and any other language uses EN. If
            // that entry or its title is null, the default title is used, and if that is also null
            // the view is left without text.
            val itemTitle: String? = when (cardLang) {
                "uk" -> item.titles?.UA?.title ?: item.title?.title
                "ru" -> item.titles?.RU?.title ?: item.title?.title
                else -> item.titles?.EN?.title ?: item.title?.title
            }
            locContext.getString(R.string.tv_season)
            title.text = itemTitle
            itemView.setOnClickListener {
    
              // During removal or before layout the position can be NO_POSITION, and the click is
              // then ignored. The position is read at click time, so it reflects later moves
              // rather than the position bound earlier.
              if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
              callback.onItemClicked(items[adapterPosition], adapterPosition)
            }
        }
    }
    
    interface Callback {
        fun onItemClicked(item: TvSeasonResponse, position: Int)
    }
}

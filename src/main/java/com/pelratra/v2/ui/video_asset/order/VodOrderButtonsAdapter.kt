/*
 * Shows a list of order options as buttons in a RecyclerView. Each item's layout is chosen by its
 * type, and each button is labelled with the item's text. The item's type field doubles as the
 * RecyclerView view type, so onCreateViewHolder picks the primary, secondary or promo layout. bind
 * then sets the label and passes clicks, with the whole item, to the listener. The adapter has no
 * method to change its list after construction.
 */
package com.pelratra.v2.ui.video_asset.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelratra.v2.repository.content.requests.videoasset.Price
import com.pelratra.voliatv.R

class VodOrderButtonsAdapter(
    private val items: List<VodOrderTypeItem>,
    private val onOrderListener: VodOrderListener
) : RecyclerView.Adapter<VodOrderButtonsAdapter.VodOrderViewHolder>() {
    
    override fun getItemViewType(position: Int): Int {
        // Types 0 to 2 match the layout constants, and any other value reaches the fallback branch
        // in onCreateViewHolder.
        return items[position].type
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodOrderViewHolder {
        
        val view = when (viewType) {
            ORDER_TYPE_PRIMARY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.vod_order_item_primary, parent, false)
            }
            ORDER_TYPE_SECONDARY_PROMO -> {
                LayoutInflater.from(parent.context).inflate(R.layout.vod_order_item_secondary_promo, parent, false)
            }
            ORDER_TYPE_SECONDARY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.vod_order_item_secondary, parent, false)
            }
            else -> {
                // Unknown type values reuse the secondary promo layout instead of failing.
                LayoutInflater.from(parent.context).inflate(R.layout.vod_order_item_secondary_promo, parent, false)
            }
        }
        
        return VodOrderViewHolder(view)
    }
    
    
    override fun onBindViewHolder(holder: VodOrderViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
    
    override fun getItemCount(): Int {
        return items.size
    }
    
    inner class VodOrderViewHolder (view: View): RecyclerView.ViewHolder(view) {
        
        /**
         * All three layouts need a TextView with id text, because assigning a missing view to this
         * non-null field throws when the holder is created.
         */
        private val orderType: TextView = view.findViewById(R.id.text)
        
        fun bind(item: VodOrderTypeItem) {
            
            orderType.text = item.text
            // Each bind replaces the previous listener, so a recycled holder reports the item it
            // currently shows.
            orderType.setOnClickListener {
                onOrderListener.onOrderTypeSelected(item)
            }
        }
    }
    
    interface VodOrderListener {
        fun onOrderTypeSelected(item: VodOrderTypeItem)
    }

    /**
     * Equality and hashCode use only type and vodType, so two items that differ only in text,
     * price or minAmount are equal.
     */
    data class VodOrderTypeItem(val type: Int, val vodType : VodType){
        var text : String = ""
        var price : Price? = null
        var isFirstPageTvod : Boolean = false
        var minAmount : Float? = null

        /**
         * index matches the ordinal: AVOD 0, SVOD 1, TVOD 2, EST 3.
         */
        enum class VodType(val index: Int) {
            AVOD(0),
            SVOD(1),
            TVOD(2),
            EST(3),
        }

        /**
         * Adds text and price, which the generated toString would leave out because they are body
         * properties; isFirstPageTvod and minAmount are still omitted.
         */
        override fun toString(): String {
            return "VodOrderTypeItem(type=$type, vodType=$vodType, text='$text', price=$price)"
        }


    }
}

/*
 * RecyclerView adapter for the subscriptions list, mixing subscription rows and title rows by
 * Item.type. getItemViewType returns the item's type, and onCreateViewHolder inflates the matching
 * layout and casts its root to the custom view. onBindViewHolder binds data and attaches clicks
 * only for subscription rows. setData replaces the whole list and redraws every row.
 */
package com.pelratra.v2.ui.subscribes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.voliatv.R

class SubscribesAdapter(
    private val subscribeAction: SubscribeAction,
) :
    RecyclerView.Adapter<SubscribesAdapter.Holder>() {

    var items = arrayListOf<Item>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            when (viewType) {
                // Any type other than TYPE_SUBSCRIBE gets the title layout. Each cast assumes the
                // layout's root is the matching custom view.
                TYPE_SUBSCRIBE ->
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_subscribes, parent, false) as SubscribeItemView

                else ->
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_subscribes_title, parent, false) as SubscribeTitleItemView
            },
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val e = items[position]
        // Title rows get no binding and no click handler.
        if (e.type == TYPE_SUBSCRIBE) {
            (holder.itemView as SubscribeItemView).bind(e);
            holder.itemView.setOnClickListener { subscribeAction.onClick(e) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    /**
     * Clears and refills the same list instance, then calls a full refresh with no per-item diff.
     */
    fun setData(newList: List<Item>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    inner class Holder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only type takes part in equals and hashCode; the other fields are mutable and are set after
     * construction.
     */
    data class Item(val type: Int) {
        var name: String? = null
        var status: String? = null
        var balance: String? = null
        var id: String? = null
    }

    interface SubscribeAction {
        fun onClick(item: Item)
    }

}

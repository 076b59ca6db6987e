/*
 * Lists social account rows in a RecyclerView and picks one of two layouts per row from isEnabled.
 * setData replaces the whole list and redraws every row. getItemViewType chooses the type, and
 * onCreateViewHolder builds the matching holder for it. Before binding, onBindViewHolder attaches
 * the constructor's callback to each item, so clicks on a row reach that callback.
 */
package com.pelratra.v2.ui.profile.personaldata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelratra.voliatv.databinding.SocialAccountItemAbsentBinding
import com.pelratra.voliatv.databinding.SocialAccountItemPresentBinding

/**
 * getItemViewType and onCreateViewHolder must agree on these codes; any other value makes
 * onCreateViewHolder throw.
 */
private const val itemTypePresent = 0
private const val itemTypeAbsent = 1

class PersonalDataAdapter(private val personalDataItemClickedCallback: (SocialAccountItemViewState) -> Unit) : RecyclerView.Adapter<PersonalDataAdapter.PersonalDataViewHolder>() {

    abstract class PersonalDataViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind(item: SocialAccountItemViewState)
    }

    class AccountPresentViewHolder(private val binding: SocialAccountItemPresentBinding) : PersonalDataViewHolder(binding.root) {
        override fun bind(item: SocialAccountItemViewState) {
            binding.viewState = item
        }
    }

    class AccountAbsentViewHolder(private val binding: SocialAccountItemAbsentBinding) : PersonalDataViewHolder(binding.root) {
        override fun bind(item: SocialAccountItemViewState) {
            binding.viewState = item
        }
    }

    private val items = arrayListOf<SocialAccountItemViewState>()

    fun setData(newItems: List<SocialAccountItemViewState>) {
        items.clear()
        items.addAll(newItems)
        // Full refresh with no diffing, so every visible row rebinds even if only one item
        // changed.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: an item with isEnabled true gets type 0 and the present layout; false gets type
        // 1 and the absent layout.
        return if (items[position].isEnabled)
            itemTypePresent
        else
            itemTypeAbsent
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalDataViewHolder {
        return when (viewType) {
            itemTypePresent -> {
                val binding = SocialAccountItemPresentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AccountPresentViewHolder(binding)
            }
            itemTypeAbsent -> {
                val binding = SocialAccountItemAbsentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AccountAbsentViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown viewType [$viewType]")
        }
    }

    override fun onBindViewHolder(holder: PersonalDataViewHolder, position: Int) {
        // The listener is set on the stored item itself at bind time, so items passed to setData
        // need none; equals and hashCode ignore it.
        val item = items[position].apply {
            onItemClickedListener = personalDataItemClickedCallback
        }
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size
}

/*
 * Decides for a DiffUtil-driven list which old and new search results are one item and whether a
 * matched item must be rebound, so only changed rows animate.
 */
package com.pelratra.v2.ui.views

import androidx.recyclerview.widget.DiffUtil
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselItemSearch

/**
 * Search results match by id; content equality uses CarouselItemSearch's equals.
 */
class SearchDiffUtil : DiffUtil.ItemCallback<CarouselItemSearch>() {

    override fun areItemsTheSame(oldItem: CarouselItemSearch, newItem: CarouselItemSearch) = oldItem.id == newItem.id

    /**
     * When the ids match but equals differs, DiffUtil reports a change to rebind rather than a
     * removal and an insertion.
     */
    override fun areContentsTheSame(oldItem: CarouselItemSearch, newItem: CarouselItemSearch) = oldItem == newItem
}

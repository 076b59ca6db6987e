/*
 * Invalidates the sticky headers when the observed adapter calls notifyDataSetChanged; range
 * notifications leave the headers as they are.
 */
package com.pelratra.v2.ui.epg

import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class SetEpgScreenAdaptersDecorationObserver(private val decoration: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = decoration.invalidateHeaders()
}

/*
 * Tells a RecyclerView adapter which rows changed between two lists without running DiffUtil's
 * full diff. It compares rows at the same index, then reports the length difference as a single
 * insert or remove at the tail. Items that moved therefore show up as changed rows, not as moves.
 */
package com.pelratra.v2.ui.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Example: old size 5, new size 3 gives sizeDif 2, so indices 0..2 are compared and positions 3..4
 * are removed. Old 3, new 5 compares 0..2 and inserts 2 rows at position 3.
 */
fun <T, VH : RecyclerView.ViewHolder> calculateDifference(
        adapter: RecyclerView.Adapter<VH>,
        oldList: List<T>,
        newList: List<T>,
        callback: DiffUtil.Callback
): Unit = with(adapter) {
    val sizeDif = oldList.size - newList.size
    when {
        sizeDif > 0 -> {
            // Only indices present in both lists are compared, so the callback is never asked
            // about a position past either list's end.
            processChanges(newList, callback)
            notifyItemRangeRemoved(newList.size, sizeDif)
        }
        sizeDif < 0 -> {
            processChanges(oldList, callback)
            notifyItemRangeInserted(oldList.size, -sizeDif)
        }
        else -> {
            processChanges(oldList, callback)
        }
    }
}


/**
 * Only the list's size is used, never its elements, and the same index is passed to the callback
 * as both old and new position. A row is reported changed if the items differ or if the items
 * match but their contents differ.
 */
private fun <T, VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.processChanges(
        list: List<T>,
        callback: DiffUtil.Callback
) {
    list.forEachIndexed { index, _ ->
        if (callback.areItemsTheSame(index, index)) {
            if (!callback.areContentsTheSame(index, index)) {
                notifyItemChanged(index)
            }
        } else {
            notifyItemChanged(index)
        }
    }
}

/*
 * Turns the view state's order types and prices into order button items for one or two pages.
 * Without a split, getFirstPageItems lists every item itself. With a split, it keeps SVOD and adds
 * one "purchase from" item built from getSecondPageItems, which lists the TVOD and EST items. Each
 * item carries a type code: 0 for SVOD, 1 for a promo price and 2 otherwise. sortOrderTypes uses
 * that code as its final sort key.
 */
package com.pelratra.v2.ui.video_asset.order

import android.content.Context
import com.pelratra.v2.repository.content.requests.videoasset.Price
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderTypeItem
import com.pelratra.v2.ui.video_asset.order.VodOrderButtonsAdapter.VodOrderTypeItem.VodType
import com.pelratra.v2.ui.video_asset.order.VodOrderFragment.VodOrderViewState
import com.pelratra.voliatv.R

private const val TAG = "PriceItemsGenerator"

/**
 * isFirstPage gates both the first page and the split, and it is copied onto TVOD and EST items as
 * isFirstPageTvod.
 */
class PriceItemsGenerator(private val viewState: VodOrderViewState, private val isFirstPage: Boolean) {

    fun getFirstPageItems(context: Context): List<VodOrderTypeItem> {
        val types = viewState.types
        val prices = viewState.prices
        val result = mutableListOf<VodOrderTypeItem>()

        // A generator made for the second page yields an empty first page.
        if (!isFirstPage) return result

        // On a split, the first page holds only SVOD plus one "purchase from" button that stands
        // for all TVOD and EST options, when there are any.
        if (shouldBreakInto2Pages()) {
            types?.forEach {
                when (it) {
                    "SVOD" -> result.add(generateSvodItem(context))
                }
            }
            // The squashed item comes after the SVOD items. It is null when no TVOD price has a
            // duration and no EST type is listed.
            getSquashedTvodItemsPrice(context)?.let { result.add(it) }
            return result
        }

        // Without a split, items follow the order of types. A TVOD type expands into one item per
        // timed price, shortest first, and untimed prices are left out. A type listed twice is
        // expanded twice.
        types?.forEach {
            when (it) {
                "TVOD" -> prices?.filter { price -> price.duration != null }
                    ?.sortedBy { price -> price.duration }?.forEach { price ->
                        result.add(generateTvodItem(context, price))
                    }
                "EST" -> {
                    // With no untimed price, an EST item is still added, with a null price and
                    // amount.
                    val estPrice = prices?.firstOrNull { price -> price.duration == null }
                    result.add(generateEstItem(context, estPrice))
                }
                "SVOD" -> result.add(generateSvodItem(context))
            }
        }
        return result
    }

    fun getSecondPageItems(context: Context): List<VodOrderTypeItem> {
        val types = viewState.types
        val prices = viewState.prices
        val result = mutableListOf<VodOrderTypeItem>()

        // This runs regardless of isFirstPage. The filter keeps the order of types, so listing EST
        // before TVOD puts the EST item first.
        types?.filter { it == "TVOD" || it == "EST" }?.forEach {
            when (it) {
                "TVOD" -> prices?.filter { price -> price.duration != null }
                    ?.sortedBy { price -> price.duration }?.forEach { price ->
                        result.add(generateTvodItem(context, price))
                    }
                "EST" -> {
                    val estPrice = prices?.firstOrNull { price -> price.duration == null }
                    result.add(generateEstItem(context, estPrice))
                }
            }
        }
        return result
    }


    private fun shouldBreakInto2Pages(): Boolean {
        val types = viewState.types ?: return false
        if (!isFirstPage) return false
        val tvodAndEst = types.filter { it == "TVOD" || it == "EST" }
        // For example, [SVOD, TVOD, EST] splits. [TVOD, EST] and [SVOD] do not, and neither do
        // null types or a second-page generator.
        if (tvodAndEst.isEmpty() || tvodAndEst.size == types.size) return false
        return true
    }


    /**
     * Builds fresh second-page items and relabels the cheapest one by list amount, or gives null
     * when there are none. Items with a null price or amount sort first.
     */
    private fun getSquashedTvodItemsPrice(context: Context): VodOrderTypeItem? =
        getSecondPageItems(context).sortedBy { it.price?.amount }.firstOrNull()?.apply {
            // The label uses minAmount, which prefers the promo amount, so it can show a lower
            // figure than the list amount used to pick this item.
            isFirstPageTvod = false
            text = context.getString(R.string.purchase_from, minAmount?.toStringRemoveZeros())
        }

    private fun generateEstItem(context: Context, estPrice: Price?): VodOrderTypeItem {
        val discounted = estPrice?.promoAmount != null
        // A promo amount wins over the list amount both for the label and for minAmount.
        val amount = estPrice?.promoAmount ?: estPrice?.amount
        return VodOrderTypeItem(if (discounted) 1 else 2, VodType.EST).apply {
            minAmount = amount
            text = context.getString(R.string.purchase_for, amount?.toStringRemoveZeros())
            price = estPrice
            isFirstPageTvod = isFirstPage
        }
    }

    private fun generateTvodItem(context: Context, price: Price): VodOrderTypeItem {
        val amount = price.promoAmount ?: price.amount
        return VodOrderTypeItem(if (price.promoAmount != null) 1 else 2, VodType.TVOD).apply {
            minAmount = amount
            // A positive duration gets rent text, and a zero or negative one gets purchase text.
            // Callers pass only prices whose duration is not null.
            text = if (price.duration != null && price.duration > 0) {
                getRentText(context, price.duration, amount)
            } else {
                getPurchaseText(context, amount)
            }
            this.price = price
            isFirstPageTvod = isFirstPage
        }
    }

    private fun generateSvodItem(context: Context): VodOrderTypeItem {
        // Type code 0 puts SVOD ahead of all priced items in sortOrderTypes. It sets no price or
        // minAmount.
        return VodOrderTypeItem(0, VodType.SVOD).apply {
            text = context.getString(R.string.order_subscription)
        }
    }


    private fun getRentText(context: Context, duration: Int, amount: Float): String {
        // The rent string is chosen from the last digit and the last two digits. Durations 1 and
        // 21 give rent_for_1, 3 and 24 give rent_for_2, and 11, 15 and 30 give rent_for_3.
        val digit = duration.toString().last().toString().toInt()
        val twoLastDigits = duration.toString().lastTwo().toInt()
        val rentStringId: Int = if (twoLastDigits in 5..20 || digit == 0) R.string.rent_for_3
        else when (digit) {
            1 -> R.string.rent_for_1
            in 2..4 -> R.string.rent_for_2
            else -> R.string.rent_for_3
        }

        return context.getString(rentStringId, duration, amount.toStringRemoveZeros())
    }

    private fun getPurchaseText(context: Context, amount: Float): String {
        return context.getString(R.string.purchase_for, amount.toStringRemoveZeros())
    }

    /**
     * A single-character string is returned whole, so duration 7 is read as 7.
     */
    private fun String.lastTwo(): String = if (this.length > 1) this.substring(length - 2, length) else this

    /**
     * 2.5 gives "2.5", and 3.0 gives "3".
     */
    private fun Float.toStringRemoveZeros(): String = if (this > this.toInt()) "$this" else this.toInt().toString()


    companion object {
        // Timed prices come first by ascending duration and untimed ones after. Ties are ordered
        // by effective amount, promo first, and an item without an amount goes before them.
        fun sortOrderTypes(orderTypes: List<VodOrderTypeItem>): List<VodOrderTypeItem> {
            // The final stable sortedBy makes the type code the primary key. The comparator only
            // orders items within the same code, so a promo item of any duration precedes every
            // regular one.
            return orderTypes.sortedWith { a, b ->
                val durationA = a.price?.duration
                val durationB = b.price?.duration
                val amountA = a.price?.promoAmount ?: a.price?.amount
                val amountB = b.price?.promoAmount ?: b.price?.amount

                // For example, durations 3 and 7 return -4, putting 3 first. compareValues orders
                // a null amount before any amount, and equal durations with equal amounts compare
                // as 0.
                if (durationA != null && durationB != null && durationA != durationB
                ) return@sortedWith durationA - durationB
                else if (durationA == null && durationB != null
                ) return@sortedWith 1
                else if (durationA != null && durationB == null
                ) return@sortedWith -1
                else return@sortedWith if (amountA == null || amountB == null) compareValues(amountA, amountB)
                else if (amountA > amountB) 1 else if (amountA < amountB) -1
                else if (durationA == null || durationB == null) 0
                else durationA - durationB
            }.sortedBy { it.type }
        }
    }
}

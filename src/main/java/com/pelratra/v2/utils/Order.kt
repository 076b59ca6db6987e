/*
 * Lists the order labels an item can show, each with a code, a title string and a color resource.
 * NONE carries 0 for both resources.
 */
package com.pelratra.v2.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.pelratra.voliatv.R

enum class Order(val code: String, @StringRes val titleId: Int, @ColorRes val colorId: Int) {
    NONE("", 0, 0),
    ORDER("order", R.string.bv_order, R.color.order_color),
    AVAILABLE("available", R.string.available, R.color.label_accent);

    fun isNotOrdered(): Boolean {
        return this == ORDER
    }
}

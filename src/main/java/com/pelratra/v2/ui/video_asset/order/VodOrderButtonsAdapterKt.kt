/*
 * View type codes that the order buttons adapter maps to its layouts.
 */
@file:JvmName("VodOrderButtonsAdapterKt")

package com.pelratra.v2.ui.video_asset.order

const val ORDER_TYPE_PRIMARY = 0

const val ORDER_TYPE_SECONDARY_PROMO = 1

const val ORDER_TYPE_SECONDARY = 2

/*
 * Fixed row indexes of the all-channels and private-favourites categories.
 */
@file:JvmName("ChannelCategoriesAdapterKt")

package com.pelratra.v2.ui.epg

const val POSITION_ALL_CHANNELS = 0
const val POSITION_FAVORITES_CHANNELS_IF_PRIVATE = 1

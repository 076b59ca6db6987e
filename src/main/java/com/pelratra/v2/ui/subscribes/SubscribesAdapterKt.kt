/*
 * View type codes stored in Item.type and read by the adapter.
 */
@file:JvmName("SubscribesAdapterKt")

package com.pelratra.v2.ui.subscribes

const val TYPE_SUBSCRIBE = 1
const val TYPE_TITLE = 2

/*
 * Enum type that pairs a numeric id with a channel name.
 */
package com.pelratra.v2.repository.content.common

enum class BlockedChannel(
    val id: Int,
    val channelName: String
) {
}

package com.pelratra.v2.ui.epg

import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.utils.OrderUtils

/**
 * Orders channels ascending by OrderUtils settings; a non-ChannelResponse item throws
 * ClassCastException.
 */
class ChannelOrderComparator<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as ChannelResponse).run {
            // Both sides pass identical fixed arguments, so only visibility and play status
            // decide.
            OrderUtils.getOrderSettings(
                visibilityRights,
                visibilityDetails,
                playStatus,
                null,
                true
            )
        },
        (o2 as ChannelResponse).run {
            OrderUtils.getOrderSettings(
                visibilityRights,
                visibilityDetails,
                playStatus,
                null,
                true
            )
        }
    )
}

/*
 * Parcelable bundle that hands the player one source object: a channel, an EPG event, a video
 * asset or an EPG asset content item. Each secondary constructor sets exactly one of the four
 * fields and leaves the other three null. A reader can tell the source by finding which field is
 * non-null.
 */
package com.pelratra.v2.repository.content.requests.exoplayer

import android.os.Parcelable
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlayerData(
        val channelResponse: ChannelResponse?,
        val epgEventResponse: EpgEventResponse?,
        val videoAssetResponse: VideoAssetResponse?,
        val epgAssetContentItem: EpgAssetContentItem?
) : Parcelable {
    constructor(channelResponse: ChannelResponse)
            : this(channelResponse, null, null, null)

    constructor(epgEventResponse: EpgEventResponse)
            : this(null, epgEventResponse, null, null)

    constructor(videoAssetResponse: VideoAssetResponse)
            : this(null, null, videoAssetResponse, null)

    constructor(epgAssetContentItem: EpgAssetContentItem)
            : this(null, null, null, epgAssetContentItem)
}

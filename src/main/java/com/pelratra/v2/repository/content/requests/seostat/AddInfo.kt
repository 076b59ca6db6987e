/*
 * Holds optional statistics fields and writes them out as semicolon-separated key=value pairs.
 */
package com.pelratra.v2.repository.content.requests.seostat

data class AddInfo(
    val vodAssetId: String? = null,
    val channelId: String? = null,
    val contentType: String? = null,
    val type: String? = null,
    val epgEventState: String? = null
) {
    /**
     * A null field prints as the text null, as in channel_id=null.
     */
    override fun toString(): String {
        return "vod_asset_id=$vodAssetId;channel_id=$channelId;" +
                "content_type=$contentType;type=$type;epgEventState=$epgEventState"
    }
}

package com.pelratra.v2.ui.epg

const val PIN_SHOWN = "PIN_SHOWN"
const val PIN_APPROVED = "PIN_APPROVED"

/**
 * {0} takes the page number; size=20 fixes the page length.
 */
const val ENDPOINT_FAVORITES = "/sb/videoContent/search?type=VOD_ASSET&f_userData=favorites&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
/**
 * Same query as favorites, filtered on bookmarks instead.
 */
const val ENDPOINT_HISTORY = "/sb/videoContent/search?type=VOD_ASSET&f_userData=bookmarks&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"

private const val TAG = "EpgViewModel"

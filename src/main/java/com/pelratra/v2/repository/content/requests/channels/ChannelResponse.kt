/*
 * Adapts a server channel record to the player's IContent interface so a live channel can be
 * played like other content. Most programme-related members read currentEpg, which finds the
 * programme entry airing right now, either from a cached entry or by scanning listEpgChannelInfo.
 * updateListEpgChannelInfo refreshes that list. The favourite flag and the cached entry are
 * excluded from parcelling, so they reset when the object is restored. Members that apply only to
 * VOD return fixed values, and their setters do nothing.
 */
package com.pelratra.v2.repository.content.requests.channels

import android.os.Parcelable
import com.pelratra.v2.exeptions.WrongServerDataException
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.videoasset.Metadata
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.utils.Order
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import java.text.SimpleDateFormat
import java.util.Date

@Parcelize
data class ChannelResponse(
	val id: Int?,
	val epgUrl: String?,
	val ottlive: Boolean?,
	val tvServices: TvServices?,
	val displayName: String?,
	val titles: Titles?,
	val title: String?,
	val logoUrl: String?,
	val posterId: Int?,
	val number: Int?,
	var playStatus: String?,
	val contentUrls: ContentUrls?,
	val imageUrl: String?,
	val imageUrls: ImageUrls?,
	var visibilityDetails: String?,
	var visibilityRights: String?,
	val posterIds: PosterIds?,
	val hlsUrl: String?,
	var listEpgChannelInfo: List<EpgChannelResponse>?
) : IContent, Parcelable {
	@IgnoredOnParcel
	var inFavoritesList: Boolean = false

	/**
	 * Backed by inFavoritesList, so a parcelled copy always comes back as not favourite.
	 */
	override var isChannelFavorites: Boolean
		get() = inFavoritesList
		set(isFavorites) {
			inFavoritesList = isFavorites
		}

	/**
	 * Keeps only the entries of this channel; an existing non-empty list is
	 * replaced only by a non-empty one.
	 */
	fun updateListEpgChannelInfo(listEpgChannelInfo: List<EpgChannelResponse>?) {
		// A null argument changes nothing. If every entry belongs to another channel, filtering
		// yields an empty list, which is stored only when the current list is null or empty.
		listEpgChannelInfo
			?.filter { epgChannelResponse -> epgChannelResponse.channelId == id }
			?.let { listEpg ->
				when {
					this.listEpgChannelInfo.isNullOrEmpty() -> {
						this.listEpgChannelInfo = listEpg
					}
					listEpg.isNotEmpty() -> {
						this.listEpgChannelInfo = listEpg
					}
				}
			}
	}

	/**
	 * Throws NullPointerException when the server sent no id; channelId behaves the same way.
	 */
	override val videoId: Int
		get() = id!!
	override val trackingVideoId: Int
		get() = videoId
	override val isLiveVod: Boolean
		get() = false
	override var isCatchup: Boolean
		get() = tvServices?.catchupTv ?: false
		set(catchup) {}
	override val epgEventId: Int?
		get() = 0

	override val start: Date?
		get() = currentEpg?.startDate

	override val end: Date?
		get() = currentEpg?.endDate
	override val videoType: VideoType
		get() = VideoType.CHANNEL
	override val trackingVideoType: VideoType
		get() = videoType
	override val title1: String?
		get() = currentEpg?.title
	override val title2: String
		get() {
			val start = currentEpg?.startDate
			val end = currentEpg?.endDate
			// An entry from 20:00 to 21:00 gives "20:00 - 21:00 / " followed by the channel's own
			// title, not the programme's. Times use the device's default time zone. The result is
			// empty when nothing is airing.
			return if (start != null && end != null) {
				SimpleDateFormat("HH:mm").format(start) + " - " + SimpleDateFormat("HH:mm").format(end) + " / " + title
			} else {
				""
			}
		}
	override val title3: String?
		get() = null
	/**
	 * A missing DASH URL raises WrongServerDataException instead of returning null.
	 */
	override val contentUrl: String
		get() = this.contentUrls?.dash
			?: throw WrongServerDataException("contentUrls?.dash wrong value, contentUrls: $contentUrls}")

	override val runtimeSeconds: Int
		get() = 0

	override fun setRuntimeSeconds(second: Int) {}
	override val vodAssetId: String?
		get() = currentEpg?.vodAssetId?.toString()

	override fun setVodAssetId(vodAssetId: String?) {}

	override val vodType: String
		get() = "SVOD"
	override val channelId: Int
		get() = id!!
	override var channelNameForEpg: String?
		get() = ""
		set(name) {}

	@IgnoredOnParcel
	override var seasons: List<TvSeasonResponse>
		get() = emptyList()
		set(seasons) {}
	override val posterUrl: String?
		get() = imageUrls?.vertical ?: logoUrl
	override val metadata: Metadata?
		get() = null
	override val visibilityVodType: String?
		get() = null
	override val videoIdForTracking: String
		get() = id.toString()
	override val addInfo: String
		get() {
			var result = ""

			result += "vod_asset_id=null;"
			result += "channel_id=$id;"
			result += "content_type=EPG_EVENT;"
			result += "type=CHANNEL;"
			result += "epgEventState=LIVE"

			return result
		}

	/**
	 * For example, with id 7, ("55", "LIVE") yields
	 * "vod_asset_id=55;channel_id=7;content_type=EPG_EVENT;type=CHANNEL;epgEventState=LIVE".
	 */
	fun getAddInfo(vodAssetId: String?, epgEventState: String): String {
		var result = ""

		result += "vod_asset_id=$vodAssetId;"
		result += "channel_id=$id;"
		result += "content_type=EPG_EVENT;"
		result += "type=CHANNEL;"
		result += "epgEventState=$epgEventState"

		return result
	}

	override val orderStatus: Order
		get() = when (this.visibilityRights) {
			"PLAY" -> Order.AVAILABLE
			"PLAY_WITH_ADS" -> Order.AVAILABLE
			else -> Order.ORDER
		}

	override val minRecommendedAge: Int
		get() = currentEpg?.pgRating?.minRecomendedAge ?: 0

	@IgnoredOnParcel
	override var bookmarkSeconds: Int
		get() = 0
		set(second) {}
	override val isBookmarked: Boolean
		get() = false
	override var isAssetFavorites: Boolean
		get() = false
		set(isFavorites) {}

	override val isCurrentEpg: Boolean
		get() = false

	@IgnoredOnParcel
	var epgChannelResponse: EpgChannelResponse? = null
	val currentEpg: EpgChannelResponse?
		get() {
			// Both comparisons are strict, so an entry is not current at its exact start or end
			// instant. A null startDate or endDate throws.
			val currentTime = Date()

			if (epgChannelResponse != null && currentTime > epgChannelResponse!!.startDate!! && currentTime < epgChannelResponse!!.endDate!!) {
				return epgChannelResponse
			} else {
				// The first matching entry in list order is cached for the next call.
				listEpgChannelInfo?.forEach { epg ->
					if (currentTime > epg.startDate!! && currentTime < epg.endDate!!) {
						epgChannelResponse = epg
						return epg
					}
				}
				// The stale cache is left in place, but it fails the time check on later calls
				// anyway.
				return null
			}
		}

	override fun toString(): String {
		return "ChannelResponse(id=$id, displayName=$displayName)"
	}
}

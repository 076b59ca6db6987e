/*
 * Holds one catch-up programme from the EPG, filled by Gson and passed between Android components
 * as a Parcelable. It serves both the player, through IContent, and EPG lists, through
 * CommonEpgAsset. Most player-facing values are derived on each read from epgEvent: times go
 * through EpgUtils, and ids and channel are read directly. Others are fixed answers, such as
 * CATCHUP, SVOD or null. writeToParcel and the Parcel constructor must keep the same field order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.pelratra.v2.repository.content.requests.channels.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.v2.repository.content.requests.carelementssearch.Bookmark
import com.pelratra.v2.repository.content.requests.channels.epg.PgRating
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.videoasset.ContentUrls
import com.pelratra.v2.repository.content.requests.videoasset.Metadata
import com.pelratra.v2.repository.content.requests.videoasset.Movie
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every constructor parameter is parcelled. Only bookmark may be null, and it is guarded by a
 * presence flag in the parcel. movie and contentUrls go through writeParcelable/readParcelable,
 * while the other nested types are written directly and read back through their own CREATOR.
 */
data class EpgAssetContentItem(
    val id: Int,
    val createdDate: String,
    val lastModifiedDate: String,
    val name: String,
    val title: Title,
    override val posterUrl: String,
    @SerializedName("metadata")
    val metaData: MetaData,
    val pgRating: PgRating,
    val actors: List<String>,
    val directors: List<String>,
    val genres: List<String>,
    val countriesOfOrigin: List<String>,
    val originalLanguages: List<String>,
    val dubbedLanguages: List<String>,
    val subtitleLanguages: List<String>,
    var bookmark: Bookmark?,
    var favorite: Boolean,
    val imageUrl: String,
    val creationDate: String,
    val playStatus: String,
    val watched: Boolean,
    val epgEvent: EpgEvent,
    val visibilityRights: String,
    val visibilityDetails: String,
    val type: String,
    val detailsUrl: String,
    var movie: Movie,
    var contentUrls: ContentUrls,
) : Parcelable, CommonEpgAsset, IContent {
    /**
     * Declared in the class body, so it is outside equals, hashCode and copy, is never parcelled,
     * and resets to false after a parcel round trip.
     */
    override var isChannelFavorites: Boolean = false
    override var channelNameForEpg: String? = null

    // Reads the fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        Title.CREATOR.createFromParcel(parcel) as Title,
        parcel.readString()!!,
        MetaData.CREATOR.createFromParcel(parcel) as MetaData,
        PgRating.CREATOR.createFromParcel(parcel) as PgRating,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() != 0) Bookmark.CREATOR.createFromParcel(parcel) as Bookmark else null,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        EpgEvent.CREATOR.createFromParcel(parcel) as EpgEvent,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(EpgAssetContentItem::class.java.classLoader)!!,
        parcel.readParcelable(EpgAssetContentItem::class.java.classLoader)!!
    )

    /**
     * Not parcelled, so it is null on any instance rebuilt from a Parcel.
     */
    var notificationEpg: NotificationEpg? = null

    /**
     * Falls back to 0 when the rating carries no minimum age.
     */
    override val minRecommendedAge: Int
        get() = pgRating.minRecomendedAge ?: 0

    override val vodAssetId: String
        get() = id.toString()

    override val title1: String
        get() {
        return title.title
    }

    /**
     * Builds start and end clock times plus the channel name; for example, an event from 20:15 to
     * 21:00 on a channel named One gives "20:15 - 21:00 / One". SimpleDateFormat uses the default
     * time zone, and new formatters are built on every read.
     */
    override val title2: String
        get() {
        val start = EpgUtils.convertDurationToDate(
            epgEvent.startTime,
        )
        val end = EpgUtils.convertDurationToDate(
            epgEvent.endTime,
        )

        return "${SimpleDateFormat("HH:mm").format(start)} - ${
            SimpleDateFormat(
                "HH:mm",
            ).format(end)
        } / ${epgEvent.channel.displayName}"
    }

    override val title3: String?
        get() = null

    override val epgEventId: Int?
        get() = epgEvent.id

    override val videoType: VideoType
        get() = VideoType.CATCHUP

    override val videoId: Int
        get() = epgEvent.id

    override val start: Date
        get() = EpgUtils.convertDurationToDate(
        epgEvent.startTime,
    )

    override val end: Date
        get() = EpgUtils.convertDurationToDate(
        epgEvent.endTime,
    )

    override val runtimeSeconds: Int?
        get() = null

    override val contentUrl: String
        get() {
        return contentUrls.dash
    }

    override val isLiveVod: Boolean
        get() = false

    /**
     * Only the exact values "PLAY_WITH_ADS" and "PLAY" count as available; any other
     * visibilityRights value yields ORDER.
     */
    override val orderStatus: Order
        get() {
        return when (visibilityRights) {
            "PLAY_WITH_ADS", "PLAY" -> Order.AVAILABLE
            else -> Order.ORDER
        }
    }

    override val visibilityVodType: String?
        get() = null

    override val trackingVideoType: VideoType
        get() = videoType

    override val trackingVideoId: Int
        get() = videoId

    override val videoIdForTracking: String
        get() = "${epgEvent.id}"

    /**
     * Always reports catch-up; assigned values are discarded.
     */
    override var isCatchup: Boolean
        get() = true
        set(catchup) { }

    /**
     * Captures one Date so both comparisons use the same instant. Both comparisons are strict, so
     * the result is false at exactly the start or end time.
     */
    override val isCurrentEpg: Boolean
        get() {
        val currentDate = Date()
        return EpgUtils.convertDurationToDate(
            epgEvent.startTime,
        ).before(currentDate) &&
            EpgUtils.convertDurationToDate(
                epgEvent.endTime,
            ).after(currentDate)
    }

    /**
     * For id 7 on channel 3 this gives
     * "vod_asset_id=7;channel_id=3;content_type=…;type=…;epgEventState=…", with no trailing
     * semicolon.
     */
    override val addInfo: String
        get() {
        var trackingParams = ""

        trackingParams +=
            "vod_asset_id=${id};" +
                "channel_id=${epgEvent.channel.id};" +
                "content_type=${metaData.contentType};" +
                "type=$type;" +
                "epgEventState=${epgEvent.state}"

        return trackingParams
    }

    /**
     * Reads 0 when there is no bookmark. Writing creates Bookmark(0) first, so setting 120 on an
     * unbookmarked item leaves a bookmark holding 120 seconds.
     */
    override var bookmarkSeconds: Int
        get() {
            bookmark?.let {
                return it.seconds
            }
            return 0
        }

        set(second) {
            if (bookmark == null) {
                bookmark = Bookmark(0)
            }
            bookmark?.seconds = second
        }

    /**
     * Returns true whether or not bookmark is set.
     */
    override val isBookmarked: Boolean
        get() {
        return true
    }

    /**
     * Always empty; assignments are ignored.
     */
    override var seasons: List<TvSeasonResponse>
        get() = listOf()
        set(seasons) { }

    /**
     * Runtime is not stored, so runtimeSeconds stays null.
     */
    override fun setRuntimeSeconds(second: Int) { }

    /**
     * The retrieve functions below answer CommonEpgAsset callers from epgEvent, title and
     * imageUrl.
     */
    override fun retrieveId(): Int? {
        return epgEvent.id
    }

    override fun retrieveStartTime(): String {
        return epgEvent.startTime
    }

    override fun retrieveEndTime(): String {
        return epgEvent.endTime
    }

    override fun retrieveTitle(): String {
        return title.title
    }

    override fun retrieveImageUrl(): String {
        return imageUrl
    }

    override fun retrieveState(): String {
        return epgEvent.state
    }

    override val vodType: String
        get() = "SVOD"

    /**
     * vodAssetId is always derived from id, so this setter has nothing to change.
     */
    override fun setVodAssetId(vodAssetId: String?) { }

    override val metadata: Metadata?
        get() = null

    /**
     * Aliases the favorite constructor field, so unlike isChannelFavorites this flag survives
     * parceling.
     */
    override var isAssetFavorites: Boolean
        get() = favorite
        set(assetFavorites) {
            this.favorite = assetFavorites
        }

    override val channelId: Int
        get() {
        return epgEvent.channel.id
    }

    /**
     * Any field added, removed or reordered here must change identically in the Parcel
     * constructor, or every later read is shifted onto the wrong data.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(id)
        parcel.writeString(createdDate)
        parcel.writeString(lastModifiedDate)
        parcel.writeString(name)
        title.writeToParcel(parcel, 0)
        parcel.writeString(posterUrl)
        metaData.writeToParcel(parcel, 0)
        pgRating.writeToParcel(parcel, 0)
        parcel.writeStringList(actors)
        parcel.writeStringList(directors)
        parcel.writeStringList(genres)
        parcel.writeStringList(countriesOfOrigin)
        parcel.writeStringList(originalLanguages)
        parcel.writeStringList(dubbedLanguages)
        parcel.writeStringList(subtitleLanguages)
        // Copied to a local because bookmark is a mutable property that Kotlin cannot smart-cast.
        // The copy also keeps the null check and the write on the same object.
        val bookmark = this.bookmark
        if (bookmark != null) {
            parcel.writeInt(1)
            bookmark.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans travel as 1 or 0 and are read back as "!= 0".
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(creationDate)
        parcel.writeString(playStatus)
        parcel.writeInt(if (watched) 1 else 0)
        epgEvent.writeToParcel(parcel, 0)
        parcel.writeString(visibilityRights)
        parcel.writeString(visibilityDetails)
        parcel.writeString(type)
        parcel.writeString(detailsUrl)
        // writeParcelable also records the class name, which readParcelable resolves with this
        // class's loader.
        parcel.writeParcelable(movie, flags)
        parcel.writeParcelable(contentUrls, flags)
    }

    /**
     * 0 declares no file descriptors or other special objects in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EpgAssetContentItem> =
            object : Parcelable.Creator<EpgAssetContentItem> {
                override fun createFromParcel(parcel: Parcel): EpgAssetContentItem {
                    return EpgAssetContentItem(parcel)
                }

                // Slots start null and are filled by the caller.
                override fun newArray(size: Int): Array<EpgAssetContentItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

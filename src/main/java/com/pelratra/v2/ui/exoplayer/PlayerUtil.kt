/*
 * Stateless helpers for the player screens, in five groups: content-type predicates, series
 * navigation, ExoPlayer and cast source building, track bookkeeping and display formatting. Series
 * navigation finds first, last, previous and next episodes by season and episode numbers. Media
 * sources are built from the content URL, with a Widevine DRM session that sends the device id.
 * recombineAudioTracks and recombineVideoTracks read the player's tracks and save PlayerAudioInfo
 * and PlayerVideoInfo in PreferenceUtil. The settings screens then read those back through
 * getCurrentAudioPosition and the position helpers.
 */
package com.pelratra.v2.ui.exoplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.player.HeightsBitrates
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.Content
import com.pelratra.v2.ui.exoplayer.service.PlayerService
import com.pelratra.v2.ui.exoplayer.service.TrackData
import com.pelratra.v2.ui.player.ExoplayerSettingsScreenFragment.SettingsPair
import com.pelratra.v2.ui.video_asset.ParserInfoVOD
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.common.util.CollectionUtils
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "PlayerUtil"

object PlayerUtil {

    /**
     * Passed to DefaultLoadErrorHandlingPolicy as its minimum retry count for DRM license loads.
     */
    private const val NUMBER_TRY_TO_RECONNECT_IF_DRM_ERROR = 2

    /**
     * True for a plain channel, or for a catch-up of the programme airing now.
     */
    fun isChannelOrLiveCatchup(content: IContent): Boolean =
        content.videoType == VideoType.CHANNEL || isLiveCatchup(content)

    fun isLiveCatchup(content: IContent): Boolean =
        content.videoType == VideoType.CATCHUP && content.isCurrentEpg

    fun isCatchupNotLive(content: IContent): Boolean =
        content.videoType == VideoType.CATCHUP && !content.isCurrentEpg

    /**
     * Video assets count as fullscreen in any orientation; other content only in either landscape.
     */
    fun isFullScreen(so: ScreenOrientation?, content: IContent): Boolean =
        so == ScreenOrientation.LANDSCAPE || so == ScreenOrientation.REVERSED_LANDSCAPE || isVideoAsset(content)

    /**
     * Channels with catch-up are left to isChannelWithCatchup, so the two never both hold.
     */
    fun isChannel(content: IContent): Boolean = content.videoType == VideoType.CHANNEL && !content.isCatchup

    fun isChannelWithCatchup(content: IContent): Boolean = content.videoType == VideoType.CHANNEL && content.isCatchup

    fun isCatchup(content: IContent): Boolean = content.videoType == VideoType.CATCHUP

    fun isVideoAsset(content: IContent): Boolean =
        content.videoType == VideoType.TV_SERIES || content.videoType == VideoType.VOD

    fun isPortrait(so: ScreenOrientation?): Boolean =
        so == ScreenOrientation.PORTRAIT || so == ScreenOrientation.REVERSED_PORTRAIT

    fun isLandscapeAndCatchup(so: ScreenOrientation?, content: IContent): Boolean {
        // Any non-portrait orientation counts, a null one included.
        return !isPortrait(so) && content.isCatchup
    }

    fun isEpisodeNotFirst(content: IContent): Boolean {
        // Trailers and anything that is not a series are never "not first".
        if ((content is VideoAssetResponse && content.isTrailer) || content.videoType != VideoType.TV_SERIES) return false
        val metadata = content.metadata
        val firstSeason = getFirstSeason(content.seasons)
        // True when either the season or the episode differs from the first season's first
        // episode. Example: season 2, episode 1 with a first season of 1 gives true; season 1,
        // episode 1 gives false.
        return (metadata?.seasonNumber?.toInt() != firstSeason?.seasonNumber ||
                metadata?.episodeNumber != getFirstEpisode(firstSeason)?.metadata?.episodeNumber)
    }

    fun isEpisodeNotLast(content: IContent): Boolean {
        // Trailers and non-series content give false.
        if ((content is VideoAssetResponse && content.isTrailer) || content.videoType != VideoType.TV_SERIES) return false

        val metadata = content.metadata
        val lastSeason = getLastSeason(content.seasons)
        // Mirrors isEpisodeNotFirst against the last season's last episode.
        return (metadata?.seasonNumber?.toInt() != lastSeason?.seasonNumber ||
                metadata?.episodeNumber != getLastEpisode(lastSeason)?.metadata?.episodeNumber)
    }

    fun getLastSeason(seasons: List<TvSeasonResponse>): TvSeasonResponse? {
        // Highest seasonNumber wins, the first of equal ones. Seasons numbered 0 or below are
        // never picked, and an empty list gives null.
        var tvSeasonResponse: TvSeasonResponse? = null
        var season = 0
        seasons.forEach { item ->
            if (item.seasonNumber > season) {
                season = item.seasonNumber
                tvSeasonResponse = item
            }
        }
        return tvSeasonResponse
    }

    fun getLastEpisode(season: TvSeasonResponse?): Content? {
        var maxSeries: Content? = null
        // Highest episodeNumber wins; episodes without a number are skipped. A null season, or one
        // with no numbered episodes, gives null.
        var episode = 0

        season?.listTvSeries?.content?.forEach { item ->
            item.metadata?.episodeNumber?.toInt()?.let {
                if (it > episode) {
                    episode = it
                    maxSeries = item
                }
            }
        }

        return maxSeries
    }

    fun getFirstSeason(seasons: List<TvSeasonResponse>): TvSeasonResponse? {
        var tvSeasonResponse: TvSeasonResponse? = null
        // Lowest seasonNumber below 2000 wins, the first of equal ones; an empty list gives null.
        var season = 2000

        seasons.forEach { item ->
            if (item.seasonNumber < season) {
                season = item.seasonNumber
                tvSeasonResponse = item
            }
        }

        return tvSeasonResponse
    }

    fun getFirstEpisode(season: TvSeasonResponse?): Content? {
        var minSeries: Content? = null
        // Lowest episodeNumber below 2000 wins; unnumbered episodes are skipped.
        var series = 2000

        season?.listTvSeries?.content?.forEach { item ->
            item.metadata?.episodeNumber?.toInt()?.let {
                if (it < series) {
                    series = it
                    minSeries = item
                }
            }
        }

        return minSeries
    }

    fun getMediaInfo(content: IContent): MediaInfo {
        // The cast receiver gets the title, the poster, a content type and custom JSON data
        // holding the DRM license address with the device id.
        val mediaMetaData = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        mediaMetaData.putString(MediaMetadata.KEY_TITLE, content.title1.orEmpty())

        //Specify token header information
        val jsonTokenHeader = JSONObject()
        // A JSONException is only printed; the MediaInfo is still built with whatever the object
        // holds.
        try {
            jsonTokenHeader.put("licenseUrl", "https://drm.ott.example:8063/?deviceId=${PreferenceUtil.deviceId}")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mediaMetaData.addImage(
            WebImage(Uri.parse(ApiFactory.weiss.dropLast(1) + content.posterUrl)))
        val contentUrl = content.contentUrl
        // .mpd is tested first, so a URL containing both extensions is sent as DASH; a URL with
        // neither is sent as HLS.
        return when {
            contentUrl.contains(".mpd") -> {
                MediaInfo.Builder(contentUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(MimeTypes.APPLICATION_MPD)
                    .setMetadata(mediaMetaData)
                    .setCustomData(jsonTokenHeader)
                    .build()
            }
            contentUrl.contains(".m3u8") -> {
                MediaInfo.Builder(contentUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(MimeTypes.APPLICATION_M3U8)
                    .setCustomData(jsonTokenHeader)
                    .setMetadata(mediaMetaData)
                    .build()
            }
            else -> {
                MediaInfo.Builder(contentUrl)
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                    .setContentType(MimeTypes.APPLICATION_M3U8)
                    .setCustomData(jsonTokenHeader)
                    .setMetadata(mediaMetaData)
                    .build()
            }
        }

    }


    fun printLongLog(veryLongString : String, tag:String) {
        // Splits the text into 1000-character chunks under "<tag> TTT17". Example: 2500 characters
        // log as 0–1000, 1000–2000 and 2000–2500.
        val maxLogSize = 1000
        for (i in 0..veryLongString.length / maxLogSize) {
            val start: Int = i * maxLogSize
            var end = (i + 1) * maxLogSize
            end = if (end > veryLongString.length) veryLongString.length else end
            Log.d("$tag TTT17", veryLongString.substring(start, end))
        }
    }

    /**
     * Возвращает продолжительность в секунлах
     *
     * @param titleRunTime формат 00:50:58
     */
    fun runTimeToSeconds(titleRunTime: String): Int? {
        // Example: "00:50:58" gives 0*3600 + 50*60 + 58 = 3058. Any other number of parts gives
        // null, and a part that is not a whole number throws NumberFormatException.
        val split = titleRunTime.split(":")
        return if (split.size == 3 && split.isNotEmpty()) {
            split[0].toInt() * 3600 + split[1].toInt() * 60 + split[2].toInt()
        } else null
    }

    fun recombineAudioTracks(
        playerService: PlayerService,
        currentTrackGroups: TrackGroupArray,
        trackNameProvider: DefaultTrackNameProvider,
        trackSelectionArray: TrackSelectionArray,
        userChoiceAudio: String?
    ) {
        // Collects the audio languages and their display names, reads the selected audio language
        // and video name, picks an audio track when the user has not chosen one, and saves the
        // result in PreferenceUtil.playerAudioInfo.
        var videoTrackName = ""
        val audioTrackNames = arrayListOf<String>()
        val settingsPairList = arrayListOf<SettingsPair>()
        for (index in 0 until currentTrackGroups.length) {
            // Only the first format of each group is read.
            val mimeType = currentTrackGroups[index].getFormat(0).sampleMimeType
            val language = currentTrackGroups[index].getFormat(0).language
            val name = currentTrackGroups[index].getFormat(0).id
            // Groups with an audio MIME type but no language are left out of both lists.
            if (mimeType?.contains("audio") == true && language != null) {
                audioTrackNames.add(language)
                // Display names are chosen by prefix, so "en-US" shows as English; any other code
                // is shown as it is.
                if (language.startsWith("en")) {
                    settingsPairList.add(SettingsPair(language, "English"))
                } else if (language.startsWith("uk")) {
                    settingsPairList.add(SettingsPair(language, "Українська"))
                } else if (language.startsWith("ru")) {
                    settingsPairList.add(SettingsPair(language, "Русский"))
                } else {
                    settingsPairList.add(SettingsPair(language, language))
                }
            }
        }

        // With no labelled audio tracks, the list still gets one "unidentified language" entry, so
        // the settings menu is never empty.
        if (settingsPairList.size == 0) {
            settingsPairList.add(
                SettingsPair(
                    playerService.getString(R.string.unidentified_language),
                    playerService.getString(R.string.unidentified_language)
                )
            )
        }

        var currentLanguage = ""
        // Each selection with a language overwrites currentLanguage, so the last one in the array
        // wins.
        for (i in 0 until trackSelectionArray.length) {
            val trackSelection = trackSelectionArray[i] as ExoTrackSelection?
            if (trackSelection != null) {
                if (trackSelection.selectedFormat.language != null) {
                    currentLanguage = trackSelection.selectedFormat.language.toString()
                }
                // A selection whose format has no sample MIME type throws NullPointerException
                // here.
                val mimeType = trackSelection.selectedFormat.sampleMimeType!!
                if (mimeType.contains("video")) {
                    videoTrackName = trackNameProvider.getTrackName(trackSelection.selectedFormat)
                }
            }
        }
        // An explicit user choice is never overridden; only the default gets adjusted.
        if (userChoiceAudio == null) {
            //Get selected locale
            val localeName =
                LanguageManager.getInstance(playerService).audioLocale
            if (currentLanguage != localeName) {

                var isTrackExist = false
                for (audioLanguage in audioTrackNames) {
                    // Needs an exact match, so a track tagged "en-US" does not match an app locale
                    // of "en".
                    if (audioLanguage == localeName) {
                        prepareAudioTrack(playerService, localeName)
                        //Save name of new Audio Track
                        currentLanguage = localeName
                        isTrackExist = true
                        break
                    }
                }
                if (!isTrackExist) {
                    // Fallback order when the app locale has no track: en tries uk, then ru; ru
                    // tries uk, then en; uk tries ru, then en. Any other locale keeps the current
                    // track.
                    when (localeName) {
                        "en" -> {
                            //Language by default, selected language is not exist
                            if (audioTrackNames.contains("uk")) {
                                prepareAudioTrack(playerService, "uk")
                                //Save name of new Audio Track
                                currentLanguage = "uk"
                            } else if (audioTrackNames.contains("ru")) {
                                prepareAudioTrack(playerService, "ru")
                                //Save name of new Audio Track
                                currentLanguage = "ru"
                            }
                        }
                        "ru" -> {
                            //Language by default, selected language is not exist
                            if (audioTrackNames.contains("uk")) {
                                prepareAudioTrack(playerService, "uk")
                                //Save name of new Audio Track
                                currentLanguage = "uk"
                            } else if (audioTrackNames.contains("en")) {
                                prepareAudioTrack(playerService, "en")
                                //Save name of new Audio Track
                                currentLanguage = "en"
                            }
                        }
                        "uk" -> {
                            //Language by default, selected language is not exist
                            if (audioTrackNames.contains("ru")) {
                                prepareAudioTrack(playerService, "ru")
                                //Save name of new Audio Track
                                currentLanguage = "ru"
                            } else if (audioTrackNames.contains("en")) {
                                prepareAudioTrack(playerService, "en")
                                //Save name of new Audio Track
                                currentLanguage = "en"
                            }
                        }
                    }
                }
            }
        }
        // Saved in every case, with the language finally chosen.
        PreferenceUtil.playerAudioInfo =
            PlayerAudioInfo(
                audioTrackNames,
                settingsPairList,
                currentLanguage,
                videoTrackName
            )
    }

    private fun prepareAudioTrack(playerService: PlayerService, localeName: String) {
        // Maps the two-letter code to the three-letter code passed to the service; any other code
        // does nothing.
        when (localeName) {
            "en" -> {
                playerService.setAudioTrack("eng", false)
            }
            "ru" -> {
                playerService.setAudioTrack("rus", false)
            }
            "uk" -> {
                playerService.setAudioTrack("ukr", false)
            }
        }
    }

    fun recombineVideoTracks(
        context: Context,
        trackSelector: DefaultTrackSelector,
        trackNameProvider: DefaultTrackNameProvider
    ) {
        // videoTrackNames, heightsList and bitratesList stay index-aligned throughout; the final
        // lists put "Auto" first.
        val videoTrackNames = mutableListOf<String>()
        val videoNames = mutableListOf<String>()
        val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo? = trackSelector.currentMappedTrackInfo
        val rendererCount: Int? = mappedTrackInfo?.rendererCount

        var heightsList: ArrayList<Int> = arrayListOf()
        var bitratesList: ArrayList<Int> = arrayListOf()

        val heightsBitratesList: ArrayList<HeightsBitrates> = arrayListOf()

        if (mappedTrackInfo != null && rendererCount != null) {
            for (i in 0 until rendererCount) {
                val trackGroupArray = mappedTrackInfo.getTrackGroups(i)
                for (j in 0 until trackGroupArray.length) {
                    val trackGroup = trackGroupArray[j]
                    for (k in 0 until trackGroup.length) {
                        // A format without a sample MIME type throws NullPointerException here.
                        val mimeType = trackGroup.getFormat(k).sampleMimeType!!
                        if (mimeType.contains("video")) {
                            videoTrackNames.add(
                                trackNameProvider.getTrackName(
                                    trackGroup.getFormat(k)
                                )
                            )
                            heightsBitratesList.add(
                                HeightsBitrates(
                                    trackGroup.getFormat(k).height,
                                    trackGroup.getFormat(k).bitrate
                                )
                            )
                        }
                    }
                }
            }
        }

        // Для сортировки bitrateList по height

        if (heightsBitratesList.size > 0) {
            // Entries are sorted by height only. The sort is stable, so equal heights keep the
            // order in which they were found. The track names take the same order, so that index i
            // names the rendition the settings list shows at i (setVideoTrack picks by it).
            val names = videoTrackNames.toList()
            // Example: heights 720, 360, 1080 with names A, B, C sort their indices to 1, 0, 2, so
            // the names become B, A, C.
            heightsBitratesList.indices.sortedBy { heightsBitratesList[it].height }.forEachIndexed { i, k -> videoTrackNames[i] = names[k] }
            // component1 is the height passed first to HeightsBitrates, so the entries take the
            // same order as the names.
            heightsBitratesList
                .sortWith(compareBy { it.component1() })

            for (i in 0 until heightsBitratesList.size) {
                heightsList.add(heightsBitratesList[i].height)
                bitratesList.add(heightsBitratesList[i].bitrate)
            }
        }


        if (heightsList.size > 0) {
            // Height -1 is ExoPlayer's Format.NO_VALUE; it sorts before every real height, so
            // checking index 0 catches unknown heights. The lists are then rebuilt from supported
            // bitrates and the saved manifest.
            if (heightsList[0] == -1) {
                bitratesList = arrayListOf()
                heightsList = arrayListOf()

                // get supported bitrates
                val mappedTrackInfo = trackSelector.currentMappedTrackInfo
                if (mappedTrackInfo != null) {
                    val rendererCount: Int = mappedTrackInfo.rendererCount

                    for (i in 0 until rendererCount) {
                        val trackGroupArray = mappedTrackInfo.getTrackGroups(i)
                        for (j in 0 until trackGroupArray.length) {
                            val trackGroup = trackGroupArray[j]
                            for (k in 0 until trackGroup.length) {
                                when (mappedTrackInfo.getTrackSupport(i, j, k)) {
                                    // Only formats the renderer fully handles and that have a
                                    // known bitrate are kept.
                                    RendererCapabilities.FORMAT_HANDLED -> {
                                        if (trackGroup.getFormat(k).bitrate != Format.NO_VALUE) {
                                            bitratesList.add(trackGroup.getFormat(k).bitrate)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //get HEIGHTS of video
                val videoManifest = PreferenceUtil.videoManifest
                // The saved manifest text is read line by line.
                val split = videoManifest?.split("\n")?.toTypedArray()
                if (split != null) {
                    for (bitrate in bitratesList) {
                        for (i in split.indices) {
                            // Each bitrate is matched to manifest lines that contain its BANDWIDTH
                            // value and a NAME attribute.
                            if (split[i].contains("BANDWIDTH=$bitrate") && split[i].contains("NAME=")
                            ) {
                                // Skips past NAME=" (six characters) and stops before the last p".
                                // Example: NAME="720p" gives 720. A name that does not parse adds
                                // no height.
                                val start = split[i].indexOf("NAME=") + 6
                                val end = split[i].lastIndexOf("p\"")
                                val heightString =
                                    if (end >= start) split[i].substring(start, end) else ""
                                try {
                                    val height = heightString.toInt()
                                    heightsList.add(height)
                                } catch (e: NumberFormatException) {
                                }
                            }
                        }
                    }
                }

                // Pairwise swaps leave heightsList ascending, with the bitrates and names moved
                // along to stay aligned.
                for (i in heightsList.indices) {
                    for (j in heightsList.indices) {
                        if (heightsList[i] < heightsList[j]) {
                            val i1 = heightsList[i]
                            val i2 = heightsList[j]
                            val bitR1 = bitratesList[i]
                            val bitR2 = bitratesList[j]
                            val name1 = videoTrackNames[i]
                            val name2 = videoTrackNames[j]
                            heightsList.removeAt(j)
                            heightsList.add(j, i1)
                            heightsList.removeAt(i)
                            heightsList.add(i, i2)
                            bitratesList.removeAt(j)
                            bitratesList.add(j, bitR1)
                            bitratesList.removeAt(i)
                            bitratesList.add(i, bitR2)
                            videoTrackNames.removeAt(j)
                            videoTrackNames.add(j, name1)
                            videoTrackNames.removeAt(i)
                            videoTrackNames.add(i, name2)
                        }
                    }
                }
            }
        }

        // Applies the app language, so the quality labels below come out in it.
        LanguageUtils.applyLanguage(context)

        for (i in heightsList.indices) {
            val resolution = heightsList[i]
            val bitrate = bitratesList[i]
            // Bands, in bits per second: above 3,600,000 is max; 2,500,001 to 3,600,000 high;
            // 1,700,001 to 2,500,000 middle; 1,100,001 to 1,700,000 low; up to 1,100,000 min.
            // Example: 3,000,000 at 720 gives "720 " plus the high label.
            when {
                bitrate > 3600_000 -> {
                    videoNames.add(
                        resolution.toString() + " " +
                                context.getString(R.string.videosettings_max))
                }
                bitrate in 2500_001..3600_000 -> {
                    videoNames.add(
                        resolution.toString() + " " +
                                context.getString(R.string.videosettings_high))
                }
                bitrate in 1700_001..2500_000 -> {
                    videoNames.add(
                        resolution.toString() + " " +
                                context.getString(R.string.videosettings_middle))
                }
                bitrate in 1100_001..1700_000 -> {
                    videoNames.add(
                        resolution.toString() + " " +
                                context.getString(R.string.videosettings_low))
                }
                bitrate <= 1100_000 -> {
                    videoNames.add(
                        resolution.toString() + " " +
                                context.getString(R.string.videosettings_min))
                }
            }
        }

        // With Auto at index 0 of both lists, menu entry i + 1 is sorted rendition i.
        videoTrackNames.add(0, context.getString(R.string.videosettings_auto))
        videoNames.add(0, context.getString(R.string.videosettings_auto))
        PreferenceUtil.playerVideoInfo =
            PlayerVideoInfo(
                videoTrackNames,
                videoNames
            )
    }

    fun secondsToString(
        seconds: Int,
        activity: FragmentActivity? = null,
        so: ScreenOrientation?,
        isTablet: Boolean = false,
        isTabletFullscreen: Boolean = false,
        content: IContent? = null,
        isCastFragment: Boolean = false,
        isPortraitStyle: Boolean = false
    ): String {
        // Example: 3725 gives 1 h, 2 min, 5 s, i.e. "01:02:05"; 125 gives "02:05", because hours
        // are shown only when nonzero.
        val sb = StringBuilder()

        val hours = seconds / (60 * 60)
        val hoursSec = hours * 3600
        val minutes = (seconds - hoursSec) / 60
        val minutesSeconds = minutes * 60
        val lastSeconds = seconds - minutesSeconds - hoursSec

        // The "   -   " prefix appears only with an activity and an orientation, in portrait or on
        // a windowed tablet, for non-asset content, outside the cast screen, and only when
        // isPortraitStyle is set.
        if (activity != null
            && so != null
            && ((so == ScreenOrientation.PORTRAIT) || (isTablet && !isTabletFullscreen))
            && (content == null || !isVideoAsset(content))
            && !isCastFragment
            && isPortraitStyle
        ) {
            sb.append("   -   ")
        }

        if (hours == 0) {
            sb.append(String.format("%02d", minutes))
            sb.append(":")
            sb.append(String.format("%02d", lastSeconds))
        } else {
            sb.append(String.format("%02d", hours))
            sb.append(":")
            sb.append(String.format("%02d", minutes))
            sb.append(":")
            sb.append(String.format("%02d", lastSeconds))
        }
        return sb.toString()
    }


    fun getPlayerContent(playerData: PlayerData): IContent =
        when {
            playerData.epgAssetContentItem != null -> playerData.epgAssetContentItem
            playerData.epgEventResponse != null -> playerData.epgEventResponse
            playerData.channelResponse != null -> playerData.channelResponse
            playerData.videoAssetResponse != null -> playerData.videoAssetResponse
            else -> playerData.channelResponse as IContent
        }

    fun getMediaSource(content: IContent, context: Context): MediaSource {
        // The extension hint decides the source type: m3u8 gives HLS, and everything else is
        // forced to DASH through "mpd". Both use Widevine with the license address carrying the
        // device id.
        return if (content.contentUrl.contains(".m3u8"))
            createLeafMediaSource(
                context,
                Uri.parse(content.contentUrl),
                "m3u8",
                "DRM",
                "https://drm.ott.example:8063/?deviceId=" + PreferenceUtil.deviceId,
                C.WIDEVINE_UUID,
                false
            )
        else {
            createLeafMediaSource(
                context,
                Uri.parse(content.contentUrl),
                "mpd",
                "DRM",
                "https://drm.ott.example:8063/?deviceId=" + PreferenceUtil.deviceId,
                C.WIDEVINE_UUID,
                false
            )
        }
    }
    /** Returns a new [MediaSource] for loading `uri`, protected with the given DRM scheme. */

    private fun createLeafMediaSource(
        context: Context,
        uri: Uri,
        overrideExtension: String,
        drmInfo: String?,
        drmLicenseUrl: String?,
        drmScheme: UUID,
        useDrmSessionForClearContent: Boolean
    ): MediaSource {
        // A null drmInfo gives a session manager without DRM; getMediaSource always passes one, so
        // it gets the Widevine manager.
        val drmSessionManager: DrmSessionManager =
            if (drmInfo == null) {
                DrmSessionManager.getDummyDrmSessionManager()
            } else {
                var drmCallback: MediaDrmCallback = createMediaDrmCallback(drmLicenseUrl, context)
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(drmScheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .setMultiSession(useDrmSessionForClearContent)
                    .setLoadErrorHandlingPolicy(
                        DefaultLoadErrorHandlingPolicy(
                            NUMBER_TRY_TO_RECONNECT_IF_DRM_ERROR
                        )
                    )
                    .build(drmCallback)
            }
        // The overload below picks the source type for this manager.
        return createLeafMediaSource(context, uri, overrideExtension, drmSessionManager)
    }

    private fun createLeafMediaSource(
        context: Context,
        uri: Uri,
        overrideExtension: String,
        drmSessionManager: DrmSessionManager
    ): MediaSource {
        val factory: DataSource.Factory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, "ExoPlayer"))
        // The extension hint overrides the URI's own ending. Any type other than DASH,
        // SmoothStreaming, HLS or progressive throws IllegalStateException.
        @C.ContentType val type: Int = Util.inferContentType(uri, overrideExtension)
        return when (type) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(factory)
                    .setDrmSessionManager(drmSessionManager)
                    .createMediaSource(uri)
            }
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }

    private fun createMediaDrmCallback(
        licenseUrl: String?,
        context: Context
    ): MediaDrmCallback {
        val licenseDataSourceFactory = DefaultHttpDataSourceFactory(
            Util.getUserAgent(context, "ExoPlayer")
        )

        // Every license request carries the device id in a "token-header" property; a null device
        // id throws NullPointerException here.
        val drmCallback = HttpMediaDrmCallback(licenseUrl, licenseDataSourceFactory)
        // License requests carry the device id as a token header
        drmCallback.setKeyRequestProperty("token-header", PreferenceUtil.deviceId!!)

        return drmCallback
    }

    /**
     * Plain progressive source from the content URL, without DRM.
     */
    fun buildMediaSource(content: IContent, context: Context): MediaSource =
        ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, "ExoPlayer"))
            .createMediaSource(Uri.parse(content.contentUrl))

    fun buildMediaSource(
        tracks: List<TrackData>,
        context: Context
    ): MediaSource {
        val progressiveMediaSource =
            ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(
                    context,
                    "ExoPlayer"
                )
            )
        // Tracks play in list order as one playlist; an empty list gives an empty one.
        val concatenatingMediaSource = ConcatenatingMediaSource()
        for (track in tracks) {
            concatenatingMediaSource.addMediaSource(
                progressiveMediaSource.createMediaSource(
                    Uri.parse(track.url)
                )
            )
        }
        return concatenatingMediaSource
    }

    fun getNotification(context: Context, content: IContent?): Notification {
        // The title is the localized VOD title, then title1, then the channel's display name; it
        // stays null if all are missing.
        val title =
            (if (content is VideoAssetResponse) {
                ParserInfoVOD.getLocalizedTitle1(context.resources, content)
            } else null)
                ?: content?.title1
                ?: (content as? ChannelResponse)?.displayName

        // The channel id must match the one createNotificationChannel registers.
        return NotificationCompat.Builder(context, "player_service_channel_id")
            .setContentTitle(title)
            .setContentText("Playing..")
            .setSmallIcon(R.drawable.ic_notification_push)
            .build()
    }

    // Create NotificationChannel
    fun createNotificationChannel(context: Context) {
        // Channels exist only from Android O; earlier versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "player_service_channel_id",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    fun getSettingsHeight(
        activity: FragmentActivity,
        settingsContainer: FrameLayout
    ): Int {
        // Sets the container to half the shorter screen side and returns it. Example: 1080×2340 in
        // portrait gives 540.
        val displayMetrics = activity.resources.displayMetrics
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val layoutParams = settingsContainer.layoutParams
        val newHeight = if (height > width) width / 2 else height / 2
        layoutParams.height = newHeight
        settingsContainer.layoutParams = layoutParams
        return newHeight
    }

    fun getCurrentLanguagePositionToSettings(
        audioTracks: List<SettingsPair>?,
        currentLanguage: String
    ): Int {
        // Returns the index of the pair whose code equals currentLanguage, or 0 when none matches
        // or the list is null.
        if (audioTracks != null) {
            for (i in audioTracks.indices) {
                if (audioTracks[i].first == currentLanguage) {
                    return i
                }
            }
        }
        return 0
    }

    fun getCurrentVideoPositionToSettings(videoTracks: List<String>, currentVideo: String): Int {
        // Returns the index of the matching name, or 0 (the Auto entry) when none matches.
        for (i in videoTracks.indices) {
            if (videoTracks[i] == currentVideo) {
                return i
            }
        }
        return 0
    }


    fun switchToLandscape(fragmentActivity: FragmentActivity) {
        // Locks to either landscape by sensor and hides the status bar.
        fragmentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        fragmentActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    fun switchToPortrait(fragmentActivity: FragmentActivity) {
        // Locks to portrait and shows the status bar again.
        fragmentActivity.requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fragmentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun getPreviousTrack(content: IContent): Content? {

        val seasonNumber = content.metadata?.seasonNumber?.toInt()

        val episodeNumber = content.metadata?.episodeNumber?.toInt()

        // Content without season or episode numbers has no previous episode.
        if (seasonNumber == null || episodeNumber == null) return null

        val currentSeason = getCurrentSeason(content, seasonNumber)

        val firstEpisodeResponse = getFirstEpisode(currentSeason)
        val episode = firstEpisodeResponse?.metadata?.episodeNumber?.toInt()

        // Steps back within the season until the season's first episode is reached, then moves to
        // the last episode of the nearest lower season. Example: season 2, episode 1 gives season
        // 1's last episode.
        return if (episode != episodeNumber) {
            // Еще есть предыдущая серия в рамках сезона
            getPreviousEpisodeForSeason(episodeNumber, currentSeason)
        } else {
            // Идет переход на предыдущий сезон
            getLastEpisode(getPreviousSeason(seasonNumber, content.seasons))
        }
    }

    private fun getPreviousSeason(seasonNumber: Int, seasons: List<TvSeasonResponse>): TvSeasonResponse? {
        // Searches downward and skips missing numbers, e.g. from season 3 with seasons 1 and 3 it
        // returns season 1; nothing below gives null.
        for (season in seasonNumber - 1 downTo 0) {
            for (tvSeason in seasons) {
                if (tvSeason.seasonNumber == season) return tvSeason
            }
        }
        return null
    }

    private fun getPreviousEpisodeForSeason(episodeNumber: Int, currentTvSeasonResponse: TvSeasonResponse?): Content? {
        // Takes the nearest lower episode number that exists, down to 0.
        for (e in episodeNumber - 1 downTo 0) {
            val episodes = currentTvSeasonResponse?.listTvSeries?.content
            for (episode in episodes.orEmpty()) {
                if (episode.metadata?.episodeNumber?.toInt() == e) return episode
            }
        }
        return null
    }

    fun getNextTrack(content: IContent): Content? {
        val seasonNumber = content.metadata?.seasonNumber?.toInt()
        val episodeNumber = content.metadata?.episodeNumber?.toInt()

        if (seasonNumber == null || episodeNumber == null) return null

        val currentSeason = getCurrentSeason(content, seasonNumber)

        val currentSeasonLastEpisode = getLastEpisode(currentSeason)
        val episode = currentSeasonLastEpisode?.metadata?.episodeNumber?.toInt()

        // At the season's last episode it moves to the first episode of the nearest higher season;
        // otherwise it takes the next existing episode in the season.
        return if (episode != episodeNumber) {
            // Еще есть следующая серия в рамках сезона
            getNextEpisodeFromSeason(episodeNumber, currentSeason)
        } else {
            // Идет переход на следующий сезон
            getFirstEpisode(getNextSeason(seasonNumber, content.seasons))
        }
    }

    private fun getNextSeason(seasonNumber: Int, seasons: List<TvSeasonResponse>): TvSeasonResponse? {
        // Searches only up to season 100.
        for (season in seasonNumber + 1..100) {
            for (tvSeason in seasons) {
                if (tvSeason.seasonNumber == season) return tvSeason
            }
        }
        return null
    }

    private fun getNextEpisodeFromSeason(episodeNumber: Int, currentTvSeasonResponse: TvSeasonResponse?): Content? {
        // Searches only up to episode 100.
        for (e in episodeNumber + 1..100) {
            val episodes = currentTvSeasonResponse?.listTvSeries?.content
            for (episode in episodes.orEmpty()) {
                if (episode.metadata?.episodeNumber?.toInt() == e) return episode
            }
        }
        return null
    }

    private fun getCurrentSeason(content: IContent, seasonNumber: Int): TvSeasonResponse? {
        // Returns the first season with that number, or null.
        for (tvSeason in content.seasons) {
            if (seasonNumber == tvSeason.seasonNumber) return tvSeason
        }
        return null
    }

    private fun getCurrentSeasonSize(seasonNumber: Int, content: IContent): Int? {
        for (tvSeasonResponse in content.seasons) {
            val tvSeriesResponse = tvSeasonResponse.listTvSeries
            if (tvSeasonResponse.seasonNumber == seasonNumber && tvSeriesResponse != null
                && !CollectionUtils.isEmpty(tvSeriesResponse.content)
            ) {
                return tvSeriesResponse.content?.size
            }
        }
        return null
    }

    fun getCurrentAudioPosition(userChoiceAudio: String?): Int {
        val playerAudioInfo = PreferenceUtil.playerAudioInfo
        val audioTracks = playerAudioInfo?.audioTracks
        // A choice of uk or ru missing from the tracks saves the other of the two; any other
        // choice is saved as given. The saved object is the one read below, so the index reflects
        // the new language.
        when {
            "uk" == userChoiceAudio
                    && audioTracks != null
                    && !audioTracks.contains(userChoiceAudio) -> {
                saveCurrentLanguage(playerAudioInfo, "ru")
            }
            "ru" == userChoiceAudio
                    && audioTracks != null
                    && !audioTracks.contains(userChoiceAudio) -> {
                saveCurrentLanguage(playerAudioInfo, "uk")
            }
            playerAudioInfo != null && userChoiceAudio != null -> {
                saveCurrentLanguage(playerAudioInfo, userChoiceAudio)
            }
            else -> Unit
        }

        // Returns the index of the current language in audioTracks, or 0 when it is not found or
        // nothing is saved.
        if (playerAudioInfo != null) {
            playerAudioInfo.audioTracks?.forEachIndexed { index, language ->
                if (playerAudioInfo.currentLanguage == language) {
                    return index
                }
            }
        }
        return 0
    }

    private fun saveCurrentLanguage(
        playerAudioInfo: PlayerAudioInfo?,
        lang: String
    ) {
        // With no saved info nothing is written.
        playerAudioInfo?.let {
            it.currentLanguage = lang
            PreferenceUtil.playerAudioInfo = it
        }
    }


    /**
     * The numbers are ExoPlayer's Player.STATE_ values.
     */
    fun gatPlaybackStateName(playbackState: Int) = when(playbackState) {
        1 -> "STATE_IDLE"
        2 -> "STATE_BUFFERING"
        3 -> "STATE_READY"
        4 -> "STATE_ENDED"
        else -> "unknown"
    }

}

/*
 * Runs an ExoPlayer inside an Android service that callers start with action intents and then bind
 * to for direct control. sendServiceIntent packs PlayerData into an intent; onStartCommand keeps
 * the service in the foreground, turns that data into content and a media source, and prepares or
 * plays the player built in onCreate. A player listener posts each playback error to the errors
 * LiveData as DRM, connection-lost or common, and on every state change rebuilds the track lists
 * and re-applies the audio language. Bound clients switch audio and video tracks through the same
 * shared track selector.
 */
package com.pelratra.v2.ui.exoplayer.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.exoplayer.PlayerUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.EventLogger
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Collections
import com.pelratra.PelratraApplication

class PlayerService : Service() {

    companion object {
        private val isOreoPlus: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        /**
         * Clears listEpgChannelInfo only on a copy of channelResponse inside a copy of playerData,
         * so the caller's objects keep their EPG list while the intent extra is sent without it.
         */
        fun sendServiceIntent(
            context: Context,
            action: String,
            playerData: PlayerData,
            stringExtra: String? = null
        ) {
            val intent = Intent(context, PlayerService::class.java).apply {
                setAction(action)
                putExtra(
                    "service_extra_data",
                    playerData.copy(channelResponse = playerData.channelResponse?.copy()?.apply {
                        listEpgChannelInfo = null
                    })
                )
            }
            // From Android O on, a background app must use startForegroundService, which obliges
            // the service to call startForeground soon after; any exception from either start is
            // only logged, so the caller gets no signal.
            try {
                if (isOreoPlus) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (ex: Exception) {
                Log.d("PlayerService", "startService Exception: " + ex.message)
            }
        }
    }

    lateinit var player: SimpleExoPlayer
    @JvmField
    var currentAudioPosition = 0
    @JvmField
    var currentVideoPosition = 0
    private var content: IContent? = null
    /**
     * Preferred audio language, seeded from LanguageManager in onCreate and replaced whenever
     * setAudioTrack is called with user set to true.
     */
    var userChoiceAudio: String? = null
    private lateinit var bandwidthMeter: DefaultBandwidthMeter
    private lateinit var trackSelector: DefaultTrackSelector
    private lateinit var trackNameProvider: DefaultTrackNameProvider
    private lateinit var playerDataSource: IPlayerDataSource
    private var userChoice: Boolean = false
    private val _errors: MutableLiveData<PlayerServiceError> = MutableLiveData()
    val errors: LiveData<PlayerServiceError>
        get() = _errors

    private var playerEventListener: Player.EventListener? = null
    private val binder = MyLocalBinder()
    /**
     * Message fragments that mark an error as DRM; filled from the drm_errors resource on each
     * start command.
     */
    private val drmErrors: MutableList<String> = mutableListOf()

    inner class MyLocalBinder : Binder() {
        val service: PlayerService
            get() = this@PlayerService

    }

    override fun onCreate() {
        super.onCreate()
        // initPlayer comes first because player and trackSelector are lateinit and every other
        // path uses them.
        initPlayer()
        playerDataSource = PlayerDataSource(this)
        userChoiceAudio =
            LanguageManager.getInstance(baseContext).getAudioLocale()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PlayerUtil.createNotificationChannel(this)
        // A service started through startForegroundService must enter the foreground promptly, so
        // a content-less notification is shown before the intent is parsed.
        startForegroundWithContent(null)

        when (intent?.action) {
            "service_action_content_track" -> {
                val playerData: PlayerData? = intent.getParcelableExtra("service_extra_data")
                content = if (playerData == null) {
                    null
                } else {
                    PlayerUtil.getPlayerContent(playerData)
                }
                content?.let {
                    val mediaSource = PlayerUtil.getMediaSource(it, this)
                    if (mediaSource != null) {
                        // False for resetPosition and resetState asks the player to keep its
                        // position and state across the new source; a null media source leaves the
                        // previous one in place.
                        player.prepare(mediaSource, false, false)
                    }
                }
            }
            "service_action_content_track_list" -> {
                val videoTracksTypeToken = object : TypeToken<List<TrackData>>() {}.type
                val videoTracksJsonString = intent.getStringExtra("service_extra_string")
            }
            "service_action_play" -> {
                player.playWhenReady = true
            }
        }
        startForegroundWithContent(content)
        // isDrmError matches against these fragments, so before the first start command no error
        // is classified as DRM.
        Collections.addAll(drmErrors, *resources.getStringArray(R.array.drm_errors))
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundWithContent(content: IContent?) {
        // 1339 equals PLAYER_SERVICE_NOTIFICATION_ID, so each call replaces the same notification;
        // below Android O nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForeground(
            1339,
            PlayerUtil.getNotification(this, content)
        )
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        playerDataSource.clearCd()
        player.release()
    }

    private fun initPlayer() {
        bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        trackSelector = DefaultTrackSelector(this)
        trackNameProvider = DefaultTrackNameProvider(resources)
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter).build()
        player.addAnalyticsListener(EventLogger(trackSelector))
        // Kept in a field so setPlayerError can pass outside errors through the same handling.
        playerEventListener = object : Player.EventListener {

            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)
                Log.e("PlayerService", "onPlayerError: ${error.message}", error)
                // stop(false) stops playback without resetting the player.
                player.stop(false)

                // Checks run in order: a message matching a DRM fragment is reported as DRM even
                // when offline, and only then is a lost connection tested; every error is also
                // saved as ERROR_PLAYER_ERROR.
                _errors.postValue(
                    when {
                        isDrmError(error) -> {
                            EventManager.saveEvent(
                                Event.NOTIFICATION_DRM_ERROR_SHOW,
                                null,
                                addInfo = content?.addInfo
                            )
                            PlayerServiceError.DRM
                        }

                        isLostConnectionException(error) -> {
                            PlayerServiceError.ConnectionLost
                        }

                        else -> {
                            PlayerServiceError.Common
                        }
                    }
                )

                Event.ERROR_PLAYER_ERROR.save(null, null, null, error.message)
            }

            // On each state change the track lists are rebuilt, the audio index is recomputed from
            // userChoiceAudio, and the stored track at that index is applied as a user choice,
            // which writes userChoiceAudio again.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                //Video
                PlayerUtil.recombineVideoTracks(this@PlayerService, trackSelector, trackNameProvider)

                //Audio
                PlayerUtil.recombineAudioTracks(
                    this@PlayerService,
                    player.getCurrentTrackGroups(),
                    trackNameProvider,
                    player.currentTrackSelections,
                    userChoiceAudio
                )
                currentAudioPosition = PlayerUtil.getCurrentAudioPosition(userChoiceAudio)
                PreferenceUtil.getPlayerAudioInfo()?.let {
                    val audioTracks: ArrayList<String>? = it.audioTracks
                    if (audioTracks != null && audioTracks.isNotEmpty()) {
                        val track = audioTracks[currentAudioPosition]
                        setAudioTrack(track, true)
                    }
                }
            }
        }
        player.addListener(playerEventListener!!)
    }

    private fun isDrmError(error: ExoPlaybackException): Boolean {
        // Substring match on the message; a null message never matches.
        return drmErrors.any {
            error.message?.contains(it) == true
        }
    }

    private fun isLostConnectionException(error: ExoPlaybackException): Boolean {
        // All three must hold: a source-stage error, an HTTP data source cause, and no connected
        // active network, so HTTP failures while online fall through to Common.
        return error.type == ExoPlaybackException.TYPE_SOURCE
                && error.sourceException is HttpDataSource.HttpDataSourceException
                && !isNetworkConnected()
    }

    private fun isNetworkConnected(): Boolean {
        // A missing ConnectivityManager or no active network both count as disconnected.
        return ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.let {
            val networkInfo = it.activeNetworkInfo
            networkInfo?.isConnected
        } ?: false
    }

    fun setPlayerError(error: ExoPlaybackException) {
        playerEventListener?.onPlayerError(error)
    }

    fun stop() {
        stopSelf()
    }

    /**
     * Setting the preferred audio language makes the selector pick tracks again; with user true
     * the language also becomes userChoiceAudio, which the next state change uses to recompute
     * currentAudioPosition.
     */
    fun setAudioTrack(lang: String, user: Boolean) {
        if (user) {
            userChoiceAudio = lang
        }
        trackSelector.setParameters(
            trackSelector.parameters.buildUpon().setPreferredAudioLanguage(lang)
        )
    }

    fun setAudioTrack(position: Int) {
        currentAudioPosition = position
    }

    fun setVideoTrack(position: Int) {
        this.currentVideoPosition = position
        // userChoice is true exactly when position indexes videoTracks, e.g. 3 tracks and position
        // 2 gives 2 >= 2; the read just after needs such an index.
        val videoTracks = PreferenceUtil.getPlayerVideoInfo().videoTracks
        userChoice =
            videoTracks
                .size - 1 >= position
        // The stored entry as a string is compared with the name DefaultTrackNameProvider gives
        // each video format, so both must use the same naming.
        val height = videoTracks[position].toString()

        // Throws if the selector has no mapped track info yet, as before tracks for the current
        // source are known.
        val mappedTrackInfo = Assertions.checkNotNull(trackSelector.currentMappedTrackInfo)
        val rendererCount = mappedTrackInfo.rendererCount
        var track = -1
        var rendererId = -1
        var videoGroupIndex = -1
        for (rendererIndex in 0 until rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            val trackNameProvider = DefaultTrackNameProvider(resources)
            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups[groupIndex]
                for (trackIndex in 0 until group.length) {
                    val mimeType =
                        group.getFormat(trackIndex).sampleMimeType!!
                    if (mimeType.contains("video")
                        && height != null && height == trackNameProvider.getTrackName(group.getFormat(trackIndex))
                    ) {
                        track = trackIndex
                        rendererId = rendererIndex
                        videoGroupIndex = groupIndex
                        // break leaves only the track loop, so a match in a later group or
                        // renderer replaces an earlier one.
                        break
                    }
                }
            }
        }

        if (track != -1 && videoGroupIndex != -1 && rendererId != -1) {
            val selector: DefaultTrackSelector = this.trackSelector
            val trackGroups =
                selector.currentMappedTrackInfo
                    ?.getTrackGroups(rendererId)
            val group = trackGroups?.get(videoGroupIndex)
            // The mapped info is read again and the indexes rechecked against the group length
            // before an override is built.
            if (group != null && group.length > track) {
                val parametersBuilder: DefaultTrackSelector.ParametersBuilder =
                    selector.buildUponParameters()
                // The override pins the one matching track in that group and the renderer is
                // explicitly enabled, so the selector uses that track instead of choosing one
                // itself.
                val override = DefaultTrackSelector.SelectionOverride(videoGroupIndex, track)
                parametersBuilder.setSelectionOverride(
                    rendererId,
                    trackGroups, override
                )
                parametersBuilder.setRendererDisabled(rendererId, false)
                selector.setParameters(parametersBuilder)
            }
        }
    }

    fun retry() {
        player.retry()
    }


    fun streamAvailableResponse(playerStatus: String, interval: String?) {
    }

    fun handleError(it: Throwable?) {
    }
}

/**
 * The !! throws if the application context is not set when this file's top-level properties first
 * initialize.
 */
private val PACKAGE = PelratraApplication.getAppContext()!!.packageName
const val ACTION_METADATA = "action_metadata"
const val NOTIFICATION_ACTION = "notification_action"
/**
 * These values equal the literal action and extra keys in sendServiceIntent and onStartCommand, so
 * both sides must change together.
 */
const val SERVICE_ACTION_CONTENT_TRACK = "service_action_content_track"
const val SERVICE_ACTION_CONTENT_TRACK_LIST = "service_action_content_track_list"
const val SERVICE_ACTION_PLAY = "service_action_play"
const val SERVICE_EXTRA_DATA = "service_extra_data"
const val SERVICE_EXTRA_STRING = "service_extra_string"
private const val TAG = "PlayerService"

const val PLAYER_SERVICE_CHANNEL_ID = "player_service_channel_id"
const val PLAYER_SERVICE_NOTIFICATION_ID = 1339

/*
 * Connects a fragment's local player to a Cast session. initCastContext wires the media route
 * button, a cast state listener, a session manager listener and a CastPlayer, and
 * removeCastContext detaches them again, so the two are called as a pair in that order. When a
 * session becomes available, the CastPlayer listener calls playOnCast, which loads the content on
 * the receiver at the local position and then stops local playback through Callback. Session
 * events drive the progress indicator, a connect event, the cast content stored in PreferenceUtil
 * and the optional PlayerCallback. Once receiver playback first reaches the playing state, the
 * audio track is switched to Callback.currentLanguage.
 */
package com.pelratra.v2.ui.exoplayer

import android.view.View
import androidx.fragment.app.Fragment
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.utils.PreferenceUtil
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.disposables.CompositeDisposable

private const val TAG = "CastManager"

/**
 * castContext may be null, and most calls then do nothing through safe calls. playOnCast still
 * needs a non-null context that has a current session.
 */
class CastManager(
    private var castContext: CastContext?,
    val fragment: Fragment,
    private val mediaRouteButton: MediaRouteButton,
    val content: IContent,
    val callback: Callback
) {
    val castCd = CompositeDisposable()

    private var castSession: CastSession? = null
    private var sessionManagerListener: SessionManagerListener<CastSession>? = null
    var castPlayer: CastPlayer? = null
    /**
     * Last cast state seen. It is refreshed by initCastContext, the state listener and getState,
     * and uses the int codes that getStateString names.
     */
    var castState: Int? = null
    private lateinit var castStateListener: CastStateListener
    private var currentLanguage: String? = null

    /**
     * Built from content on each playOnCast and passed to the receiver's load call.
     */
    private var mediaInfo: MediaInfo? = null
    private var secondsProgress: Long = 0
    /**
     * The client and its callback are kept together so the old callback can be unregistered from
     * the old client before a new one is attached.
     */
    private var remoteMediaClient: RemoteMediaClient? = null
    private var remoteMediaClientCallback: RemoteMediaClient.Callback? = null

    /**
     * Becomes true once the audio track has been chosen for the current connection. Disconnect
     * resets it so the next session applies the language again.
     */
    private var isLanguageDefined = false

    private var caller: String? = null

    /**
     * Null until setPlayerCallback is called; connect and disconnect notices are dropped while it
     * is null.
     */
    private var playerCallback: PlayerCallback? = null

    /**
     * Receives the device's friendly name when a session starts or resumes, and a notice when a
     * session ends or fails to start or resume.
     */
    interface PlayerCallback {
        fun onApplicationConnected(friendlyName: String)
        fun onApplicationDisconnected()
    }

    /**
     * Implemented by the hosting player screen. CastManager drives its progress UI and local
     * playback through it, and reads the local position and preferred language from it.
     */
    interface Callback {
        fun playerStop()
        fun playerProgressShow()
        fun playerProgressHide()
        fun onCastState(castState: Int?)
        fun showCastHolder()
        fun onCastSessionUnavailable(castPosition: Long)
        val currentLanguage: String?
        val playerPosition: Long?
    }


    /**
     * Call only after initCastContext, because sessionManagerListener and castStateListener are
     * set there. Clearing the availability listener first keeps CastPlayer from calling back
     * during teardown.
     */
    fun removeCastContext() {
        castPlayer?.setSessionAvailabilityListener(null)
        castPlayer = null
        castContext?.sessionManager?.removeSessionManagerListener(
            sessionManagerListener!!,
            CastSession::class.java
        )
        castSession = null

        // Without this step, a late status update could still reach the language logic after
        // teardown.
        remoteMediaClientCallback?.let { remoteMediaClient?.unregisterCallback(it) }
        remoteMediaClient = null

        castContext?.removeCastStateListener(castStateListener)
    }

    /**
     * Every step below depends on castContext, except the button setup and the device scan.
     */
    fun initCastContext(caller: String?= null) {
        this.caller = caller
        val activity = fragment.requireActivity()
        CastButtonFactory.setUpMediaRouteButton(
            activity.applicationContext,
            mediaRouteButton
        )
        castState = castContext?.castState

        // State 1 is the code getStateString names NO_DEVICES_AVAILABLE. The button is hidden only
        // for that code; for example, state 2 (NOT_CONNECTED) keeps it visible.
        mediaRouteButton.visibility = if (castState == 1) View.GONE else View.VISIBLE

        castStateListener = object : CastStateListener {
            override fun onCastStateChanged(state: Int) {
                castState = state
                if (state == 1) {
                    mediaRouteButton.visibility = View.GONE
                } else {
                    mediaRouteButton.visibility = View.VISIBLE
                }
                // Forwards every state change, not only those that change the button's visibility.
                callback.onCastState(castState)
            }
        }
        castContext?.addCastStateListener(castStateListener)

        castSession = castContext?.sessionManager?.currentCastSession
        // Must run before the add call below, which dereferences the listener created here.
        setupCastListener()
        castContext?.sessionManager?.addSessionManagerListener(
            sessionManagerListener!!,
            CastSession::class.java
        )

        // CastPlayer exists only when a CastContext does. Otherwise castPlayer stays null and the
        // availability listener below is never set.
        castPlayer = castContext?.let { CastPlayer(it) }
        castPlayer?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
            override fun onCastSessionAvailable() {
                callback.showCastHolder()
                playOnCast()
            }
            // Hands the receiver's last position back so local playback can continue from it.
            // Nothing is reported if castPlayer has already been cleared.
            override fun onCastSessionUnavailable() {
                val position = castPlayer?.currentPosition
                if (position != null) {
                    callback.onCastSessionUnavailable(position)
                }
            }
        })
        // Reports the initial state once, since the listener above fires only on later changes.
        callback.onCastState(castState)

        getCastDevicesList()
    }

    /**
     * Collects the friendly names of media routes whose extras describe a Cast device. The
     * LinkedHashSet drops duplicate names and keeps route order. The stored names are replaced
     * only when at least one name is found, so an empty scan keeps the previous set.
     */
    private fun getCastDevicesList() {
        val mediaRouter = MediaRouter.getInstance(fragment.requireContext())
        val routes = mediaRouter.routes
        val castDevicesSet = LinkedHashSet<String>()
        for (r in routes) {
            val castDevice = CastDevice.getFromBundle(r.extras)
            castDevice?.friendlyName?.let { castDevicesSet.add(it) }
        }
        if (castDevicesSet.isNotEmpty()) {
            PreferenceUtil.setCastDeviceNames(castDevicesSet)
        }
    }

    /**
     * Re-reads the state from the context; returns null when there is no context.
     */
    fun getState(): Int?  {
        castState = castContext?.castState
        return castState
    }

    /**
     * Maps codes 1 to 4 to names. Null or any other value gives "unable".
     */
    fun getStateString(state: Int?): String {
        return when (state) {
            1 -> {"NO_DEVICES_AVAILABLE"}
            2 -> {"NOT_CONNECTED"}
            3 -> {"CONNECTING"}
            4 -> {"CONNECTED"}
            else -> {"unable" }
        }
    }
    /**
     * Stops the CastPlayer and resets its state, then loads the content again from the local
     * player's current position.
     */
    fun restartCastPlayer() {
        castPlayer?.stop(true)
        callback.showCastHolder()
        playOnCast()
    }

    /**
     * The true argument also stops media on the receiver when the session ends.
     */
    fun stopSession() {
        castContext?.sessionManager?.endCurrentSession(true)
    }

    private fun castStateToString(state: Int?): String {
        return when (state) {
            1 -> {"NO_DEVICES_AVAILABLE"}
            2 -> {"NOT_CONNECTED"}
            3 -> {"CONNECTING"}
            4 -> {"CONNECTED"}
            else -> {"unable" }
        }
    }

    private fun setupCastListener() {
        // The starting and ending phases show progress, started and ended hide it, and every
        // terminal outcome goes to one of the two helpers at the bottom.
        sessionManagerListener = object : SessionManagerListener<CastSession> {
            override fun onSessionEnded(session: CastSession, error: Int) {
                callback.playerProgressHide()
                onApplicationDisconnected()
            }

            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                onApplicationConnected(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                // Reads the name from the session manager's current session rather than from the
                // session argument.
                val castDeviceName = castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName

                // With vodAssetId 12, type MOVIE and channelId 5, this gives "vod_asset_id=<12>;
                // content_type=<MOVIE>; channel_id=<5>".
                val assets = "vod_asset_id=<${content.vodAssetId}>; content_type=<${content.videoType}>; channel_id=<${content.channelId}>"


                EventManager.saveEvent(Event.PLAYER_CHROMECAST_CONNECT_M, "connect:<success>;<$castDeviceName>", assets)
                callback.playerProgressHide()

                onApplicationConnected(session)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
            }

            override fun onSessionStarting(session: CastSession) {
                callback.playerProgressShow()
            }

            override fun onSessionEnding(session: CastSession) {
                callback.playerProgressShow()
            }

            // Resuming and suspension are ignored; only a resumed session is reported.
            override fun onSessionResuming(session: CastSession, sessionId: String) {}
            override fun onSessionSuspended(session: CastSession, reason: Int) {}

            // Reports only when the current device has a friendly name.
            private fun onApplicationConnected(castSession: CastSession) {
                val contentTitle = castContext?.sessionManager?.currentCastSession?.castDevice?.friendlyName
                if (contentTitle != null) {
                    playerCallback?.onApplicationConnected("$contentTitle")
                }
            }

            // Clearing the stored cast content marks that nothing is playing on the receiver any
            // more.
            private fun onApplicationDisconnected() {
                isLanguageDefined = false
                PreferenceUtil.setCastPlayerContent(null)
                playerCallback?.onApplicationDisconnected()
            }
        }
    }

    /**
     * Requires castContext and a current session, otherwise the !! operators throw. The method
     * stores the content as cast content, moves the status callback to the session's client, loads
     * the content and finally stops local playback.
     */
    fun playOnCast() {
        PreferenceUtil.setCastPlayerContent(content)

        // Unregistering first keeps repeated calls, such as from restartCastPlayer or a session
        // becoming available again, from stacking callbacks.
        remoteMediaClientCallback?.let { remoteMediaClient?.unregisterCallback(it) }
        remoteMediaClient = castContext!!.sessionManager.currentCastSession!!.remoteMediaClient

        val seekTo = callback.playerPosition
        mediaInfo = PlayerUtil.getMediaInfo(content)
        // The load happens only when the local position is known. The position is in milliseconds,
        // so 90000 starts receiver playback at 1:30 with autoplay.
        seekTo?.let { l ->
            remoteMediaClient?.load(
                mediaInfo!!,
                MediaLoadOptions.Builder()
                    .setAutoplay(true)
                    .setPlayPosition(l)
                    .build()
            )
        }
        // The callback is registered even when no load was issued above.
        remoteMediaClient?.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                super.onStatusUpdated()
                if (remoteMediaClient?.playerState == MediaStatus.PLAYER_STATE_PLAYING) {
                    //Get cast account current Language after first video loaded
                    if (!isLanguageDefined) {
                        currentLanguage = callback.currentLanguage
                        // If the callback has no language yet, the flag stays false and later
                        // PLAYING updates try again.
                        currentLanguage?.let {
                            setAudioInCast(it)
                            isLanguageDefined = true
                        }
                    }
                }
            }
        }.also { remoteMediaClientCallback = it })
        callback.playerStop()

        return
    }

    /**
     * Null client or any code outside 1 to 5 gives PLAYER_STATE_UNKNOWN.
     */
    private fun getPlayerStateString(): String {
        return when (remoteMediaClient?.playerState) {
            1 -> "PLAYER_STATE_IDLE"
            2 -> "PLAYER_STATE_PLAYING"
            3 -> "PLAYER_STATE_PAUSED"
            4 -> "PLAYER_STATE_BUFFERING"
            5 -> "PLAYER_STATE_LOADING"
            else -> "PLAYER_STATE_UNKNOWN"
        }
    }

    /**
     * Activates the first track whose language equals langCast exactly and whose content type is
     * set. Only that id is passed, so the call replaces the whole set of active tracks. For
     * example, tracks (1,"en") and (2,"de") with "de" activate [2]; if no track matches, nothing
     * changes.
     */
    private fun setAudioInCast(langCast: String) {
        if (remoteMediaClient?.mediaInfo != null) {
            val mediaTracks = remoteMediaClient!!.mediaInfo!!.mediaTracks!!
            for (i in 0 until mediaTracks.size) {
                if (mediaTracks[i].language == langCast && mediaTracks[i].contentType != null) {
                    remoteMediaClient!!.setActiveMediaTracks(longArrayOf(mediaTracks!![i].id))
                    return
                }
            }
        }
    }

    /**
     * Replaces any earlier callback; only one receives notices.
     */
    fun setPlayerCallback(playerCallback: PlayerCallback) {
        this.playerCallback = playerCallback
    }
}

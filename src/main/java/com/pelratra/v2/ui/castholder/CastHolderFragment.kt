/*
 * Shows a cast-control screen for one piece of content while it plays on a Cast receiver. The
 * screen has titles, a poster, prev/next and play/pause buttons, and a seek bar with position and
 * duration labels. The content comes from the PlayerData parcel in the arguments and the views are
 * set up once the activity exists; a CastManager is built on each resume and released on pause. A
 * one-second Rx ticker held in cd moves the position label and seek bar, using wall-clock time for
 * channels and the cast player's position otherwise. Navigation, session end and bookmark saving
 * go to the host through the Callback set with setCallback.
 */
package com.pelratra.v2.ui.castholder

import com.pelratra.v2.utils.lifecycleActivity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.ui.exoplayer.CastManager
import com.pelratra.v2.ui.exoplayer.PlayerUtil
import com.pelratra.v2.ui.video_asset.ParserInfoVOD
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.voliatv.R
import com.bumptech.glide.Glide
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements OrientationListener only to keep so current for time formatting, and
 * CastManager.Callback to track cast state and expose the cast player's position.
 */
class CastHolderFragment : Fragment(),
    OrientationManager.OrientationListener,
    CastManager.Callback {

    /**
     * Holds at most one timeline ticker, because updateTimeLine clears it before adding. The seek
     * bar listener and onDestroyView clear it to stop ticking.
     */
    private val cd: CompositeDisposable = CompositeDisposable()

    /**
     * Set only in onCreate when the arguments carry the key, and read in onActivityCreated. The
     * fragment must therefore come from newInstance, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerData: PlayerData

    private lateinit var content: IContent

    private lateinit var viewModel: CastHolderViewModel

    private var so: OrientationManager.ScreenOrientation =
        OrientationManager.ScreenOrientation.PORTRAIT

    /**
     * Null until onResume builds it, and null again after onPause. Every use goes through ?., so
     * player actions taken while it is null do nothing.
     */
    private var cm: CastManager? = null

    private var friendlyName: String? = null

    private var isCastConnected = false

    private var callback: Callback? = null

    /**
     * Every call goes through the nullable callback field, so events raised before setCallback
     * runs are dropped.
     */
    interface Callback {

        fun startParentChannel(channelId: Int)

        fun castNextClick()

        fun castPrevClick()

        fun stopSession()

        fun playerProgressHide()

        /**
         * Receives the cast position in whole seconds, truncated as computed in onPause.
         */
        fun saveCastPlayerPosition(bookmark: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("playerData")) {
                playerData = it.getParcelable("playerData")!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cast_holder_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this).get(CastHolderViewModel::class.java)

        // content must be set before initUi, since every view branch reads it; initCast later
        // hands it to CastManager.
        content = PlayerUtil.getPlayerContent(playerData)

        initUi()
    }

    override fun onResume() {
        super.onResume()
        // Immersive full screen is applied only for VideoAssetResponse content, and again on every
        // resume.
        if (content is VideoAssetResponse) hideSystemUI()
        initCast()

    }

    override fun onPause() {
        super.onPause()
        cm?.castPlayer?.let {
            // The position is saved before the cast context is removed; 125,400 ms becomes
            // bookmark 125.
            callback?.saveCastPlayerPosition((it.currentPosition / 1000).toInt())
        }
        cm?.removeCastContext()
        // Dropping the manager makes the next onResume build a new one and read the device name
        // again.
        cm = null
    }

    override fun onDestroyView() {
        cd.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Disposes the cast manager's subscriptions; the fragment's own ticker in cd is cleared
        // separately, in onDestroyView, updateTimeLine and the seek bar listener.
        cm?.castCd?.clear()
        super.onDetach()
    }

    private fun initCast() {
        // An existing manager is reused, but initCastContext is still called on every resume.
        if (cm == null) {
            val cc = CastContext.getSharedInstance()
            // Stays null when there is no current cast session.
            friendlyName = cc?.sessionManager?.currentCastSession?.castDevice?.friendlyName

            cm =
                CastManager(
                    cc,
                    this,
                    requireView().findViewById<MediaRouteButton>(R.id.castMediaRouteButton),
                    content,
                    this
                )
        }
        cm?.initCastContext("CastHolderFragment")

    }

    private fun initUi() {

        // Each title prefers the localized text for VideoAssetResponse content and falls back to
        // the raw title when the parser returns null.
        requireView().findViewById<TextView>(R.id.castTitle1).text =
            if (content is VideoAssetResponse) {
                ParserInfoVOD.getLocalizedTitle1(resources, content as VideoAssetResponse)
                    ?: content.title1
            } else {
                content.title1
            }

        requireView().findViewById<TextView>(R.id.castTitle2).text =
            if (content is VideoAssetResponse) {
                ParserInfoVOD.getLocalizedTitle2(resources, content as VideoAssetResponse)
                    ?: content.title2
            } else {
                content.title2
            }

        requireView().findViewById<TextView>(R.id.castTitle3).text =
            if (content is VideoAssetResponse) {
                ParserInfoVOD.getLocalizedTitle3(resources, content as VideoAssetResponse)
                    ?: content.title3
            } else {
                content.title3
            }

        // Catchup content always shows play/pause. Other content shows it only when it is a video
        // asset, so a plain channel gets no play/pause button.
        requireView().findViewById<ImageView>(R.id.castPlayPauseIv).visibility =
            when {
                !content.isCatchup -> {
                    if (PlayerUtil.isVideoAsset(content)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                else -> View.VISIBLE
            }

        // Next appears for a series episode that is not the last, or for catchup that is not live.
        requireView().findViewById<ImageView>(R.id.castNext).visibility =
            when {
                PlayerUtil.isEpisodeNotLast(content) -> View.VISIBLE
                PlayerUtil.isCatchupNotLive(content) -> View.VISIBLE
                else -> View.GONE
            }

        // Prev appears for an episode that is not the first, for any catchup, or for a channel
        // with catchup.
        requireView().findViewById<ImageView>(R.id.castPrev).visibility =
            when {
                PlayerUtil.isEpisodeNotFirst(content) -> View.VISIBLE
                PlayerUtil.isCatchup(content) -> View.VISIBLE
                PlayerUtil.isChannelWithCatchup(content) -> View.VISIBLE
                else -> View.GONE
            }

        // The timeline and its ticker start before setSeekBar attaches the listener, so early
        // ticks can reach the seek bar without end-of-timeline handling.
        setTimeLine()

        setSeekBar()

        setListeners()

        requireView().findViewById<View>(R.id.castVisibilityBlocker).visibility =
            View.GONE

        if (PlayerUtil.isVideoAsset(content)) {
            // The poster path loses its first character before being appended to
            // ApiFactory.getWeiss(); for example "/p/a.jpg" becomes "p/a.jpg".
            content.posterUrl?.let { holderPosterUrl ->
                val url =
                    "${ApiFactory.getWeiss()}${holderPosterUrl
                        .removeRange(0..0)}"
                Glide.with(requireView().findViewById<ImageView>(R.id.castPosterIv).context)
                    .load(ApiFactory.createGlideUrl(url))
                    .into(requireView().findViewById<ImageView>(R.id.castPosterIv))
                    .waitForLayout()
            }
        }
    }

    private fun setListeners() {
        // Each tap flips playWhenReady based on isPlaying and sets the icon to the action the next
        // tap will take. With no cast player, a tap does nothing.
        requireView().findViewById<ImageView>(R.id.castPlayPauseIv).setOnClickListener {
            cm?.castPlayer?.let {

                if (it.isPlaying) {
                    requireView().findViewById<ImageView>(R.id.castPlayPauseIv)
                        .setImageResource(R.drawable.ic_play)
                    it.playWhenReady = false
                } else {
                    requireView().findViewById<ImageView>(R.id.castPlayPauseIv)
                        .setImageResource(R.drawable.ic_pause)
                    it.playWhenReady = true
                }

            }
        }

        requireView().findViewById<ImageView>(R.id.castNext).setOnClickListener {
            callback?.castNextClick()
        }

        requireView().findViewById<ImageView>(R.id.castPrev).setOnClickListener {
            callback?.castPrevClick()
        }
    }

    private fun setTimeLine() {
        // Without both start and end, the seek bar max, both labels and the ticker are left unset.
        val end = content.end ?: return
        val start = content.start ?: return

        // Computed before max is set; for bookmarked catchup, series or VOD content this also
        // seeks the cast player when one exists.
        val startPosition = getStartPosition(start)

        // A one-hour program, with end minus start of 3,600,000 ms, gives a max of 3600.
        val totalSecs = ((end.time - start.time) / 1000).toInt()

        requireView().findViewById<SeekBar>(R.id.castProgressSb).max = totalSecs

        val durationString = PlayerUtil.secondsToString(
            totalSecs,
            requireActivity(),
            so,
            isCastFragment = true
        )

        // Only the duration label is formatted with the activity and the cast flag; the position
        // label uses the defaults.
        val timeString = PlayerUtil.secondsToString(startPosition, so = so)

        requireView().findViewById<TextView>(R.id.castDurationTv).text = durationString
        requireView().findViewById<TextView>(R.id.castPositionTv).text = timeString

        updateTimeLine(end, start)

    }

    private fun updateTimeLine(end: Date?, start: Date?) {
        if (end == null || start == null) return

        // Clearing first keeps a single ticker when a seek restarts the timeline.
        cd.clear()

        // The take count caps the ticks, so the ticker completes by itself at the end of the
        // program.
        val take = getTakeCount(end)

        // The tick value is ignored. Each tick recomputes progress from its source, so skipped
        // ticks do not cause drift.
        cd.add(
            Observable.interval(
                1,
                TimeUnit.SECONDS
            )
                .take(take)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val progress = getSecondsProgress(start).toInt()

                    requireView().findViewById<TextView>(R.id.castPositionTv).text =
                        PlayerUtil.secondsToString(progress, so = so)

                    requireView().findViewById<SeekBar>(R.id.castProgressSb).progress =
                        progress
                }, {
                    Log.d("CastHolderFragment", "updateTimeLine error: ${it.message}")
                }, {
                    Log.d("CastHolderFragment", "updateTimeLine onCompete")
                })
        )

    }

    private fun getSecondsProgress(start: Date): Long {
        return when {
            // A channel that started 90 seconds ago reports progress 90, whatever the cast player
            // is doing.
            PlayerUtil.isChannel(content) -> (Date().time - start.time) / 1000
            PlayerUtil.isCatchup(content) || PlayerUtil.isChannelWithCatchup(content) || PlayerUtil.isVideoAsset(content) -> {

                val cp = cm
                val posMillis = when {
                    // Progress reads 0 until a cast player exists.
                    cp != null && (cp.castPlayer != null) -> cp.castPlayer!!.currentPosition
                    else -> 0L
                }

                posMillis / 1000
            }

            else -> 1

        }

    }


    private fun getTakeCount(end: Date): Long {
        return when {
            // For a channel ending in 600 seconds, the ticker runs 600 times.
            PlayerUtil.isChannel(content) -> (end.time - Date().time) / 1000

            // For seekable content, the remaining seconds on the bar set the tick count; with max
            // 3600 and progress 600, that gives 3000 ticks.
            PlayerUtil.isCatchup(content) || PlayerUtil.isChannelWithCatchup(content) || PlayerUtil.isVideoAsset(content) ->
                requireView().findViewById<SeekBar>(R.id.castProgressSb).max.toLong() -
                        requireView().findViewById<SeekBar>(R.id.castProgressSb).progress

            else -> 1

        }
    }

    private fun getStartPosition(start: Date): Int {
        return when (content.videoType) {
            VideoType.CHANNEL -> {
                ((Date().time - start.time) / 1000).toInt()
            }

            VideoType.CATCHUP, VideoType.TV_SERIES, VideoType.VOD -> {
                // A missing bookmark counts as 0, which starts at the beginning without seeking.
                val posSec = content.bookmarkSeconds ?: 0

                if (posSec != 0) {
                    cm?.castPlayer?.seekTo(posSec.toLong() * 1000)
                }
                posSec
            }
            else -> {
                0
            }
        }

    }


    private fun hideSystemUI() {
        lifecycleActivity?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    private var savedPosition = 0

    private fun setSeekBar() {
        requireView().findViewById<SeekBar>(R.id.castProgressSb).let { sb ->
            sb.progress
            when {
                // Only these content types get a listener; for channels, dragging the bar does not
                // seek the player.
                PlayerUtil.isCatchup(content) || PlayerUtil.isChannelWithCatchup(content) || PlayerUtil.isVideoAsset(content) -> {
                    requireView().findViewById<SeekBar>(R.id.castProgressSb)
                        .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                                seekBar?.let {
                                    // Progress past the live position is left alone, and live VOD
                                    // content never triggers end-of-timeline handling.
                                    if (isContentLive(it, livePositionSeconds(content))) {
                                        // live position reached, nothing to do
                                    } else if (!isContentLiveVod(content)) {
                                        // Only ticker-driven changes within 10 seconds of the end
                                        // count; with max 3600, progress 3590 stops the ticker and
                                        // runs timelineMaxDone.
                                        if (!fromUser && it.progress >= it.max - 10) {
                                            cd.clear()
                                            timelineMaxDone()
                                        }
                                    }
                                }

                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                                seekBar?.let {

                                    // For a channel with catchup, this keeps the progress from the
                                    // first drag start until a seek resets it to 0.
                                    if (PlayerUtil.isChannelWithCatchup(content) && savedPosition == 0) {
                                        savedPosition = it.progress
                                    }
                                }
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                                seekBar?.let {

                                    // Dropping the thumb at max does nothing: there is no seek and
                                    // the ticker keeps running.
                                    if (it.progress < it.max) {
                                        cd.clear()
                                        when {

                                            // When a channel-with-catchup drag ends at or after
                                            // its starting point, the player returns to that saved
                                            // point instead of the drop point. Dragging backwards
                                            // seeks to the drop point and leaves savedPosition
                                            // set.
                                            PlayerUtil.isChannelWithCatchup(content) && savedPosition <= it.progress -> {
                                                cm?.castPlayer?.seekTo(savedPosition * 1000L)
                                                savedPosition = 0
                                            }
                                            else -> cm?.castPlayer?.seekTo(it.progress * 1000L)
                                        }

                                        // The ticker is restarted so its take count is recomputed
                                        // from the new bar position.
                                        updateTimeLine(content.end, content.start)
                                    }
                                }
                            }

                            fun isContentLive(it: SeekBar, liveSeconds: Long): Boolean =
                                content.isCurrentEpg && it.progress > liveSeconds.toInt()

                            fun isContentBookmarkedAndLive(it: SeekBar, liveSeconds: Long): Boolean =
                                isContentLive(it, liveSeconds) && content.isBookmarked
                        })
                }
            }
        }
    }

    private fun isContentLiveVod(content: IContent): Boolean = content.isLiveVod

    private fun livePositionSeconds(content: IContent): Long {
        return when {
            // For the current program, the live point lags 15 seconds; a program that started 60
            // seconds ago gives (60000 - 15000) / 1000 = 45.
            content.isCurrentEpg == true -> {
                val current = Date().time
                // With no start, the fallback makes the result (-15000 - 15000) / 1000 = -30.
                val liveStart: Date = content.start
                    ?: Date(current + 15000)

                val liveSeconds = (current - liveStart.time - 15000) / 1000
                liveSeconds
            }
            else -> 0
        }
    }

    private fun timelineMaxDone() {
        // At the end of the timeline, a series episode moves to the next episode or ends the
        // session if it is the last. VOD ends the session, catchup moves on, and other types do
        // nothing.
        when (content.videoType) {
            VideoType.TV_SERIES -> {
                if (PlayerUtil.isEpisodeNotLast(content)) {
                    this.callback?.castNextClick()
                } else {
                    this.callback?.stopSession()
                }
            }
            VideoType.VOD -> this.callback?.stopSession()

            VideoType.CATCHUP -> this.callback?.castNextClick()

            else -> {
            }
        }
    }

    override fun onOrientationChange(screenOrientation: OrientationManager.ScreenOrientation) {
        // Used by the next time formatting, in setTimeLine or a ticker update.
        this.so = screenOrientation
    }

    override val currentLanguage: String? get() {
        // Always null here.
        return null
    }

    override val playerPosition: Long? get() {
        // Null when there is no manager or no cast player.
        return cm?.castPlayer?.currentPosition
    }

    /**
     * Of the CastManager callback methods, only playerProgressHide and onCastState act in this
     * fragment; the others do nothing.
     */
    override fun showCastHolder() {
    }

    override fun playerProgressShow() {
    }

    override fun playerProgressHide() {
        callback?.playerProgressHide()
    }

    override fun playerStop() {

    }

    override fun onCastSessionUnavailable(castPosition: Long) {
    }

    override fun onCastState(castState: Int?) {
        // Any state other than CONNECTED, including null, sets this to false.
        isCastConnected = castState == CastState.CONNECTED
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    companion object {
        fun newInstance(playerData: PlayerData): CastHolderFragment {
            // The argument key must match the one onCreate checks, or playerData is never set.
            return CastHolderFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("playerData", playerData)
                }
            }
        }
    }
}

private const val TAG = "CastHolderFragment"

/**
 * Holds the same key as the literal used by newInstance and onCreate.
 */
private const val PLAYER_DATA = "playerData"

/*
 * onCreate turns the PlayerData argument into content. onViewCreated wires the views and the
 * volume observer, asks PlayerService to track the content and binds to it. Once the service
 * connects, bindPlayer attaches its ExoPlayer, seeks to any bookmark, watches errors and mute,
 * then sends PLAY. Two Rx timers run side by side: cd moves the timeline every second, and
 * playingTimer sends PLAYING at the interval the view model reports. FwdCallback shares fwdCount,
 * savedPosition, progressSb and cd with this class. onDestroyView stops both timers, reports STOP
 * and detaches from the service.
 */
package com.pelratra.v2.ui.exoplayer

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.ui.castholder.CastHolderFragment
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.epg.EpgFragment
import com.pelratra.v2.ui.epg.SystemUiController
import com.pelratra.v2.ui.exoplayer.service.PlayerService
import com.pelratra.v2.ui.exoplayer.service.PlayerServiceError
import com.pelratra.v2.ui.exoplayer.service.SERVICE_ACTION_CONTENT_TRACK
import com.pelratra.v2.ui.exoplayer.service.SERVICE_ACTION_PLAY
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.SubscriptionUtils
import com.pelratra.v2.utils.TrackingManager
import com.pelratra.v2.utils.openLanding
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Also serves as the fragment tag, which onDestroyView looks up to find the player that replaced
 * this one.
 */
private const val TAG = "PlayerFragment"

/**
 * Stored in errorDialogMarker when a dialog opens, so obdFirstButtonClick knows which dialog's
 * button was pressed; 0 means no dialog.
 */
private const val OBD_ANY_ERROR = 2
private const val OBD_STREAM_ERROR = 3
private const val OBD_LOST_INTERNET = 4

/**
 * Bundle key of the PlayerData argument; onDestroyView reads the same key from the replacing
 * fragment.
 */
private const val PLAYER_DATA = "playerData"

/**
 * Seeks made with the ±10 s buttons are gathered for this long before FwdCallback applies them.
 */
private const val FWD_DELAY_MS = 1000L

/**
 * Plays one content item (channel, programme, bookmarked programme or VOD asset) on the player of
 * PlayerService, with its own controls, timeline and stream tracking. The host is told about
 * fullscreen, mute, favourites and stream errors through EpgCallback, PlayerCallback and
 * VodCallback.
 */
class PlayerFragment : Fragment(), VolumeController.MuteStateHolder, OneButtonDialog.Callback,
    CastManager.Callback, CastHolderFragment.Callback {

    companion object {

        /**
         * Each of the three starters wraps its item in PlayerData and goes through start, which
         * replaces the container's current player.
         */
        fun startChannel(channel: ChannelResponse, fragmentManager: FragmentManager, targetContainerId: Int) =
            start(PlayerData(channel), fragmentManager, targetContainerId)

        fun startEpg(epg: EpgEventResponse, fragmentManager: FragmentManager, targetContainerId: Int) =
            start(PlayerData(epg), fragmentManager, targetContainerId)

        fun startEpgAsset(epgAsset: EpgAssetContentItem, fragmentManager: FragmentManager, targetContainerId: Int) =
            start(PlayerData(epgAsset), fragmentManager, targetContainerId)

        /**
         * The player is added over the asset screen and put on the back stack, so Back closes it.
         */
        fun startAsset(videoAsset: VideoAssetResponse, activity: FragmentActivity, targetContainerId: Int): PlayerFragment {
            val fragment = newInstance(PlayerData(videoAsset))
            activity.supportFragmentManager.beginTransaction()
                .add(targetContainerId, fragment, TAG)
                .addToBackStack(null)
                .commit()
            return fragment
        }

        /**
         * The container's previous player is replaced, so only one player plays at a time.
         */
        private fun start(playerData: PlayerData, fragmentManager: FragmentManager, targetContainerId: Int): PlayerFragment {
            val fragment = newInstance(playerData)
            fragmentManager.beginTransaction()
                .replace(targetContainerId, fragment, TAG)
                .commit()
            return fragment
        }

        /**
         * PlayerData travels in the arguments bundle, so onCreate can read it again when the
         * fragment is recreated.
         */
        private fun newInstance(playerData: PlayerData) = PlayerFragment().apply {
            arguments = Bundle().apply { putParcelable(PLAYER_DATA, playerData) }
        }
    }

    /**
     * Set by an EPG-style host through setEpgCallback. When it is null, the fragment falls back to
     * its own handling: its own error dialog and PlayerUtil's orientation switches.
     */
    interface EpgCallback {
        fun onStreamAvailable()
        fun showStreamError(errorMessage: String)
        fun startParentChannel(channelId: Int)
        fun starNextTrack(content: IContent)
        fun startPreviousTrack(content: IContent)
        fun lockLand()
        fun showSettings()
        fun switchEpgToLandscape()
        fun switchEpgToPortrait()
        fun requestEpgFullscreen(so: ScreenOrientation)
        fun requestEpgGoneFullscreen()
        fun showTvListForLandscape(show: Boolean)
        fun showProgramsForLandscape(show: Boolean)
        fun castProgressShow()
        fun castProgressHide()
        fun favoriteIdsListUpdate()
    }

    /**
     * Host-held fullscreen and mute state; isPlayerMuted asks this callback before VodCallback.
     */
    interface PlayerCallback {
        fun isFullScreenClicked(): Boolean
        fun setFullscreenClicked(clicked: Boolean)
        fun getFullscreenOrientationController(): EpgFragment.FullscreenOrientationController
        fun isPlayerMuted(): Boolean
        fun setPlayerMuted(isPlayerMuted: Boolean)
    }

    /**
     * Set by a video-asset host; it is told about favourite changes and shares the mute state.
     */
    interface VodCallback {
        fun onFavoritesChanged(favorites: Boolean)
        fun isPlayerMuted(): Boolean
        fun setPlayerMuted(playerMuted: Boolean)
    }

    /**
     * Whether the picture is cropped to fill the player (zoom) or fitted whole. The state is shared
     * by every player; invalidate() returns it to cropped when a new screen starts playback.
     */
    object VideoCropFactorController {
        /**
         * Held in a process-wide object, so onDestroyView must call attach(null) to drop the view.
         */
        private var playerView: PlayerView? = null
        private var isCropFactorEnabled = true

        fun invalidate() {
            isCropFactorEnabled = true
            apply()
        }

        fun setCropFactorEnabled() {
            isCropFactorEnabled = true
            apply()
        }

        fun setCropFactorDisabled() {
            isCropFactorEnabled = false
            apply()
        }

        internal fun attach(view: PlayerView?) {
            playerView = view
            apply()
        }

        /**
         * With no view attached only the flag changes; the next attach applies it.
         */
        private fun apply() {
            playerView?.resizeMode =
                if (isCropFactorEnabled) AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    /**
     * Any of the three callbacks may be unset, so every call goes through a safe call.
     */
    private var epgCallback: EpgCallback? = null
    private var playerCallback: PlayerCallback? = null
    private var vodCallback: VodCallback? = null

    /**
     * Scoped to this fragment, so every player instance has its own tracking and favourites view
     * model.
     */
    private lateinit var viewModel: EPlayerViewModel
    /**
     * Activity-scoped through the two providers, so the asset screen sees the same favourites,
     * track starts and exit position.
     */
    private val playerEventsViewModel: PlayerEventsViewModel by ViewModelLazy(
        PlayerEventsViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this)
    )

    /**
     * Set in onCreate; reading content earlier throws UninitializedPropertyAccessException, which
     * is why the vodAssetId setter checks isInitialized.
     */
    private lateinit var playerData: PlayerData
    lateinit var content: IContent
    /**
     * volumeController, progressSb and fullscreenIv are set in onViewCreated; fullScreenDisable
     * and onBackPressed check fullscreenIv first because the host may call them before the view
     * exists.
     */
    lateinit var volumeController: VolumeController
    lateinit var progressSb: SeekBar
    lateinit var fullscreenIv: ImageView

    /**
     * Holds the timeline timer; FwdCallback clears it before it redraws the timeline.
     */
    val cd = CompositeDisposable()
    /**
     * Kept apart from cd, so FwdCallback's cd.clear() stops the timeline without stopping the
     * PLAYING reports.
     */
    private var playingTimer: Disposable? = null

    /**
     * The ExoPlayer belongs to PlayerService; it is set once the service connects and cleared in
     * onDestroyView. It is null before then, so every use is a safe call.
     */
    var player: SimpleExoPlayer? = null
    private var playerService: PlayerService? = null
    /**
     * True only when bindService succeeded, so unbindService runs only for a live binding.
     */
    private var isBound = false
    private var playerView: PlayerView? = null
    /**
     * Built in onResume and released in onPause.
     */
    private var cm: CastManager? = null

    /**
     * Steps of 10 s gathered from the forward (positive) and rewind (negative) buttons.
     */
    var fwdCount = 0

    /**
     * The position, in seconds, left by a jump to live or where the first rewind started, which a
     * rewind can come back to and FwdCallback steps back from; 0 when there is none.
     */
    var savedPosition = 0

    /**
     * The VOD asset of the playing programme, when the host finds one; it goes into the content.
     */
    var vodAssetId: Int? = null
        set(value) {
            // The value is always kept. Example: a host that sets 42 right after start(), before
            // onCreate, only fills the field, and onCreate then copies 42 into the new content.
            field = value
            if (value != null && this::content.isInitialized) content.setVodAssetId(value.toString())
        }

    /**
     * Which of the OBD_ markers the open dialog belongs to.
     */
    private var errorDialogMarker = 0
    /**
     * Main-looper handler that runs the delayed FwdCallback and hideClickBlocker; VolumeController
     * receives it too. onDestroyView removes everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val fwdCallback = FwdCallback(this)
    /**
     * Ends a showClickBlocker period: touches pass through again and the blocker hides; the view
     * is null after the view is destroyed.
     */
    private val hideClickBlocker = Runnable {
        view?.findViewById<View>(R.id.playerClickBlocker)?.apply {
            setOnTouchListener(PassThroughTouchListener)
            visibility = View.GONE
        }
    }

    /**
     * Keeps the play/pause icon in step with the player, whatever started or stopped playback.
     */
    private val playerListener = object : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            view?.findViewById<ImageView>(R.id.pcPlayPauseIv)
                ?.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
        }
    }

    /**
     * The cast to MyLocalBinder works only for the in-process binder PlayerService returns.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            val service = (binder as PlayerService.MyLocalBinder).service
            playerService = service
            bindPlayer(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Only the service reference is dropped; player keeps the last ExoPlayer until
            // onDestroyView.
            playerService = null
        }
    }

    fun setEpgCallback(epgCallback: EpgCallback) {
        this.epgCallback = epgCallback
    }

    fun setPlayerCallback(playerCallback: PlayerCallback) {
        this.playerCallback = playerCallback
    }

    fun setVodCallback(vodCallback: VodCallback) {
        this.vodCallback = vodCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = ViewModelProvider(this).get(EPlayerViewModel::class.java)
        // Throws when the fragment was created without newInstance, because the argument is
        // missing.
        playerData = requireArguments().getParcelable(PLAYER_DATA)!!
        content = PlayerUtil.getPlayerContent(playerData)
        // Applies a vodAssetId set before onCreate; the setter could not do so while content was
        // uninitialized.
        vodAssetId?.let { content.setVodAssetId(it.toString()) }
        viewModel.setContent(content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.e_player_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener does nothing; onDestroyView swaps in another no-op.
        view.setOnSystemUiVisibilityChangeListener(OpenViewUiListener)
        playerView = view.findViewById(R.id.player_view)
        // Applies the shared crop state straight away to the new PlayerView.
        VideoCropFactorController.attach(playerView)

        progressSb = view.findViewById(R.id.pcProgressSb)
        fullscreenIv = view.findViewById(R.id.pcFullscreenIv)
        // VolumeController observes system settings (descendants included), so volume changes made
        // outside the app reach it. onDestroyView must unregister it.
        volumeController = VolumeController(requireContext(), handler, this)
        requireContext().contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeController
        )

        view.findViewById<TextView>(R.id.title1)?.text = content.title1
        view.findViewById<TextView>(R.id.title2)?.text = content.title2
        view.findViewById<TextView>(R.id.title3)?.text = content.title3
        // Works here because the fragment's view is already set when onViewCreated runs.
        setFavoriteIcon(isFavorite())
        setListeners(view)
        observeViewModel()

        // The track intent goes before the bind; PLAY follows only in bindPlayer, once the
        // ExoPlayer is attached.
        PlayerService.sendServiceIntent(requireContext(), SERVICE_ACTION_CONTENT_TRACK, playerData)
        // BIND_AUTO_CREATE starts PlayerService if it is not running.
        isBound = requireContext().bindService(
            Intent(requireContext(), PlayerService::class.java),
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )
        // Starts the timeline before the player exists; for non-channel content the ticks skip the
        // update until player is set.
        updateTimeLine(content.end, content.start)
        // The host's START, sent before the player opened, left the interval of the first PLAYING.
        if (TrackingManager.trackingInterval > 0) startPlayingTimer(TrackingManager.trackingInterval)
    }

    private fun setListeners(view: View) {
        view.findViewById<View>(R.id.pcPlayPauseIv)?.setOnClickListener {
            // Toggles playback; before the service connects this does nothing.
            player?.let { it.playWhenReady = !it.playWhenReady }
        }
        // Both buttons go through addFwdStep, which gathers taps before FwdCallback seeks.
        view.findViewById<View>(R.id.pcFwdIv)?.setOnClickListener { addFwdStep(1) }
        view.findViewById<View>(R.id.pcRwdIv)?.setOnClickListener { addFwdStep(-1) }
        fullscreenIv.setOnClickListener { onFullscreenClick() }
        view.findViewById<View>(R.id.pcPlayerBack)?.setOnClickListener {
            // In fullscreen, Back only leaves fullscreen; otherwise the activity handles it.
            if (fullscreenIv.isSelected) onBackPressed() else requireActivity().onBackPressed()
        }
        view.findViewById<View>(R.id.crop)?.setOnClickListener(CropCheckBoxClickListener)
        view.findViewById<View>(R.id.favorites)?.setOnClickListener { onFavoritesClick() }
        // The portrait and landscape checkboxes start from the host's mute state. A click goes
        // through VolumeController, and its muteLd observer in bindPlayer keeps both boxes in
        // step.
        for (id in intArrayOf(R.id.mute_port_cb, R.id.mute_land_cb)) view.findViewById<CheckBox>(id)?.apply {
            isChecked = isPlayerMuted()
            setOnClickListener { if (isChecked) volumeController.mute() else volumeController.unMute() }
        }
        // The volume bars show the system's music volume, which VolumeController follows, and set it.
        for (id in intArrayOf(R.id.volume, R.id.volume_tablet)) view.findViewById<SeekBar>(id)?.let { bar ->
            volumeController.maxVolumeLd.observe(viewLifecycleOwner) { bar.max = it }
            volumeController.volumeLd.observe(viewLifecycleOwner) { bar.progress = it }
            bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags write the system volume. Updates from volumeLd arrive with
                    // fromUser false, so they are not written back.
                    if (fromUser) volumeController.setSystemVolume(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        view.findViewById<View>(R.id.more)?.setOnClickListener { epgCallback?.showSettings() }
        view.findViewById<View>(R.id.lock)?.setOnClickListener { epgCallback?.lockLand() }
        view.findViewById<View>(R.id.unlock)?.setOnClickListener { epgCallback?.lockLand() }
        view.findViewById<View>(R.id.tv)?.setOnClickListener { epgCallback?.showTvListForLandscape(true) }
        view.findViewById<View>(R.id.programs)?.setOnClickListener { epgCallback?.showProgramsForLandscape(true) }
        view.findViewById<View>(R.id.next)?.setOnClickListener { startNextTrack() }
        view.findViewById<View>(R.id.prev)?.setOnClickListener { startPreviousTrack() }
        progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The position label follows every progress change, whether it comes from the user
                // or from the timeline ticks.
                view.findViewById<TextView>(R.id.pcPositionTv)?.text =
                    PlayerUtil.secondsToString(progress, so = null)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Stops the timeline ticks so they do not move the thumb during a drag.
                cd.clear()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // A live channel cannot seek: the timeline restarts and the thumb snaps back to
                // the live position.
                if (PlayerUtil.isChannel(content)) {
                    updateTimeLine(content.end, content.start)
                } else {
                    player?.seekTo(seekBar.progress * 1000L)
                    updateTimeLine(content.end, content.start)
                    // Reports RESUME with the position just seeked to.
                    sendResumeTracking(true)
                }
            }
        })
    }

    private fun observeViewModel() {
        // Each successful START, PLAYING or RESUME call reports the interval of the next PLAYING.
        viewModel.intervalLd.observe(viewLifecycleOwner) { interval ->
            epgCallback?.onStreamAvailable()
            // Each new interval replaces the running PLAYING timer.
            startPlayingTimer(interval)
        }
        viewModel.trackingErrorLd.observe(viewLifecycleOwner) { event ->
            if (event is PlayerVMEvent.TrackingError) {
                // The stream is paused before the error is shown.
                player?.playWhenReady = false
                // The host shows the error when an EpgCallback is set; otherwise the fragment
                // opens its own dialog, marked OBD_STREAM_ERROR.
                if (epgCallback != null) {
                    epgCallback?.showStreamError(event.errorMessage)
                } else {
                    errorDialogMarker = OBD_STREAM_ERROR
                    showOneButtonDialog(
                        this, R.string.simultaneous_streams, R.string.simultaneous_streams_back,
                        R.drawable.bg_obd_button_orange, null, null, true, false, true
                    )
                }
            }
        }
        viewModel.favoriteListChanged.observe(viewLifecycleOwner) { event ->
            val added = when (event) {
                PlayerVMEvent.FavoriteChannelAdded, PlayerVMEvent.FavoriteMovieAdded -> true
                PlayerVMEvent.FavoriteChannelRemoved, PlayerVMEvent.FavoriteMovieRemoved -> false
                else -> return@observe
            }
            // For an asset the flag goes into the asset field and reaches the VOD host and the
            // shared view model; for a channel it goes into the channel field and the host
            // refreshes its favourite ids.
            if (PlayerUtil.isVideoAsset(content)) {
                content.isAssetFavorites = added
                vodCallback?.onFavoritesChanged(added)
                playerEventsViewModel.setFavorites(added)
            } else {
                content.isChannelFavorites = added
                epgCallback?.favoriteIdsListUpdate()
            }
            setFavoriteIcon(added)
        }
        viewModel.webViewToken.observe(viewLifecycleOwner) { event ->
            if (event is PlayerVMEvent.WebViewToken) {
                // A response without a token opens nothing.
                event.response.data?.token?.let { openWebView(it) }
            }
        }
        // Opens the subscription landing page for the app's current locale.
        viewModel.subscriptionLife.observe(viewLifecycleOwner) { res ->
            openLanding(
                requireContext(),
                SubscriptionUtils.getUrlForSubscription(LanguageManager.getInstance(requireContext()).getLocale(), res)
            )
        }
        viewModel.hideNavigationPanelLd.observe(viewLifecycleOwner) {
            // The delayed hide started by onFullscreenClick acts only if fullscreen is still on.
            if (fullscreenIv.isSelected) SystemUiController(requireActivity()).hideSystemUI()
        }
    }

    private fun bindPlayer(service: PlayerService) {
        // The service owns the ExoPlayer; this fragment only attaches a view and listeners to it.
        val exoPlayer = service.player
        player = exoPlayer
        playerView?.player = exoPlayer
        exoPlayer.addListener(playerListener)
        // Volume starts from the host's mute state; muteLd below keeps it updated.
        exoPlayer.volume = if (isPlayerMuted()) 0f else 1f
        // Recorded content resumes at its bookmark, e.g. 754 s seeks to 754000 ms; live channels
        // start wherever the stream is.
        if (content.bookmarkSeconds > 0 && !PlayerUtil.isChannel(content)) {
            exoPlayer.seekTo(content.bookmarkSeconds * 1000L)
        }
        // Both kinds of error open a dialog whose button calls obdFirstButtonClick.
        service.errors.observe(viewLifecycleOwner) { error ->
            when (error) {
                PlayerServiceError.ConnectionLost -> {
                    errorDialogMarker = OBD_LOST_INTERNET
                    showOneButtonDialog(
                        this, R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat,
                        R.drawable.bg_obd_button_orange, null, null, true, false, false
                    )
                }
                else -> {
                    errorDialogMarker = OBD_ANY_ERROR
                    showOneButtonDialog(
                        this, R.string.obd_any_error_message, R.string.obd_lost_internet_repeat,
                        R.drawable.bg_obd_button_orange, null, null, true, true, false
                    )
                }
            }
        }
        // Mutes by player volume (0 or 1) and mirrors the state onto both mute checkboxes.
        volumeController.muteLd.observe(viewLifecycleOwner) { muted ->
            exoPlayer.volume = if (muted) 0f else 1f
            for (id in intArrayOf(R.id.mute_port_cb, R.id.mute_land_cb)) view?.findViewById<CheckBox>(id)?.isChecked = muted
        }
        // Sent last, so the listener, bookmark seek and observers are in place before playback
        // starts.
        PlayerService.sendServiceIntent(requireContext(), SERVICE_ACTION_PLAY, playerData)
    }

    override fun obdFirstButtonClick() {
        when (errorDialogMarker) {
            OBD_ANY_ERROR, OBD_LOST_INTERNET -> {
                // Both network dialogs retry playback in the service and reload the view model's
                // data.
                playerService?.retry()
                viewModel.updateData()
            }
            OBD_STREAM_ERROR -> {
                // The stream-error dialog leads to subscription management: either a subscription
                // check, whose result opens the landing page, or a token request, whose result
                // opens openWebView.
                EventManager.saveEvent(Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION)
                if (BuildConfig.isAlrarelTvPlus) viewModel.checkSubscription() else viewModel.getToken()
            }
        }
    }

    private fun openWebView(token: String) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ProfileWebViewFragment.newInstance(token, false, null, ""), "PROFILE_WEB")
            .addToBackStack(null)
            .commit()
    }

    private fun addFwdStep(step: Int) {
        // Example: progress 600 and three forward taps inside a second. Each tap drops the pending
        // FwdCallback, fwdCount reaches 3 and the label shows +30. One second after the last tap,
        // FwdCallback seeks to 630 s and resets the counter.
        handler.removeCallbacks(fwdCallback)
        // Without a kept position FwdCallback would rewind to the start (as CastHolderFragment's
        // seek bar does, the position a rewind starts from is kept).
        if (step < 0 && savedPosition == 0) savedPosition = progressSb.progress
        fwdCount += step
        view?.findViewById<TextView>(R.id.fwd_lbl)?.apply {
            // Only one label shows at a time; a count back at 0 (one forward and one rewind tap)
            // hides both.
            visibility = if (fwdCount > 0) View.VISIBLE else View.GONE
            text = "+${fwdCount * 10}"
        }
        view?.findViewById<TextView>(R.id.rwd_lbl)?.apply {
            visibility = if (fwdCount < 0) View.VISIBLE else View.GONE
            // fwdCount is negative here, so the text already carries its minus sign, e.g. -20.
            text = "${fwdCount * 10}"
        }
        // FWD_DELAY_MS restarts on every tap, so only the last tap's delay counts.
        handler.postDelayed(fwdCallback, FWD_DELAY_MS)
    }

    fun hideFwdCounter() {
        // Run by FwdCallback after it seeks, so the next tap starts a new count.
        fwdCount = 0
        view?.findViewById<View>(R.id.fwd_lbl)?.visibility = View.GONE
        view?.findViewById<View>(R.id.rwd_lbl)?.visibility = View.GONE
    }

    /**
     * Seconds from the programme start to now, the position of the live edge.
     */
    fun livePositionSeconds(content: IContent): Long =
        content.start?.let { (Date().time - it.time) / 1000 } ?: 0L

    /**
     * Jumps to the live edge (FwdCallback). A bookmarked programme is a recording, so its live edge
     * is on the channel, which is started. Other content seeks on the same stream, and the position
     * left is kept in savedPosition so a rewind can return to it.
     */
    fun seekTo(positionSeconds: Long) {
        // Applies only to a bookmarked recording of the current programme asked to go at or past
        // the live edge; anything else seeks in place.
        if (content.isBookmarked && content.isCurrentEpg && positionSeconds >= livePositionSeconds(content)) {
            epgCallback?.startParentChannel(content.channelId)
        } else {
            // Example: thumb at 1200 s and a jump to 1530 s keeps 1200, so a later rewind in
            // FwdCallback can come back.
            savedPosition = progressSb.progress
            player?.seekTo(positionSeconds * 1000)
        }
    }

    /**
     * Moves the timeline once a second: from the programme start to now for a live channel, from
     * the player position otherwise.
     */
    fun updateTimeLine(end: Date?, start: Date?) {
        // Each call adds one more interval to cd, so callers clear cd first (FwdCallback, the drag
        // start) to keep one ticker running. The first tick comes at once.
        cd.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (PlayerUtil.isChannel(content) && start != null && end != null) {
                        // Example: a 60-minute programme gives max 3600, and 25 minutes 30 seconds
                        // after its start the progress is 1530.
                        progressSb.max = ((end.time - start.time) / 1000).toInt()
                        progressSb.progress = livePositionSeconds(content).toInt()
                    } else {
                        player?.let { p ->
                            if (p.duration > 0) progressSb.max = (p.duration / 1000).toInt()
                            progressSb.progress = (p.currentPosition / 1000).toInt()
                        }
                    }
                    // The duration label shows max in the secondsToString format.
                    view?.findViewById<TextView>(R.id.pcDurationTv)?.text =
                        PlayerUtil.secondsToString(progressSb.max, so = null)
                }, UpdateTimeLineOnError, UpdateTimeLineOnComplete)
        )
    }

    fun sendResumeTracking(needTracking: Boolean) {
        if (needTracking) {
            // RESUME carries the seek bar position in seconds.
            viewModel.sendTrackingEvent(content, "RESUME", progressSb.progress)
        }
    }

    /**
     * Reports PLAYING with the current position once per server interval.
     */
    private fun startPlayingTimer(intervalSeconds: Int) {
        // Disposing first keeps a single timer when intervals arrive again.
        playingTimer?.dispose()
        // The first PLAYING comes one full interval after the start, e.g. 30 s for an interval of
        // 30, then every 30 s.
        playingTimer = Observable.interval(intervalSeconds.toLong(), intervalSeconds.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { viewModel.sendTrackingEvent(content, "PLAYING", progressSb.progress) }
            .subscribe(StartPlayingTimerOnNext, StartPlayingTimerOnError)
    }

    fun showClickBlocker() {
        // Covers the player with a view that consumes touches for FWD_DELAY_MS; a new call
        // restarts the wait.
        view?.findViewById<View>(R.id.playerClickBlocker)?.apply {
            setOnTouchListener(ConsumeTouchListener)
            visibility = View.VISIBLE
        }
        handler.removeCallbacks(hideClickBlocker)
        handler.postDelayed(hideClickBlocker, FWD_DELAY_MS)
    }

    /**
     * Another channel or programme was picked: this one stops and its stream is reported stopped.
     */
    fun otherSourceClicked() {
        // The PLAYING reports stop before STOP is sent, so no PLAYING follows the STOP.
        playingTimer?.dispose()
        player?.playWhenReady = false
        viewModel.sendTrackingEvent(content, "STOP", progressSb.progress)
    }

    fun blockSettingsButton(block: Boolean) {
        view?.findViewById<View>(R.id.more)?.isEnabled = !block
    }

    private fun onFullscreenClick() {
        // A second press acts like Back.
        if (fullscreenIv.isSelected) {
            onBackPressed()
        } else {
            fullscreenIv.isSelected = true
            fullscreenIv.setImageResource(R.drawable.ic_fullscreen_exit)
            playerCallback?.setFullscreenClicked(true)
            if (epgCallback != null) {
                epgCallback?.switchEpgToLandscape()
            } else {
                PlayerUtil.switchToLandscape(requireActivity())
            }
            // When the view model's timer fires, hideNavigationPanelLd hides the system bars if
            // fullscreen is still on.
            viewModel.startHideSystemUITimer()
        }
    }

    fun fullScreenDisable() {
        // The host may call this before onViewCreated, so the button is touched only when it
        // exists; the host is told in either case.
        if (this::fullscreenIv.isInitialized) {
            fullscreenIv.isSelected = false
            fullscreenIv.setImageResource(R.drawable.ic_fullscreen)
        }
        playerCallback?.setFullscreenClicked(false)
    }

    /**
     * Back leaves fullscreen first.
     */
    fun onBackPressed() {
        // Does nothing outside fullscreen; the caller then handles Back itself.
        if (this::fullscreenIv.isInitialized && fullscreenIv.isSelected) {
            fullScreenDisable()
            if (epgCallback != null) {
                epgCallback?.switchEpgToPortrait()
            } else {
                PlayerUtil.switchToPortrait(requireActivity())
            }
        }
    }

    private fun startNextTrack() {
        // For an asset, the next episode goes to the shared view model; none found (the last
        // episode) does nothing. Other content lets the host pick.
        if (PlayerUtil.isVideoAsset(content)) {
            PlayerUtil.getNextTrack(content)?.let { playerEventsViewModel.startTrack(it, content) }
        } else {
            epgCallback?.starNextTrack(content)
        }
    }

    private fun startPreviousTrack() {
        if (PlayerUtil.isVideoAsset(content)) {
            PlayerUtil.getPreviousTrack(content)?.let { playerEventsViewModel.startTrack(it, content) }
        } else {
            epgCallback?.startPreviousTrack(content)
        }
    }

    /**
     * Assets and channels keep separate favourite flags on the content.
     */
    private fun isFavorite() =
        if (PlayerUtil.isVideoAsset(content)) content.isAssetFavorites else content.isChannelFavorites

    private fun onFavoritesClick() {
        if (PlayerUtil.isVideoAsset(content)) {
            // The view model is asked for the opposite of the current flag; the icon changes only
            // when favoriteListChanged reports back.
            viewModel.setMovieFavoriteAdded(!content.isAssetFavorites)
        } else {
            viewModel.setFavoritesChannelListAdded(!content.isChannelFavorites)
        }
    }

    private fun setFavoriteIcon(favorite: Boolean) {
        view?.findViewById<ImageView>(R.id.favorites)
            ?.setImageResource(if (favorite) R.drawable.ic_favorites_on else R.drawable.ic_favorites)
    }

    /**
     * PlayerCallback answers first, then VodCallback; with neither set the player counts as
     * unmuted.
     */
    override fun isPlayerMuted(): Boolean =
        playerCallback?.isPlayerMuted() ?: vodCallback?.isPlayerMuted() ?: false

    override fun setPlayerMuted(value: Boolean) {
        // Both hosts are told, whichever are set.
        playerCallback?.setPlayerMuted(value)
        vodCallback?.setPlayerMuted(value)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Hooks a CastHolderFragment up as soon as it attaches, including one restored after
        // recreation.
        if (childFragment is CastHolderFragment) childFragment.setCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // The cast manager is built again on every resume and released on pause.
        if (cm == null) {
            // Needs the view for the MediaRouteButton, which exists from onViewCreated until after
            // onPause.
            cm = CastManager(
                CastContext.getSharedInstance(),
                this,
                requireView().findViewById<MediaRouteButton>(R.id.pcMediaRouteButton),
                content,
                this
            )
        }
        cm?.initCastContext(TAG)
    }

    override fun onPause() {
        super.onPause()
        // Nulled, so the next onResume builds a fresh manager with the current content.
        cm?.removeCastContext()
        cm = null
    }

    // CastManager.Callback: the cast device takes over playback and the holder shows it.
    override fun playerStop() {
        // Local playback pauses while the cast device plays.
        player?.playWhenReady = false
    }

    override fun playerProgressShow() {
        epgCallback?.castProgressShow()
    }

    override fun playerProgressHide() {
        epgCallback?.castProgressHide()
    }

    override fun onCastState(castState: Int?) {
    }

    override fun showCastHolder() {
        // The holder replaces whatever is in the container, so one holder shows at a time.
        childFragmentManager.beginTransaction()
            .replace(R.id.pfHolderContainer, CastHolderFragment.newInstance(playerData))
            .commit()
    }

    /**
     * The cast session ended: the holder goes and local playback resumes where the cast device was.
     */
    override fun onCastSessionUnavailable(castPosition: Long) {
        // The holder leaves first; then the player seeks to the cast position, in milliseconds as
        // ExoPlayer's seekTo takes, and plays.
        childFragmentManager.findFragmentById(R.id.pfHolderContainer)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        player?.seekTo(castPosition)
        player?.playWhenReady = true
    }

    /**
     * Read from the audio info that PlayerUtil.recombineAudioTracks saves.
     */
    override val currentLanguage: String?
        get() = PreferenceUtil.getPlayerAudioInfo()?.currentLanguage

    /**
     * Null until the service connects.
     */
    override val playerPosition: Long?
        get() = player?.currentPosition

    // CastHolderFragment.Callback
    override fun startParentChannel(channelId: Int) {
        epgCallback?.startParentChannel(channelId)
    }

    override fun castNextClick() {
        startNextTrack()
    }

    override fun castPrevClick() {
        startPreviousTrack()
    }

    override fun stopSession() {
        cm?.stopSession()
    }

    override fun saveCastPlayerPosition(bookmark: Int) {
        // The bookmark is used when bindPlayer next runs; a connected player does not seek to it.
        content.bookmarkSeconds = bookmark
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Replaces the view's system UI listener with a no-op.
        view?.setOnSystemUiVisibilityChangeListener(OnDestroyViewUiListener)
        // Drops any pending FwdCallback and hideClickBlocker, which would otherwise reach a dead
        // view.
        handler.removeCallbacksAndMessages(null)
        // Stops the timeline; playingTimer is disposed separately because it is not in cd.
        cd.clear()
        playingTimer?.dispose()
        // The seconds left to the end go to the asset screen (its rating prompt reads them).
        if (PlayerUtil.isVideoAsset(content)) {
            // Example: max 5400 and progress 5000 give 400 seconds left.
            playerEventsViewModel.lastTimeExitFromPlayer.value = (progressSb.max - progressSb.progress).toLong()
        }
        // Leaving the player stops the stream, as reported to the server; a player that replaces this one for the same
        // stream (the host may start it twice) keeps it going.
        val next = parentFragmentManager.findFragmentByTag(TAG)
        // When the tag still finds this fragment, there is no replacement and STOP is sent;
        // otherwise the videoIdForTracking values are compared.
        val sameStreamGoesOn = next !== this && next?.arguments?.getParcelable<PlayerData>(PLAYER_DATA)
            ?.let { PlayerUtil.getPlayerContent(it).videoIdForTracking == content.videoIdForTracking } == true
        if (!sameStreamGoesOn) viewModel.sendTrackingEvent(content, "STOP", progressSb.progress)
        // The player is paused and detached but stays in the service; only this fragment's
        // listener and view let go of it.
        player?.playWhenReady = false
        player?.removeListener(playerListener)
        playerView?.player = null
        // Releases the shared crop controller's hold on this PlayerView.
        VideoCropFactorController.attach(null)
        requireContext().contentResolver.unregisterContentObserver(volumeController)
        // Unbinds only a binding that succeeded.
        if (isBound) {
            requireContext().unbindService(serviceConnection)
            isBound = false
        }
        playerService = null
        player = null
    }
}

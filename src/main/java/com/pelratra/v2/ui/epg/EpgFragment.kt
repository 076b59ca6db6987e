package com.pelratra.v2.ui.epg

import com.pelratra.v2.utils.lifecycleActivity
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.CenterLayoutManager
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import javax.inject.Inject
import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.common.getContentTypeForVod
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEvent
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.voliatv.BuildConfig
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.SubscriptionUtils
import com.pelratra.v2.utils.openLanding
import com.pelratra.v2.utils.showVpnDialog
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.utils.ReminderUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.inputmethod.InputMethodManager
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment.PinViewState
import com.pelratra.v2.utils.showOneButtonDialog
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import com.pelratra.v2.ui.reminder.set.ReminderSetEpgDialogFragment
import com.pelratra.v2.ui.video_asset.SVODCheck
import com.pelratra.v2.ui.views.ToLoginView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import java.util.ArrayList
import android.os.Looper
import com.pelratra.v2.repository.content.common.BlockedChannel
import com.pelratra.v2.ui.reminder.remove.EpgFavoriteItemRemoveDialog
import com.pelratra.v2.utils.LanguageUtils
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.util.Calendar
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.pelratra.v2.ui.epg.EpgViewModel.GetChannelsArgs
import io.reactivex.Completable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subjects.CompletableSubject
import com.pelratra.v2.repository.content.requests.seostat.AddInfo
import com.pelratra.v2.utils.OrientationManager.OrientationListener
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation
import com.pelratra.v2.utils.showOldFashionedToast
import java.util.Locale
import com.pelratra.v2.subscription.SvodStreamErrorHandler
import com.pelratra.v2.ui.player.ExoplayerSettingsScreenFragment
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.LANDSCAPE
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.PORTRAIT
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE
import androidx.core.content.ContextCompat
import android.provider.Settings

/**
 * Sentinel meaning no EPG position is set.
 */
private const val POSITION_EPG_UNDEFINED = -1

private const val FAVORITES = "favorites"
private const val SEARCH = "search"
private const val ITEM = "item"

/**
 * Distinct codes so each popup kind can be told apart.
 */
private const val POP_UP_LOGIN = 101
private const val POP_UP_FAV = 102
private const val POP_UP_REMINDER = 103

private const val OBD_VPN_ERROR = 1
private const val OBD_ANY_ERROR = 2
private const val OBD_STREAM_ERROR = 3
private const val OBD_LOST_INTERNET = 4

private const val TAG = "EpgFragment"

private const val FAVORITE_EPG = "favorite_epg"

/**
 * Implements the dialog, orientation, player, settings and public-controls callbacks itself, so
 * those components report back to this one fragment.
 */
class EpgFragment :
    Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    var fromBanner = false
    var item: CarouselItem? = null
    var tvInfo: Playable = Playable()
    var search = false
    internal var currentEpgId = 0L
    var orderStatus = Order.NONE

    private var blockedChannelIds: ArrayList<Int>? = null
    private var blockedChannelNames: ArrayList<String>? = null

    private var callback: Callback? = null

    internal var vodAssetId = 0

    var channelOrder = false

    var itemToRequest = "-1"

    interface FullscreenOrientationController : OrientationListener {
        fun setLastOrientation()
        fun goFullscreen(so: ScreenOrientation)
        fun goBackFromFullscreen()
        fun isOrientationChangeEnabled(): Boolean
        fun setIsFullscreen(isFullscreen: Boolean)
        fun getIsFullscreen(): Boolean
        fun setFullscreenClicked(isClicked: Boolean)
        fun isFullscreenClicked(): Boolean
    }

    private val channelsCategoriesList = mutableListOf<ChannelCategoriesResponse>()

    val listChannelsMax = mutableListOf<ChannelResponse>()

    val listChannels = mutableListOf<ChannelResponse>()

    private var listEpg = mutableListOf<EpgChannelResponse>()

    private var listNotificationFavoritesEpg = mutableListOf<CommonEpgAsset>()

    private var listNotificationHistoryEpg = mutableListOf<EpgAssetContentItem>()

    var isOpenAlrarelLanding = true

    /**
     * Starts on the favorites reminders tab; REMINDERS_TAB_FAVORITES and REMINDERS_TAB_HISTORY are
     * defined in the companion object.
     */
    var activeRemindersTab = REMINDERS_TAB_FAVORITES

    private var channelsLabel = ""
    var programsLabel = ""
    var favoritesLabel = ""
    private var isOpenFromFavorites = false
    private var privateStart = false
    /**
     * Starts at OPEN_FROM_ASSET_NEVER; the OPEN_FROM_ASSET_* strings are defined in the companion
     * object.
     */
    private var openFromAssetState = OPEN_FROM_ASSET_NEVER
    private var clearStart = false
    private var _isPlayerMuted = false

    private var isPlayerAttached = false
    private var checkStreamError = false
    private var playPermission = false
    lateinit var playerLinearLayoutManagerChannels: LinearLayoutManager

    private lateinit var linearLayoutManagerChannels: LinearLayoutManager

    var positionCategories = 0
    var waitingForScroll = false

    private var isKeyboardVisible = false
    var searchWebShown = false
    private var tabletLandscape = false
    private var paused = false
    private var landscapeLocked = false
    private var translatingTv = false
    private var exitFromMessage = false
    private var controlsPublic: ControlsPublicFragment? = null

    private var lastClickedChannel: ChannelResponse? = null
    private var lastAvailableChannel: ChannelResponse? = null
    private var isStreamAvailable = false
    private var isOrientationChangedOnClickFullscreen = false
    private var playerInScreen = true
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * posted work runs on that thread.
     */
    private val commonHandler = Handler()

    private val scrollHandler = Handler()

    private var fullscreenPressed = false

    var favoritesPressed = false

    private var channelsButtonClickCounter = 0

    var playerFavoritesPressed = false

    var playerRemindersPressed = false

    var systemUiController: SystemUiController? = null

    var activeChannels = true

    var activePrograms = false

    var activeReminders = false

    var activePlayerReminders = false

    private var settingsHeight = 200
    private var savedEpgPosition = -1

    /**
     * Chosen once, when the fragment is constructed. A later change in the
     * PreferenceUtil.isTablet() result does not swap the controller.
     */
    internal val fullscreenOrientationController =
        if (PreferenceUtil.isTablet()) TabletOrientationController() else PhoneOrientationController()

    private val fullscreenTabsController = FullscreenTabsController()

    private val portraitTabsController = PortraitTabsController()

    private val currentEpgController = CurrentEpgController()

    internal lateinit var startChannelInfo: ChannelResponse

    var currentProgram: EpgChannelResponse? = null

    lateinit var layoutManagerCategories: CenterLayoutManager

    lateinit var layoutManagerCategoriesPlayer: CenterLayoutManager

    private lateinit var linearLayoutManagerPrograms: LinearLayoutManager

    private lateinit var playerLinearLayoutManagerPrograms: LinearLayoutManager

    private lateinit var linearLayoutManagerRemindersFavorites: LinearLayoutManager

    private lateinit var linearLayoutManagerRemindersHistory: LinearLayoutManager

    private lateinit var playerLinearLayoutManagerReminders: LinearLayoutManager

    var popUpMarker = 101

    private var isCreated = true

    private var initialState: InitialState = InitialState.TAB_LAUNCH

    private var channelSwitchSource: ChannelSwitchSource = ChannelSwitchSource.CHANNELS_LIST

    private var programSwitchSource: ProgramSwitchSource = ProgramSwitchSource.CHANNELS_LIST

    private var orientationManager: OrientationManager? = null

    internal var playerFragment: PlayerFragment?
        get() = _playerFragment
        set(playerFragment) {
            this._playerFragment = playerFragment
        }

    internal lateinit var adapterChannels: ChannelAdapter

    internal lateinit var adapterChannelCategories: ChannelCategoriesAdapter

    lateinit var adapterEpg: EpgChannelInfoAdapter

    internal lateinit var adapterPlayerReminders: RemindersAdapter

    internal lateinit var adapterFavoriteReminders: RemindersAdapter

    internal lateinit var adapterHistory: RemindersAdapter

    /**
     * Must stay declared above startPlayerManager. Property initializers run in declaration order,
     * so moving this below would hand StartPlayerManager a field that is not yet set.
     */
    private val epgEventFinishHandler = EpgEventFinishHandler()

    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)

    /**
     * Starts on TAB_ALL_CHANNELS; the TAB_* strings are defined in the companion object.
     */
    private var currentChannelsTab = TAB_ALL_CHANNELS

    /**
     * Declared nullable but starts at 0, so code reading it before any channel is chosen gets 0,
     * not null.
     */
    private var currentChannelId: Int? = 0

    private var errorDialogMarker = 0

    @Inject
    lateinit var recoveryScreenEventsStream: RecoveryScreenEventsStream

    private val clickBlockerHandler = ClickBlockerHandler()

    /**
     * Created on first access, not with the fragment. viewModelFactory is lateinit and injected,
     * so reading viewModel before injection throws UninitializedPropertyAccessException.
     */
    internal val viewModel: EpgViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EpgViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    interface Callback {
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
    }

    companion object {

        /**
         * These states are plain strings, so they are matched by value and any other string is not
         * one of them.
         */
        const val OPEN_FROM_ASSET_NEVER = "NEVER"
        const val OPEN_FROM_ASSET_JUST_NOW = "NOW"
        const val OPEN_FROM_ASSET_IN_PAST = "PAST"
        const val TAB_ALL_CHANNELS = "TAB_ALL_CHANNELS"
        const val TAB_FAVORITES = "TAB_FAVORITES"
        const val TAB_OTHER_LIST = "TAB_OTHER_LIST"
        const val REMINDERS_TAB_FAVORITES = "REMINDERS_TAB_FAVORITES"
        const val REMINDERS_TAB_HISTORY = "REMINDERS_TAB_HISTORY"
    
        fun newInstance(
                item: CarouselItem?,
                search: Boolean,
                favorites: Boolean = false,
                favoriteEpg: Boolean = false,
        ): EpgFragment {
            val epgFragment = EpgFragment()
            // Sized for the four arguments below. Any code reading these arguments must use the
            // same keys: "item", "search", "favorites" and "favorite_epg".
            val args = Bundle(4)
            args.putParcelable("item", item)
            args.putBoolean("search", search)
            args.putBoolean("favorites", favorites)
            args.putBoolean("favorite_epg", favoriteEpg)
            epgFragment.arguments = args
            return epgFragment
        }

        enum class ChannelSwitchSource {
            EPG_ASSET_LIST,
            CHANNELS_LIST
        }

        enum class ProgramSwitchSource {
            CHANNELS_LIST,
            PROGRAMS_LIST,
            EPG_ASSET_LIST
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        if (arguments != null && requireArguments().containsKey("item")) {
            item = requireArguments().getParcelable("item")
            if (item != null) {
                openFromAssetState = "NOW"
                vodAssetId = item?.targetId ?: 0
            }
            search = requireArguments().getBoolean("search")
            playerFavoritesPressed = requireArguments().getBoolean("favorites")
            isOpenFromFavorites = requireArguments().getBoolean("favorite_epg")

            // Branch order matters. An item with both favorite flags becomes
            // FAVORITES_CHANNELS_LAUNCH, and FAVORITE_CHANNELS_LIST_LAUNCH is only possible
            // without an item. Without arguments the state stays TAB_LAUNCH.
            initialState = when {
                item == null && playerFavoritesPressed && isOpenFromFavorites -> InitialState.FAVORITE_CHANNELS_LIST_LAUNCH
                item != null && playerFavoritesPressed -> InitialState.FAVORITES_CHANNELS_LAUNCH
                item != null && isOpenFromFavorites -> InitialState.FAVORITES_ASSET_LAUNCH
                item != null -> InitialState.ASSET_LAUNCH
                else -> InitialState.TAB_LAUNCH
            }
        }

        // The stored orientation is reset to portrait on every creation, so the first
        // setLastOrientation after creation requests portrait on phones.
        PreferenceUtil.setEpgScreenOrientation(OrientationManager.ScreenOrientation.PORTRAIT)

        // Runs even when no item was passed, in which case every item field reaches
        // getOrderSettings as null.
        orderStatus = OrderUtils.getOrderSettings(
            item?.visibilityRights,
            item?.visibilityDetails,
            item?.playStatus,
            "", true
        )

        // Only a plain asset launch preselects the playing channel; a missing channelId becomes 0.
        if (initialState == InitialState.ASSET_LAUNCH) {
            currentEpgController.setPlayingChannel(item?.channelId ?: 0)
        }
        isCreated = true
        viewModel.onStart()

        PlayerFragment.VideoCropFactorController.invalidate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.epg_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner and end with the view, so a view rebuilt
        // without a new onCreate registers them again.
        if (isCreated) {
            initObservers()
        }

        if (!viewModel.isEpgLoaded) {
            clickBlockerHandler.blockChannelsList()
        }

        PreferenceUtil.saveScreenNameAnalytics("live_TV")
        AnalyticsUtil.setScreenName(requireActivity(), "live_TV")

        viewModel.checkWa(false)

        clearStart = item == null
        // Any launch with an item counts as a search start unless favorites were pressed.
        if (item != null && !favoritesPressed) search = true
        if (item != null && PreferenceUtil.isPrivate) privateStart = true

        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displaymetrics)

        val width = displaymetrics.widthPixels
        val living = requireView().findViewById<ConstraintLayout>(R.id.playerContainer)
        val params = living.layoutParams as (ConstraintLayout.LayoutParams)
        // 16:9 player from the real screen width, with integer division: 1080 px wide gives 1080 *
        // 9 / 16 = 607 px.
        params.height = width * 9 / 16

        // The rest of the real display height goes to settings, e.g. 2340 - 607 = 1733 px.
        // getRealMetrics includes the system bars.
        settingsHeight = displaymetrics.heightPixels - params.height
        requireView().findViewById<ConstraintLayout>(R.id.playerContainer).layoutParams = params
        requireView().findViewById<TextView>(R.id.playerTvBg).layoutParams.height = PreferenceUtil.screenWidthPixels
        setListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initUi()
        initListeners()
        setKeyboardVisibilityListener()
        showPublicControls()
    }

    override fun onResume() {
        super.onResume()
        // While a recovery screen is visible, playback setup, the "tv" timer and the orientation
        // sensor are not started.
        if (!RecoveryFragment.hasVisibleInstance(requireActivity().supportFragmentManager)) {
            resume()
        }
    }

    private fun resume() {
        settingsForPlayerWhenOnResumeOrWa()
        EventManager.startTimer("tv", System.currentTimeMillis())

        setOrientationManager()
    }

    override fun onPause() {
        super.onPause()
        // Drops pending scroll callbacks and the waiting flag so a queued scroll cannot run
        // against a paused screen.
        scrollHandler.removeCallbacksAndMessages(null)
        waitingForScroll = false
        clickBlockerHandler.onPause()
        paused = true
        // Remembers whether the screen was left while one of the empty-state messages was showing.
        if (requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility == View.VISIBLE ||
                requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE ||
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility == View.VISIBLE ||
                requireView().findViewById<Group>(R.id.no_history_reminders_group).visibility == View.VISIBLE ||
                requireView().findViewById<Group>(R.id.no_fav_reminders_group).visibility == View.VISIBLE) {
            exitFromMessage = true
        }
        showProgress(false)
        viewModel.clear()
        viewModel.clearLd()
        // Closes the "tv" timer opened in resume(). A skipped resume still reaches this call.
        EventManager.endTimer("tv", System.currentTimeMillis())

        // Releasing the sensor here pairs with setOrientationManager in resume().
        disableOrientationManager()
    }

    override fun onStop() {
        super.onStop()
        applyLanguage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        epgEventFinishHandler.cancelHandler()
        val exoplayer = childFragmentManager.findFragmentByTag("EXOPLAYER")
        val publicControls = childFragmentManager.findFragmentByTag("PUBLIC_CONTROLS")

        if (exoplayer != null)
            // The state may already be saved at this point, so a plain commit could throw. Losing
            // this removal on restore is accepted.
            childFragmentManager.beginTransaction().remove(exoplayer).commitAllowingStateLoss()
        if (publicControls != null)
            childFragmentManager.beginTransaction().remove(publicControls).commitAllowingStateLoss()

        // Leaving the screen always forces portrait, whatever fullscreen orientation was active.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        AnalyticsUtil.setScreenName(requireActivity(), "live_TV", true, this)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is PlayerFragment -> {
                // The flag follows the most recently attached child: a player sets it, and public
                // controls clear it.
                isPlayerAttached = true
                playerFragment = childFragment
                playerFragment?.setEpgCallback(this)
                childFragment.setPlayerCallback(this)
            }
            is ExoplayerSettingsFragment -> childFragment.setCallback(this)
            is ControlsPublicFragment -> {
                isPlayerAttached = false
                childFragment.setCallback(this)
            }
        }
    }

    private fun setOrientationManager() {
        // Creates and enables the manager only when none exists. disableOrientationManager nulls
        // it, so each resume gets a fresh one.
        if (orientationManager == null) {
            orientationManager =
                OrientationManager(requireContext(), SensorManager.SENSOR_DELAY_NORMAL, fullscreenOrientationController)
            orientationManager?.enable()
            fullscreenOrientationController.setLastOrientation()
        }
    }

    private fun disableOrientationManager() {
        orientationManager?.disable()
        orientationManager = null
    }

    private inner class TabletOrientationController : FullscreenOrientationController {
        private var isFullscreen = false
        private var formerOrientation = ScreenOrientation.PORTRAIT

        override fun setLastOrientation() {
            // Replays the last handled orientation through this controller, so the landscapeLocked
            // and auto-rotate checks apply again.
            onOrientationChange(formerOrientation)
        }

        override fun getIsFullscreen(): Boolean {
            return isFullscreen
        }

        /**
         * Non-landscape values still resize to the landscape layout; only the rotation call is
         * skipped. isFullscreen is set last.
         */
        override fun goFullscreen(so: ScreenOrientation) {
            callback?.hideBottomNavigation()
            when (so) {
                ScreenOrientation.LANDSCAPE -> switchToLandscape()
                ScreenOrientation.REVERSED_LANDSCAPE -> switchToLandscapeReverse()
                else -> { }
            }
            resizeToLandscape(true)
            portraitTabsController.hideEmptyHistoryEpgText()
            portraitTabsController.hideEmptyFavoritesEpgText()
            portraitTabsController.hideEmptyFavoriteChannelsText()
            isFullscreen = true
        }

        /**
         * isFullscreen is cleared first. Coming back to landscape resizes without rotating; only
         * portrait rotates back.
         */
        override fun goBackFromFullscreen() {
            isFullscreen = false
            when (formerOrientation) {
                ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_PORTRAIT -> {
                    callback?.showBottomNavigation()
                    switchToPortrait()
                    resizeToPortrait()
                    showPrograms(false)
                    showTv(false)
                }
                ScreenOrientation.LANDSCAPE, ScreenOrientation.REVERSED_LANDSCAPE -> {
                    callback?.showBottomNavigation()
                    resizeToLandscape(false)
                    showPrograms(false)
                    showTv(false)
                }
                else -> { }
            }
        }

        override fun isOrientationChangeEnabled(): Boolean {
            // If the ACCELEROMETER_ROTATION setting is missing, the default 0 counts as
            // auto-rotate off.
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
            // Reduces to (auto-rotate on or change from the fullscreen click) and not
            // landscapeLocked, and only on tablets.
            return !landscapeLocked &&
                (systemOrientationSettingsEnabled ||
                    (!systemOrientationSettingsEnabled && isOrientationChangedOnClickFullscreen)) &&
                PreferenceUtil.isTablet()
        }

        override fun onOrientationChange(screenOrientation: ScreenOrientation) {
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1

            // When locked or auto-rotate is off, the event is dropped entirely, and
            // formerOrientation is not updated either.
            if (landscapeLocked || !systemOrientationSettingsEnabled) {
                // DO NOTHING
            } else {
                when (screenOrientation) {
                    ScreenOrientation.LANDSCAPE -> {
                        // In fullscreen a landscape rotation changes nothing, so the fullscreen
                        // layout is kept.
                        if (!isFullscreen) {
                            switchToLandscape()
                            resizeToLandscape(false)
                        }
                    }
                    ScreenOrientation.REVERSED_LANDSCAPE -> {
                        if (!isFullscreen) {
                            switchToLandscapeReverse()
                            resizeToLandscape(false)
                        }
                    }
                    ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_PORTRAIT -> {
                        // go back
                        isFullscreen = false
                        // Qualified call to the fragment's handler; the unqualified name would
                        // call this controller again and recurse.
                        this@EpgFragment.onOrientationChange(screenOrientation)
                    }
                    else -> { }
                }
                // Only handled orientations are recorded, and goBackFromFullscreen picks the
                // portrait or landscape restore from this value.
                formerOrientation = screenOrientation
            }
        }

        /**
         * On tablets fullscreen is tracked only by goFullscreen, goBackFromFullscreen and
         * rotation, so these setters are ignored.
         */
        override fun setIsFullscreen(isFullscreen: Boolean) {
            // no-op for tablet
        }

        override fun setFullscreenClicked(isClicked: Boolean) {
            // no-op for tablet
        }

        override fun isFullscreenClicked(): Boolean {
            // no-op for tablet
            return false
        }
    }

    private inner class PhoneOrientationController : FullscreenOrientationController {
        private var isFullscreen = false
        private var isFullscreenClicked = false
        private var formerOrientation = ScreenOrientation.PORTRAIT

        override fun setLastOrientation() {
            onOrientationChange(formerOrientation)
        }

        override fun getIsFullscreen(): Boolean {
            return isFullscreen
        }

        /**
         * Calls the fragment's handler directly, which skips the Recovery/Profile checks and
         * leaves formerOrientation unchanged.
         */
        override fun goFullscreen(so: ScreenOrientation) {
            isFullscreen = true
            this@EpgFragment.onOrientationChange(so)
        }

        override fun goBackFromFullscreen() {
            isFullscreen = false
            this@EpgFragment.onOrientationChange(ScreenOrientation.PORTRAIT)
        }

        override fun setIsFullscreen(isFullscreen: Boolean) {
            this.isFullscreen = isFullscreen
        }

        override fun setFullscreenClicked(isClicked: Boolean) {
            isFullscreenClicked = isClicked
        }

        override fun isFullscreenClicked(): Boolean {
            return isFullscreenClicked
        }

        override fun isOrientationChangeEnabled(): Boolean {
            val systemOrientationSettingsEnabled = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1
            // Same rule as the tablet version, but gated on PreferenceUtil.isPrivate() instead of
            // isTablet().
            return !landscapeLocked &&
                (systemOrientationSettingsEnabled ||
                    (!systemOrientationSettingsEnabled && isOrientationChangedOnClickFullscreen)) &&
                PreferenceUtil.isPrivate()
        }

        override fun onOrientationChange(screenOrientation: ScreenOrientation) {
            val osSettingsEnableOrientationChange = Settings.System.getInt(
                requireActivity().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                0
            ) == 1

            // With Recovery or Profile visible, the call returns before isFullscreen or
            // formerOrientation change.
            if (RecoveryFragment.hasVisibleInstance(requireActivity().supportFragmentManager)) {
                // do not change orientation if Recovery is visible
                return
            } else if (ProfileWebViewFragment.hasVisibleInstance(requireActivity().supportFragmentManager)) {
                // do not change orientation if Profile is visible
                return
            }

            // For example, auto-rotate on with LANDSCAPE gives true. Auto-rotate off with
            // LANDSCAPE and no click gives false. After a fullscreen click it is true in any
            // orientation.
            isFullscreen =
                (osSettingsEnableOrientationChange && screenOrientation != ScreenOrientation.PORTRAIT && screenOrientation != ScreenOrientation.REVERSED_PORTRAIT) ||
                    isFullscreenClicked

            // Hide the empty-list placeholders when entering fullscreen
            if (isFullscreen) {
                portraitTabsController.hideEmptyHistoryEpgText()
                portraitTabsController.hideEmptyFavoritesEpgText()
                portraitTabsController.hideEmptyFavoriteChannelsText()
            }

            // Recorded before delegating, so setLastOrientation can replay it.
            formerOrientation = screenOrientation
            this@EpgFragment.onOrientationChange(screenOrientation)
        }
    }

    private sealed class InitialState {
        object TAB_LAUNCH : InitialState()
        object ASSET_LAUNCH : InitialState()
        object FAVORITES_CHANNELS_LAUNCH : InitialState()
        object FAVORITES_ASSET_LAUNCH : InitialState()
        object FAVORITE_CHANNELS_LIST_LAUNCH : InitialState()
    }

    /**
     * Shows and hides the two click-blocking overlays. Showing is immediate, while hiding is
     * always posted with a delay.
     */
    inner class ClickBlockerHandler {
        val fragment: EpgFragment get() = this@EpgFragment

        private val handler = Handler()

        private val clickBlockerCallback = Runnable {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        }
        private val channelsClickBlockerCallback = Runnable {
            requireView().findViewById<View>(R.id.channelsListClickBlocker).visibility = View.GONE
        }

        fun blockChannelsList() {
            requireView().findViewById<View>(R.id.channelsListClickBlocker).visibility = View.VISIBLE
        }

        fun unblockChannelsList() {
            // Hides the channel-list blocker only after 2000 ms, so taps keep being absorbed for
            // that time.
            handler.postDelayed(channelsClickBlockerCallback, 2000)
        }

        fun blockWholeScreen() {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        }

        /**
         * The "loading clicks blocker" only becomes GONE after a delay.
         */
        fun clickBlockerGoneTimer() {
            handler.postDelayed(clickBlockerCallback, 1000)
        }

        /**
         * Pending hide callbacks are removed first so that neither runs after the fragment pauses.
         * Each calls requireView(), which throws once the view is gone.
         */
        fun onPause() {
            handler.removeCallbacks(clickBlockerCallback)
            handler.removeCallbacks(channelsClickBlockerCallback)
            unableClickable()
        }
    }

    private fun setListeners() {
        requireView().findViewById<TextView>(R.id.noFavoritesLoginButton).setOnClickListener {
            EventManager.saveEvent(Event.EPG_FAVORITE_CHANNELS_SIGN_IN)
            // The blocker is shown and the sign-in buttons are disabled before StartActivity is
            // launched, so a second tap cannot start it twice.
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerHandler.clickBlockerGoneTimer()
            disableClickable()
            // Only the sign-in paths set this. The sign-up paths below launch StartActivity with
            // true instead.
            PreferenceUtil.setToLogin(true)
            val activity = requireActivity()
            exitFromMessage = true
            StartActivity.start(activity)
        }

        requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).setOnClickListener {
            EventManager.saveEvent(Event.EPG_FAVORITE_CHANNELS_SIGN_UP)
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerHandler.clickBlockerGoneTimer()
            disableClickable()
            exitFromMessage = true
            StartActivity.start(requireContext(), true)
        }

        requireView().findViewById<TextView>(R.id.noRemindersLoginButton).setOnClickListener {
            // A tab value other than these two saves no analytics event, but the login flow still
            // proceeds.
            when (activeRemindersTab) {
                "REMINDERS_TAB_FAVORITES" -> EventManager.saveEvent(Event.EPG_FAVORITE_TV_SHOWS_SIGN_IN)
                "REMINDERS_TAB_HISTORY" -> EventManager.saveEvent(Event.EPG_RECENT_TV_SHOWS_SIGN_IN)
            }
            disableClickable()
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerHandler.clickBlockerGoneTimer()
            PreferenceUtil.setToLogin(true)
            val activity = requireActivity()
            exitFromMessage = true
            StartActivity.start(activity)
        }

        requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).setOnClickListener {
            when (activeRemindersTab) {
                "REMINDERS_TAB_FAVORITES" -> EventManager.saveEvent(Event.EPG_FAVORITE_TV_SHOWS_SIGN_UP)
                "REMINDERS_TAB_HISTORY" -> EventManager.saveEvent(Event.EPG_RECENT_TV_SHOWS_SIGN_UP)
            }
            disableClickable()
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerHandler.clickBlockerGoneTimer()
            exitFromMessage = true
            StartActivity.start(requireContext(), true)
        }

        requireView().findViewById<ImageView>(R.id.playerTvClose).setOnClickListener {
            // Only the first matching state is handled. Programs take precedence over channels,
            // and channels over reminders.
            if (activePrograms) {
                showTv(false)
                showPrograms(false)
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
            } else if (activeChannels) {
                showTv(false)
                showPrograms(false)
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
                portraitTabsController.hideEmptyFavoriteChannelsText()
            } else if (activePlayerReminders) {
                // While the list is updating, close does nothing on the reminders screen, so the
                // programs view is not shown over a half-updated list.
                if (viewModel.isListUpdatingNow.value == true) {
                    return@setOnClickListener
                }
                showPrograms(true)
            }
        }

        requireView().findViewById<SeekBar>(R.id.portraitSeek).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Fires once per drag, when the touch starts. Progress changes and the release
                // record nothing.
                Event.PLAYER_PROGRESS_BAR_REWIND.save(contentType = getContentTypeForVod(tvInfo.videoType))
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
    }

    private fun restorePortraitReminders() {
        if (activeRemindersTab == "REMINDERS_TAB_HISTORY") {
            portraitTabsController.showHistoryBookmarkProgramsList(false)
            // The empty-history text appears only when the adapter is empty and isPrivate() is
            // true. Otherwise only the list is restored.
            if (adapterHistory.itemCount == 0 && PreferenceUtil.isPrivate()) {
                portraitTabsController.showEmptyHistoryEpgText()
            }
        } else if (activeRemindersTab == "REMINDERS_TAB_FAVORITES") {
            portraitTabsController.showFavoriteBookmarkProgramsList(false)
            if (adapterFavoriteReminders.itemCount == 0 && PreferenceUtil.isPrivate()) portraitTabsController.showEmptyFavoritesEpgText()
        }
    }

    private fun restorePortraitChannels() {
        portraitTabsController.apply {
            hideBookmarkProgramsList()
            setTabChannelsActive()
        }
        // Once categories are loaded, the current category decides what is shown. The favorites
        // fallback applies only while the categories are still empty.
        if (adapterChannelCategories.items.isNotEmpty()) {
            loadChannelsForCurrentCategory()
        } else if (currentChannelsTab == "TAB_FAVORITES" || isOpenFromFavorites) {
            // Outside isPrivate(), the favorites list is not shown and only the channels tab is
            // activated.
            if (PreferenceUtil.isPrivate()) portraitTabsController.showFavoriteChannelsList(true)
            else portraitTabsController.setTabChannelsActive()
        }
    }

    private fun disableClickable() {
        requireView().findViewById<TextView>(R.id.noFavoritesLoginButton).isEnabled = false
        requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).isEnabled = false
        requireView().findViewById<TextView>(R.id.noRemindersLoginButton).isEnabled = false
        requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).isEnabled = false
    }

    /**
     * Reverses disableClickable(), enabling the same four buttons again.
     */
    internal fun unableClickable() {
        requireView().findViewById<TextView>(R.id.noFavoritesLoginButton).isEnabled = true
        requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).isEnabled = true
        requireView().findViewById<TextView>(R.id.noRemindersLoginButton).isEnabled = true
        requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).isEnabled = true
    }

    private fun goToLanding() {
        startOrderChannelLogic()
    }

    private fun initObservers() {
        initEpgBookmarksObservers()
        initVideoStreamObservers()
        initChannelObservers()
        initEpgObservers()
        initApiObservers()
        initUiEventsObservers()
    }

    private fun initUiEventsObservers() {
        val handler = Handler()
        // Blocks clicks while the list is being updated
        viewModel.isListUpdatingNow.observe(viewLifecycleOwner, Observer<Boolean> { isUpdating ->
            handler.removeCallbacksAndMessages(null)
            val clickBlocker = requireView().findViewById<View>(R.id.clickBlocker)
            if (isUpdating == true) {
                clickBlocker.visibility = View.VISIBLE
            } else {
                // The hide is posted instead of applied at once, and every change first drops any
                // hide still pending. If an update starts again before a posted hide runs, the
                // blocker therefore stays visible.
                handler.post { clickBlocker.visibility = View.GONE }
            }
        })
        recoveryScreenEventsStream.events.observe(viewLifecycleOwner, Observer<RecoveryScreenEvent> { event ->
            if (event is RecoveryScreenEvent.UserReturnFromRecoveryEvent) {
                resume()
                // Resets the stream to DefaultEvent after handling. A LiveData hands its last
                // value to every new observer, so otherwise resume() would run again each time the
                // view is recreated.
                recoveryScreenEventsStream.events.postValue(RecoveryScreenEvent.DefaultEvent)
            }
        })
        eventsStream.events.observe(viewLifecycleOwner, Observer<VideoAssetScreenEvent> { event ->
            if (event == VideoAssetScreenEvent.CacheResetEvent) {
                viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.ReloadAll)
                // Resets to DefaultStateEvent for the same reason, so a recreated view does not
                // reload all channels a second time.
                eventsStream.events.postValue(VideoAssetScreenEvent.DefaultStateEvent)
            }
        })
    }

    private fun initVideoStreamObservers() {
        viewModel.streamError.observe(viewLifecycleOwner, Observer<String> { errorCode ->
            prepareSubscriptionManagementFlow(errorCode)
        })
        viewModel.streamAvailable.observe(viewLifecycleOwner, Observer<Boolean> {
            isStreamAvailable = it
            // For an ORDER status, tracking is stopped before the landing opens, and the stream is
            // never started.
            if (orderStatus == Order.ORDER) {
                sendStopEvent()
                openLandingForChannelId()
            } else {
                startLogicStreamAvailable()
            }
        })
    }

    private fun sendStopEvent() {
        // Only a TabsActivity host receives the stop. Any other host sends no tracking stop.
        if (activity is TabsActivity) {
            (activity as TabsActivity).sendTrackingStop()
        }
    }

    /**
     * Branch order matters. The isAlrarelTvPlus build never reaches the order checks, and the
     * purchase-control PIN is asked before the landing is opened for an ORDER status.
     */
    private fun startLogicStreamAvailable() {
        if (BuildConfig.isAlrarelTvPlus) {
            val blockedChannelIds = getBlockedChannelIds()
            val blockedChannelNames = getBlockedChannelNames()
            // A null item matches neither blocked list, so it goes on to the subscription check.
            if (!blockedChannelIds.contains(item?.id) && !blockedChannelNames.contains(item?.subTitle)) {
                viewModel.checkSubscription()
                return
            }
            showBlockedChannelDialog()
        } else if (startPlayerManager.isPurchaseControlNeed && orderStatus == Order.ORDER) {
            showPin(true, null, null, null)
        } else if (orderStatus == Order.ORDER) {
            goToLanding()
        } else if (orderStatus != Order.ORDER) {
            startPlayerManager.checkWiFiAndStartPlayer(this, childFragmentManager, 2131362702)
        }
    }

    private fun initApiObservers() {
        // подписка
        viewModel.subscriptionLife.observe(viewLifecycleOwner, object :
                Observer<CheckSubscriptionRes> {
                override fun onChanged(res: CheckSubscriptionRes) {
                    val url = SubscriptionUtils.getUrlForSubscription(
                        LanguageManager.getInstance(requireContext()).locale,
                        res
                    );
                    // A landing page opens only when a URL is built from the locale and response.
                    url?.let { openLanding(requireContext(), it) }
                }
            })

        // токен для веб вижки плеера и профиля
        viewModel.webViewToken.observe(viewLifecycleOwner, object : Observer<WebViewTokenResponse> {
            override fun onChanged(response: WebViewTokenResponse) {
                // чистим ДИАЛОГИ
                val fragments = requireActivity().supportFragmentManager.fragments
                for (i in 0 until fragments.size) {
                    if(fragments[i].tag != null) if (fragments[i].tag!!.equals("Dialog")) {
                        requireActivity()
                            .supportFragmentManager
                            .beginTransaction()
                            .remove(fragments[i])
                            .commit()
                    }
                }
                // Without data or a token nothing opens, but the dialogs above are already gone.
                if (response.data != null) {
                    if (response.data!!.token != null) {
                        switchToPortrait()
                        // Only Order.ORDER goes to the profile web view; any other status, NONE by
                        // default, passes the token to openView.
                        when (orderStatus) {
                            Order.ORDER -> {
                                val channelId = if(item == null) null else item!!.id
                                // The player event is saved only when startChannelInfo is set, and
                                // it uses that channel's id, not the item's.
                                if (this@EpgFragment::startChannelInfo.isInitialized) startChannelInfo.let {
                                    Event.PLAYER_CHANNELS_LIST.save(channelId = it.id?.toString())
                                }
                                FragmentTransactions.pushFragment(
                                    requireActivity(),
                                    ProfileWebViewFragment.newInstance(
                                        response.data!!.token, false, itemToRequest, "channelId"
                                    ),
                                    ProfileWebViewFragment::class.java.simpleName,
                                    true
                                )
                            }
                            else -> openView(response.data!!.token)
                        }
                    }
                }
            }
        })

        // ошибки с сервера
        viewModel.apiErrorLd.observe(viewLifecycleOwner, object : Observer<ApiError?> {
            override fun onChanged(e: ApiError?) {
                when (e) {
                    // The auto-login error flag is set before StartActivity is launched, and this
                    // activity is then finished.
                    ApiError.API_403 -> {
                        PreferenceUtil.setAutoLoginError(true)
                        StartActivity.start(requireActivity())
                        requireActivity().finish()
                    }
                    ApiError.API_LOCATION_EXCEPTION -> showLocationDialog()
                    // Connection failures and unknown-host errors share the lost-internet dialog,
                    // and timeouts fall back to the generic error dialog.
                    ApiError.API_CONNECT_EXCEPTION, ApiError.API_UNKNOWN_HOST_EXCEPTION -> showLostInternetDialog()
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION, ApiError.API_ANY_ERROR -> showAnyErrorDialog()
                    else -> {}
                }
            }
        })

        // wa - выключение потока
        viewModel.waLd.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {

                // Each true value adds a new public controls layer, and the field keeps only the
                // latest one, which the false branch removes.
                if (b) { //-- if TRUE - show public controlls (с кнопкой вкл\выкл поток)
                    // добавляем слой паузы (с кнопкой вкл\выкл поток)
                    controlsPublic = ControlsPublicFragment.newInstance()
                    controlsPublic?.let {
                        childFragmentManager.beginTransaction()
                            .add(R.id.epgFragmentPlayerArea, it, "PUBLIC_CONTROLS")
                            .commit()
                    }
                    // The seekbar stays hidden while the public controls cover the player area.
                    showSeekbar(false)
                    showVpnDialog(this@EpgFragment)
                } else { //-- if FALSE - hide public controlls (с кнопкой вкл\выкл поток)
                    controlsPublic?.let {
                        childFragmentManager.beginTransaction()
                            .remove(it)
                            .commit()
                    }
                    // Set before the call below so the player settings run in the paused state.
                    paused = true
                    settingsForPlayerWhenOnResumeOrWa()
                }
            }
        })

        viewModel.favorites409errorLd.observe(viewLifecycleOwner, Favorites409ErrorObserver(this))
    }

    private fun initChannelObservers() {
        viewModel.listChannels.observe(viewLifecycleOwner) { args ->
            if (shouldSkipIncomingChannelsList(args)) return@observe
            val result = args.result
            if (tabletLandscapeInfo && playerInScreen) {
                // An empty favorites result on tablet landscape shows the register popup. The flag
                // is reset so the next list is not treated as favorites.
                if (favoritesPressed && !activePrograms && activeChannels) {
                    if (result.isEmpty()) {
                        showRegisterPopup(login = false, fav = true, showButtons = false)
                        favoritesPressed = false
                    } else {
                        portraitTabsController.showFavoriteChannelsHeader()
                        listChannels.clear()
                        listChannels.addAll(result)
                    }
                } else {
                    listChannels.clear()
                    listChannels.addAll(result)
                }
            } else {
                listChannels.clear()
                listChannels.addAll(result)
                if (activeChannels && !tabletLandscapeInfo) {
                    portraitTabsController.hideEmptyFavoriteChannelsText()
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE

                }
            }
            // listChannelsMax keeps the largest list seen so far and is replaced only by a
            // strictly longer result. For example, after 120 channels a 5-channel favorites list
            // leaves it at 120.
            if (result.count() > listChannelsMax.count()) {
                listChannelsMax.clear()
                listChannelsMax.addAll(result)
            }
            // With no carousel item, select the start channel, or row 0 if there is none.
            // Otherwise keep the current channel selected.
            if (item == null) {
                if (this::startChannelInfo.isInitialized && startChannelInfo.id != null) {
                    val position =
                        EpgUtils.findPositionChannelInChannelsList(startChannelInfo!!.id!!, listChannels)
                    scrollToActiveChannel(position)
                } else {
                    adapterChannels.updateSelectedPosition(0)
                }
            } else {
                if (currentChannelId != null) {
                    val position =
                        EpgUtils.findPositionChannelInChannelsList(currentChannelId!!, listChannels)
                    scrollToActiveChannel(position)
                }
            }

            adapterChannels.notifyDataSetChanged()

            // On a clear start with an empty programme list, load the EPG and catchup settings of
            // the first channel so the guide is not blank.
            if (clearStart && adapterEpg.itemCount == 0 && listChannels.isNotEmpty()) {
                viewModel.getEpgChannelInfoById(listChannels[0])
                adapterEpg.setChannelCatchup(listChannels[0].tvServices?.catchupTv)
                adapterEpg.catchupTvExpire = listChannels[0].tvServices?.catchupTvExpire ?: 0
            }

            // This start logic runs only while startChannelInfo is null. The clear-start branch
            // sets it and resets clearStart, so later list updates skip this block.
            if (listChannels.isNotEmpty() && !this::startChannelInfo.isInitialized) {
                if (clearStart && !privateStart) {
                    startChannelInfo = listChannels[0]
                    // A start taken from the channel list is never a VOD asset, so the asset id is
                    // reset.
                    vodAssetId = 0
                    viewModel.getCurrentChannelEPG(startChannelInfo!!)
                    clearStart = false
                } else {
                    if (item?.epgEventId != null) {
                        if (PreferenceUtil.isPrivate()){
                            viewModel.getEpgById(item?.epgEventId.toString())
                        }else{
                            viewModel.getEpgByIdPublic(item?.epgEventId.toString())
                        }

                        currentEpgId = item?.epgEventId!!
                        privateStart = false
                    } else if (item?.detailsUrl != null) {
                        var detailsUrl = item?.detailsUrl
                        // Public users are sent to the public channel endpoint with preview rights
                        if (!PreferenceUtil.isPrivate()) {
                            if (item != null && item!!.detailsUrl != null &&
                                item!!.detailsUrl!!.contains("sb/channel")
                            ) {
                                detailsUrl = item?.detailsUrl?.replace("sb/channel", "sb/public/channel")
                            }
                        }
                        if (!PreferenceUtil.isPrivate()){
                            // Use "&" when the URL already has a query string. For example,
                            // ".../sb/public/channel/7" becomes
                            // ".../sb/public/channel/7?visibilityRights=PREVIEW&tenantId=1", while
                            // ".../x?a=1" becomes ".../x?a=1&visibilityRights=PREVIEW&tenantId=1".
                            detailsUrl = if (detailsUrl != null && detailsUrl.contains("?")) {
                                "$detailsUrl&visibilityRights=PREVIEW&tenantId=1"
                            } else {
                                "$detailsUrl?visibilityRights=PREVIEW&tenantId=1"
                            }
                        }
                       // The deeplink marker is checked on the untouched item URL, not on the
                       // rewritten one.
                       if (item != null && item?.detailsUrl != null && item?.detailsUrl!!.contains("detailsUrlDeeplink")) {
                           viewModel.getCurrentChannelInfoById(item?.id.toString())
                       } else if (detailsUrl != "detailsUrlReminder"){
                           viewModel.getCurrentChannelInfo(detailsUrl!!)
                       } else{
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                    }
                        privateStart = false
                    } else if (item != null && item!!.id != 0) {
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                        privateStart = false
                    }
                }
            }

            if (listChannels.isNotEmpty()) {
                portraitTabsController.hideEmptyFavoriteChannelsText()
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
                // Selection follows the channel that is playing. If that channel is not in the new
                // list, scroll to the top and clear the selection with -1.
                val fullscreenCurrentChannelId = currentEpgController.currentPlayingChannel.value
                val channelEntity = result.find { it.id == fullscreenCurrentChannelId }
                if (channelEntity == null) {
                    scrollChannelsToTop()
                    adapterChannels.selectedPosition = -1
                } else {
                    fullscreenCurrentChannelId?.let {
                        val position =
                            EpgUtils.findPositionChannelInChannelsList(it, result)
                        scrollToActiveChannel(position)
                    }
                }
            } else {
                // An empty favorites tab hides the channel list and guide headers and shows the
                // empty text. In fullscreen that text goes in the player instead.
                if (!tabletLandscapeInfo && activeChannels) {
                    if (currentChannelsTab == "TAB_FAVORITES") {
                        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                            } else {
                                portraitTabsController.showEmptyFavoriteChannelsText()
                            }
                        requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                    }
                }
                if (playerFavoritesPressed && fullscreenPressed) {
                    fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                }
            }

            // A full reload replays a click on the playing channel so its details refresh. Nothing
            // happens if that channel is no longer listed.
            if (args is EpgViewModel.GetChannelsArgs.ReloadAll) {
                val fullscreenCurrentChannelId = currentEpgController.currentPlayingChannel.value
                val channel = listChannels.firstOrNull { it.id == fullscreenCurrentChannelId }
                channel?.let {
                    adapterChannels.callback.onItemClicked(ChannelAdapter.Callback.SelectedChannelArg(it))
                }
                return@observe
            }
        }


        // If the requested channel is missing, fall back to all channels. The clear-start flag
        // makes the first channel of that list the start channel.
        viewModel.channelNotFound.observe(viewLifecycleOwner) { channelNotFound ->
            if (channelNotFound) {
                clearStart = true
                item = null
                portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
            }
        }

        viewModel.ldChannelsCategories.observe(viewLifecycleOwner) {
            channelsCategoriesList.clear()
            channelsCategoriesList.addAll(EpgUtils.formatCategoriesList(it.toMutableList(), getString(R.string.all_channels)))
            adapterChannelCategories.notifyDataSetChanged()
            if (PreferenceUtil.isPrivate()) {
                setInfo()
            }
            // positionCategories mirrors the highlighted category index. Index 1 is chosen only
            // for private users who pressed player favorites.
            positionCategories = if (playerFavoritesPressed && PreferenceUtil.isPrivate()) {
                adapterChannelCategories.updateSelectedPosition(1)
                1
            } else {
                adapterChannelCategories.updateSelectedPosition(0)
                0
            }
            // The full list is not requested while favorites are pressed, so it cannot replace the
            // favorites list being shown.
            if (!favoritesPressed) {
                viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.All)
                viewModel.fetchNotificationsFavorites()
            }
            if (PreferenceUtil.isPrivate()) {
                viewModel.getFavoritesChannelList()
            }
        }
    }


    // Skips a channels list that does not belong to the selected category; a Special list reloads the current category instead.
    private fun shouldSkipIncomingChannelsList(args: EpgViewModel.GetChannelsArgs): Boolean {
        val selectedCategory = adapterChannelCategories.getSelectedItem()
        return when {
            // With no selected category, every incoming list is accepted.
            selectedCategory == null -> false

            // An all-channels category accepts AllCommon and Special lists; Special also triggers
            // a reload of the current category.
            selectedCategory.allChannels -> {
                when (args) {
                    is EpgViewModel.GetChannelsArgs.AllCommon -> false
                    is EpgViewModel.GetChannelsArgs.Special -> {
                        loadChannelsForCurrentCategory()
                        false
                    }
                    else -> true
                }
            }

            // A favorites category keeps only Favorite lists; a Special list is still skipped but
            // triggers a reload.
            selectedCategory.favorite -> {
                if (args !is EpgViewModel.GetChannelsArgs.Favorite) {
                    if (args is EpgViewModel.GetChannelsArgs.Special) {
                        loadChannelsForCurrentCategory()
                    }
                    true
                } else {
                    false
                }
            }

            // A global category rejects everything except Category lists, but a Special list is
            // kept after triggering a reload.
            selectedCategory.global && args !is EpgViewModel.GetChannelsArgs.Category -> {
                if (args is EpgViewModel.GetChannelsArgs.Special) {
                    loadChannelsForCurrentCategory()
                    false
                } else {
                    true
                }
            }

            else -> false
        }
    }


    private fun initEpgBookmarksObservers() {
        // True refetches whichever reminders tab is open; false only updates the removed item in
        // the EPG list.
        viewModel.notificationRemovedFromReminderTab.observe(viewLifecycleOwner) { removeItem ->
            if (removeItem) {
                if (activeReminders) {
                    if (activeRemindersTab == "REMINDERS_TAB_FAVORITES")
                        viewModel.fetchNotificationsFavorites()
                    else viewModel.fetchNotificationsHistory()
                }
            } else {
                adapterEpg.updateRemoveReminderItem()
            }
        }

        // Both reminder adapters are refreshed before the visibility guards, so their data stays
        // current even while the panels are hidden.
        viewModel.listFavoriteNotificationsEpg.observe(viewLifecycleOwner) { response ->
            listNotificationFavoritesEpg.clear()
            listNotificationFavoritesEpg.addAll(response)

            val adapterItems = EpgUtils.convertEpgAssetsToAdapterItems(listNotificationFavoritesEpg)
            adapterPlayerReminders.updateData(adapterItems, getCurrentEpgAssetId())
            adapterFavoriteReminders.updateData(adapterItems, getCurrentEpgAssetId())

            // Drops the highlight in both lists when the playing item is no longer among the
            // favorites.
            if (EpgUtils.isCurrentAbsent(currentEpgController.currentPlayingIdLd.value, adapterItems)) {
                adapterFavoriteReminders.clearSelection()
                adapterPlayerReminders.clearSelection()
            }

            // View changes below run only while a reminders panel is open.
            if (!activeReminders && !activePlayerReminders) return@observe
            // With only the player reminders open, empty-state handling applies to the favorites
            // tab alone.
            if (!activeReminders && activeRemindersTab != "REMINDERS_TAB_FAVORITES") return@observe

            if (activeRemindersTab == "REMINDERS_TAB_FAVORITES") {
                if (response.isEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
                    if (fullscreenOrientationController.getIsFullscreen()) {
                        fullscreenTabsController.showEmptyPlayerEpgFavoritesText()
                    } else {
                        portraitTabsController.showEmptyFavoritesEpgText()
                    }
                } else {
                    // Both empty texts are hidden regardless of orientation, so a stale one from
                    // the other layout cannot remain.
                    fullscreenTabsController.hideEmptyPlayerFavoritesEpgText()
                    portraitTabsController.hideEmptyFavoritesEpgText()

                    requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.VISIBLE
                    currentEpgController.currentPlayingIdLd.value?.let {
                        adapterFavoriteReminders.updateSelectedEpgId(it.toInt())
                    }
                }
                portraitTabsController.setFavColor()
            }
        }

        // Paging results are appended, so they are ignored unless the favorites tab is active.
        viewModel.listFavoriteNotificationsEpgPaging.observe(viewLifecycleOwner) { response ->
            if (!activeReminders && !activePlayerReminders) return@observe
            if (activeRemindersTab != "REMINDERS_TAB_FAVORITES") return@observe

            if (response.isNotEmpty()) {
                listNotificationFavoritesEpg.addAll(response)
                adapterPlayerReminders.addData(EpgUtils.convertEpgAssetsToAdapterItems(response))
                adapterFavoriteReminders.addData(EpgUtils.convertEpgAssetsToAdapterItems(response))
            }
        }

        // This guard checks playerRemindersPressed rather than activePlayerReminders.
        viewModel.listBookmarkNotificationsEpg.observe(viewLifecycleOwner) { response ->
            if (!activeReminders && !playerRemindersPressed) return@observe
            if (activeRemindersTab != "REMINDERS_TAB_HISTORY") return@observe

            listNotificationHistoryEpg.clear()
            listNotificationHistoryEpg.addAll(response.content)

            adapterPlayerReminders.updateData(EpgUtils.convertEpgAssetsToAdapterItems(listNotificationHistoryEpg))
            adapterHistory.updateData(EpgUtils.convertEpgAssetsToAdapterItems(listNotificationHistoryEpg))

            if (response.content.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.GONE
                if (fullscreenOrientationController.getIsFullscreen()) {
                    fullscreenTabsController.showEmptyPlayerHistoryEpgText()
                } else {
                    portraitTabsController.showEmptyHistoryEpgText()
                }
                // Marks the reminders panel active, which lets a later removal refetch the list.
                activeReminders = true
            } else {

                portraitTabsController.hideEmptyHistoryEpgText()
                fullscreenTabsController.hideEmptyPlayerHistoryEpgText()

                requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.VISIBLE
                currentEpgController.currentPlayingIdLd.value?.let {
                    adapterHistory.updateSelectedEpgId(it.toInt())
                }
            }

            // Applied after both the empty and non-empty branches.
            portraitTabsController.setHistColor()
        }

        viewModel.listBookmarkNotificationsEpgPaging.observe(viewLifecycleOwner) { response ->
            if (!activeReminders && !playerRemindersPressed) return@observe
            if (activeRemindersTab != "REMINDERS_TAB_HISTORY") return@observe

            if (response.content.isNotEmpty()) {
                listNotificationHistoryEpg.addAll(response.content)
                adapterPlayerReminders.addData(EpgUtils.convertEpgAssetsToAdapterItems(response.content))
                adapterHistory.addData(EpgUtils.convertEpgAssetsToAdapterItems(response.content))
            }
        }
    }

    private fun initEpgObservers() {
        viewModel.checkCatchupForChannelEvent.observe(
            viewLifecycleOwner,
            object : Observer<PlayerData> {
                override fun onChanged(it: PlayerData) {
                    // An event in the result is started as a program; without one, the channel is
                    // started instead.
                    it.epgEventResponse?.let { epg ->
                        setEpgEventParams(epg)
                        startPlayerManager.defineStartPlayerData(epgEvent = epg)
                        startPlayerIfStreamAvailable()
                    } ?: kotlin.run {
                        val channel = it.channelResponse
                        startPlayerManager.defineStartPlayerData(channelResponse = channel)
                        startPlayerIfStreamAvailable()
                    }
                }
            },
        )

        epgEventFinishHandler.finishLd.observe(
            viewLifecycleOwner,
            object : Observer<EpgChannelResponse> {
                override fun onChanged(value: EpgChannelResponse) {
                    viewModel.currentChannelEpg.value?.let { epgs ->
                        epgs.forEachIndexed { index, epg ->
                            if (epg.id == value.id && index + 1 < epgs.size) {
                                val nextEpg = epgs[index + 1]
                                updateUiForNextProgram(nextEpg)
                                // Tracking moves to the next event, so its own end triggers this
                                // observer again and playback keeps walking down the schedule.
                                epgEventFinishHandler.updateEvent(epgs[index + 1])
                            }
                        }
                    }
                }
            },
        )

        viewModel.epgEventInfoPublic.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(value: EpgEventResponse) {
                    preparePublicInfo(value)
                }
            },
        )

        /** Catchup error observer */
        viewModel.epgCatchupError.observe(
            viewLifecycleOwner,
            object : Observer<Pair<String?, Boolean>> {
                override fun onChanged(pair: Pair<String?, Boolean>) {
                    // The event is logged only when channel info is known, but the error is shown
                    // either way.
                    if (this@EpgFragment::startChannelInfo.isInitialized) startChannelInfo.let {
                        EventManager.saveEvent(
                            Event.NOTIFICATION_EHNBRY_SHOW,
                            Event.NOTIFICATION_EHNBRY_SHOW.eventValue,
                            it.addInfo,
                        )
                    }
                    showError(R.string.message_catchup_error)
                }
            },
        )

        viewModel.notificationEpgWorker.observe(
            viewLifecycleOwner,

            object : Observer<NotificationEpg> {
                override fun onChanged(epg: NotificationEpg) {
                    adapterEpg.updateSetReminderItem(epg)
                    // Reminder timing follows the user's setting: five minutes before the event or
                    // at its start.
                    if (viewModel.isReminder5MinutesBeforeEvent) {
                        ReminderUtils.setRemind5MinutesBeforeEvent(requireContext(), epg)
                    } else {
                        ReminderUtils.setRemindStartEvent(requireContext(), epg)
                    }
                }
            },
        )

        viewModel.epgEventInfoOrder.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(epg: EpgEventResponse) {
                    val channelId = epg.channelId
                    channelOrder = true
                    itemToRequest = epg.channelId.toString()
                }
            },
        )

        viewModel.listEpg.observe(
            viewLifecycleOwner,
            object : Observer<List<EpgChannelResponse>> {
                override fun onChanged(list: List<EpgChannelResponse>) {
                    // The list is replaced, not appended, so it always mirrors the latest
                    // response.
                    listEpg.clear()
                    listEpg.addAll(list)
                    adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(list))

                    /** Check channel id is vod */
                    checkVodAssetId(startPlayerManager.getContent())

                    var channel = (
                        if (list.isNotEmpty()) {
                            currentChannelId = list[0].channelId
                            list[0].channelId?.let { id -> getCurrentChannel(id) }
                        } else if (initialState == InitialState.FAVORITE_CHANNELS_LIST_LAUNCH) {
                            val firstChannel = listChannels.firstOrNull()
                            currentChannelId = firstChannel?.channelId
                            firstChannel
                        } else {
                            null
                        }
                        )
                    channel?.updateListEpgChannelInfo(list)

                    // Runs once per opening from an asset. Moving NOW to PAST keeps later EPG
                    // updates from scrolling and restarting the player again.
                    if ((search || favoritesPressed) && openFromAssetState == "NOW") {
                        openFromAssetState = "PAST"

                        if (item != null) {
                            item?.let {
                                if (it.epgEventId != null) {
                                    val epgEventId = it.epgEventId!!
                                    if (!activeReminders && !activePlayerReminders) {
                                        portraitTabsController.showAllProgramsList()
                                    }
                                    scrollToEpgPosition(
                                        EpgUtils.findPositionEpgById(adapterEpg.items, epgEventId),
                                        false,
                                    )
                                    currentEpgController.setPlayingEpgId(epgEventId)
                                    item?.channelId?.let { channelId ->
                                        currentEpgController.setPlayingChannel(channelId)
                                    }
                                    val id = EpgUtils.findEpgItemById(adapterEpg.items, epgEventId)
                                    id?.let {
                                        val itemEpg = findMatchWithChannelEpgs(it)
                                        // The favorite flag comes from the channel's EPG entry
                                        // when it has one. Otherwise the favorites list supplies
                                        // the flag and also starts the player with that entry.
                                        itemEpg?.favorite?.let {
                                            tvInfo.setIsFavorite(it)
                                        } ?: kotlin
                                            .run {
                                                findMatchWithFavoriteEpgs(id)?.let { parsedItem ->
                                                    tvInfo.setIsFavorite(parsedItem.favorite)
                                                    addPlayer(tvInfo, null, null, parsedItem)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    } else if (channelSwitchSource == ChannelSwitchSource.EPG_ASSET_LIST ||
                        programSwitchSource == ProgramSwitchSource.EPG_ASSET_LIST
                    ) {
                        // Restores the selection from the event already on tvInfo, since this
                        // switch did not come from the channels list.
                        tvInfo.epgEventId?.let { currentId ->
                            val currentItemEpgId = currentId.toLong()
                            adapterEpg.updateSelectedEpgId(currentItemEpgId)
                            scrollToEpgPosition(
                                EpgUtils.findPositionEpgById(adapterEpg.items, currentItemEpgId),
                                false,
                            )
                            currentEpgController.setPlayingEpgId(currentItemEpgId)
                        }
                    }
                }
            },
        )

        viewModel.channelInfo.observe(
            viewLifecycleOwner,
            object : Observer<ChannelResponse> {
                override fun onChanged(response: ChannelResponse) {
                    startChannelInfo = response
                    // A new channel clears any VOD asset id left from the previous one.
                    vodAssetId = 0
                    adapterEpg.setChannelCatchup(response.tvServices?.catchupTv)
                    response.tvServices?.catchupTvExpire?.let { adapterEpg.catchupTvExpire = it }
                    // The banner item is requested by this channel's id. The flag is cleared only
                    // after the channel's EPG arrives.
                    if (fromBanner) {
                        itemToRequest = response.id.toString()
                    }
                    viewModel.getCurrentChannelEPG(response)
                }
            },
        )

        viewModel.currentChannelEpg.observe(
            viewLifecycleOwner,
            object : Observer<List<EpgChannelResponse>> {
                override fun onChanged(list: List<EpgChannelResponse>) {
                    listEpg.clear()
                    listEpg.addAll(list)
                    adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(list))
                    val channel = if (list.isNotEmpty()) {
                        list[0].channelId?.let { id -> getCurrentChannel(id) }
                    } else {
                        null
                    }
                    channel?.updateListEpgChannelInfo(list)
                    // A switch from the channels list starts the channel itself. A switch from the
                    // EPG asset list keeps the program already chosen and only scrolls to it.
                    when (channelSwitchSource) {
                        ChannelSwitchSource.CHANNELS_LIST -> {
                            startChannelInfo?.let { formPlayableChannel(it, list) }
                        }

                        ChannelSwitchSource.EPG_ASSET_LIST -> {
                            currentEpgController.currentPlayingIdLd.value?.let { id ->
                                scrollToEpgPosition(
                                    EpgUtils.findPositionEpgById(adapterEpg.items, id),
                                    fullscreenOrientationController.getIsFullscreen(),
                                )
                            }
                        }

                        else -> {}
                    }
                    // Taken before search is reset below
                    val isSearchOrFavorites = search || favoritesPressed
                    if (isSearchOrFavorites) {
                        if (item != null) {
                            updateItemStateIfIncomplete(list)
                            // Both NOW and PAST count as a replay. Only a screen that never came
                            // from an asset goes to the live program.
                            val isReplay = openFromAssetState != "NEVER"
                            if (item?.epgEventId != null && isReplay && checkFutureAndProcessProgram(item)) {
                                portraitTabsController.showAllProgramsList()
                                val position = EpgUtils.findPositionEpgById(adapterEpg.items, item!!.epgEventId!!)
                                val programPosition = adapterEpg.items[position].epgChannelResponse
                                // A future event without a reminder is not playable. Its row is
                                // marked for a reminder, and the player frame is clicked when
                                // there is no pending order, otherwise the reminder dialog opens.
                                if (programPosition != null && EpgUtils.isStartTimeInFuture(programPosition) &&
                                    programPosition.notificationEpg == null
                                ) {
                                    adapterEpg.setReminderPosition = position
                                    if (orderStatus.isNotOrdered()) {
                                        autoClickOnFramePlayer()
                                    } else {
                                        openSetReminder(programPosition)
                                    }
                                    scrollToEpgPosition(position, false)
                                } else {
                                    scrollToEpgPosition(position, false)
                                    currentEpgController.setPlayingEpgId(item!!.epgEventId!!)
                                }
                            } else {
                                if (!activeReminders && !activePlayerReminders) {
                                    portraitTabsController.showAllProgramsList()
                                    // The result is packed as [position, epgId] and is empty when
                                    // no item is live, so both indexes are read only after the
                                    // emptiness check.
                                    val positions = EpgUtils.checkLivePosition(adapterEpg.items)
                                    if (positions.isNotEmpty()) {
                                        val livePosition = positions[0].toInt()
                                        val epgId = positions[1]
                                        scrollToEpgPosition(livePosition, false)
                                        currentEpgController.setPlayingEpgId(epgId)

                                        // Public event info is requested only for non-private mode
                                        // and only while none is loaded, so repeated EPG updates
                                        // do not refetch it.
                                        if (!PreferenceUtil.isPrivate() &&
                                            viewModel.epgEventInfoPublic.value == null
                                        ) {
                                            viewModel.getEpgByIdPublic(epgId.toString())
                                        }
                                    }
                                }
                            }
                        }
                        search = false
                    }
                    if (fromBanner) {
                        fromBanner = false
                    }
                    // The search or favorites branch has already scrolled to its own event, so the
                    // jump to the live item is skipped then.
                    if (activePrograms && !isSearchOrFavorites) {
                        scrollToEpgPosition(
                            EpgUtils.findPositionLiveItem(adapterEpg.items),
                            fullscreenOrientationController.getIsFullscreen(),
                        )
                    }
                    // The channels list accepts clicks again only after the new channel's EPG has
                    // been applied.
                    clickBlockerHandler.unblockChannelsList()
                }
            },
        )

        viewModel.epgEventInfo.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(response: EpgEventResponse) {
                    currentEpgController.setPlayingEpgId(response.id.toLong())
                    startPlayerManager.defineStartPlayerData(epgEvent = response)

                    for (i in 0 until listChannelsMax.size) {
                        // Catchup availability and expiry come from the channel that owns the
                        // event, and are set before scrolling to it.
                        if (response.channelId == listChannelsMax[i].id &&
                            listChannelsMax[i].tvServices != null
                        ) {
                            listChannelsMax[i].tvServices?.catchupTvExpire?.let {
                                adapterEpg.catchupTvExpire = it
                            }
                            adapterEpg.setChannelCatchup(listChannelsMax[i].tvServices?.catchupTv)
                            val position = EpgUtils.findPositionEpgById(adapterEpg.items, response.id.toLong())
                            currentEpgController.setPlayingEpgId(response.id.toLong())
                            // Scrolls with both flag values, the same flag that elsewhere carries
                            // the fullscreen state, so the list in either mode lands on the event.
                            scrollToEpgPosition(position, true)
                            scrollToEpgPosition(position, false)
                        }
                    }
                    response.contentUrls?.let {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val startTime = dateFormat.parse(response.startTime).time
                        val endTime = dateFormat.parse(response.endTime).time
                        val nowTime = Date().time
                        // Plays the event as a program when it has not started yet or has already
                        // ended; an event on air now goes through the channel instead, so the live
                        // stream is used. Example: start 10:00, end 11:00. At 10:30 the channel is
                        // requested, and at 11:30 the program is played.
                        if (startTime + 1 > nowTime || endTime <= nowTime) {
                            formPlayableProgram(response)
                        } else {
                            viewModel.getCurrentChannelInfoById(response.channelId.toString())
                        }
                    } ?: run {
                        viewModel.getCurrentChannelInfoById(response.channelId.toString())
                    }
                }
            },
        )

        viewModel.epgEventNotFound.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        // The missing event id is dropped so the item is reopened by its channel.
                        item?.epgEventId = null
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                    }
                }
            },
        )

        currentEpgController.currentPlayingIdLd.observe(
            viewLifecycleOwner,
            object : Observer<Long> {
                override fun onChanged(currentPlayingId: Long) {
                    // Each list clears its selection first, so only the playing event stays
                    // highlighted.
                    adapterEpg.updateSelectedEpgId(currentPlayingId)
                    adapterFavoriteReminders.clearSelection()
                    adapterFavoriteReminders.updateSelectedEpgId(currentPlayingId.toInt())
                    adapterHistory.clearSelection()
                    adapterHistory.updateSelectedEpgId(currentPlayingId.toInt())
                    adapterPlayerReminders.clearSelection()
                    adapterPlayerReminders.updateSelectedEpgId(currentPlayingId.toInt())
                }
            },
        )
    }

    private fun autoStartPlayerIfAvailable() {
        // The player auto-starts only for an assigned start channel whose order status is
        // AVAILABLE.
        if (this::startChannelInfo.isInitialized && startChannelInfo.orderStatus == Order.AVAILABLE)
            autoClickOnFramePlayer()
    }

    private fun updateItemStateIfIncomplete(channelEpgList: List<EpgChannelResponse>) {
        // Runs only while the item has no state yet. An event whose start is in the future marks
        // it "FUTURE".
        if (item?.epgEventState == null) {
            val response = channelEpgList.find { it.id == item?.epgEventId }
            if (response != null && EpgUtils.isStartTimeInFuture(response)){
                this.item?.apply { epgEventState = "FUTURE" }
            }
        }
    }

    private fun preparePublicInfo(e: EpgEventResponse) {

        var channelName = ""
        // Stops at the first channel whose id matches, and only that channel's EPG info is
        // requested.
        for (i in listChannelsMax.indices) {
            val idCurrent = listChannelsMax[i].id
            val idChannel = e.channelId
            if (idCurrent != null && idCurrent == idChannel) {
                channelName = listChannelsMax[i].displayName.toString()
                // get epg channel info
                viewModel.getEpgChannelInfoById(listChannelsMax[i])
                break
            }
        }

        var time = ""
        if (e.startTime != null && e.endTime != null) {
            // Both times must be present, which gives a "start - end" text.
            time = EpgUtils.getDuration(e.startTime!!) + " - " + EpgUtils.getDuration(e.endTime!!)
        }

        if (channelName == "") {
        }
    }

    private fun checkVodAssetId(content: IContent?) {
        // A vodAssetId counts as missing when it is null, the literal text "null" or "0". It is
        // then replaced by the one on the listEpg entry with the same id. If no entry matches,
        // null is written to both targets.
        if (content is EpgEventResponse && (content.vodAssetId == null || "null" == content.vodAssetId || "0" == content.vodAssetId)) {
            var eventFromList: EpgChannelResponse? = null
            for (e in listEpg) {
                if (e.id == content.id.toLong()) {
                    eventFromList = e
                    break
                }
            }
            val vodAssetId = eventFromList?.vodAssetId
            playerFragment?.vodAssetId = vodAssetId
            startPlayerManager.setVodAssetId(vodAssetId)
        }
    }

    private fun updateUiForNextProgram(nextEpg: EpgChannelResponse) {
        nextEpg.id?.let {
            currentEpgController.setPlayingEpgId(it)
            val index = EpgUtils.findPositionEpgById(adapterEpg.items, it)
            scrollToEpgPosition(index, true)
            scrollToEpgPosition(index, false)
        }
        // startLogicStreamAvailable runs once for every non-catchup channel whose id matches, so
        // duplicate ids would start it more than once.
        for (channel in viewModel.listAllChannels) {
            if (channel.id == nextEpg.channelId && !channel.isCatchup) {
                startLogicStreamAvailable()
            }
        }
    }

    /**
     * A repeated id is served from lastClickedChannel without a scan. If no channel matches,
     * lastClickedChannel is left unchanged and returned as it was.
     */
    internal fun getCurrentChannel(channelId: Int): ChannelResponse? {
        if (lastClickedChannel?.id == channelId)
            return lastClickedChannel

        for (channel in listChannelsMax) {
            if (channel.id == channelId) {
                lastClickedChannel = channel
                break
            }
        }
        return lastClickedChannel
    }



    private fun checkFutureAndProcessProgram(item: CarouselItem?): Boolean {
        // Only the exact state "FUTURE" counts. The reminder lookup is tied to viewLifecycleOwner,
        // so its observer stops when the view is destroyed.
        val result = item?.epgEventState == "FUTURE"
        if (result && item != null) {
            viewModel.findReminder(item).observe(viewLifecycleOwner, CheckFutureProcessProgramObserver(this, item))
        }
        return result
    }

    /**
     * Returns null both when epgEventId is null and when it is not a valid Int, because both
     * exceptions are caught here.
     */
    private fun getCurrentEpgAssetId() = try {
        tvInfo.epgEventId!!.toInt()
    } catch (e: Exception) {
        null
    }

    private fun showLocationDialog() {
        showVpnDialog(this)
    }


    private fun selectedItemClick(position: Int) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The 100 ms
        // delay lets the list lay out first, and if the holder is still null nothing is clicked.
        Handler().postDelayed({
            val viewHolder = requireView().findViewById<RecyclerView>(R.id.recyclerChannels).findViewHolderForAdapterPosition(position)
            viewHolder?.itemView?.performClick()
        }, 100)
    }

    private fun startOrderChannelLogic() {
       startPlayerManager.isPublicControlsClicked = false
        // Fullscreen is left before the stream check so that the landing or subscription screens
        // appear in portrait.
        if (fullscreenPressed) {
            requireView().findViewById<ImageView>(R.id.playerTvClose).callOnClick()
            switchToPortrait()
            resizeToPortrait()
        }
        // The result arrives asynchronously, so orderStatus is read again when "SUCCESS" comes
        // back and the landing opens only if it is still ORDER. Any other value goes to the
        // subscription flow, and a null value throws at the !! below.
        viewModel.checkStreamBeforeOrder(StreamTrackingBody(PreferenceUtil.getDeviceUUID(), itemToRequest, "0", "START", "SVOD", null)).observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(t: String?) {
                when (t) {
                    "SUCCESS" -> {
                        if (orderStatus == Order.ORDER) {
                            openLandingForChannelId()
                        }
                    }
                    else -> {
                        prepareSubscriptionManagementFlow(t!!)
                    }
                }
            }
        })
    }

    private fun switchToLandscape() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Landscape always goes with the fullscreen window flag, and portrait always clears it.
        requireActivity().window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
    }

    private fun switchToLandscapeReverse() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        requireActivity().window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
    }

    private fun switchToPortrait() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        requireActivity().window.clearFlags(FLAG_FULLSCREEN)
        // Every portrait switch resets fullscreenPressed, so fullscreen has to be pressed again to
        // re-enter it.
        fullscreenPressed = false
    }

    private fun switchToPortraitReverse() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
        requireActivity().window.clearFlags(FLAG_FULLSCREEN)
        fullscreenPressed = false
    }

    private fun openLandingForChannelId() {
        startPlayerManager.isPublicControlsClicked = false
        // The landing is always opened in portrait, whatever the current orientation.
        fullscreenOrientationController.onOrientationChange(OrientationManager.ScreenOrientation.PORTRAIT)
        viewModel.getToken()
        if (this::startChannelInfo.isInitialized)
            // The landing event is saved only once startChannelInfo has been assigned.
            Event.EPG_OPEN_LANDING.save(null, startChannelInfo.id?.toString(), null, null)
    }


    private fun showAnyErrorDialog() {
        // Marks which dialog is open: 2 for the generic error and 4 for lost internet.
        errorDialogMarker = 2
        showOneButtonDialog(this, R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, isCancelable = true)
    }

    private fun showLostInternetDialog() {
        errorDialogMarker = 4
        showOneButtonDialog(this, R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null)
    }

    private fun setKeyboardVisibilityListener() {
        KeyboardVisibilityEvent.setEventListener(requireActivity(), viewLifecycleOwner,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        isKeyboardVisible = isOpen
                    }
                })

    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput would open a hidden keyboard, so it is called only while the tracked
        // state says the keyboard is open.
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showPin(order: Boolean, channelResponse: ChannelResponse?, epgEvent: EpgEventResponse?, chosenEpg: EpgAssetContentItem?, pinType: Int? = null) {
        // A non-null pinType means an age-restricted content PIN. Without it the dialog asks for
        // the purchase-protection PIN.
        val pinViewState: PinViewState = if (pinType != null) {
            EventManager.saveEvent(Event.NOTIFICATION_PR_AGE_RESTRICTIONS)
            PinViewState.Content(pinType)
        } else {
            EventManager.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION)
            PinViewState.Subscribe
        }
        showPinDialog(pinViewState, order, channelResponse, epgEvent, chosenEpg)
    }

    private fun showPinDialog(pinViewState: PinViewState, order: Boolean, channelResponse: ChannelResponse?, epgEvent: EpgEventResponse?, chosenEpg: EpgAssetContentItem?) {
        val fragment = PinCodeEnterDialogFragment.newInstance(pinViewState)
        fragment.setPinCodeEnterListener(object : PinCodeEnterDialogFragment.PinCodeEnterListener {
            // Set only after a correct PIN on the non-order path, so that dismissing the dialog
            // after success does not jump back to the previous channel.
            var success = false
            override fun onPinCodeEnterSuccess(pinCode: String) {
                val authorizedChannels: MutableMap<String, String?> =
                        viewModel.authorizedChannels as MutableMap<String, String?>
                authorizedChannels[tvInfo.toString()] = "PIN_APPROVED"
                if (pinViewState is PinViewState.Content)
                    // Only a content PIN clears the parental-control prompt. A purchase PIN leaves
                    // it as it is.
                    startPlayerManager.isParentalControlDialogNeed = false
                if (order) {
                    showProgress(true)
                    openLandingForChannelId()
                } else {
                    success = true
                    // If a stream check is already running, it is resumed instead of adding the
                    // player directly.
                    if (startPlayerManager.isCheckingInProgress())
                        enterToCheckFlow()
                    else addPlayer(tvInfo, channelResponse, epgEvent, chosenEpg)
                }

            }

            override fun onOpenRecoveryPassword() {
                switchToPortrait()
                replaceRecoveryFragment()
            }

            override fun onPinCodeDialogDismissed() {
                hideKeyboard()
                if(!success)
                    reselectLastChannel()
                val authorizedChannels: MutableMap<String, String?> =
                        viewModel.authorizedChannels as MutableMap<String, String?>
                authorizedChannels[tvInfo.channelId.toString()] = null
            }
        })
        fragment.show(childFragmentManager.beginTransaction(), "dialog")
    }

    private fun reselectLastChannel() {
        // Falls back to the last available channel. When neither that nor startChannelInfo was
        // ever set, no scroll happens.
        lastAvailableChannel?.let { startChannelInfo = it }
        if(this::startChannelInfo.isInitialized) {
            scrollToActiveChannel(EpgUtils.findPositionChannelInChannelsList(startChannelInfo.channelId, listChannels))
        }
    }

    private fun replaceRecoveryFragment() {
        EventManager.saveEvent(Event.NOTIFICATION_PR_CREDENTIALS_RECOVERY)
        // The click blocker covers the screen during the transition animation, and the timer
        // started next hides it again.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        clickBlockerHandler.clickBlockerGoneTimer()
        // Records that recovery was opened from the PIN dialog.
        PreferenceUtil.setRecoveryModeOpen("open_from_pin")
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.newInstance())
                .addToBackStack("recovery_backstack")
                .commit()
    }


    private fun openView(token: String) {
        // The blocker swallows taps while the profile page slides in, so a second tap cannot stack
        // another PROFILE_WEB fragment. The timer hides it again.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        clickBlockerHandler.clickBlockerGoneTimer()
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            .add(R.id.fragmentContainer, ProfileWebViewFragment.newInstance(token, false, null, null), "PROFILE_WEB")
            .addToBackStack(null)
            .commit()
        // Leaving for the profile page drops any pending banner ordering.
        channelOrder = false
    }

    fun setInfo() {
        if (paused) return

        val svodInfo = if (search || favoritesPressed) {
            SVODCheck().getSVODInfo(item?.visibilityRights, item?.visibilityDetails, item?.playStatus)
        } else ""

        val shouldUseSvod = (search || favoritesPressed) && svodInfo == "SVOD" && !searchWebShown
        if (shouldUseSvod) {
            itemToRequest = item?.id.toString()
            fromBanner = true
            if (item?.type.equals("BANNER")) {
                channelOrder = true
                // An id of 0 counts as no id, so a banner falls back to its detailsUrl.
                if (item?.id != null && item?.id != 0) {
                    viewModel.getCurrentChannelInfoById(item?.id.toString())
                } else if (item?.detailsUrl != null) {
                    viewModel.getCurrentChannelInfo(item?.detailsUrl.toString())
                }
            } else {
                if (item?.epgEventId != null && item?.epgEventId != 0L) {
                    viewModel.getEpgById(item?.epgEventId.toString())
                    // This is kept so later screens know which programme was requested. The null
                    // and 0 checks above guard the `!!`.
                    currentEpgId = item?.epgEventId!!
                } else if (item?.id != null && item?.id != 0) {
                    viewModel.getCurrentChannelInfoById(item?.id.toString())
                }
            }
            searchWebShown = true
            return
        }

        if (item?.type.equals("BANNER")) {
            fromBanner = true
            channelOrder = true
        }

        // A channel is requested here only when there is no epg event id. Outside the SVOD path,
        // an item with an event id triggers no request.
        if (item?.epgEventId == null) {
            if (item?.detailsUrl != null) {
                // These two detailsUrl values are markers, not addresses. Reminder and deeplink
                // items are resolved by id instead.
                if (item?.detailsUrl == "detailsUrlReminder" || item?.detailsUrl == "detailsUrlDeeplink") {
                    if (item?.id != null) {
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                    }
                } else {
                    fromBanner = true
                    // Only when opened from the player's favorites is the request widened with the
                    // middleware version and PREVIEW rights. For example, "u?x=1" becomes
                    // "u?x=1&mdwVer=3.0&visibilityRights=PREVIEW".
                    val detailsUrl = if (playerFavoritesPressed && favoritesPressed) {
                        "${item?.detailsUrl}&mdwVer=3.0&visibilityRights=PREVIEW"
                    } else {
                        item?.detailsUrl
                    }
                    if (detailsUrl != null)
                        viewModel.getCurrentChannelInfo(detailsUrl)
                }
            } else {
                if (item?.id != null) {
                    viewModel.getCurrentChannelInfoById(item?.id.toString())
                }
            }
        }
    }

    private fun initUi() {
        // The padding is in pixels: 10 px at the bottom, none elsewhere.
        requireView().findViewById<SeekBar>(R.id.portraitSeek).setPadding(0, 0, 0, 10)

        setEpgScreenAdapters(false)

        // Search results and favorites items open on the programs list. Everything else opens on
        // all channels.
        if (search || (item != null && favoritesPressed)) {
            portraitTabsController.showAllProgramsList()
        } else {
            portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
        }

        if (favoritesPressed) {
            portraitTabsController.showFavoriteChannelsHeader()
        } else {
            portraitTabsController.showAllChannelsHeader()
        }

        systemUiController = SystemUiController(requireActivity())
    }

    private fun initListeners() {
        requireView().findViewById<TextView>(R.id.epgChannel).setOnClickListener {
            EventManager.saveEvent(Event.EPG_CHANNELS)
            if (!isLoadingChannelFromAsset()) {
                if (viewModel.isEpgLoaded) {
                    portraitTabsController.setTabChannelsActive()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.epgProgram).setOnClickListener {
            EventManager.saveEvent(Event.EPG_CLICK_TV_SHOWS)
            if (viewModel.isEpgLoaded) {
                portraitTabsController.setTabProgramsActive()
            }
        }
        requireView().findViewById<ImageView>(R.id.ivTabReminderClose).setOnClickListener {
            // A null updating value passes this check. A running update or a pending scroll
            // ignores the close.
            if (viewModel.isListUpdatingNow.value != true && !waitingForScroll)
                portraitTabsController.setTabProgramsActive()
        }
        requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).setOnClickListener {
            showFavoriteBookmarkProgramsList(false)
        }
        requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).setOnClickListener {
            showHistoryBookmarkProgramsList(false)
        }

        if (favoritesPressed) {
            portraitTabsController.showFavoriteChannelsHeader()
        } else {
            portraitTabsController.showAllChannelsHeader()
        }

        requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
            .setOnClickListener { showFavoriteBookmarkProgramsList(true) }
        requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton)
            .setOnClickListener { showHistoryBookmarkProgramsList(true) }
        requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel)
            .setOnClickListener { showFavoriteBookmarkProgramsList(true) }
        requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel)
            .setOnClickListener { showHistoryBookmarkProgramsList(true) }
    }

    /**
     * This is true only while the first load for an opened item is still running.
     * Favorites-channel and asset launches are excluded, so their channel tab stays usable.
     */
    private fun isLoadingChannelFromAsset(): Boolean = listEpg.isEmpty()
        && viewModel.isListUpdatingNow.value == true
        && item != null
        && initialState != InitialState.FAVORITES_CHANNELS_LAUNCH
        && initialState != InitialState.ASSET_LAUNCH

    private fun showHistoryBookmarkProgramsList(fullscreen: Boolean) {
        EventManager.saveEvent(Event.EPG_RECENT_TV_SHOWS)
        // On this build, a user for whom isPrivate is false is sent to StartActivity instead of
        // seeing the list.
        if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) {
            StartActivity.start(requireActivity())
        } else {
            // A null value counts as not finished, so the tap does nothing until the first update
            // completes.
            if (viewModel.isListUpdatingNow.value == false) {
                if (PreferenceUtil.isPrivate()) {
                    portraitTabsController.showHistoryBookmarkProgramsList(fullscreen)
                    fullscreenTabsController.showHistoryBookmarkPrograms()
                } else {
                    // Only tablet landscape asks for login. Other layouts show the list even when
                    // isPrivate is false.
                    if (tabletLandscapeInfo) {
                        requireView().findViewById<ToLoginView>(R.id.efToLogin)
                            .setMessage(R.string.history_auth)
                        requireView().findViewById<ToLoginView>(R.id.efToLogin).visibility =
                            View.VISIBLE
                    } else {
                        portraitTabsController.showHistoryBookmarkProgramsList(fullscreen)
                        fullscreenTabsController.showHistoryBookmarkPrograms()
                    }
                }
            }
        }
    }

    private fun showFavoriteBookmarkProgramsList(fullscreen: Boolean) {
        // This is set before the checks so the redirect branch can clear it. A tap that opens
        // StartActivity leaves the flag false.
        favoritesPressed = true
        EventManager.saveEvent(Event.EPG_FAVORITE_TV_SHOWS)
        if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) {
            favoritesPressed = false
            StartActivity.start(requireActivity())
        } else {
            // Same rule as history: nothing opens while the value is true or null.
            if (viewModel.isListUpdatingNow.value == false) {
                if (PreferenceUtil.isPrivate()) {
                    // The favorites are refetched only when isPrivate is true. The other branches
                    // show whatever is already loaded.
                    viewModel.fetchNotificationsFavorites()
                    portraitTabsController.showFavoriteBookmarkProgramsList(fullscreen)
                    fullscreenTabsController.showFavoriteBookmarkPrograms()
                } else {
                    if (tabletLandscapeInfo) {
                        requireView().findViewById<ToLoginView>(R.id.efToLogin)
                            .setMessage(R.string.favorites_auth)
                        requireView().findViewById<ToLoginView>(R.id.efToLogin).visibility = View.VISIBLE
                    } else {
                        portraitTabsController.showFavoriteBookmarkProgramsList(fullscreen)
                        fullscreenTabsController.showFavoriteBookmarkPrograms()
                    }
                }
            }
        }
    }

    private fun openSetReminder(item: EpgChannelResponse) {
        // The dialog needs the full channel. If the playing channel is not in listChannelsMax, no
        // reminder dialog is shown.
        val channelInfo = listChannelsMax.find { it.id == tvInfo.channelId }
        channelInfo?.let {
            applyLanguage()
            val rf = ReminderSetEpgDialogFragment.newInstance(it, item, tvInfo.vodAssetId)
            rf.setReminderSetListener(object : ReminderSetEpgDialogFragment.ReminderSetListener {
                override fun onReminderSet(
                    channelResponse: ChannelResponse?,
                    item: EpgChannelResponse?
                ) {
                    if (item != null && channelResponse != null) {
                        // The 5-minute-before reminder is enabled only when the event starts 5 or
                        // more minutes from now. A closer start keeps only the reminder at start
                        // time.
                        viewModel.isReminder5MinutesBeforeEvent = (
                            !ReminderUtils.isEventWillStartInLessThan5Minutes(
                                item
                            )
                        )
                        viewModel.saveNotificationEpg(item, channelResponse)
                        // Only events with a vod asset are added to favorites as well.
                        item.vodAssetId?.toString()?.let { assetId ->
                            viewModel.addMovieToFavorites(assetId, item)
                        }
                    }
                }
            })

            rf.show(childFragmentManager, "SET_REMIND")
        }
    }


    // Lays out the EPG screen for the current orientation and binds the lists to their adapters.
    private fun setEpgScreenAdapters(tabletLandscape: Boolean) {
        this.tabletLandscape = tabletLandscape
        // Clones the live constraints and clears all four sides of each moved view before
        // reconnecting. Without the clear, constraints from the other orientation would remain and
        // pull the views against the new ones. Views that are not cleared keep the constraints
        // they already had.
        if (tabletLandscapeInfo) {
            // The player gets a margin only while it shares the screen. For example, 20 dp at
            // density 2.0 is 40 px. When the player fills the layout, the margin is 0.
            val playerPadding =
                if (playerInScreen) (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
                else 0
            val params = ConstraintSet()
            params.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            params.clear(2131362705, ConstraintSet.TOP)
            params.clear(2131362711, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.START)
            params.clear(R.id.recyclerChannels, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.END)
            params.clear(R.id.recyclerChannels, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.START)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.TOP)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.END)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM)
            params.clear(R.id.playerContainer, ConstraintSet.START)
            params.clear(R.id.playerContainer, ConstraintSet.TOP)
            params.clear(R.id.playerContainer, ConstraintSet.END)
            params.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            params.clear(2131362099, ConstraintSet.START)
            params.clear(2131362099, ConstraintSet.TOP)
            params.clear(2131362099, ConstraintSet.END)
            params.clear(2131362099, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerCategories, ConstraintSet.START)
            params.clear(R.id.recyclerCategories, ConstraintSet.TOP)
            params.clear(R.id.recyclerCategories, ConstraintSet.END)
            params.clear(R.id.recyclerCategories, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.START)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.TOP)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.END)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.BOTTOM)
            // In ConstraintSet a target id of 0 is ConstraintSet.PARENT_ID, so every connect to 0
            // here and below pins that side to the parent layout itself.
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (CATEGORY_MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.TOP,
                R.id.recyclerCategories,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The player sits to the right of the channel list and below the categories. Otherwise
            // it fills the parent, and the views connected below are pushed down by 30% of the
            // screen width instead.
            if (playerInScreen) {
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.TOP,
                    R.id.recyclerCategories,
                    ConstraintSet.BOTTOM,
                    playerPadding
                )
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.START,
                    R.id.recyclerChannels,
                    ConstraintSet.END,
                    playerPadding
                )
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.END,
                    0,
                    ConstraintSet.END,
                    playerPadding
                )
                params.connect(
                    2131362711,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM
                )
                params.connect(
                    2131362705,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM
                )
            } else {
                params.connect(R.id.playerContainer, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                params.connect(R.id.playerContainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                params.connect(R.id.playerContainer, ConstraintSet.START, 0, ConstraintSet.START)
                params.connect(R.id.playerContainer, ConstraintSet.END, 0, ConstraintSet.END)
                // Offset = screen width in dp × density × 0.3. For example, 400 dp × 2.5 × 0.3
                // gives 300 px.
                params.connect(
                    2131362711,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM,
                    (PreferenceUtil.getWidthInDP() * PreferenceUtil.getDensity() * 0.3).toInt()
                )
                params.connect(
                    2131362705,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM,
                    (PreferenceUtil.getWidthInDP() * PreferenceUtil.getDensity() * 0.3).toInt()
                )
            }
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.END,
                R.id.recyclerFavoriteReminders,
                ConstraintSet.END
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The history title sits to the start side of the favorites title, so the two titles
            // form one row, both below the player.
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.END,
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tv_programs_landscape,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.tv_programs_landscape, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.TOP, R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(2131362099, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(2131362099, ConstraintSet.TOP, R.id.playerContainer, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            // applyTo must come after every clear and connect. Changes made to params after this
            // point would not reach the layout.
            params.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            val oops =
                requireView().findViewById<TextView>(R.id.tv_programs_landscape)
            oops.visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.profile_bg,
                    null
                )
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.profile_bg,
                    null
                )
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders)
                .setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.profile_bg, null)
                )
            // In tablet landscape the reminders login prompt and its register button are hidden.
            if (requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility == View.VISIBLE) {
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility = View.GONE
            }
            // Same for the favorite-channels login prompt.
            if (requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility == View.VISIBLE) {
                portraitTabsController.hideAuthForFavoriteChannelsText()
                requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility = View.GONE
            }
        } else {
            // Phone or tablet portrait. The player is pinned to the top, and the categories sit
            // below it. Channels and reminders fill the space down to the bottom, aligned
            // horizontally with main_bg.
            val params = ConstraintSet()
            val oops = requireView().findViewById<ImageView>(R.id.main_bg)
            oops.visibility = View.VISIBLE
            params.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            params.clear(R.id.playerContainer, ConstraintSet.START)
            params.clear(R.id.playerContainer, ConstraintSet.TOP)
            params.clear(R.id.playerContainer, ConstraintSet.END)
            params.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerChannels, ConstraintSet.START)
            params.clear(R.id.recyclerChannels, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.END)
            params.clear(R.id.recyclerChannels, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.START)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.TOP)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.END)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM)
            params.clear(2131362099, ConstraintSet.START)
            params.clear(2131362099, ConstraintSet.TOP)
            params.clear(2131362099, ConstraintSet.END)
            params.clear(2131362099, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerCategories, ConstraintSet.START)
            params.clear(R.id.recyclerCategories, ConstraintSet.TOP)
            params.clear(R.id.recyclerCategories, ConstraintSet.END)
            params.clear(R.id.recyclerCategories, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.START)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.TOP)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.END)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.BOTTOM)
            params.connect(R.id.playerContainer, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            params.connect(R.id.playerContainer, ConstraintSet.START, 0, ConstraintSet.START)
            params.connect(R.id.playerContainer, ConstraintSet.END, 0, ConstraintSet.END)
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.END,
                0,
                ConstraintSet.END,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.TOP,
                2131362214,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.recyclerChannels, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.START,
                R.id.main_bg,
                ConstraintSet.START
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.END,
                R.id.main_bg,
                ConstraintSet.END
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.END,
                0,
                ConstraintSet.END,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.END,
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The reminders list starts 50 dp below the top of its anchor view. This value is
            // scaled by density like the other margins.
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.TOP,
                2131362214,
                ConstraintSet.TOP,
                (50 * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            // Across the screen, not along main_bg: the favourites panel hides main_bg (gone),
            // which would leave the list no width.
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            params.connect(2131362099, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(2131362099, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(2131362099, ConstraintSet.TOP, R.id.playerContainer, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            val oopss =
                requireView().findViewById<TextView>(R.id.tv_programs_landscape)
            oopss.visibility = View.GONE
            val mainBg = requireView().findViewById<ImageView>(R.id.main_bg)
            mainBg.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                .setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.player_tv_bg,
                        null
                    )
                )
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.player_tv_bg, null))
            scrollToChannelCategory()
        }
        // Adapters are created only on the first call and kept across later calls, such as
        // orientation changes. Later calls only rebind them to the views and refresh their data.
        // Both category lists share this one adapter, and each gets its own CenterLayoutManager.
        if (!this::adapterChannelCategories.isInitialized) {
            adapterChannelCategories = ChannelCategoriesAdapter(
                channelsCategoriesList,
                object : ChannelCategoriesAdapter.Callback {
                    override fun onItemClicked(
                        item: ChannelCategoriesResponse,
                        position: Int
                    ) {
                        // Position 0 is always the all-channels category and loads the unfiltered
                        // list.
                        if (position == 0) {
                            positionCategories = position
                            scrollToChannelCategory()
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_ALL_CHANNELS)
                                fullscreenTabsController.showPlayerAllChannelsList(EpgViewModel.GetChannelsArgs.All)
                            } else {
                                EventManager.saveEvent(Event.EPG_ALL_CHANNELS)
                                portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
                            }
                        } else if (item.favorite) {
                            // Public alrarel or tablet builds leave the selected category unchanged here
                            val privateFavoriteFlag =
                                !PreferenceUtil.isPrivate() && (BuildConfig.isAlrarelTvPlus || PreferenceUtil.isTablet())
                            if (!privateFavoriteFlag) {
                                positionCategories = position
                                scrollToChannelCategory()
                            }
                            // Fullscreen and portrait use separate tab controllers and log
                            // separate events, so each branch must stay paired with its own
                            // controller.
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_FAVORITE_CHANNELS)
                                fullscreenTabsController.showPlayerFavoriteChannelsList()
                            } else {
                                EventManager.saveEvent(Event.EPG_FAVORITE)
                                portraitTabsController.showFavoriteChannelsList(true)
                            }
                        } else {
                            // Any other category filters by its channel ids. If channelIds is
                            // null, the tab is still marked TAB_OTHER_LIST and its event is saved,
                            // but no list is requested.
                            positionCategories = position
                            scrollToChannelCategory()
                            currentChannelsTab = TAB_OTHER_LIST
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_ALL_CHANNELS)
                                item.channelIds?.let {
                                    fullscreenTabsController.showPlayerAllChannelsList(
                                        EpgViewModel.GetChannelsArgs.Category(it, true)
                                    )
                                }
                            } else {
                                EventManager.saveEvent(Event.EPG_ALL_CHANNELS)
                                item.channelIds?.let {
                                    portraitTabsController.showAllChannelsList(
                                        EpgViewModel.GetChannelsArgs.Category(it, true)
                                    )
                                }
                            }
                        }
                    }
                })
        }
        layoutManagerCategories = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        layoutManagerCategoriesPlayer = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerCategories).run {
            layoutManager = layoutManagerCategories
            adapter = adapterChannelCategories
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer).run {
            layoutManager = layoutManagerCategoriesPlayer
            adapter = adapterChannelCategories
        }
        scrollToChannelCategory()
        if (!this::adapterChannels.isInitialized) {
            adapterChannels = ChannelAdapter(
                listChannels,
                object : ChannelAdapter.Callback {
                    override var lastSelectedChannelArg: ChannelAdapter.Callback.SelectedChannelArg? = null

                    // Order of steps matters here. The order status is computed and pushed to
                    // adapterEpg before playback starts, so program rows render with the right
                    // purchase state for the new channel.
                    override fun onItemClicked(selectedChannel: ChannelAdapter.Callback.SelectedChannelArg) {
                        lastSelectedChannelArg = selectedChannel
                        val (channel, nowPlaying, time, pathImage) = selectedChannel
                        channelSwitchSource = Companion.ChannelSwitchSource.CHANNELS_LIST
                        orderStatus = OrderUtils.getOrderSettings(
                            channel.visibilityRights,
                            channel.visibilityDetails,
                            channel.playStatus,
                            null,
                            true
                        )
                        // Any result other than Order.NONE means the channel needs an order flow
                        // before catch-up can play.
                        val needOrderCatchup = orderStatus != Order.NONE
                        adapterEpg.setupOrderStatus(orderStatus)
                        channel.id?.toInt()?.run {
                            currentEpgController.setPlayingChannel(this)
                        }
                        playerFragment?.showClickBlocker()
                        playerFragment?.otherSourceClicked()
                        // Bookmark selection is cleared only when switching to a channel different
                        // from the one last started. Re-clicking the same channel keeps it.
                        if (this@EpgFragment::startChannelInfo.isInitialized && startChannelInfo.id != channel.id) {
                            portraitTabsController.clearBookmarksSelection()
                            fullscreenTabsController.clearBookmarksSelection()
                        }
                        showTv(false)

                        lastClickedChannel = channel
                        saveChannelCategoryClickEvent(channel)
                        // On this path only the VPN dialog is shown. The blocked-channel check,
                        // the EPG reset and the EPG request below do not run for this click.
                        if (PreferenceUtil.isWa()) {
                            showVpnDialog(this@EpgFragment)
                        } else {
                            isOpenAlrarelLanding = true
                            val blockedChannels = getBlockedChannelIds()
                            // The blocked-channel list applies only in the alrarel build. Other
                            // builds always go on to start the channel.
                            if (BuildConfig.isAlrarelTvPlus && blockedChannels.contains(
                                    channel.id
                                )
                            ) {
                                showBlockedChannelDialog()
                            } else {
                                // -1 discards any saved EPG scroll position, so the new channel's
                                // program list does not reuse the old channel's offset.
                                savedEpgPosition = -1
                                adapterEpg.isCatchup = channel.tvServices?.catchupTv
                                adapterEpg.catchupTvExpire = channel.tvServices?.catchupTvExpire ?: 0
                                // The channel is stored before the EPG request, so later adapter
                                // refreshes apply this channel's catch-up settings.
                                startChannelInfo = channel
                                vodAssetId = 0
                                // Private mode: if an order is needed, the order request is set up
                                // for this channel id and public controls are shown. If not, any
                                // controls fragment is popped, and the player container stops
                                // reacting to clicks.
                                if (PreferenceUtil.isPrivate()) {
                                    if (needOrderCatchup) {
                                        channelOrder = true
                                        itemToRequest = channel.id.toString()
                                        fromBanner = !startPlayerManager.isPurchaseControlNeed
                                        childFragmentManager.popBackStack()
                                        showPublicControls()
                                    } else {
                                        childFragmentManager.popBackStack()
                                        controlsPublic = null
                                        requireView().findViewById<ConstraintLayout>(R.id.playerContainer)
                                            .setOnClickListener(null)
                                    }
                                    viewModel.getCurrentChannelEPG(channel)
                                } else {
                                    // Outside private mode, the channel's embedded EPG list, when
                                    // present, is shown at once while the request for current EPG
                                    // runs.
                                    viewModel.getCurrentChannelEPG(channel)
                                    (channel.listEpgChannelInfo)?.run { adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(this)) }
                                }
                            }
                        }
                    }
                }
            )
        }

        // The channel click handler above calls adapterEpg. It is created here, before any list is
        // bound to a view, so it always exists by the time a click can arrive.
        if (!this::adapterEpg.isInitialized) {
            adapterEpg = EpgChannelInfoAdapter(
                SetEpgScreenAdaptersCallback(
                    this
                ), tabletLandscapeInfo
            )
        }
        // EPG data is refreshed from listEpg on every call, not only when the adapter is first
        // created.
        adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(listEpg))
        // startChannelInfo is unset until a channel has been clicked. Until then the adapter keeps
        // its current catch-up settings.
        if (this::startChannelInfo.isInitialized) {
            adapterEpg.setChannelCatchup(startChannelInfo.tvServices?.catchupTv)
            adapterEpg.catchupTvExpire = startChannelInfo.tvServices?.catchupTvExpire ?: 0
        }
        if (!this::adapterFavoriteReminders.isInitialized) {
            adapterFavoriteReminders = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        processFavoriteBookmarkedEpgClicked(item)
                    }
                }
            )
        }
        adapterFavoriteReminders.updateData(
            EpgUtils.convertEpgAssetsToAdapterItems(
                listNotificationFavoritesEpg
            )
        )
        if (!this::adapterHistory.isInitialized) {
            adapterHistory = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        playerFragment?.otherSourceClicked()
                        startBookmarkedEpgAsset(item)
                    }
                }
            )
        }
        adapterHistory.updateData(
            EpgUtils.convertEpgAssetsToAdapterItems(
                listNotificationHistoryEpg
            )
        )
        if (!this::adapterPlayerReminders.isInitialized) {
            adapterPlayerReminders = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        processFavoriteBookmarkedEpgClicked(item)
                    }
                }
            )
        }
        // The player reminders list shows whichever reminders tab is active.
        adapterPlayerReminders.updateData(EpgUtils.convertEpgAssetsToAdapterItems(if (activeRemindersTab == REMINDERS_TAB_FAVORITES) listNotificationFavoritesEpg else listNotificationHistoryEpg))
        // Layout managers are rebuilt on every call, while adapters are reused. A LayoutManager
        // can belong to only one RecyclerView at a time, so each list below gets its own even when
        // two lists share an adapter.
        linearLayoutManagerChannels = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        linearLayoutManagerPrograms = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        linearLayoutManagerRemindersFavorites = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        linearLayoutManagerRemindersHistory = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        playerLinearLayoutManagerChannels = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        playerLinearLayoutManagerPrograms = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        playerLinearLayoutManagerReminders = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).run {
            layoutManager = linearLayoutManagerChannels
            adapter = adapterChannels
        }
        // Sticky headers cache their views. The observer is registered so the decoration hears of
        // each adapterEpg data change.
        val headersDecor = StickyRecyclerHeadersDecoration(adapterEpg)
        adapterEpg.registerAdapterDataObserver(SetEpgScreenAdaptersDecorationObserver(headersDecor))
        requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).run {
            layoutManager = linearLayoutManagerPrograms
            adapter = adapterEpg
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).run {
            layoutManager = linearLayoutManagerRemindersFavorites
            adapter = adapterFavoriteReminders
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerHistory).run {
            layoutManager = linearLayoutManagerRemindersHistory
            adapter = adapterHistory
        }
        // The player's channel list shares adapterChannels with recyclerChannels.
        requireView().findViewById<RecyclerView>(R.id.playerTvRecyclerView).run {
            layoutManager = playerLinearLayoutManagerChannels
            adapter = adapterChannels
        }
        // The player's program list shares adapterEpg with recyclerPrograms, so one data update
        // refreshes both.
        requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).run {
            layoutManager = playerLinearLayoutManagerPrograms
            adapter = adapterEpg
        }
        requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).run {
            layoutManager = playerLinearLayoutManagerReminders
            adapter = adapterPlayerReminders
        }
        // Loads the next reminders page only when all of these hold: the user is scrolling down,
        // no load is running, the list has items, the last item is fully visible, and more pages
        // remain. For example, with 40 items, last visible position 39 and page 2 of 5, the next
        // page is fetched. At page 5 of 5, nothing is fetched.
        requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (activeReminders || activePlayerReminders) {
                        when (activeRemindersTab) {
                            REMINDERS_TAB_HISTORY -> {
                                val lastPosition =
                                    playerLinearLayoutManagerReminders.findLastCompletelyVisibleItemPosition()

                                // Unlike the favorites branch, the last visible position is read
                                // before the other checks. The result is the same.
                                if (dy > 0 && viewModel.isListUpdatingNow.value == false && adapterPlayerReminders.itemCount > 0 && lastPosition == adapterPlayerReminders.itemCount - 1
                                    && viewModel.pageHistory < viewModel.totalPagesHistory) {
                                    viewModel.fetchNotificationsHistoryPagination()
                                }
                            }

                            REMINDERS_TAB_FAVORITES -> {
                                if (dy > 0 && viewModel.isListUpdatingNow.value == false && adapterPlayerReminders.itemCount > 0 && playerLinearLayoutManagerReminders.findLastCompletelyVisibleItemPosition() == adapterPlayerReminders.itemCount - 1
                                    && viewModel.pageFavorites < viewModel.totalPagesFavorites) {
                                    viewModel.fetchNotificationsFavoritesPagination()
                                }
                            }
                        }
                    }
                }
            }
        )
        // Same paging rule as the player reminders list, but always for favorites, since this list
        // only ever shows favorites.
        requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && viewModel.isListUpdatingNow.value == false && adapterFavoriteReminders.itemCount > 0 && linearLayoutManagerRemindersFavorites.findLastCompletelyVisibleItemPosition() == adapterFavoriteReminders.itemCount - 1
                        && viewModel.pageFavorites < viewModel.totalPagesFavorites) {
                        viewModel.fetchNotificationsFavoritesPagination()
                    }
                }
            }
        )
        // Same paging rule, for history.
        requireView().findViewById<RecyclerView>(R.id.recyclerHistory).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && viewModel.isListUpdatingNow.value == false && adapterHistory.itemCount > 0 && linearLayoutManagerRemindersHistory.findLastCompletelyVisibleItemPosition() == adapterHistory.itemCount - 1
                        && viewModel.pageHistory < viewModel.totalPagesHistory) {
                        viewModel.fetchNotificationsHistoryPagination()
                    }
                }
            }
        )
        // A channelId of 0 means no channel is playing, so there is nothing to scroll to.
        if (tvInfo.channelId != 0) {
            scrollToActiveChannel(EpgUtils.findPositionChannelInChannelsList(tvInfo.channelId, listChannels))
        }
        // A stored EPG id wins. Only when it is 0 does the list fall back to the live program.
        if (currentEpgId != 0.toLong()) {
            scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), false)
            currentEpgController.setPlayingEpgId(currentEpgId)
        } else {
            // Holds the live item's position and its epg id
            val tempPositions = EpgUtils.checkLivePosition(adapterEpg.items)
            // An empty result means no live item was found, and the list keeps its scroll
            // position.
            if (tempPositions.size > 0) {
                tempPositions[0].toInt().also {
                    val epgId = tempPositions[1]
                    scrollToEpgPosition(it, false)
                    currentEpgController.setPlayingEpgId(epgId)
                }
            }
        }
        // This visibility pass runs after the constraints are applied and the adapters are bound.
        // It adjusts what shows for the current mode.
        if (this.tabletLandscapeInfo) {
            requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).apply { visibility = View.VISIBLE }
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).apply { visibility = View.VISIBLE }

            // In tablet landscape the empty-favorites message is replaced by the channel list and
            // a registration popup.
            if (requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE) {
                portraitTabsController.hideEmptyFavoriteChannelsText()
                portraitTabsController.showTabletChannelsList()
                showRegisterPopup(false, true, false)
            }
            // Clicking the tab title again re-runs its handler, so the reminders tab the user had
            // open is restored after relayout.
            if (activeReminders || activePlayerReminders) {
                if (activeRemindersTab == REMINDERS_TAB_FAVORITES) {
                    portraitTabsController.hideBookmarkProgramsList()
                    requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).performClick()
                } else {
                    portraitTabsController.hideBookmarkProgramsList()
                    requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).performClick()
                }
            }
        } else if (this.tabletPortraitInfo) {
            // Restores the list that was active before. Channels win over programs, programs over
            // reminders, and channels are the default when no flag is set.
            if (activeChannels) {
                portraitTabsController.showTabletChannelsList()
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            } else if (activePrograms) {
                portraitTabsController.showAllProgramsList()
            } else if (activeReminders) {
                if (activeRemindersTab == REMINDERS_TAB_FAVORITES) {
                    portraitTabsController.showFavoriteBookmarkProgramsList(false)
                } else {
                    portraitTabsController.showHistoryBookmarkProgramsList(false)
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            } else {
                portraitTabsController.showTabletChannelsList()
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            }
        }
        // One-shot flag. It hides the lists once after returning from a message and is then
        // cleared, so the next relayout shows them again.
        if (exitFromMessage) {
            if (!tabletLandscapeInfo) {
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
            }
            exitFromMessage = false
        }
    }

    private fun saveChannelClickEvent(item: ChannelResponse) {
        // Any orientation other than portrait counts as a player event, including unspecified.
        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Event.EPG_CHANNEL.save(channelId = item.id.toString(), eventValue = item.displayName)
        } else {
            Event.PLAYER_CHANNEL.save(channelId = item.id.toString(), eventValue = item.displayName)
        }
    }

    private fun saveChannelCategoryClickEvent(item: ChannelResponse) {
        // Nothing is recorded when no category is selected or the channel has no id.
        val selectedItem = adapterChannelCategories.getSelectedItem() ?: return

        if (item.id != null) {
            EventManager.saveChannelCategoryClickEvent(
                requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                selectedItem.id,
                item.id
            )
        }
    }

    // Events that have not started yet can only be removed from the favorites
    private fun processFavoriteBookmarkedEpgClicked(epgAssetContentItem: EpgAssetContentItem) {
        playerFragment?.otherSourceClicked()
        // A null state falls into the removal branch, the same as "FUTURE".
        if (epgAssetContentItem.epgEvent.state != null && epgAssetContentItem.epgEvent.state != "FUTURE") {
            startBookmarkedEpgAsset(epgAssetContentItem)
        } else {
            val dialog = EpgFavoriteItemRemoveDialog.newInstance(epgAssetContentItem)
            dialog.setReminderRemoveListener(object : EpgFavoriteItemRemoveDialog.ReminderRemoveListener {
                // A null item is ignored; the favorite is removed by id, and the notification only
                // when the item has one.
                override fun onReminderRemove(item: EpgAssetContentItem?) {
                    if (item != null) {
                        viewModel.removeMovieFromFavorites(item.id.toString())
                        item.notificationEpg?.let { notificationEpg ->
                            viewModel.removeNotificationEpg(notificationEpg, false)
                            adapterEpg.removeNotificationEpg(notificationEpg)
                        }
                    }
                }
            })
            dialog.show(childFragmentManager, "REMOVE_REMIND")
        }
    }

    private fun startBookmarkedEpgAsset(epgAssetContentItem: EpgAssetContentItem) {
        orderStatus = OrderUtils.getOrderSettings(
            epgAssetContentItem.visibilityRights,
            epgAssetContentItem.visibilityDetails,
            epgAssetContentItem.playStatus,
            epgAssetContentItem.type,
            true
        )
        startPlayerManager.defineStartPlayerData(
            epgAssetContentItem = epgAssetContentItem
        )
        // Public controls are shown only when an order applies, but playback still proceeds below
        // in both cases.
        if (orderStatus != Order.NONE) {
            startPlayerManager.isPublicControlsClicked = false
            childFragmentManager.popBackStack()
            showPublicControls()
        }
        if (PreferenceUtil.isWa) {
            checkWa()
        } else {
            formPlayableProgram(epgAssetContentItem)
        }
    }

    /**
     * Catchup is checked before the order status, so a catchup channel always goes through the
     * event-info request, even when it needs an order.
     */
    fun startChannel(channelResponse: ChannelResponse) {
        orderStatus = OrderUtils.getOrderSettings(
            channelResponse.visibilityRights,
            channelResponse.visibilityDetails,
            channelResponse.playStatus,
            "",
            true
        )
        // A null id is stored as the text "null", not the initial "-1".
        itemToRequest = channelResponse.id.toString()

        if (channelResponse.isCatchup) {
            channelResponse.id?.let { id ->
                currentEpgController.setPlayingChannel(id)
            }
            channelResponse.currentEpg?.let { epgChannelResponse ->
                epgChannelResponse.id?.let { id ->
                    currentEpgController.setPlayingEpgId(id)
                }
            }
            viewModel.getEpgEventInfoForChannel(channelResponse)
        } else if (orderStatus == Order.ORDER) {
            channelResponse.isChannelFavorites = viewModel.listFavoritesIds.contains(channelResponse.id)
            startPlayerManager.defineStartPlayerData(
                channelResponse = channelResponse
            )
        } else {
            channelResponse.id?.let {
                currentEpgController.setPlayingChannel(it)
            }
            channelResponse.isChannelFavorites = viewModel.listFavoritesIds.contains(channelResponse.id)
            startPlayerManager.defineStartPlayerData(
                channelResponse = channelResponse
            )
            startPlayerIfStreamAvailable()
        }
    }

    /**
     * Built once from BlockedChannel and then reused; it is rebuilt only while the cached list is
     * empty. The cached list itself is returned, so changes made by callers persist.
     */
    private fun getBlockedChannelIds(): MutableList<Int> {
        if (blockedChannelIds.isNullOrEmpty()) {
            blockedChannelIds = ArrayList()
            for (channel in BlockedChannel.values()) {
                blockedChannelIds!!.add(channel.id)
            }
        }
        return blockedChannelIds!!
    }

    private fun getBlockedChannelNames(): MutableList<String> {
        if (blockedChannelNames.isNullOrEmpty()) {
            blockedChannelNames = ArrayList()
            for (channel in BlockedChannel.values()) {
                blockedChannelNames!!.add(channel.channelName)
            }
        }
        return blockedChannelNames!!
    }

    private fun showBlockedChannelDialog() {
        showOneButtonDialog(
            null, R.string.obd_block_channel_messge, null, null, null, null
        )

    }

    fun applyLanguage() {
        LanguageUtils.applyLanguage(requireContext())
    }

    fun autoClickOnFramePlayer() {
        publicControlsClick()
    }

    /**
     * A newer request cancels any pending one, so only the last position asked for within 200 ms
     * is applied; waitingForScroll stays true until that delayed block runs.
     */
    fun scrollToEpgPosition(positionToScroll: Int, fullScreen: Boolean) {
        waitingForScroll = true
        scrollHandler.removeCallbacksAndMessages(null)
        scrollHandler.postDelayed({
            savedEpgPosition = positionToScroll
            if (fullScreen) {
                val idx =
                    playerLinearLayoutManagerPrograms.findLastVisibleItemPosition()
                val lastItemHeight = playerLinearLayoutManagerPrograms.findViewByPosition(idx)?.height ?: 0
            } else {
                val idx =
                    linearLayoutManagerPrograms.findLastVisibleItemPosition()
                val lastItemHeight = linearLayoutManagerPrograms.findViewByPosition(idx)?.height ?: 0
            }

            // Both program lists are scrolled whatever fullScreen says, so the portrait and player
            // lists stay on the same position.
            playerLinearLayoutManagerPrograms.scrollToPositionWithOffset(
                positionToScroll,
                207
            )
            linearLayoutManagerPrograms.scrollToPositionWithOffset(
                positionToScroll,
                207
            )
            waitingForScroll = false
        }, 200)
    }

    fun gotoLogin() {
        if (BuildConfig.isAlrarelTvPlus) {
            StartActivity.start(requireActivity())
        } else {
            // In tablet landscape a popup is shown; otherwise the inline login view is revealed.
            if (tabletLandscapeInfo) {
                showRegisterPopup(true, false, true)
            } else {
                requireView().findViewById<ToLoginView>(R.id.efToLogin).visibility =
                    View.VISIBLE
                requireView().findViewById<ToLoginView>(R.id.efToLogin)
                    .setMessage(R.string.tlv_login_to)
            }
        }
    }

    fun gotoLoginReminders() {
        if (BuildConfig.isAlrarelTvPlus) {
            StartActivity.start(requireActivity())
        } else {
            showRegisterPopup(false, false, true)
        }
    }

    /**
     * Language is applied before the labels are read, so they come out in the current language.
     */
    private fun settingsForPlayerWhenOnResumeOrWa() {
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        LanguageUtils.applyLanguage(requireContext())
        channelsLabel = getString(R.string.tv_group_channels)
        programsLabel = getString(R.string.tv_group_programm)
        favoritesLabel = getString(R.string.tv_group_favorites)
        // Only phones are forced into portrait; tablets keep their orientation.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if (!PreferenceUtil.isPrivate) {
            val fragment = ControlsPublicFragment.newInstance()
            controlsPublic = fragment
            // If newInstance returns null, no controls are added and controlsPublic stays null.
            if (fragment != null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.portraitControlsFrame, fragment, "PUBLIC_CONTROLS")
                    .commit()
            }
        }
        if (!fullscreenPressed) {
            resizeToPortrait()
        }
        setEpgScreenAdapters(false)
        // The resume branch runs only after a pause; paused is cleared at the end either way.
        if (paused) {
            if (search) viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.All)
            if (PreferenceUtil.isPrivate && !PreferenceUtil.isWa) {
                val currentChannel =
                    currentEpgController.currentPlayingChannel.value?.let { getCurrentChannel(it) }
                if (currentChannel != null && currentChannel.isCatchup) {
                    val epgId = currentEpgController.currentPlayingIdLd.value
                    val epgEvent = viewModel.epgEventInfo.value
                    // The fetched event is replayed only if it matches the EPG id still recorded
                    // as playing; otherwise the channel itself is resumed.
                    if (epgId != null && epgEvent != null && epgEvent.id.toLong() == epgId) {
                        formPlayableProgram(epgEvent)
                    } else {
                        resumeCurrentChannel(currentChannel)
                    }
                } else {
                    resumeCurrentChannel(currentChannel)
                }
            }
            clickBlockerHandler.unblockChannelsList()
        }
        paused = false
    }

    /**
     * With the same channel playing, only the age check is repeated, and only for the three known
     * restriction values when currentProgram is set. Any other value does nothing.
     */
    private fun resumeCurrentChannel(currentChannel: ChannelResponse?) {
        if (currentEpgController.currentPlayingChannel.value == currentChannel?.id) {
            when (PreferenceUtil.parentalControlAgeRestrictions) {
                "age_restrictions_12" -> if (currentChannel != null) currentProgram?.let {
                    it.checkRecommendedAge(
                        12,
                        currentChannel
                    )
                }
                "age_restrictions_16" -> if (currentChannel != null) currentProgram?.let {
                    it.checkRecommendedAge(
                        16,
                        currentChannel
                    )
                }
                "age_restrictions_18" -> if (currentChannel != null) currentProgram?.let {
                    it.checkRecommendedAge(
                        18,
                        currentChannel
                    )
                }
            }
        } else {
            // A different channel is looked up again by the recorded id; if it is no longer found,
            // nothing starts.
            val channelId = currentEpgController.currentPlayingChannel.value
            if (channelId != null) {
                val channel =
                    getCurrentChannel(channelId)
                if (channel != null) addPlayerIfAuthorized(channel, null)
            }
        }
    }

    /**
     * Replace rather than add, so repeated calls never stack a second controls fragment; the
     * existing instance is reused when there is one.
     */
    private fun showPublicControls() {
        if (controlsPublic == null) controlsPublic = ControlsPublicFragment.newInstance()
        controlsPublic?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.portraitControlsFrame, it, "PUBLIC_CONTROLS")
                .commit()
        }
        val bar = requireView().findViewById<SeekBar>(R.id.portraitSeek)
        bar.visibility = View.GONE
    }

    // ИНИЦИАЛИЗАЦИЯ ПЛЕЕРА
    private fun addPlayer(
        tvInfo: Playable,
        channelResponse: ChannelResponse?,
        epgEvent: EpgEventResponse?,
        epgAssetContentItem: EpgAssetContentItem?,
    ) {
        // With the Wi-Fi-only setting, playback needs a connected Wi-Fi network. Without one, the
        // error is shown only for a program event, and a channel or asset simply does not start.
        if (PreferenceUtil.isUseOnlyWithWifi) {
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val networkInfo: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (networkInfo != null && networkInfo.isConnected) {
                playPermission = true
            } else {
                if (epgEvent != null) {
                    showErrorWithButton(tvInfo, epgEvent)
                }
                return
            }
        } else {
            playPermission = true
        }
        if (playPermission == true) {
            // An asset item is used first, then a program event, then a channel. Only one of them
            // starts per call.
            if (epgAssetContentItem != null) {
                startPlayerManager.defineStartPlayerData(epgAssetContentItem = epgAssetContentItem)
                startPlayerIfStreamAvailable()
            } else if (epgEvent != null) {
                // The event fields are filled before defineStartPlayerData, so the start data sees
                // the channel name, favorite flags and vodAssetId.
                setEpgEventParams(epgEvent)
                startPlayerManager.defineStartPlayerData(epgEvent = epgEvent)
                startPlayerIfStreamAvailable()
            } else if (channelResponse != null) {
                startChannel(channelResponse)
            }
        }
    }

    private fun setEpgEventParams(epgEvent: EpgEventResponse) {
        val channel = getCurrentChannel(epgEvent.channelId)
        epgEvent.channelNameForEpg = channel?.displayName
        epgEvent.isChannelFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)
        val epgChannelResponse = findMatchWithChannelEpgs(epgEvent)
        // The favorite flag from the channel's program list wins. The favorite notification lists
        // are searched only when there is no match or the flag is null.
        epgChannelResponse?.favorite.let {
            if (it == null) {
                val epgAssetContentItem = findMatchWithFavoriteEpgs(epgEvent)
                epgAssetContentItem?.let { asset ->
                    epgEvent.isAssetFavorites = asset.favorite
                }
            } else {
                epgEvent.isAssetFavorites = it
            }
        }
        // A vodAssetId that is null, the text "null" or "0" all count as missing. It is then
        // filled from the channel's stored program info, matched by channel id and program id.
        if (epgEvent.vodAssetId == null || "null" == epgEvent.vodAssetId
            || "0" == epgEvent.vodAssetId
        ) {
            val channelInfo = listChannels.firstOrNull {
                it.id == epgEvent.channelId
            }?.listEpgChannelInfo?.firstOrNull { it.id != null && it.id!!.toInt() == epgEvent.id }
            if (channelInfo != null) {
                epgEvent.setVodAssetId(channelInfo.vodAssetId.toString())
            }
        }
    }

    // для формирования playable канала
    private fun formPlayableChannel(channel: ChannelResponse, listEpgChannel: List<EpgChannelResponse>) {
        programSwitchSource = ProgramSwitchSource.CHANNELS_LIST
        // A fresh Playable is created so no field carries over from an earlier channel or program.
        tvInfo = Playable()
        tvInfo.channelId = channel.id!!
        tvInfo.posterID = channel.posterId.toString()
        tvInfo.imageUrl = channel.imageUrl
        tvInfo.title = channel.title ?: ""
        tvInfo.videoType = "CHANNEL"
        tvInfo.contentUrl = channel.contentUrls?.dash
        tvInfo.listEpg = listEpgChannel
        tvInfo.isFavorites = viewModel.listFavoritesIds.contains(channel.id!!)
        tvInfo.visibilityRights = channel.visibilityRights
        tvInfo.visibilityDetails = channel.visibilityDetails

        tvInfo.playStatus = channel.playStatus

        currentEpgController.setPlayingChannel(channel.id!!)
        // Start data and orderStatus come from the channel unless it is catchup and has no program
        // response. In that case the orderStatus of the previous channel or program is kept.
        if (!channel.isCatchup || channel.epgChannelResponse != null) {
            orderStatus = channel.orderStatus

            startPlayerManager.defineStartPlayerData(channelResponse = channel)
        }

        // присвоение начального значения позиции в списке телеканалов
        scrollToActiveChannel(
            EpgUtils.findPositionChannelInChannelsList(
                channel.id!!,
                listChannels
            )
        )

        tvInfo.isCatchup = channel.tvServices?.catchupTv ?: false

        // The current program is the one with start before now and end after now, both bounds
        // exclusive. If several programs match, the last one wins.
        for (i in 0 until listEpgChannel.size) {
            val calendarCurrent = Calendar.getInstance()
            val currentTime: Date = calendarCurrent.time
            val start = listEpgChannel[i].startTime?.let {
                EpgUtils.convertDurationToDate(it)
            }
            val end = listEpgChannel[i].endTime?.let {
                EpgUtils.convertDurationToDate(it)
            }

            // получение данных для playable из телепрограммы
            if (currentTime.after(start) && currentTime.before(end)) {
                currentProgram = listEpgChannel[i]
                if (currentProgram?.id != null) {
                    currentEpgId = currentProgram?.id!!.toLong()
                }
                tvInfo.vodAssetId = currentProgram?.vodAssetId?.toString()

                listEpgChannel[i].let {
                    val responseMatchChannel = this.findMatchWithChannelEpgs(it)

                    responseMatchChannel?.favorite.let { b ->
                        if (b == null) {
                            val responseMatchFavorite = this.findMatchWithFavoriteEpgs(it)
                            responseMatchFavorite?.let { r ->
                                this.tvInfo.isFavorite = r.favorite
                            }
                        } else {
                            this.tvInfo.isFavorite = b
                        }
                    }
                }
            }
        }
        channel.updateListEpgChannelInfo(listEpgChannel)

        // An ORDER status bypasses the parental control check entirely.
        if (orderStatus == Order.ORDER) {
            addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
        } else {
            // проверка на родительский контроль
            if (channel.currentEpg != null) {
                // The three restriction values map to limits 12, 16 and 18, and any other value
                // starts without an age check. These branches return, so playback then starts only
                // through checkRecommendedAge.
                when (PreferenceUtil.parentalControlAgeRestrictions) {
                    "age_restrictions_12" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 12,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    "age_restrictions_16" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 16,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    "age_restrictions_18" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 18,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    else -> addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
                }
            } else {
                addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
            }
        }
    }

    private fun EpgChannelResponse.checkRecommendedAge(
        minAge: Int, channelResponse: ChannelResponse
    ) {
        var minRecommendedAge: Int? = this.pgRating?.minRecomendedAge
        // без возрастного рейтинга канал запускается без проверки
        if (minRecommendedAge == null) {
            // A program with no rating gets an age one below the limit so the check below passes
            // and the channel starts without a PIN; a limit of 16 gives 15.
            minRecommendedAge = minAge - 1
        }
        // An age below the limit starts playback. An age equal to or above it, such as a rating of
        // 16 under "age_restrictions_16", takes the PIN path.
        if (minRecommendedAge < minAge) {
            addPlayerIfAuthorized(channelResponse = channelResponse, epgAssetContentItem = null)
        } else {
            // The PIN path runs once per channel id. After the marker is stored, a later call for
            // the same channel neither shows the PIN nor starts playback.
            if (viewModel.authorizedChannels[this.channelId.toString()] == null) {
                // The PIN is shown only when the order status is not ORDER and the public controls
                // were clicked. Otherwise playback starts without a PIN.
                if (orderStatus != Order.ORDER && startPlayerManager.isPublicControlsClicked) {
                    // The marker is stored before showPin, so a repeated call for this channel
                    // skips both branches.
                    viewModel.authorizedChannels[this.channelId.toString()] =
                        "PIN_SHOWN"

                    showPin(
                        false,
                        channelResponse,
                        null,
                        null,
                        minRecommendedAge,
                    )
                } else {
                    addPlayerIfAuthorized(channelResponse = channelResponse, epgAssetContentItem = null)
                }
            }
        }
    }

    private fun addPlayerIfAuthorized(channelResponse: ChannelResponse?, epgAssetContentItem: EpgAssetContentItem?) {
        // Only a channel starts here, and only when PreferenceUtil.isPrivate is set. With it
        // unset, nothing starts.
        if (PreferenceUtil.isPrivate) {
            if (channelResponse != null) {
                startChannel(channelResponse = channelResponse)
            }
        }
    }

    private fun formPlayableProgram(epgEvent: EpgEventResponse) {
        programSwitchSource = ProgramSwitchSource.PROGRAMS_LIST
        // A fresh Playable is created so no field carries over from an earlier channel or program.
        tvInfo = Playable()
        tvInfo.epgEventId = epgEvent.id.toString()
        tvInfo.channelId = epgEvent.channelId
        currentEpgId = epgEvent.id.toLong()
        tvInfo.imageUrl = epgEvent.imageUrl
        tvInfo.title = epgEvent.title
        tvInfo.vodAssetId = vodAssetId.toString()
        epgEvent.setVodAssetId(vodAssetId.toString())
        epgEvent.bookmark?.let {
            tvInfo.bookmarkSeconds = it.seconds
        }
        // The favorites flag is one-shot: the first program opened afterwards consumes and clears
        // it. The lookups below may still override the favorite value.
        if (isOpenFromFavorites) {
            tvInfo.isFavorite = true
            epgEvent.isAssetFavorites = true
            isOpenFromFavorites = false
        }
        // A match in the channel's program list overrides the favorite value. The notification
        // lists are used only when that value is null.
        findMatchWithChannelEpgs(epgEvent)?.favorite.let {
                if (it == null) {
                    findMatchWithFavoriteEpgs(epgEvent)?.let { resultFav ->
                        tvInfo.isFavorite = resultFav.favorite
                        epgEvent.isAssetFavorites = resultFav.favorite
                    }
                } else {
                    tvInfo.isFavorite = it
                    epgEvent.isAssetFavorites = it
                }
            }
        epgEvent.isChannelFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)

        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgEvent.channelId) {
                tvInfo.channelNameForEpg = listChannelsMax[i].displayName

                epgEvent.channelNameForEpg = listChannelsMax[i].displayName
                val listEpgChannelInfo: MutableList<EpgChannelResponse>? =
                    arrayListOf()
                if (listChannelsMax[i].listEpgChannelInfo == null) {
                    viewModel.getEpgChannelInfoById(channelResponse = listChannelsMax[i])
                } else if (listChannelsMax[i].listEpgChannelInfo!!.isEmpty()) {
                    viewModel.getEpgChannelInfoById(channelResponse = listChannelsMax[i])
                } else {
                    viewModel.getEpgChannelInfoById(channelResponse = listChannelsMax[i])
                }
                break
            }
        }

        tvInfo.isFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)
        epgEvent.isAssetFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)

        tvInfo.videoType = "CATCHUP"
        tvInfo.channelId = epgEvent.channelId
        tvInfo.listEpg = listEpg
        tvInfo.start = epgEvent.startTime
        tvInfo.end = epgEvent.endTime

        tvInfo.contentUrl = epgEvent.contentUrls?.dash
        // Catchup stays false unless the program's channel is found in listChannelsMax with
        // catchupTv set. If the id occurs more than once, the last match wins.
        var catchup = false
        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgEvent.channelId) {
                if (listChannelsMax[i].tvServices != null && listChannelsMax[i].tvServices?.catchupTv != null) {
                    catchup = listChannelsMax[i].tvServices?.catchupTv!!
                }
            }
        }
        epgEvent.isCatchup = catchup
        tvInfo.isCatchup = catchup
        // присвоение начального значения позиции в списке телеканалов
        scrollToActiveChannel(
            EpgUtils.findPositionChannelInChannelsList(
                epgEvent.channelId,
                listChannels
            )
        )
        // lastInCatchup is computed only for catchup programs.
        if (tvInfo.isCatchup) {
            tvInfo.isLastInCatchup = checkForLastInCatchup()
        }
        // With an ORDER status, nothing in this method starts playback.
        if (orderStatus != Order.ORDER) {
            when (PreferenceUtil.parentalControlAgeRestrictions) {
                "age_restrictions_12" -> {
                    checkRecommendedAge(epgEvent, 12, epgEvent)
                }
                "age_restrictions_16" -> {
                    checkRecommendedAge(epgEvent, 16, epgEvent)
                }
                "age_restrictions_18" -> {
                    checkRecommendedAge(epgEvent, 18, epgEvent)
                }
                else -> {
                    // Without an age restriction, the program starts as an event, with no channel
                    // or asset item.
                    addPlayer(
                        tvInfo,
                        null,
                        epgEvent = epgEvent,
                        null
                    )
                }
            }
        }
    }

    // если это избраннный эпг
    private fun findMatchWithFavoriteEpgs(epgChannelResponse: EpgChannelResponse):
            EpgAssetContentItem? =

        mutableListOf<CommonEpgAsset>().apply {
            // The first-page and paged favorite lists are merged, so a match in either is found
            // and the first one wins. Every element is cast to EpgAssetContentItem, so any other
            // element type throws ClassCastException.
            viewModel.listFavoriteNotificationsEpg.value?.let { addAll(it) }
            viewModel.listFavoriteNotificationsEpgPaging.value?.let { addAll(it) }
        }.find { commonEpgAsset ->
            (commonEpgAsset as EpgAssetContentItem).epgEvent.id.toString() ==
                    epgChannelResponse.id?.toString()
        } as EpgAssetContentItem?


    private fun findMatchWithFavoriteEpgs(epgEvent: EpgEventResponse):
            EpgAssetContentItem? =

        mutableListOf<CommonEpgAsset>().apply {
            viewModel.listFavoriteNotificationsEpg.value?.let { addAll(it) }
            viewModel.listFavoriteNotificationsEpgPaging.value?.let { addAll(it) }
        }.find { commonEpgAsset ->
            (commonEpgAsset as EpgAssetContentItem).epgEvent.id == epgEvent.id
        } as EpgAssetContentItem?


    /**
     * The list entry's id is null-safe, but the event id always gives a string, so an entry with a
     * null id never matches here.
     */
    private fun findMatchWithChannelEpgs(epgEvent: EpgEventResponse): EpgChannelResponse? {
        listEpg.forEach {
            if (it.id?.toString() == epgEvent.id.toString()) return it
        }
        return null
    }

    /**
     * Ids are compared as strings, so when both ids are null they count as equal and the first
     * entry with a null id is returned.
     */
    private fun findMatchWithChannelEpgs(epgChannelResponse: EpgChannelResponse): EpgChannelResponse? {
        listEpg.forEach {
            if (it.id?.toString() == epgChannelResponse.id?.toString()) return it
        }
        return null
    }

    /**
     * Builds a fresh Playable for the chosen program and starts playback, or asks for a PIN first
     * if parental control applies.
     */
    private fun formPlayableProgram(epgAssetContentItem: EpgAssetContentItem) {
        programSwitchSource = ProgramSwitchSource.EPG_ASSET_LIST
        epgEventFinishHandler.cancelHandler()
        tvInfo = Playable()
        tvInfo.epgEventId = epgAssetContentItem.epgEvent.id.toString()
        tvInfo.channelId = epgAssetContentItem.epgEvent.channel.id
        currentEpgId = epgAssetContentItem.epgEvent.id.toLong()
        tvInfo.imageUrl = epgAssetContentItem.imageUrl
        tvInfo.title = epgAssetContentItem.title.title
        tvInfo.isFavorite = epgAssetContentItem.favorite
        currentEpgController.setPlayingChannel(epgAssetContentItem.channelId)

        epgAssetContentItem.bookmark?.let { bookmark ->
            tvInfo.bookmarkSeconds = bookmark.seconds
        }

        // Channel info is fetched again only when the program is on a different channel from the
        // current one; with no current program this always runs.
        if (currentProgram?.channelId != epgAssetContentItem.epgEvent.channel.id) {
            channelSwitchSource = ChannelSwitchSource.EPG_ASSET_LIST
            viewModel.getCurrentChannelInfoById(epgAssetContentItem.epgEvent.channel.id.toString())
        }

        programSwitchSource = ProgramSwitchSource.EPG_ASSET_LIST
        // The first channel in the full list with this id provides the display name and EPG info.
        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgAssetContentItem.epgEvent.channel.id) {
                tvInfo.channelNameForEpg = listChannelsMax[i].displayName
                epgAssetContentItem.channelNameForEpg = listChannelsMax[i].displayName
                viewModel.getEpgChannelInfoById(listChannelsMax[i])
                break
            }
        }

        val listFavoriteChannels = viewModel.listFavoritesIds

        epgAssetContentItem.isChannelFavorites =
            listFavoriteChannels.contains(epgAssetContentItem.epgEvent.channel.id)

        var isCatchupEnabled = false

        // The last matching channel with a known catchup flag wins
        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgAssetContentItem.epgEvent.channel.id &&
                listChannelsMax[i].tvServices != null &&
                listChannelsMax[i].tvServices?.catchupTv != null
            ) isCatchupEnabled = listChannelsMax[i].tvServices?.catchupTv!!
        }

        tvInfo.isCatchup = isCatchupEnabled

        scrollToActiveChannel(
            EpgUtils.findPositionChannelInChannelsList(
                epgAssetContentItem.epgEvent.channel.id,
                listChannels
            )
        )

        // Runs only after isCatchup is set, since the flag decides whether this check is needed.
        if (tvInfo.isCatchup) {
            tvInfo.isLastInCatchup = checkForLastInCatchup()
        }
        // Any value other than the three age settings, including none, plays with no rating check.
        when (PreferenceUtil.parentalControlAgeRestrictions) {
            "age_restrictions_12" -> {
                checkRecommendedAge(epgAssetContentItem, 12)
            }

            "age_restrictions_16" -> {
                checkRecommendedAge(epgAssetContentItem, 16)
            }

            "age_restrictions_18" -> {
                checkRecommendedAge(epgAssetContentItem, 18)
            }

            else -> {
                addPlayer(tvInfo, null, null, epgAssetContentItem)
            }
        }
    }

    /**
     * Asks for a PIN when the rating is at or above the threshold, e.g. threshold 16: rating 16 or
     * 18 asks, rating 12 or no rating plays at once.
     */
    private fun checkRecommendedAge(epgAssetContentItem: EpgAssetContentItem, minAge: Int) {
        val minRecommendedAge = epgAssetContentItem.pgRating.minRecomendedAge
        if (minRecommendedAge != null) {
            if (minRecommendedAge >= minAge) {
                // The channel is marked "PIN_SHOWN" before the dialog opens, so later calls for it
                // do nothing here: no second PIN and no playback.
                if (viewModel.authorizedChannels[epgAssetContentItem.epgEvent.channel.id.toString()] == null) {
                    viewModel.authorizedChannels[epgAssetContentItem.epgEvent.channel.id.toString()] =
                        "PIN_SHOWN"
                    showPin(false, null, null, epgAssetContentItem, minRecommendedAge)
                }
            } else {
                addPlayer(tvInfo, null, null, epgAssetContentItem)
            }
        } else {
            addPlayer(tvInfo, null, null, epgAssetContentItem)
        }
    }

    /**
     * The rating and channel come from eventResponse, while epgEvent is what gets passed on to the
     * PIN or the player.
     */
    private fun checkRecommendedAge(eventResponse: EpgEventResponse, minAge: Int, epgEvent: EpgEventResponse) {
        val minRecommendedAge = eventResponse.pgRating?.minRecomendedAge
        if (minRecommendedAge != null) {
            if (minRecommendedAge >= minAge) {
                if (viewModel.authorizedChannels[eventResponse.channelId.toString()] == null) {
                    viewModel.authorizedChannels[eventResponse.channelId.toString()] = "PIN_SHOWN"
                    showPin(false, null, epgEvent, null, minRecommendedAge)
                }
            } else {
                addPlayer(tvInfo, null, epgEvent, null)
            }
        } else {
            addPlayer(tvInfo, null, epgEvent, null)
        }
    }

    private fun scrollChannelsToTop() {
        linearLayoutManagerChannels.scrollToPositionWithOffset(0, 0)
        playerLinearLayoutManagerChannels.scrollToPositionWithOffset(0, 0)
    }

    /**
     * Both channel lists scroll to the same position so the portrait and player lists stay in
     * step.
     */
    private fun scrollToActiveChannel(position: Int) {
        adapterChannels.updateSelectedPosition(position)

        val lastVisiblePosition = linearLayoutManagerChannels.findLastVisibleItemPosition()
        val lastChildView = linearLayoutManagerChannels.findViewByPosition(lastVisiblePosition)
            ?: playerLinearLayoutManagerChannels.findViewByPosition(lastVisiblePosition)
        // The offset is the height of the last visible row, taken from the player list when the
        // main list has no view there, else 400 px.
        val offset = lastChildView?.measuredHeight ?: 400

        linearLayoutManagerChannels.scrollToPositionWithOffset(position, offset)
        playerLinearLayoutManagerChannels.scrollToPositionWithOffset(position, offset)
        // A position of -1 means the channel was not found; the lists still scroll, but the order
        // status is not reapplied.
        if (position != -1) adapterEpg.setupOrderStatus(orderStatus)
    }

    fun showProgress(show: Boolean) {
        if (lifecycleActivity is TabsActivity) {
            if (show) {
                (lifecycleActivity as TabsActivity?)?.showPreloader(show, null)
            } else (lifecycleActivity as TabsActivity?)?.showPreloader(show, null)
        }
    }

    fun setMax(max: Int) {
        // requireView throws if the fragment has no view yet, so this and the other seek bar
        // setters must run only while it exists.
        val portraitSeek = requireView().findViewById<SeekBar>(R.id.portraitSeek)
        portraitSeek.max = max
    }

    fun setProgress(progress: Int) {
        val portraitSeek = requireView().findViewById<SeekBar>(R.id.portraitSeek)
        portraitSeek.progress = progress
    }

    fun showSeekbar(show: Boolean) {
        if (show) {
            val portraitSeek = requireView().findViewById<SeekBar>(R.id.portraitSeek)
            portraitSeek.visibility = View.VISIBLE
            showElements(true)
        } else {
            val portraitSeek = requireView().findViewById<SeekBar>(R.id.portraitSeek)
            portraitSeek.visibility = View.GONE
            showElements(false)
        }
    }

    fun changeFullscreen() {
        playerFragment?.fullScreenDisable()
        // System UI is shown again only on tablets.
        if (PreferenceUtil.isTablet()) systemUiController?.showSystemUI()
    }

    fun openSettings() {
        // The click blocker goes up before the panel opens and the handler's timer takes it down
        // later, so taps during the enter animation are not handled.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE

        clickBlockerHandler.clickBlockerGoneTimer()

        // The language is applied before the settings fragment is created so it shows in the
        // chosen language.
        LanguageUtils.applyLanguage(requireContext())
        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.settings_enter, R.anim.settings_exit)
            .add(
                R.id.settings_container_epg,
                ExoplayerSettingsFragment.newInstance(settingsHeight, "EPG"),
                ExoplayerSettingsFragment::class.java.simpleName
            )
            .addToBackStack(null)
            .commit()

        showElements(false)
    }

    /**
     * Only the first active section, checked in the order channels, programs, reminders, is
     * refreshed; the empty-list texts are hidden only when showing.
     */
    private fun showElements(show: Boolean) {
        if (show) {
            fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
            portraitTabsController.hideEmptyFavoriteChannelsText()
        }
        if (activeChannels) {
            if (currentChannelsTab == "TAB_FAVORITES") {
                portraitTabsController.showFavoriteChannelsList(false)
            } else {
                portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
            }
        } else if (activePrograms) {
            portraitTabsController.showAllProgramsList()
        } else if (activeReminders) {
            if (activeRemindersTab == "REMINDERS_TAB_FAVORITES") {
                portraitTabsController.showFavoriteBookmarkProgramsList(false)
            } else {
                portraitTabsController.showHistoryBookmarkProgramsList(false)
            }
        }
    }

    // Shows the TV channel panel with a slide-in animation, or slides it out when show is false.
    fun showTv(show: Boolean) {
        val tvHead = this.requireView().findViewById<TextView>(R.id.playerTvHead)
        tvHead.text = channelsLabel
        if (show) {
            translatingTv = true
            activeChannels = true
            activePlayerReminders = false
            activePrograms = false
            val ctx = requireContext()
            val metrics = ctx.resources.displayMetrics
            // getRealMetrics reports the full display size, including areas covered by system
            // bars.
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val height = metrics.heightPixels

            // Panel width depends on the orientation and the scaled screen width
            val bg = requireView().findViewById<TextView>(R.id.playerTvBg)
            val lp = bg.layoutParams
            // In landscape the width is scaled by PreferenceUtil.density. Results from 1 to 1500
            // give a panel of width / 1.5, for example 1000 px with density 1.0 gives 666 px;
            // anything else gives half the width. In portrait the panel is half the height.
            if (height < width) {
                val densDpi = width * PreferenceUtil.density
                if (densDpi >= 1.0f && densDpi <= 1500.0f) {
                    lp.width = (width / 1.5).toInt()
                } else {
                    lp.width = width / 2
                }
            } else {
                lp.width = height / 2
            }
            bg.layoutParams = lp

            LanguageUtils.applyLanguage(ctx)

            val screenBg = requireView().findViewById(R.id.playerTvScreenBg) as ImageView
            screenBg.visibility = View.VISIBLE

            tvHead.text = getString(R.string.tv_group_channels)

            val playerTvRecyclerView = this.requireView().findViewById(R.id.playerTvRecyclerView) as RecyclerView
            playerTvRecyclerView.visibility = View.VISIBLE

            val playerProgramRecyclerView = requireView().findViewById(R.id.playerProgramRecyclerView) as RecyclerView
            playerProgramRecyclerView.visibility = View.GONE

            val playerTvRemindersFavoriteButton = requireView().findViewById(R.id.playerTvRemindersFavoriteButton) as ImageView
            playerTvRemindersFavoriteButton.visibility = View.GONE

            val playerTvRemindersHistoryButton = requireView().findViewById(R.id.playerTvRemindersHistoryButton) as ImageView
            playerTvRemindersHistoryButton.visibility = View.GONE

            val playerTvRemindersFavoriteLabel = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel) as TextView
            playerTvRemindersFavoriteLabel.visibility = View.GONE

            val playerTvRemindersHistoryLabel = requireView().findViewById(R.id.playerTvRemindersHistoryLabel) as TextView
            playerTvRemindersHistoryLabel.visibility = View.GONE

            // Channels are requested before the slide-in starts.
            loadChannelsForCurrentCategory()

            (translateIn(tvHead).mergeWith(translateIn(requireView().findViewById(R.id.playerTvBg))).mergeWith(translateIn(requireView().findViewById(R.id.playerTvClose))).mergeWith(translateIn(requireView().findViewById(R.id.recyclerCategoriesPlayer))).mergeWith(translateIn(requireView().findViewById(R.id.playerNoFavoritesIv))).mergeWith(translateIn(requireView().findViewById(R.id.playerNoFavoritesTv))).mergeWith(translateIn(requireView().findViewById(R.id.playerTvRecyclerView))).subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    // The empty-favorites text is shown only after the panel has fully arrived,
                    // and only when favorites was pressed and the list is empty.
                    if (playerFavoritesPressed && listChannels.isEmpty()) {
                        fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                    }
                    scrollToActiveChannel(adapterChannels.selectedPosition)
                    translatingTv = false
                }

                override fun onError(e: Throwable) {
                }
            }))
        } else {
            val screenBg = requireView().findViewById(R.id.playerTvScreenBg) as ImageView
            screenBg.visibility = View.GONE
            fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
            // The slide-outs are started with a plain subscribe() and nothing waits for them.
            translateOut(requireView().findViewById(R.id.playerTvHead)).mergeWith(translateOut(requireView().findViewById(R.id.playerTvBg))).mergeWith(translateOut(requireView().findViewById(R.id.playerTvClose))).mergeWith(translateOut(requireView().findViewById(R.id.playerNoFavoritesIv))).mergeWith(translateOut(requireView().findViewById(R.id.playerNoFavoritesTv))).mergeWith(translateOut(requireView().findViewById(R.id.recyclerCategoriesPlayer))).mergeWith(translateOut(requireView().findViewById(R.id.playerTvRecyclerView))).subscribe()
        }
    }

    private fun loadChannelsForCurrentCategory() {
        val category = adapterChannelCategories.getSelectedItem()
        // With no selected category, all channels are shown.
        if (category == null) {
            fullscreenTabsController.showPlayerAllChannelsList(GetChannelsArgs.All)
        } else {
            if (category.allChannels) {
                fullscreenTabsController.showPlayerAllChannelsList(GetChannelsArgs.All)
            } else if (category.favorite) {
                fullscreenTabsController.showPlayerFavoriteChannelsList()
            } else {
                // When the category has no channelIds, no list is requested and the current list
                // stays.
                category.channelIds?.let { GetChannelsArgs.Category(it, true) }?.let { fullscreenTabsController.showPlayerAllChannelsList(it) }
            }
        }
    }

    // Slides the view down from above the screen; completes when the animation ends.
    fun translateIn(view: View): Completable {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        val height = metrics.heightPixels
        // The start offset is one full real screen height above the resting place. On a 1920 px
        // tall display the view animates from -1920 to 0 over 200 ms.
        var translation = 0 - height
        val animationSubject = CompletableSubject.create()
        return animationSubject.doOnSubscribe {
            // Set before the animator starts so the view is already off screen on the first frame.
            view.translationY = translation.toFloat()
            ValueAnimator.ofFloat(translation.toFloat(), 0.0f).apply {
                repeatCount = 0
                duration = 200
                addUpdateListener {
                    view.translationY = animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    // The position is forced to exactly 0 before completing, so subscribers see
                    // the view at rest.
                    override fun onAnimationEnd(animation: Animator) {
                        translation = 0
                        view.translationY = translation.toFloat()
                        animationSubject.onComplete()
                    }
                })
                start()
            }
        }
    }

    // Slides the view up out of the screen.
    fun translateOut(view: View): Completable {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
        val height = metrics.heightPixels
        var translation = height
        val animationSubject = CompletableSubject.create()
        return animationSubject.doOnSubscribe {
            view.translationY = 0.0f
            ValueAnimator.ofFloat(0.0f, (-translation).toFloat()).apply {
                repeatCount = 0
                duration = 200
                addUpdateListener {
                    view.translationY = animatedValue as Float
                }
                start()
            }
        }
    }

    private fun setInfoToPublicScreen(name: String, info: String) {
        controlsPublic?.setInfo(name, info)
    }

    /**
     * Returns the backing list itself, so changes made by callers change this fragment's list.
     */
    fun getChannelsListMax() = listChannelsMax

    //возвращает актуальный адаптер загруженных каналов.

    fun getChannelsAdapterFromEPG() = adapterChannels

    fun getProgramsAdapterFromEPG() = adapterEpg

    fun setFullscreen(fullscreen: Boolean) {
        fullscreenPressed = fullscreen
    }


    fun showPrograms(show: Boolean) {
            if (show) {
                // A show request is ignored while translatingTv is true; the hide branch has no
                // such check, so hiding always proceeds.
                if (translatingTv) return
                activePlayerReminders = false
                activePrograms = true

                fullscreenTabsController.hidePlayerBookmarkPrograms()

                val rv = requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)
                rv.adapter = adapterEpg

                // The real display size is written into the context's own display metrics
                val wm = requireContext().resources.displayMetrics
                // resources.displayMetrics returns the Resources' own instance, so anything
                // reading it afterwards sees the real size, not the app-window size.
                requireActivity().windowManager.defaultDisplay.getRealMetrics(wm)
                val width = wm.widthPixels
                val height = wm.heightPixels

                val tvBG = requireView().findViewById<TextView>(R.id.playerTvBg)
                val params = tvBG.layoutParams
                // Landscape panel width depends on width * PreferenceUtil.density. With width 1200
                // and density 1.0 the product is 1200, inside 1..1500, so the panel is 800 px;
                // with width 2400 it is 2400, so the panel is 1200 px. A zero product falls to
                // width / 2.
                if (height < width) {
                    val dp = width * PreferenceUtil.density
                    if (dp >= 1 && dp <= 1500) {
                        params.width = (width / 1.5).toInt()
                    } else {
                        params.width = width / 2
                    }
                } else {
                    // In portrait the panel takes half the height, e.g. 1920 gives 960 px.
                    params.width = height / 2
                }

                tvBG.layoutParams = params

                requireView().findViewById<ImageView>(R.id.playerTvScreenBg).visibility =
                    View.VISIBLE


                requireView().findViewById<TextView>(R.id.playerTvHead).text = programsLabel

                // Only the program list is left visible; the channel list and reminders list are
                // hidden so the panel shows one list at a time.
                requireView().findViewById<RecyclerView>(R.id.playerTvRecyclerView).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
                    .visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).visibility =
                    View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =
                    View.GONE

                // Scrolls to the playing program before the slide-in starts, so the panel opens on
                // it.
                scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), true)
                currentEpgController.setPlayingEpgId(currentEpgId)

                // All views slide at once; the merged Completable finishes only when every
                // translation has finished.
                Completable.mergeArray(
                    translateIn(view = requireView().findViewById(R.id.playerTvHead)),
                    translateIn(view = requireView().findViewById(R.id.playerTvBg)),
                    translateIn(view = requireView().findViewById(R.id.playerTvClose)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersFavoriteButton)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersHistoryButton)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel)),
                    translateIn(view = requireView().findViewById(R.id.playerTvRemindersHistoryLabel)),
                    translateIn(requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)),
                    translateIn(requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)),
                    translateIn(requireView().findViewById<ImageView>(R.id.playerNoFavoriteRemindersIv)),
                    translateIn(requireView().findViewById<TextView>(R.id.playerNoFavoriteReminders)),
                    translateIn(requireView().findViewById<ImageView>(R.id.playerNoHistoryRemindersIv)),
                    translateIn(requireView().findViewById<TextView>(R.id.playerNoHistoryReminders)),
                ).subscribe()
            } else {
                activePrograms = false
                // The screen background disappears at once, not after the slide-out.
                requireView().findViewById<ImageView>(R.id.playerTvScreenBg).visibility = View.GONE

                Completable.mergeArray(

                    translateOut(view = requireView().findViewById(R.id.playerTvHead)),
                    translateOut(view = requireView().findViewById(R.id.playerTvBg)),
                    translateOut(view = requireView().findViewById(R.id.playerTvClose)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersFavoriteButton)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersHistoryButton)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersFavoriteLabel)),
                    translateOut(view = requireView().findViewById(R.id.playerTvRemindersHistoryLabel)),
                    translateOut(requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)),
                    translateOut(requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)),
                    translateOut(requireView().findViewById<ImageView>(R.id.playerNoFavoriteRemindersIv)),
                    translateOut(requireView().findViewById<TextView>(R.id.playerNoFavoriteReminders)),
                    translateOut(requireView().findViewById<ImageView>(R.id.playerNoHistoryRemindersIv)),
                    translateOut(requireView().findViewById<TextView>(R.id.playerNoHistoryReminders)),
                ).subscribe()
                scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), true)
            }

    }

    /*
     * Метод установки ID воспроизводимой передачи
     *
     * epgId - уникальный ID EPG
     */
    fun setEpgId(epgId: Long) {
        // currentEpgId is set first because the analytics save and the scroll both depend on it.
        currentEpgId = epgId
        PreferenceUtil.saveItemIdAnalytics(adapterEpg.items, currentEpgId)
        scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, epgId), false)
        currentEpgController.setPlayingEpgId(epgId)
    }

    /*
     * Метод для подготовки передачи для воспроизведения
     */
    fun prepareProgramm(epgEvent: EpgEventResponse) {
        formPlayableProgram(epgEvent)

        // Only the playing marker changes here; currentEpgId keeps its old value, so showPrograms
        // still scrolls to that one.
        currentEpgController.setPlayingEpgId(epgEvent.id.toLong())
    }

    /*
     * Метод подготоваливающий канал для воспроизведения
     */
    fun prepareChannel(channelId: Int) {
        // The channel id is passed as a string.
        viewModel.getCurrentChannelInfoById(channelId.toString())
    }

    /*
     * Метод обновдения списка избранных передач
     */
    fun updateFavoriteEpgs() {
        viewModel.fetchNotificationsFavorites()
    }

    /*
     * Метод обновления списка избранных каналов
     */
    fun changeFavoritesByPlayer() {
        // The favorite channel list is refetched only when PreferenceUtil.isPrivate is true.
        if (PreferenceUtil.isPrivate) {
            viewModel.getFavoritesChannelList()
        }
    }


    // Метод, для нового размера фрагмента с плеером
    fun resizeToLandscape(inEpg: Boolean) {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val epg_screen: ConstraintLayout = requireView().findViewById(R.id.playerContainer)
        val lp = epg_screen.layoutParams as ConstraintLayout.LayoutParams
        val channelsList: RecyclerView = requireView().findViewById(R.id.recyclerChannels)
        val recyclerParameters = channelsList.layoutParams as ConstraintLayout.LayoutParams
        // Real metrics include the system bars, so this compares full display sides: wider than
        // tall takes the landscape sizing.
        if (height < width) {
            if (resources.getBoolean(R.bool.isTablet)) {
                // Tablet inside the EPG: the player takes the whole short side and all three lists
                // are hidden.
                if (inEpg) {
                    lp.height = height
                    playerInScreen = false

                    setEpgScreenAdapters(false)

                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.GONE)
                } else {
                    // Player gets two fifths of the short side and the channel list a third of the
                    // long side; on 1920x1080 that is 432 px and 640 px.
                    lp.height = 2 * height / 5
                    playerInScreen = true
                    recyclerParameters.width = width / 3
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setLayoutParams(recyclerParameters)

                    setEpgScreenAdapters(true)

                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.VISIBLE)
                }
            } else {
                lp.height = height
            }
        } else {
            // Metrics report portrait here, so width and height swap roles to size against the
            // short and long sides as in the branch above.
            if (resources.getBoolean(R.bool.isTablet)) {
                if (inEpg) {
                    lp.height = width
                    playerInScreen = false

                    setEpgScreenAdapters(false)

                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                        .setVisibility(View.GONE)
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                        .setVisibility(View.GONE)
                } else {
                    // On 1080x1920 this again gives a 432 px player and a 640 px channel list.
                    lp.height = 2 * width / 5
                    recyclerParameters.width = height / 3
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                        .setLayoutParams(recyclerParameters)
                    playerInScreen = true

                    setEpgScreenAdapters(true)
                }
            } else {
                lp.height = width
            }
        }
        // The layout params were changed in place; setting them back makes the container apply the
        // new height.
        requireView().findViewById<ConstraintLayout>(R.id.playerContainer).setLayoutParams(lp)
    }

    fun getOnPauseInfo(): Boolean {
        return paused
    }

    fun resizeToPortrait() {
        // Only the first active tab is restored, in the order reminders, channels, favorites,
        // programs.
        if (activeReminders) {
            restorePortraitReminders()
        } else if (activeChannels) {
            restorePortraitChannels()
        } else if (favoritesPressed) {
            portraitTabsController.showFavoriteChannelsList(false)
        } else if (activePrograms) {
            val idToGo = currentEpgController.currentPlayingIdLd.value
            // With no playing id known yet, the program list is not scrolled.
            if (idToGo != null) {
                val position = adapterEpg.getPositionById(idToGo)
                scrollToEpgPosition(position, false)
            }
        }
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val epg_screen: ConstraintLayout = requireView().findViewById(R.id.playerContainer)
        val lp = epg_screen.layoutParams as ConstraintLayout.LayoutParams
        val channelsList: RecyclerView = requireView().findViewById(R.id.recyclerChannels)
        val rv = channelsList.layoutParams as ConstraintLayout.LayoutParams
        if (height > width) {
            // 16:9 player from the short side with integer division: 1080 px gives 607 px.
            lp.height = width * 9 / 16
            // Leaves a 20 dp margin: at density 3.0 the list is 1080 - 60 = 1020 px wide.
            rv.width = (width - 20 * PreferenceUtil.getDensity()).toInt()
        } else {
            lp.height = height * 9 / 16
            rv.width = requireView().findViewById<ImageView>(R.id.main_bg).layoutParams.width
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).setLayoutParams(rv)
        playerInScreen = true
        requireView().findViewById<ConstraintLayout>(R.id.playerContainer).setLayoutParams(lp)
        // Phones keep their adapters; only tablets switch them back for portrait.
        if (resources.getBoolean(R.bool.isTablet)) {
            setEpgScreenAdapters(false)
        }
        requireView().findViewById<ImageView>(R.id.main_bg).requestLayout()
        scrollToChannelCategory(true)

        // Background and headers are hidden only for an empty favorites list in a private profile,
        // and not on a tablet held in landscape.
        if (listChannels.isEmpty() &&
            favoritesPressed &&
            activeChannels &&
            PreferenceUtil.isPrivate() &&
            !tabletLandscapeInfo
        ) {
            requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
        }
    }

    /**
     * Title-only dialog with no callback, so closing it triggers nothing here.
     */
    private fun showError(title: Int) {
        showOneButtonDialog(
            null,
            title,
            null,
            null,
            null,
            null
        )
    }

    // Метод для произвольной информации
    fun showMessageDialog(message: String, onClose: Runnable? = null) {
        // The fullscreen state is passed on so the message shows correctly over the player.
        showOldFashionedToast(
            message,
            fullscreenOrientationController.getIsFullscreen(),
            onClose,
        )
    }
    /**
     * The button turns off the Wi-Fi-only setting and retries playback with the same item and
     * event.
     */
    private fun showErrorWithButton(tvInfo: Playable, epgEvent: EpgEventResponse) {
        showOneButtonDialog(
            object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    PreferenceUtil.setUseOnlyWithWifi(false)
                    addPlayer(tvInfo, null, epgEvent, null)
                }
            },
            R.string.turn_wifi,
            R.string.turn_wifi_bt,
            R.drawable.bg_obd_button_orange,
            null,
            null
        )
    }

    private fun showStreamErrorDialog() {
        showOneButtonDialog(
            this,
            R.string.simultaneous_streams_tvod,
            null,
            null,
            null,
            null,
            true,
            false,
            true
        )
    }

    private fun showStreamErrorDialogWithButton(errorMessageId: Int, buttonTextId: Int? = null) {
        // startChannelInfo is lateinit, so the statistics event is only saved once a channel has
        // been picked; the dialog shows either way.
        if (this::startChannelInfo.isInitialized) {
            val addInfo = AddInfo(
                channelId = startChannelInfo.id?.toString(),
                type = startChannelInfo.videoType.statValue,
                contentType = "EPG_EVENT",
                epgEventState = "LIVE",
            )
            EventManager.saveEvent(
                Event.NOTIFICATION_DLR_SHOW,
                addInfo
            )
        }
        // The marker is set before the dialog opens, so it is already in place when this
        // fragment's dialog callback runs.
        errorDialogMarker = 3
        showOneButtonDialog(
            this,
            errorMessageId,
            buttonTextId,
            if (buttonTextId != null) R.drawable.bg_obd_button_orange else null,
            null,
            null
        )
    }

    // Передать список телеканалов для EPG  в другие части приложения
    fun getCurrentChannelEPG(): List<EpgChannelResponse> {
        // The held list is returned directly, so callers get whichever list is current when they
        // ask.
        return listEpg
    }

    fun getPlayerInScreen(): Boolean {
        return playerInScreen
    }

    // Узнать состояние экрана устройства
    private val tabletLandscapeInfo: Boolean
        get() = resources.getBoolean(R.bool.isTablet) && (requireActivity()
            .requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ||
        requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)

    /**
     * Based on the orientation the activity requested, not on the current display size.
     */
    private val tabletPortraitInfo: Boolean
        get() = resources.getBoolean(R.bool.isTablet) && (
                requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        )

    override fun onStreamAvailable() {
        isStreamAvailable = true
    }

    // Управление переключением ориентации
    override fun isFullScreenClicked(): Boolean {
        // Delegates to the controller, which holds the one fullscreen flag shared with the player.
        return fullscreenOrientationController.isFullscreenClicked()
    }

    override fun setFullscreenClicked(clicked: Boolean) {
        fullscreenOrientationController.setFullscreenClicked(clicked)
    }

    override fun getFullscreenOrientationController(): FullscreenOrientationController {
        return fullscreenOrientationController
    }



    /**
     * showButtons picks the group with entrance and register buttons (popup_group) or the plain
     * group (popup_group_wb). With buttons, login wins over fav, and if neither is set the
     * reminder text is shown.
     */
    fun showRegisterPopup(login: Boolean, fav: Boolean, showButtons: Boolean) {
        // startChannelInfo is lateinit, and reading it before it is assigned throws, so every
        // event save checks isInitialized and is skipped until a channel is set.
        if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_UC_SHOW_NOTIFICATION.save(
            channelId = startChannelInfo.id?.toString(), contentType = "LIVE")
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        // The locale is set before any getString below, so the popup text follows the language
        // chosen in LanguageManager, not the system one.
        conf.locale = Locale(LanguageManager.getInstance(context).locale)
        res.updateConfiguration(conf, dm)
        requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.VISIBLE)
        if (showButtons) {
            // Without the close button in the group, the group's visibility never touches
            // popup_close, so it stays as the layout left it.
            if (PreferenceUtil.isWa()) {
                requireView().findViewById<Group>(R.id.popup_group).setReferencedIds(
                    intArrayOf(
                        R.id.popup_iv,
                        R.id.popup_top,
                        R.id.popup_message,
                        R.id.popup_bottom,
                        R.id.popup_back,
                        R.id.popup_padding,
                        R.id.popup_fb,
                        R.id.popup_sb,
                    )
                )
            } else {
                requireView().findViewById<Group>(R.id.popup_group).setReferencedIds(
                    intArrayOf(
                        R.id.popup_iv,
                        R.id.popup_top,
                        R.id.popup_message,
                        R.id.popup_bottom,
                        R.id.popup_back,
                        R.id.popup_close,
                        R.id.popup_padding,
                        R.id.popup_fb,
                        R.id.popup_sb,
                    )
                )
            }
            // A Group applies its visibility to every referenced id, so the id list has to be set
            // before this call.
            requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.VISIBLE)
            // The close button and a tap on the dim backdrop both hide the popup and the backdrop.
            requireView().findViewById<ImageView>(R.id.popup_close).setOnClickListener {
                requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.GONE)
            }
            requireView().findViewById<View>(R.id.alert_popup_back).setOnClickListener {
                requireView().findViewById<Group>(R.id.popup_group).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.alert_popup_back).setVisibility(View.GONE)
            }
            if (login) {

                // With login set, this save follows the same one above, so that event is saved
                // twice for one popup.
                if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_UC_SHOW_NOTIFICATION.save(
                    channelId = startChannelInfo.id?.toString(), contentType = "LIVE")
                popUpMarker = 101
                // The same views serve every popup, so the heart image from a favorites popup is
                // cleared here.
                requireView().findViewById<ImageView>(R.id.popup_iv).setBackgroundResource(0)
                requireView().findViewById<ImageView>(R.id.popup_iv).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.popup_message)
                    .setText(getString(R.string.tlv_login_to))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            } else if (fav) {
                if (this::startChannelInfo.isInitialized) Event.NOTIFICATION_SITUF_SHOW.save(
                    channelId = startChannelInfo.id?.toString(), contentType = "LIVE")
                popUpMarker = 102
                requireView().findViewById<ImageView>(R.id.popup_iv).setBackgroundResource(R.drawable.ic_fav_big)
                requireView().findViewById<TextView>(R.id.popup_message)
                    .setText(getString(R.string.message_no_favorites_login))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            } else {
                if (this::startChannelInfo.isInitialized) EventManager.saveEvent(Event.NOTIFICATION_REMINDER_SHOW,
                    Event.NOTIFICATION_REMINDER_SHOW.eventValue, startChannelInfo.addInfo)
                popUpMarker = 103
                requireView().findViewById<TextView>(R.id.popup_message).setText(getString(R.string.non_auth_remind))
                requireView().findViewById<TextView>(R.id.popup_fb).setText(getString(R.string.entrance))
                requireView().findViewById<TextView>(R.id.popup_sb)
                    .setText(getString(R.string.favorites_history_register))
            }
            // The click blocker is shown first and hidden later by the timer, so a second tap
            // cannot start StartActivity twice.
            requireView().findViewById<TextView>(R.id.popup_fb).setOnClickListener(View.OnClickListener { v: View? ->
                requireView().findViewById<View>(R.id.clickBlocker).setVisibility(View.VISIBLE)
                clickBlockerHandler.clickBlockerGoneTimer()
                // Acts only while the button is visible, so a listener left from an earlier popup
                // does nothing once the group is hidden.
                if (requireView().findViewById<TextView>(R.id.popup_fb).getVisibility() == View.VISIBLE) {
                    PreferenceUtil.setToLogin(true)
                    val activity = requireActivity()
                    // Set before StartActivity starts, so the flag already holds when this
                    // fragment reacts to leaving.
                    exitFromMessage = true
                    StartActivity.start(activity)
                }
            })
            requireView().findViewById<TextView>(R.id.popup_sb).setOnClickListener(View.OnClickListener { v: View? ->
                requireView().findViewById<View>(R.id.clickBlocker).setVisibility(View.VISIBLE)
                clickBlockerHandler.clickBlockerGoneTimer()
                if (requireView().findViewById<TextView>(R.id.popup_sb).getVisibility() == View.VISIBLE) {
                    exitFromMessage = true
                    StartActivity.start(requireContext(), true)
                }
            })
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val lp =
                requireView().findViewById<TextView>(R.id.popup_back).layoutParams as ConstraintLayout.LayoutParams
            // Screen width divided by 1.7, truncated. For example 1920 px gives 1129 px and 1080
            // px gives 635 px. getRealMetrics counts system bars too.
            lp.width = (width / 1.7f).toInt()
            requireView().findViewById<TextView>(R.id.popup_back).setLayoutParams(lp)
        } else {
            requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.popup_close_wb)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.alert_popup_back)
                        .setVisibility(View.GONE)
                })
            requireView().findViewById<View>(R.id.alert_popup_back)
                .setOnClickListener(View.OnClickListener { v: View? ->
                    requireView().findViewById<Group>(R.id.popup_group_wb).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.alert_popup_back)
                        .setVisibility(View.GONE)
                })
            if (fav) {
                requireView().findViewById<ImageView>(R.id.popup_iv_wb)
                    .setBackgroundResource(R.drawable.ic_fav_big)
                requireView().findViewById<TextView>(R.id.popup_message_wb)
                    .setText(resources.getString(R.string.no_favorites))
            } else {
                requireView().findViewById<ImageView>(R.id.popup_iv_wb)
                    .setBackgroundResource(R.drawable.ic_reminder_big)
                requireView().findViewById<TextView>(R.id.popup_message_wb)
                    .setText(getString(R.string.no_reminders))
            }
            val metrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getRealMetrics(metrics)
            val width = metrics.widthPixels
            val lp =
                requireView().findViewById<TextView>(R.id.popup_back_wb).layoutParams as ConstraintLayout.LayoutParams
            lp.width = (width / 1.7f).toInt()
            requireView().findViewById<TextView>(R.id.popup_back_wb).setLayoutParams(lp)
        }


    }

    /**
     * Does nothing until the category adapter exists. The selected item is updated before
     * scrolling, and both category lists are moved to the same positionCategories.
     */
    fun scrollToChannelCategory(runDelayed: Boolean = false) {
        if (this::adapterChannelCategories.isInitialized) {
            adapterChannelCategories.updateSelectedPosition(positionCategories)

            // With runDelayed, both scrolls wait 200 ms on the view's message queue, otherwise
            // they start at once.
            val delay = if (runDelayed) 200L else 0L

            if (runDelayed) {
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).postDelayed({
                    // The list is looked up again when the posted runnable runs, not when it is
                    // posted.
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories)?.let {
                        smoothScrollToPositionInCenter(it, positionCategories)
                    }
                }, delay)

                requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer)
                    .postDelayed({
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer)?.let {
                        smoothScrollToPositionInCenter(it, positionCategories)
                    }
                }, delay)
            } else {
                smoothScrollToPositionInCenter(
                    requireView().findViewById(R.id.recyclerCategories),
                    positionCategories
                )
                smoothScrollToPositionInCenter(
                    requireView().findViewById(R.id.recyclerCategoriesPlayer),
                    positionCategories
                )
            }
        }
    }
    private fun smoothScrollToPositionInCenter(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager
        // Only layout managers that implement ScrollVectorProvider, such as LinearLayoutManager or
        // GridLayoutManager, can run a SmoothScroller. Any other layout manager, or none at all,
        // leaves the list where it is.
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            val smoothScroller: RecyclerView.SmoothScroller = SmoothCenterScroller(
                recyclerView.context,
                layoutManager,
                speed = Speed.MEDIUM)
            // The target must be set before startSmoothScroll hands the scroller to the layout
            // manager.
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }




    /**
     * Returns true only when the current event is the earliest program that is still inside the
     * channel's catch-up window.
     */
    fun checkForLastInCatchup(): Boolean {
        val arrayList = ArrayList<Long>()
        var i = 0
        var intValue = 0
        // Finds the catch-up expiry, in seconds, of the current channel. If the channel is not
        // listed, or it has no expiry, the value stays 0.
        while (true) {

            if (i >= listChannelsMax.size) {
                intValue = 0
                break
            } else if (listChannelsMax[i].id == tvInfo.channelId && listChannelsMax[i].tvServices != null) {
                // The first matching channel ends the search, with or without an expiry value
                if (listChannelsMax[i].tvServices?.catchupTvExpire != null) {
                    listChannelsMax[i].tvServices!!.catchupTvExpire?.let {
                        intValue = it
                    }
                }
                break
            }
            i++
        }
        // Cutoff for catch-up. An expiry of 86400 puts it 86,400,000 ms before now. An expiry of 0
        // puts it at now, so only programs starting later count.
        val currentTimeInMillis = Date().time - ((intValue * 1000).toLong())
        // Collects, in list order, the ids of programs that start after the cutoff. Entries
        // without a start time or id are skipped.
        if (tvInfo.listEpg != null) {
            var i2 = 0
            while (i2 < tvInfo.listEpg!!.size) {
                if (tvInfo.listEpg!![i2].startTime != null) {
                    val convertDurationToDate = tvInfo.listEpg!![i2].startTime?.let {
                        EpgUtils.convertDurationToDate(
                            it
                        ).time
                    }
                    if (convertDurationToDate != null) {
                        if (convertDurationToDate > currentTimeInMillis && tvInfo.listEpg!![i2].id != null) {
                            arrayList.add(tvInfo.listEpg!![i2].id!!)
                        }
                    }
                }
                i2++
            }
        }
        // Only index 0 can match, so this compares the current event with the first collected id.
        for (i3 in arrayList.indices) {
            if ((arrayList[i3] == tvInfo.epgEventId.toLong()) && i3 == 0) {
                return true
            }
        }
        return false
    }



    private var _playerFragment: PlayerFragment? = null
    override fun obdFirstButtonClick() {
        // Markers 1, 2 and 4 reload the data. Marker 3 starts the subscription flow. Any other
        // value, including the initial 0, does nothing.
        when (errorDialogMarker) {
            1, 2 -> {
                viewModel.updateData()
            }

            3 -> {
                    if (this::startChannelInfo.isInitialized) {
                        EventManager.saveEvent(Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION, Event.NOTIFICATION_DLR_MANAGE_SUBSCRIPTION.eventValue, startChannelInfo.addInfo)
                    }
                    if (startPlayerManager.isPurchaseControlNeed) {
                        // Both branches record whether the dialog came from a stream error before
                        // moving on.
                        channelOrder = checkStreamError
                        showPin(true, null, null, null)
                    } else {
                        channelOrder = checkStreamError
                        if (BuildConfig.isAlrarelTvPlus) {
                            if (getBlockedChannelIds().contains(item?.id) || getBlockedChannelNames().contains(item?.subTitle)) {
                                showBlockedChannelDialog()
                            } else {
                                viewModel.checkSubscription()
                            }
                        } else {
                            openLandingForChannelId()
                        }
                    }
                }
            4 -> {
                viewModel.updateData()
            }

        }
    }

    override fun onRepeat() {
        viewModel.checkWa(true)
    }

    fun checkWa() {
        viewModel.checkWa(true)
    }

    fun isLandscapeLocked(): Boolean = landscapeLocked

    override fun onOrientationChange(screenOrientation: OrientationManager.ScreenOrientation) {
        // Computed before the switch so every orientation branch uses the same value. On tablets
        // it is always false.
        val shouldShowStatusBar =
            isPlayerAttached && !PreferenceUtil.isTablet()

        // While the controller disables orientation changes, this call does nothing, and the
        // settings panel stays open.
        if (fullscreenOrientationController.isOrientationChangeEnabled()) {
            // Reset here so that a sensor-driven change is not treated as a fullscreen-button
            // change.
            isOrientationChangedOnClickFullscreen = false
            PreferenceUtil.setEpgScreenOrientation(screenOrientation)
            when (screenOrientation) {
                LANDSCAPE -> {
                    switchToLandscape()
                    resizeToLandscape(false)
                    callback?.hideBottomNavigation()
                    if (!shouldShowStatusBar) {
                        systemUiController?.hideSystemUI()
                    }
                    (requireActivity() as TabsActivity).hideOrShowBottomNavBar(this)
                }

                REVERSED_LANDSCAPE -> {
                    switchToLandscapeReverse()
                    resizeToLandscape(false)
                    callback?.hideBottomNavigation()

                    if (!shouldShowStatusBar) {
                        systemUiController?.hideSystemUI()
                    }
                    (requireActivity() as TabsActivity).hideOrShowBottomNavBar(this)
                }

                PORTRAIT -> {
                    switchToPortrait()
                    resizeToPortrait()

                    // Hide the program and channel lists.
                    showPrograms(false)
                    showTv(false)

                    // Any child fragment, not only the player, makes the system UI show at once.
                    // Otherwise it is shown only when the status bar is not kept.
                    if (childFragmentManager.fragments.isNotEmpty()) {
                        systemUiController?.showImmediately()
                    } else if (!shouldShowStatusBar) {
                        systemUiController?.showSystemUI()
                    }
                    (requireActivity() as TabsActivity).hideOrShowBottomNavBar(this)
                }
                else -> {}
            }

            // Runs after every orientation the controller accepts, including ones the switch
            // ignores.
            closeExoplayerSettingsFragment()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }


    override fun startParentChannel(channelId: Int) {
        val channel = getCurrentChannel(channelId)
        channel?.let { startChannel(it) }
    }

    override fun lockLand() {
        // Each call toggles the lock, so two calls return it to its previous state.
        landscapeLocked = !landscapeLocked
    }


    override fun showSettings() {
        openSettings()
    }

    override fun switchEpgToLandscape() {
        // Set before the controller call, so the change it triggers is known to come from the
        // fullscreen button.
        isOrientationChangedOnClickFullscreen = true
        fullscreenOrientationController.onOrientationChange(LANDSCAPE)
    }

    override fun requestEpgFullscreen(so: OrientationManager.ScreenOrientation) {
        fullscreenOrientationController.goFullscreen(so)
    }

    override fun switchEpgToPortrait() {
        scrollToChannelCategory(runDelayed = true)
        isOrientationChangedOnClickFullscreen = true
        fullscreenOrientationController.onOrientationChange(PORTRAIT)
    }

    override fun requestEpgGoneFullscreen() {
        fullscreenOrientationController.goBackFromFullscreen()
    }

    override fun showTvListForLandscape(show: Boolean) {
        showTv(show)
    }

    override fun showProgramsForLandscape(show: Boolean) {
        showPrograms(show)
    }

    override fun castProgressShow() {
        showProgress(true)
    }

    override fun castProgressHide() {
        showProgress(false)
    }



    override fun favoriteIdsListUpdate() {
        viewModel.getFavoritesChannelList()
        viewModel.fetchNotificationsFavorites()
    }
    override fun showStreamError(errorMessage: String) {
        isStreamAvailable = false
        // Forces portrait first so the error UI and the public controls are laid out in portrait.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        replaceControlsPublic()
        prepareSubscriptionManagementFlow(errorMessage)
    }
    private fun prepareSubscriptionManagementFlow(errorMessage: String) {
        SvodStreamErrorHandler.getInstance(
            { errorMessageId, buttonTextId ->
                checkOrderStatusAndShowSubscriptionPrompt(
                    errorMessage,
                    errorMessageId,
                    buttonTextId
                )
            },
            { openLandingForChannelId() }).handle(errorMessage)
    }
    private fun checkOrderStatusAndShowSubscriptionPrompt(
        errorCode: String,
        errorMessageId: Int,
        buttonTextId: Int?
    ) {
        val maxExceeded = (errorCode == "PURCHASED_STREAMS_EXCEEDED"
                || errorCode == "PURCHASABLE_STREAMS_EXCEEDED")
        // If the user has already ordered and the stream limit is exceeded, the landing page opens
        // directly instead of showing an error dialog.
        if (orderStatus == Order.ORDER && maxExceeded) {
           openLandingForChannelId()
        } else if (BuildConfig.isAlrarelTvPlus) {
            showStreamErrorDialog()
        } else {
            showStreamErrorDialogWithButton(errorMessageId, buttonTextId)
        }
    }

    private fun replaceControlsPublic() {
        // If newInstance returns null, controlsPublic is cleared and the container is left as it
        // is.
        controlsPublic = ControlsPublicFragment.newInstance()?.also {
            childFragmentManager
                .beginTransaction()
                .replace(R.id.videoContainer, it, "PUBLIC_CONTROLS")
                .commit()
        }
    }

    override fun isPlayerMuted(): Boolean {
        return _isPlayerMuted
    }

    override fun setPlayerMuted(isPlayerMuted: Boolean){
        _isPlayerMuted = isPlayerMuted
    }

    override fun closeExoplayerSettingsFragment() {
        val fragments = childFragmentManager.fragments

        // Each settings fragment is removed in its own transaction.
        fragments.forEach { fragment ->
            if (fragment is ExoplayerSettingsFragment || fragment is ExoplayerSettingsScreenFragment) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }

        // The settings button is unblocked even when no settings fragment was found.
        playerFragment?.blockSettingsButton(false)
    }

    override fun starNextTrack(content: IContent) {
        val epgChannelResponse = getCurrentEpgPosition(content)
        // Positions of 0 or below are ignored.
        if (epgChannelResponse > 0) {
            // Moving to the next track happens only when the content is not the current program.
            if(!content.isCurrentEpg) {
                val nextEpg = getNextEpgAfter(epgChannelResponse)
                if (nextEpg != null) {
                    viewModel.getEpgEventInfo(
                        "${nextEpg.channelId}",
                        "${nextEpg.startTime}",
                        "${nextEpg.endTime}",
                        "${vodAssetId}"
                    )
                }
            }
        }
    }

    private fun getNextEpgAfter(epgPosition: Int): EpgChannelResponse? {
        // If the following row holds no program, the row after it is used instead. Past the end of
        // the list there is none.
        return adapterEpg.items.getOrNull(epgPosition + 1)?.epgChannelResponse
            ?: adapterEpg.items.getOrNull(epgPosition + 2)?.epgChannelResponse
    }

    private fun getNextEpgBefore(epgPosition: Int): EpgChannelResponse? {
        // The caller passes a position above 0, so position - 1 is a valid index. The position > 1
        // check keeps position - 2 from going below 0.
        return adapterEpg.items[epgPosition - 1].epgChannelResponse
            ?: if(epgPosition > 1 ){
                adapterEpg.items[epgPosition - 2].epgChannelResponse
            } else {
                null
            }
    }

    override fun startPreviousTrack(content: IContent) {
        val epgChannelResponse = getCurrentEpgPosition(content)
        if (epgChannelResponse > 0) {
            val nextEpg = getNextEpgBefore(epgChannelResponse)
            if (nextEpg != null) {
                viewModel.getEpgEventInfo(
                    "${nextEpg.channelId}",
                    "${nextEpg.startTime}",
                    "${nextEpg.endTime}",
                    "${vodAssetId}"
                )
            }
        }
    }

    private fun getCurrentEpgPosition(content: IContent): Int {
        // Content without an event id is looked up as -1.
        return EpgUtils.findPositionEpgById(adapterEpg.items, content.epgEventId?.toLong() ?: -1L)
    }

    fun getIsFullscreen(): Boolean {
        return fullscreenOrientationController.getIsFullscreen()
    }



    override fun publicControlsClick() {
        // Public controls send non-private users to login. Only private users go through the PIN
        // and playback checks.
        if (!PreferenceUtil.isPrivate) {
            gotoLogin()
        } else {
            enterToCheckFlow()
        }

    }

    /**
     * this methods check next conditions in next order
     * 1. if Pr then pr pin
     * 2. if parental Control Popup then popup
     */
    private fun enterToCheckFlow() {
        // The checks run in a fixed order and only the first match acts: the isWa check, then
        // purchase protection, then the parental check, then starting playback. The purchase
        // branch leaves isPublicControlsClicked unchanged, while every other branch sets it first.
        if (PreferenceUtil.isWa) {
            startPlayerManager.isPublicControlsClicked = true
            checkWa()
        } else if (startPlayerManager.isPurchaseControlNeed && orderStatus == Order.ORDER) {
            EventManager.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION)
            // A null age marks this PIN as purchase protection rather than an age check.
            showPinForAvailableSource(null)
        } else if (startPlayerManager.isParentalControlDialogNeed) {
            startPlayerManager.isPublicControlsClicked = true
            showPinForAvailableSource(startPlayerManager.getMinRecommendedAge())
        } else {
            startPlayerManager.isPublicControlsClicked = true
            startPlayerIfStreamAvailable()
        }
    }

    private fun showPinForAvailableSource(age: Int?) {
        // Computed once so every showPin call below gets the same order flag.
        val order = orderStatus == Order.ORDER
        // Each non-null source gets its own showPin call, tried in the order channel, EPG event,
        // asset item. If more than one is set, showPin runs once per source. If none is set, no
        // PIN is shown.
        startPlayerManager.mChannelResponse?.let {
            showPin(order, it, null, null, age)
        }
        startPlayerManager.mEpgEventResponse?.let {
            showPin(order, null, it, null, age)
        }
        startPlayerManager.mEpgAssetContentItem?.let {
            showPin(order, null, null, it, age)
        }
    }

    private fun startPlayerIfStreamAvailable() {
        // Only a flow started from the public controls gets past this guard. That is why
        // enterToCheckFlow sets isPublicControlsClicked before calling this method.
        if (!startPlayerManager.isPublicControlsClicked) return
        // With no content, no START tracking event is sent. The bookmark position goes with it.
        startPlayerManager.getContent()?.let {
            viewModel.sendTrackingEvent(
                it,
                "START",
                it.bookmarkSeconds
            )
        }
    }

    /**
     * Does nothing while no player fragment is attached.
     */
    fun onBackPressed() {
        playerFragment?.onBackPressed()
    }

    fun setStreamError(check: Boolean) {

    }

    fun getPlayerState(): Boolean {
        return false
    }

    /**
     * Calls the player side makes into the EPG screen for progress, channel and program selection,
     * orientation and fullscreen state.
     */
    interface EpgAction {

        fun showProgress(show: Boolean)
        fun setInfoToPublicUi(name: String, info: String)
        fun setStreamError()
        fun showSeekBarInEPG(show: Boolean)
        fun setMaxEpg(max: Int)
        fun setProgressEpg(progress: Int)
        fun prepareProgramm(epgEvent: EpgEventResponse)
        fun prepareChannel(channelId: Int)
        fun openSettingsInEPG()
        fun login()
        fun favoriteEpgChanged()
        fun favoritesChange()
        fun setEpgId(epgId: Long)
        fun getCurrentChannelEPG(): MutableList<EpgChannelResponse>
        fun getChannelsList(): MutableList<ChannelResponse>
        fun getChannelsAdapterFromEpg(): ChannelAdapter
        fun getProgramsAdapterFromEpg(): EpgChannelInfoAdapter
        fun playerToPortrait()
        fun playerToLandscape(full: Boolean)
        fun setFullscreen(fullscreen: Boolean)
        fun onPauseInfo(): Boolean
        fun getInScreen(): Boolean
        fun showProgramsInPlayer(show: Boolean)
        fun showTvInPlayer(show: Boolean)
    }

    private inner class FullscreenTabsController {

        fun showPlayerFavoriteChannelsList() {
            // Acts only while the channels tab is active. Otherwise the call leaves headers, flags
            // and lists unchanged.
            if (activeChannels) {
                requireView().findViewById<TextView>(R.id.playerTvHead).text = channelsLabel
                if (PreferenceUtil.isPrivate) {
                    // Only private users fetch the favorites list. For others the header and flags
                    // still switch to favorites.
                    viewModel.getAllChannels(GetChannelsArgs.Favorite)
                }
                portraitTabsController.showFavoriteChannelsHeader()
                activeChannels = true
                activePrograms = false
                activeReminders = false
                favoritesPressed = true
                playerFavoritesPressed = true
            }
        }

        fun showPlayerAllChannelsList(getChannelsArgs: GetChannelsArgs) {
            if (activeChannels) {
                // The empty-favorites message is hidden before the full list is requested so it
                // cannot show over it.
                hideEmptyPlayerFavoriteChannelText()
                requireView().findViewById<TextView>(R.id.playerTvHead).text = channelsLabel
                viewModel.getAllChannels(getChannelsArgs)
                portraitTabsController.showAllChannelsHeader()
                activeChannels = true
                activePrograms = false
                activeReminders = false
                favoritesPressed = false
                playerFavoritesPressed = false
                // Scrolls only when a channel is currently playing. Its position is looked up in
                // the items adapterChannels holds at this moment.
                currentEpgController.currentPlayingChannel.value?.let {
                    scrollToActiveChannel(
                        EpgUtils.findPositionChannelInChannelsList(it, adapterChannels.items)
                    )
                }
            }
        }

        fun showFavoriteBookmarkPrograms() {
            applyLanguage()

            hideEmptyPlayerFavoritesEpgText()

            // The reminders list is shown and the program list is hidden further down. Both lists
            // are given adapterFavoriteReminders.
            val rv = requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)
            rv.adapter = adapterFavoriteReminders

            val tvHead = requireView().findViewById<TextView>(R.id.playerTvHead)

            val tvTabHead = requireView().findViewById<TextView>(R.id.tvTabReminderTitle)
            tvTabHead.text = getString(R.string.favorite_channels)

            tvHead.text = getString(R.string.label_favourites)

            viewModel.fetchNotificationsFavorites()

            requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).adapter =
                adapterFavoriteReminders

            requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton)
                .setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)
                .setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)
                .setVisibility(View.VISIBLE)
            // Marks the reminders view as open. hidePlayerBookmarkPrograms resets it to false.
            playerRemindersPressed = true
        }

        fun showHistoryBookmarkPrograms() {
            applyLanguage()

            hideEmptyPlayerHistoryEpgText()

            val rv = requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)
            // Only the reminders list gets the history adapter. The hidden program list keeps
            // whatever adapter it already had.
            rv.adapter = adapterHistory

            val tvTabHead = requireView().findViewById<TextView>(R.id.tvTabReminderTitle)
            tvTabHead.text = getString(R.string.label_history)

            requireView().findViewById<TextView>(R.id.playerTvHead).text =
                getString(R.string.label_history)

            viewModel.fetchNotificationsHistory()

            requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
                .setVisibility(
                    View.GONE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton)
                .setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView)
                .setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView)
                .setVisibility(View.VISIBLE)
            playerRemindersPressed = true
        }

        /**
         * Undoes both bookmark views: labels, buttons and the program list become visible again,
         * and the reminders list is hidden.
         */
        fun hidePlayerBookmarkPrograms() {
            applyLanguage()
            hideEmptyPlayerHistoryEpgText()
            hideEmptyPlayerFavoritesEpgText()

            requireView().findViewById<TextView>(R.id.playerTvHead).text =
                getString(R.string.tv_group_programm)
            requireView().findViewById<TextView>(R.id.playerTvRemindersFavoriteLabel)
                .setVisibility(
                    View.VISIBLE
                )
            requireView().findViewById<TextView>(R.id.playerTvRemindersHistoryLabel)
                .setVisibility(
                    View.VISIBLE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersFavoriteButton)
                .setVisibility(
                    View.VISIBLE
                )
            requireView().findViewById<ImageView>(R.id.playerTvRemindersHistoryButton)
                .setVisibility(
                    View.VISIBLE
                )
            requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =
                View.GONE
            playerRemindersPressed = false
            // Runs after the visibility changes, so the cleared reminders list is already hidden.
            clearBookmarks()
        }

        /**
         * A ConstraintLayout Group sets the visibility of all its referenced views at once.
         */
        fun hideEmptyPlayerFavoriteChannelText() {
            requireView().findViewById<Group>(R.id.playerNoFavoritesGroup).visibility =
                View.GONE
        }

        fun showEmptyPlayerFavoriteChannelText() {
            requireView().findViewById<Group>(R.id.playerNoFavoritesGroup).visibility =
                View.VISIBLE
        }

        fun showEmptyPlayerEpgFavoritesText() {
            requireView().findViewById<Group>(R.id.playerNoFavoriteRemindersGroup).visibility =
                View.VISIBLE
        }

        fun hideEmptyPlayerFavoritesEpgText() {
            requireView().findViewById<Group>(R.id.playerNoFavoriteRemindersGroup).visibility =
                View.GONE
        }

        fun showEmptyPlayerHistoryEpgText() {
            requireView().findViewById<Group>(R.id.playerNoHistoryRemindersGroup).visibility =
                View.VISIBLE
        }

        fun hideEmptyPlayerHistoryEpgText() {
            requireView().findViewById<Group>(R.id.playerNoHistoryRemindersGroup).visibility =
                View.GONE
        }

        private fun clearBookmarks() {
            // Empties the list returned by getItems() in place. The whole list changed, so a full
            // notifyDataSetChanged is used instead of a range notification.
            adapterPlayerReminders.items.clear()
            adapterPlayerReminders.notifyDataSetChanged()
        }

        fun clearBookmarksSelection() {
            adapterPlayerReminders.clearSelection()
        }
    }

    /**
     * Handles a favorites request made without a private session. The tablet and phone versions
     * differ.
     */
    interface UnauthorizedUiHelper {
        fun onFavoriteChannelsClicked()
    }

    inner class TabletUnauthorizedUiHelper : UnauthorizedUiHelper {
        val fragment: EpgFragment get() = this@EpgFragment

        override fun onFavoriteChannelsClicked() {
            // The two flags are cleared right away. The posted runnable only runs 200 ms later, so
            // it sees them already false.
            commonHandler.postDelayed(TabletUnauthorizedFavoriteChannelsClicked(this), 200L)

            // showFavoriteChannelsList sets both flags before delegating here. They are reset
            // because no favorites list will be shown.
            favoritesPressed = false
            playerFavoritesPressed = false

            showLoginForFavoritesPopUp()
        }

        private fun showLoginForFavoritesPopUp() {
            if (BuildConfig.isAlrarelTvPlus) {
                favoritesPressed = false
                StartActivity.start(requireActivity())
            } else {
                showRegisterPopup(login = false, fav = true, showButtons = true)
            }
        }
    }

    inner class PhoneUnauthorizedUiHelper : UnauthorizedUiHelper {
        val fragment: EpgFragment get() = this@EpgFragment


        override fun onFavoriteChannelsClicked() {
            if (!BuildConfig.isAlrarelTvPlus) {
                val binding = requireView()
                binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                binding.findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram).visibility = View.GONE

                portraitTabsController.showFavoriteChannelsHeader()

                binding.findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.VISIBLE

                // When PreferenceUtil.isWa() is true, only the login part of the prompt is shown.
                binding.findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE else View.VISIBLE
            } else {
                commonHandler.postDelayed(PhoneUnauthorizedFavoriteChannelsClicked(this), 200L)

                favoritesPressed = false
                playerFavoritesPressed = false

                StartActivity.start(requireActivity())
            }
        }
    }

    /**
     * Every method here calls requireView(), so it must run only while the fragment's view exists;
     * before onCreateView or after onDestroyView it throws IllegalStateException.
     */
    private inner class PortraitTabsController {
        /**
         * Hides both lists as well as showing the placeholder. The matching hide method only hides
         * the group and does not bring the lists back.
         */
        fun showEmptyFavoriteChannelsText() {
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility = View.VISIBLE
        }

        fun hideEmptyFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility = View.GONE
        }

        fun showEmptyHistoryEpgText() {
            requireView().findViewById<Group>(R.id.no_history_reminders_group).visibility = View.VISIBLE
        }

        fun showEmptyFavoritesEpgText() {
            requireView().findViewById<Group>(R.id.no_fav_reminders_group).visibility = View.VISIBLE
        }

        fun hideEmptyFavoritesEpgText() {
            requireView().findViewById<Group>(R.id.no_fav_reminders_group).visibility = View.GONE
        }

        fun hideEmptyHistoryEpgText() {
            requireView().findViewById<Group>(R.id.no_history_reminders_group).visibility = View.GONE
        }

        fun showAuthForFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.VISIBLE
        }

        fun hideAuthForFavoriteChannelsText() {
            requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility = View.GONE
        }

        /**
         * Makes programs the only active tab of the three flags and clears favoritesPressed.
         */
        fun showAllProgramsList() {
            activeChannels = false
            activePrograms = true
            activeReminders = false
            favoritesPressed = false

            requireView().findViewById<ConstraintLayout>(
                R.id.constraintEpg
            ).setBackgroundResource(R.drawable.bg_tab_fragment)
            hideEmptyFavoriteChannelsText()

            if (tabletLandscapeInfo) {
                requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.VISIBLE

                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                // INVISIBLE rather than GONE, so the categories list keeps its layout space in
                // this layout.
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
            }

            // Must come after the orientation branch: with the player off screen, categories are
            // hidden even in tablet landscape.
            if (!playerInScreen) {
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.VISIBLE
            // Bookmarks are hidden before recyclerPrograms is shown, so the two lists are never
            // visible together.
            hideBookmarkProgramsList()
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.VISIBLE

            requireView().findViewById<ImageView>(R.id.main_bg)
                .setBackgroundResource(R.drawable.bg_program_active)
            requireView().findViewById<TextView>(R.id.epgChannel)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_60))
            requireView().findViewById<TextView>(R.id.epgProgram)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.label_accent))
        }

    
        /**
         * This is picked once, when the controller is built at fragment construction. A later
         * change to isTablet() has no effect on this fragment.
         */
        private val unauthorizedUiHelper: UnauthorizedUiHelper =
            if (PreferenceUtil.isTablet()) {
                TabletUnauthorizedUiHelper()
            } else {
                PhoneUnauthorizedUiHelper()
            }

        private fun clearBookmarks() {
            adapterFavoriteReminders.items.clear()
            adapterFavoriteReminders.notifyDataSetChanged()
            adapterHistory.items.clear()
            adapterHistory.notifyDataSetChanged()
        }

        fun clearBookmarksSelection() {
            adapterFavoriteReminders.clearSelection()
            adapterHistory.clearSelection()
        }

        fun showAllChannelsHeader() {
            currentChannelsTab = TAB_ALL_CHANNELS
        }

        fun showFavoriteChannelsHeader() {
            currentChannelsTab = TAB_FAVORITES
        }

        fun showFavoriteChannelsList(updateForce: Boolean) {
            // In this build without a private session, the helper always runs. That happens even
            // when updateForce is false or the favorites tab is already current.
            if (BuildConfig.isAlrarelTvPlus && !PreferenceUtil.isPrivate()) {
                unauthorizedUiHelper.onFavoriteChannelsClicked()
            }
            else if (updateForce || currentChannelsTab != TAB_FAVORITES) {
                favoritesPressed = true
                playerFavoritesPressed = true

                if (PreferenceUtil.isPrivate()) {
                    // In tablet landscape the current tab is not switched here. The request below
                    // still asks for favorites.
                    if(!tabletLandscapeInfo){
                        showFavoriteChannelsHeader()
                    }

                    viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.Favorite)
                } else {
                    unauthorizedUiHelper.onFavoriteChannelsClicked()
                }
            }
        }

        /**
         * The flags and the "no favorites" texts are cleared even when activeChannels is false.
         * Only the header and the data request depend on it.
         */
        fun showAllChannelsList(getChannelsArgs: EpgViewModel.GetChannelsArgs) {
            favoritesPressed = false
            playerFavoritesPressed = false

            hideAuthForFavoriteChannelsText()
            requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                View.GONE
            hideEmptyFavoriteChannelsText()

            if (activeChannels) {
                showAllChannelsHeader()

                showTabletChannelsList()

                viewModel.getAllChannels(getChannelsArgs)
            }
        }

        fun showTabletFavChannelsList() {
            activeChannels = true
            activePrograms = false

            // While fullscreen is on, the player's reminder flag is cleared. Otherwise the regular
            // reminders flag is cleared.
            if(fullscreenPressed){
                activePlayerReminders = false
            }
            else{
                activeReminders = false
            }

            val binding = requireView()

            binding.findViewById<ConstraintLayout>(R.id.constraintEpg).setBackgroundResource(R.drawable.bg_tab_fragment)

            if(tabletLandscapeInfo){
                binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.GONE
                binding.findViewById<RecyclerView>(R.id.recyclerPrograms)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvReminderFavoritesTitle)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvReminderHistoryTitle)?.visibility = View.VISIBLE
                binding.findViewById<TextView>(R.id.tvTabReminderTitle)?.visibility = View.GONE
                binding.findViewById<ImageView>(R.id.ivTabReminderClose)?.visibility = View.GONE

                // In landscape, categories are shown only while the player is on screen.
                if(playerInScreen){
                    binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
                }
                else{
                    binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.GONE
                }
            }
            else{
                // The background and headers stay hidden while favorites are pressed and the
                // empty-favorites group is showing. This keeps them from covering that message.
                if (!(favoritesPressed && binding.findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE)) {
                    binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.VISIBLE
                    binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.VISIBLE
                    binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.VISIBLE

                } else {
                    binding.findViewById<ImageView>(R.id.main_bg)?.visibility = View.GONE
                    binding.findViewById<TextView>(R.id.epgChannel)?.visibility = View.GONE
                    binding.findViewById<TextView>(R.id.epgProgram)?.visibility = View.GONE
                }
                binding.findViewById<RecyclerView>(R.id.recyclerPrograms)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvReminderFavoritesTitle)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvReminderHistoryTitle)?.visibility = View.GONE
                binding.findViewById<TextView>(R.id.tvTabReminderTitle)?.visibility = View.GONE
                binding.findViewById<ImageView>(R.id.ivTabReminderClose)?.visibility = View.GONE
                binding.findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.VISIBLE
                binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
            }

            binding.findViewById<RecyclerView>(R.id.recyclerFavoriteReminders)?.visibility = View.GONE

            binding.findViewById<ImageView>(R.id.main_bg)?.setBackgroundResource(R.drawable.bg_channel_active)

            // This forces the favorites tab whatever branch ran above. It also overrides the
            // recyclerChannels visibility that the portrait branch just set.
            showFavoriteChannelsHeader()
            binding.findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
            viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.Favorite)



            // This check runs last, so a visible login prompt wins over the VISIBLE state set in
            // the portrait branch.
            if (binding.findViewById<Group>(R.id.noFavoritesLoginGroup).visibility == View.VISIBLE) {
                binding.findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                binding.findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            }

            // The channel label gets the accent color and the program label stays gray, which
            // marks the channels tab as the active one.
            val colorChannel = ContextCompat.getColor(requireContext(), R.color.label_accent)
            requireView().findViewById<TextView>(R.id.epgChannel).setTextColor(colorChannel)

            val colorProgram = ContextCompat.getColor(requireContext(), R.color.text_gray_60)
            requireView().findViewById<TextView>(R.id.epgProgram).setTextColor(colorProgram)
        }
    
        fun setTabChannelsActive() {
            item = null
            // After a favourites launch, only the first press (counter still 0) opens the
            // favourites list; every later press opens the full channel list.
            if ((initialState == InitialState.FAVORITES_CHANNELS_LAUNCH ||
                        initialState == InitialState.FAVORITE_CHANNELS_LIST_LAUNCH)
                && channelsButtonClickCounter == 0
            ) {
                showTabletFavChannelsList()
            } else showTabletChannelsList()

            // Incremented after the branch above, so the favourites list is chosen only once per
            // fragment.
            channelsButtonClickCounter += 1

            // Local copy of the mutable property so the null and zero checks below smart-cast.
            val currentChannelId = currentChannelId
            // Zero means no channel. The null case passes here, but the let below then skips the
            // scroll unless tvInfo has a channel.
            if (tvInfo.channelId != 0 || currentChannelId == null || currentChannelId != 0) {
                // The channel in tvInfo takes precedence over the stored current channel.
                val channelIdToScrollTo = if (tvInfo.channelId != 0) {
                    tvInfo.channelId
                } else currentChannelId

                channelIdToScrollTo?.let {
                    val position = EpgUtils.findPositionChannelInChannelsList(it, listChannels)
                    scrollToActiveChannel(position)
                }
            }

            // Favourites hints and the register button are hidden in the private state; an empty
            // favourites list also hides the tab header.
            if (PreferenceUtil.isPrivate()) {
                hideEmptyFavoriteChannelsText()
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
                portraitTabsController.hideAuthForFavoriteChannelsText()
                requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                    View.GONE
                if (favoritesPressed && adapterChannels.items.isEmpty()) {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                }
            } else {
                // Outside the private state, favourites are not shown: the list is emptied and the
                // sign-in prompt is shown instead.
                if (favoritesPressed) {
                    listChannels.clear()
                    adapterChannels.notifyDataSetChanged()
                    showAuthForFavoriteChannelsText()
                    if (PreferenceUtil.isWa()) {
                        requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                            View.GONE
                    }
                }
            }
        }

        fun setTabProgramsActive() {
            // Runs only when the value is exactly false; a null value (nothing posted yet) skips
            // it as well as true.
            if (viewModel.isListUpdatingNow.value == false) {
                showAllProgramsList()
                hideEmptyFavoriteChannelsText()
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
                portraitTabsController.hideAuthForFavoriteChannelsText()
                requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility =
                    View.GONE

                // With no items, no position below can be indexed.
                if (adapterEpg.itemCount != 0) {
                    val currentId = adapterEpg.selectedEpgId
                    var positionToScroll = EpgUtils.findPositionSelectedItem(adapterEpg.items, currentId)
                    val livePosition = EpgUtils.findPositionLiveItem(adapterEpg.items)

                    // -1 means the selected programme is not in the list. The saved position is
                    // used when it is not after the live item, otherwise the live item: saved 3,
                    // live 7 gives 3; saved 9, live 7 gives 7.
                    if (positionToScroll == -1) {
                        positionToScroll = if (savedEpgPosition != -1 &&
                            livePosition >= savedEpgPosition) {
                            savedEpgPosition
                        } else livePosition
                    }
                    (adapterEpg.items[positionToScroll] as EpgChannelInfoAdapter.Item).epgChannelResponse
                        ?.id?.toLong()?.let { id ->
                            currentEpgController.setPlayingEpgId(id)
                        }
                    // The item at this position was marked as playing just above, so the highlight
                    // and the scroll target match.
                    scrollToEpgPosition(positionToScroll, fullScreen = false)
                }
            }
        }

        fun showTabletChannelsList() {
            activeChannels = true
            activePrograms = false
            // Only the reminder flag of the current mode (fullscreen player or portrait) is
            // cleared.
            if (fullscreenPressed) {
                activePlayerReminders = false
            } else {
                activeReminders = false
            }

            requireView().findViewById<ConstraintLayout>(R.id.constraintEpg)
                .setBackgroundResource(R.drawable.bg_tab_fragment)

            // Tablet landscape hides the tab header and keeps the programmes list visible next to
            // the channels.
            if (tabletLandscapeInfo) {
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility =
                    View.GONE
                // Without the player on screen, the channel and category lists are hidden as well.
                if (playerInScreen) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility =
                        View.GONE
                }
            } else {
                // The header stays hidden while favourites are selected and the empty-favourites
                // group is showing.
                if (!(favoritesPressed && requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE)) {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility =
                    View.INVISIBLE
                requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility =
                    View.GONE
                requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility =
                    View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerCategories)
                    ?.visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                    ?.visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility =
                View.GONE
            // Colours are set even when the header is hidden, so it shows the channels tab as
            // active once visible again.
            requireView().findViewById<ImageView>(R.id.main_bg).setBackgroundResource(R.drawable.bg_channel_active)
            requireView().findViewById<TextView>(R.id.epgChannel).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.label_accent))
            requireView().findViewById<TextView>(R.id.epgProgram).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_gray_60))
            // Must run last: a visible sign-in group overrides the header visibility set above.
            requireView().findViewById<Group>(R.id.noFavoritesLoginGroup)
                ?.let {
                    if (it.visibility == View.VISIBLE) {
                        requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.epgChannel).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.epgProgram).visibility =
                            View.GONE
                    }
                }
        }
    
        /**
         * Bookmarks/Programs
         */

        fun hideBookmarkProgramsList() {
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.GONE
            // INVISIBLE keeps the title and close button's space, so the header does not collapse
            // when the panel hides.
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.INVISIBLE

            hideEmptyHistoryEpgText()
            hideEmptyFavoritesEpgText()

            requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility = View.GONE

            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.GONE

            // Bookmarks are cleared only after every bookmark view is hidden, so the emptied lists
            // are never on screen.
            clearBookmarks()
        }

        fun showFavoriteBookmarkProgramsList(isFullscreen: Boolean) {
            // The tab key is stored first so later code sees the favorites tab as current;
            // channels and programs are marked inactive.
            activeRemindersTab = "REMINDERS_TAB_FAVORITES"
            activeChannels = false
            activePrograms = false
            // Exactly one of activePlayerReminders and activeReminders ends up true, so the
            // fullscreen and embedded reminder views are never both marked active.
            if (isFullscreen) {
                activePlayerReminders = true
                activeReminders = false
            } else {
                activePlayerReminders = false
                activeReminders = true
            }
            // Tints the container from the current favorites count before the list is shown; a
            // null adapter leaves the previous colour in place.
            setFavColor()
            applyLanguage()

            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.GONE

            hideEmptyHistoryEpgText()
            hideEmptyFavoriteChannelsText()
            hideAuthForFavoriteChannelsText()

            when {
                // Landscape tablets keep the channel and category lists and show the reminders in
                // the player-side list instead.
                tabletLandscapeInfo -> {
                    requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =View.VISIBLE
                }

                tabletPortraitInfo -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the categories' space in the layout, so
                    // views constrained to it do not shift.
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                }

                else -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                }
            }

            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.VISIBLE

            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.INVISIBLE

            // Only when isPrivate() is true is the favorites list shown; otherwise the login
            // prompt takes its place with the favorites icon and text.
            if (PreferenceUtil.isPrivate()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.no_reminders_login_iv)
                    .setImageResource(R.drawable.ic_fav_big_white)
                requireView().findViewById<TextView>(R.id.no_reminders_login_tv).setText(R.string.favorites_auth)
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE

                // hide register button for WA
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE
                    else View.VISIBLE
            }
        }

        fun showHistoryBookmarkProgramsList(isFullscreen: Boolean) {
            // The tab key switches to history, and channels and programs are marked inactive
            // before any view changes.
            activeRemindersTab = "REMINDERS_TAB_HISTORY"
            activeChannels = false
            activePrograms = false
            if (isFullscreen) {
                activePlayerReminders = true
            } else {
                activeReminders = true
            }
            // Tints the container from the current history count; a null adapter leaves the
            // previous colour in place.
            setHistColor()
            applyLanguage()

            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE

            hideEmptyFavoritesEpgText()
            hideEmptyFavoriteChannelsText()
            hideAuthForFavoriteChannelsText()

            when {
                tabletLandscapeInfo -> {
                    requireView().findViewById<TextView>(R.id.tv_programs_landscape).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).visibility =View.VISIBLE
                }

                tabletPortraitInfo -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                    // adapterHistory must already be set for a private user, or the !! throws. An
                    // empty history leaves its empty-state text as it was; only a non-empty one
                    // hides it here.
                    if (PreferenceUtil.isPrivate() && adapterHistory!!.getItemCount() > 0)
                    {
                        hideEmptyHistoryEpgText()
                    }
                }

                else -> {
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerCategories).visibility = View.INVISIBLE
                    // Same rule as the portrait-tablet branch: adapterHistory must be non-null
                    // once isPrivate() is true, and only a non-empty list hides the empty-state
                    // text.
                    if (PreferenceUtil.isPrivate() && adapterHistory!!.getItemCount() > 0)
                    {
                        hideEmptyHistoryEpgText()
                    }
                }
            }

            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTabReminderTitle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTabReminderClose).visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).visibility = View.INVISIBLE
            if (PreferenceUtil.isPrivate()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerHistory).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer).visibility = View.VISIBLE
            } else {
                // Reuses the shared login prompt with the history icon and text.
                requireView().findViewById<ImageView>(R.id.no_reminders_login_iv)
                    .setImageResource(R.drawable.ic_history_big)
                requireView().findViewById<TextView>(R.id.no_reminders_login_tv).setText(R.string.history_auth)
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
                // hide register button for WA
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility =
                    if (PreferenceUtil.isWa()) View.GONE
                    else View.VISIBLE
            }
        }

        fun setFavColor() {
            if (adapterFavoriteReminders != null) {
                setColor(adapterFavoriteReminders!!.getItemCount())
            }
        }

        fun setHistColor() {
            if (adapterHistory != null) {
                setColor(adapterHistory!!.getItemCount())
            }
        }

        // An empty list gets the player background, a filled one the tab background
        private fun setColor(count: Int) {
            // Zero gives player_tv_bg and any other count gives tab_fragment_bg, so 0 items and 5
            // items show different backgrounds.
            if (count == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.player_tv_bg))
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clBookmarkEpgContainer)
                    .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tab_fragment_bg))
            }
        }
    }
}


/**
 * Margins are in dp and are multiplied by screen density to get pixels. For example, 20 dp × 3.0
 * is 60 px.
 */
private const val MARGIN_DP = 20
private const val CATEGORY_MARGIN_DP = 30
private const val TAB_ALL_CHANNELS = "TAB_ALL_CHANNELS"
private const val TAB_OTHER_LIST = "TAB_OTHER_LIST"
/**
 * The reminders tab keys compared against activeRemindersTab. The scroll listeners page favorites
 * or history based on these values.
 */
private const val REMINDERS_TAB_FAVORITES = "REMINDERS_TAB_FAVORITES"
private const val REMINDERS_TAB_HISTORY = "REMINDERS_TAB_HISTORY"

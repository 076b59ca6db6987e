package com.pelratra.v2.ui.epg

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
    private var currentEpgId = 0L
    var orderStatus = Order.NONE

    private var blockedChannelIds: ArrayList<Int>? = null
    private var blockedChannelNames: ArrayList<String>? = null

    private var callback: Callback? = null

    private var vodAssetId = 0

    var channelOrder = false

    var itemToRequest = "-1"

    /**
     * Extends OrientationListener, so any implementation must also handle orientation events
     * alongside the fullscreen state it tracks.
     */
    interface FullscreenOrientationController : OrientationManager.OrientationListener {
        fun getIsFullscreen(): Boolean
        fun isFullscreenClicked(): Boolean
        fun isOrientationChangeEnabled(): Boolean
        fun setIsFullscreen(isFullscreen: Boolean)
        fun setFullscreenClicked(isClicked: Boolean)
        fun goFullscreen(so: OrientationManager.ScreenOrientation?)
        fun goBackFromFullscreen()
        fun setLastOrientation()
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
    private val fullscreenOrientationController =
        if (PreferenceUtil.isTablet()) TabletOrientationController() else PhoneOrientationController()

    private val fullscreenTabsController = FullscreenTabsController()

    private val portraitTabsController = PortraitTabsController()

    private val currentEpgController = CurrentEpgController()

    private lateinit var startChannelInfo: ChannelResponse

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

    private var playerFragment: PlayerFragment? = null

    private lateinit var adapterChannels: ChannelAdapter

    private lateinit var adapterChannelCategories: ChannelCategoriesAdapter

    lateinit var adapterEpg: EpgChannelInfoAdapter

    private lateinit var adapterPlayerReminders: RemindersAdapter

    private lateinit var adapterFavoriteReminders: RemindersAdapter

    private lateinit var adapterHistory: RemindersAdapter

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
    private val viewModel: EpgViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EpgViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    /**
     * Implemented by the host. The callback field stays null until it is assigned, so calls on it
     * must allow for a missing host.
     */
    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)

        fun hideBottomNavigation()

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
    }

}

package com.pelratra.v2.ui.epg

import android.content.pm.ActivityInfo
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.CenterLayoutManager
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class EpgFragment : Fragment(), OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener, OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream
    @Inject
    lateinit var recoveryScreenEventsStream: RecoveryScreenEventsStream
    lateinit var layoutManagerCategories: CenterLayoutManager
    lateinit var layoutManagerCategoriesPlayer: CenterLayoutManager
    private var playerFragment: PlayerFragment? = null
    private var vodAssetId = 0
    private var item: CarouselItem? = null
    private var search = false
    private var playerFavoritesPressed = false
    private var isOpenFromFavorites = false
    private var orderStatus: Order = Order.NONE
    private var paused = false
    private var favoritesPressed: Boolean = false

    private var privateStart = false
    private var clearStart = false
    private var exitFromMessage = false
    private var isCreated = true

    private var isPlayerAttached = false

    private var initialState: InitialState = InitialState.TAB_LAUNCH
    private var waitingForScroll = false

    private val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet) TabletOrientationController() else PhoneOrientationController()
    private val currentEpgController = CurrentEpgController()

    private var orientationManager: OrientationManager? = null

    private var openFromAssetState = "NEVER"

    private var settingsHeight: Int = 200

    private val epgEventFinishHandler = EpgEventFinishHandler()
    private val clickBlockerHandler = ClickBlockerHandler()

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
        fun hideBottomNavigation()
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

        // isCreated is cleared in onDestroyView, so a view rebuilt without a new onCreate does not
        // register the observers a second time.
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
        isCreated = false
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

    interface FullscreenOrientationController : OrientationManager.OrientationListener {
        fun setLastOrientation()
    }

    private inner class TabletOrientationController : FullscreenOrientationController {
        override fun setLastOrientation() {
            //this needs to change the rotation when onResume
            when(PreferenceUtil.epgScreenOrientation) {
                OrientationManager.ScreenOrientation.LANDSCAPE -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                OrientationManager.ScreenOrientation.REVERSE_LANDSCAPE -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                OrientationManager.ScreenOrientation.PORTRAIT -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                OrientationManager.ScreenOrientation.REVERSE_PORTRAIT -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }

        override fun onOrientationChange(orientation: OrientationManager.ScreenOrientation) {
            // Only live, non-catch-up playback that is already non-portrait inside the EPG reacts
            // to rotation. Only the landscape variants are stored and hide the system UI.
            if (playerFragment?.hasPlayer() == true && playerFragment?.isLiveVideo == true && !playerFragment?.playingCatchUpTv!!
                && !playerFragment?.isPortrait!! && playerFragment?.isEpg!!) {
                when (orientation) {
                    OrientationManager.ScreenOrientation.LANDSCAPE -> {
                        playerFragment?.showFullscreenButton(true)
                        PreferenceUtil.setEpgScreenOrientation(orientation)
                        playerFragment?.hideSystemUI()
                    }
                    OrientationManager.ScreenOrientation.REVERSE_LANDSCAPE -> {
                        playerFragment?.showFullscreenButton(true)
                        PreferenceUtil.setEpgScreenOrientation(orientation)
                        playerFragment?.hideSystemUI()
                    }
                    else -> {}
                }
            }
        }

    }

    private inner class PhoneOrientationController : FullscreenOrientationController {
        override fun setLastOrientation() {
            //this needs to change the rotation when onResume
            when(PreferenceUtil.epgScreenOrientation) {
                OrientationManager.ScreenOrientation.LANDSCAPE -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                OrientationManager.ScreenOrientation.REVERSE_LANDSCAPE -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                OrientationManager.ScreenOrientation.PORTRAIT -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                OrientationManager.ScreenOrientation.REVERSE_PORTRAIT -> requireActivity().requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            }
        }
        /**
         * Phones ignore sensor rotation here; their orientation comes only from
         * setLastOrientation.
         */
        override fun onOrientationChange(orientation: OrientationManager.ScreenOrientation) {
        }
    }

    private sealed class InitialState {
        object TAB_LAUNCH : InitialState()
        object ASSET_LAUNCH : InitialState()
        object FAVORITES_CHANNELS_LAUNCH : InitialState()
        object FAVORITE_CHANNELS_LIST_LAUNCH : InitialState()
        object FAVORITES_ASSET_LAUNCH : InitialState()
    }

    private val scrollHandler = Handler()

    /**
     * One-shot timer: the Long.MAX_VALUE duration means onFinish is never reached in practice, and
     * onTick clears the channel-list click block and cancels itself, so at most one tick runs per
     * start. The 400 ms interval only spaces later ticks.
     */
    inner class ClickBlockerHandler : CountDownTimer(Long.MAX_VALUE, 400) {
        override fun onTick(millisUntilFinished: Long) {
            UISwitch.getInstance().blockChannelsListClick(false)
            cancel()
        }

        override fun onFinish() {
        }

        fun blockChannelsList() {
            start()
        }

        // Cancels any pending tick and clears the block at once, so the list is never left blocked
        // while the screen is paused.
        fun onPause() {
            cancel()
            UISwitch.getInstance().blockChannelsListClick(false)
        }
    }
}

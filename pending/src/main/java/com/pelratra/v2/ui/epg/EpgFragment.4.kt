package com.pelratra.v2.ui.epg

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.common.getContentTypeForVod
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEvent
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import javax.inject.Inject

class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    private lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    private lateinit var adapterFavoriteReminders: RemindersAdapter
    private lateinit var adapterHistory: RemindersAdapter

    @Inject
    lateinit var recoveryScreenEventsStream: RecoveryScreenEventsStream

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    private var activePlayerReminders = false
    private var activePrograms = false
    private var item: CarouselItem? = null

    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()

    private var blockedChannelIds: ArrayList<Int>? = null
    private var blockedChannelNames: ArrayList<String>? = null

    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)
    private val clickBlockerHandler = ClickBlockerHandler()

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
                if (viewModel.isListUpdatingNow().value == true) {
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
                Event.PLAYER_PROGRESS_BAR_REWIND.save(contentType = tvInfo.videoType.getContentTypeForVod())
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
    private fun unableClickable() {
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
        viewModel.isListUpdatingNow().observe(viewLifecycleOwner, Observer<Boolean> { isUpdating ->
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
        } else if (startPlayerManager.isPurchaseControlNeed() && orderStatus == Order.ORDER) {
            showPin(true, null, null, null)
        } else if (orderStatus == Order.ORDER) {
            goToLanding()
        } else if (orderStatus != Order.ORDER) {
            startPlayerManager.checkWiFiAndStartPlayer(this, childFragmentManager, 2131362702)
        }
    }

    private var exitFromMessage = false

    private var orderStatus: Order = Order.NONE
    private var isStreamAvailable = false
    private var isOpenFromFavorites = false

    /**
     * Defaults select the favorites reminders tab and the all-channels tab, with channels active.
     */
    private var activeRemindersTab = "REMINDERS_TAB_FAVORITES"
    private var activeChannels = true
    private var currentChannelsTab = "TAB_ALL_CHANNELS"

    companion object

    interface Callback {
        fun showBottomNavigation()
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
    }
}

package com.pelratra.v2.ui.epg

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.pelratra.v2.repository.content.common.BlockedChannel
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.reminder.remove.EpgFavoriteItemRemoveDialog
import com.pelratra.v2.ui.views.ToLoginView
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R

class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {
    lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    var playerFragment: PlayerFragment? = null
    private var fullscreenPressed = false

    private val currentEpgController = CurrentEpgController()
    var orderStatus: Order = Order.NONE
    private var paused = false
    private var itemToRequest = "-1"
    private var channelsLabel = ""
    private var programsLabel = ""
    private var favoritesLabel = ""
    private var currentProgram: EpgChannelResponse? = null
    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)
    private var search = false
    private var controlsPublic: ControlsPublicFragment? = null
    private val clickBlockerHandler = ClickBlockerHandler()
    private val scrollHandler = Handler(Looper.getMainLooper())
    private var waitingForScroll = false
    private var savedEpgPosition = 0

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
    }

    private fun saveChannelClickEvent(item: ChannelResponse) {
        // Any orientation other than portrait counts as a player event, including unspecified.
        if (requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Event.EPG_CHANNEL.save(contentId = item.id.toString(), contentName = item.displayName)
        } else {
            Event.PLAYER_CHANNEL.save(contentId = item.id.toString(), contentName = item.displayName)
        }
    }

    private fun saveChannelCategoryClickEvent(item: ChannelResponse) {
        // Nothing is recorded when no category is selected or the channel has no id.
        val selectedItem = adapterChannelCategories.selectedItem ?: return

        if (item.id != null) {
            EventManager.saveChannelCategoryClickEvent(
                requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                selectedItem.id,
                item.id
            )
        }
    }

    private var item: CarouselItem? = null

    private var blockedChannelIds: ArrayList<Int>? = null
    private var blockedChannelNames: ArrayList<String>? = null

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
            fromEpgAsset = epgAssetContentItem
        )
        // Public controls are shown only when an order applies, but playback still proceeds below
        // in both cases.
        if (orderStatus != Order.NONE) {
            startPlayerManager.publicControlsClicked = false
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
                currentEpgController.playingChannel = id
            }
            channelResponse.currentEpg?.let { epgChannelResponse ->
                epgChannelResponse.id?.let { id ->
                    currentEpgController.playingEpgId = id
                }
            }
            viewModel.getEpgEventInfoForChannel(channelResponse)
        } else if (orderStatus == Order.ORDER) {
            channelResponse.channelFavorites = viewModel.listFavoritesIds.contains(channelResponse.id)
            startPlayerManager.defineStartPlayerData(
                fromChannel = channelResponse
            )
        } else {
            channelResponse.id?.let {
                currentEpgController.playingChannel = it
            }
            channelResponse.channelFavorites = viewModel.listFavoritesIds.contains(channelResponse.id)
            startPlayerManager.defineStartPlayerData(
                fromChannel = channelResponse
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
            if (getTabletLandscapeInfo()) {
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
                    .add(R.id.portraitControlsFrame, fragment, "PUBLIC_CONTROLS")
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
                    if (epgId != null && epgEvent != null && epgEvent.id == epgId) {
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
                    checkRecommendedAge(
                        it,
                        12,
                        currentChannel
                    )
                }
                "age_restrictions_16" -> if (currentChannel != null) currentProgram?.let {
                    checkRecommendedAge(
                        it,
                        16,
                        currentChannel
                    )
                }
                "age_restrictions_18" -> if (currentChannel != null) currentProgram?.let {
                    checkRecommendedAge(
                        it,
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
}

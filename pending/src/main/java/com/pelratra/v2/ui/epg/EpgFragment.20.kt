package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.epg.EpgViewModel.GetChannelsArgs
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.voliatv.R

// This file is one part of the EpgFragment class. It covers the fullscreen player tab
// handling and the related interfaces. Members declared in other parts that this part uses:
//   private val epgEventFinishHandler: EpgEventFinishHandler
//   private val adapterChannels: ChannelAdapter
//   private val adapterFavoriteReminders: RemindersAdapter
//   private val adapterHistory: RemindersAdapter
//   private val adapterPlayerReminders: RemindersAdapter
//   private fun showPin(order: Boolean, channelResponse: ChannelResponse?, epgEvent: EpgEventResponse?, epgAssetContentItem: EpgAssetContentItem?, age: Int?)
//   fun applyLanguage()
//   fun gotoLogin()
//   private fun scrollToActiveChannel(position: Int)
//   fun checkWa()
//   private inner class PortraitTabsController
class EpgFragment : Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    var playerFragment: PlayerFragment? = null
    private var activeChannels = true
    private var activePrograms = false
    private var activeReminders = false
    private var favoritesPressed = false
    private var playerFavoritesPressed = false
    private var playerRemindersPressed = false
    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()
    private var orderStatus: Order = Order.NONE
    private val viewModel: EpgViewModel by viewModels()
    private var channelsLabel = ""

    /**
     * Kotlin property initializers run in declaration order, so epgEventFinishHandler must already
     * be set when this line runs.
     */
    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)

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
            showPinForAvailableSource(startPlayerManager.minRecommendedAge)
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
        startPlayerManager.content?.let {
            viewModel.sendTrackingEvent(
                it,
                "START",
                it.getBookmarkSeconds()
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

    /**
     * Lets the host control the bottom navigation, for example while the player is fullscreen.
     */
    interface Callback {
        fun showBottomNavigation()
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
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
                currentEpgController.getCurrentPlayingChannel().value?.let {
                    scrollToActiveChannel(
                        EpgUtils.findPositionChannelInChannelsList(it, adapterChannels.getItems())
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
            adapterPlayerReminders.getItems().clear()
            adapterPlayerReminders.notifyDataSetChanged()
        }

        fun clearBookmarksSelection() {
            adapterPlayerReminders.clearSelection()
        }
    }

    private interface UnauthorizedUiHelper {
        fun onFavoriteChannelsClicked()
    }
}

package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class EpgFragment: Fragment(), OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener, OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    interface Callback {
        fun showBottomNavigation()
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
    }

    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    private var initialState: InitialState = InitialState.TAB_LAUNCH
    private var channelsButtonClickCounter = 0
    private var favoritesPressed = false
    private var fullscreenPressed = false
    private var currentChannelId: Int? = 0

    private var activeChannels = true
    private var activePrograms = false
    private var activePlayerReminders = false
    private var activeReminders = false
    private var playerInScreen = true
    private var savedEpgPosition = 0


    // Switches the portrait tabs: toggles the channel, program and reminder views and the tab colours.
    private inner class PortraitTabsController() {
        
        fun setTabChannelsActive() {
            setItem(null)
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
            if (viewModel.isListUpdatingNow().value == false) {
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
                    scrollToEpgPosition(positionToScroll, fullscreen = false)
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
    }

}

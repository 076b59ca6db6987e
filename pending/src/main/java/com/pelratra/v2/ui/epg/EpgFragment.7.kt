package com.pelratra.v2.ui.epg

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener, OrientationManager.OrientationListener
    , PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    private var playerRemindersPressed = false
    private var activeReminders = false
    private var activePlayerReminders = false

    // Chosen once when the fragment is created, so the tablet/phone behaviour cannot change for
    // this instance.
    val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet()) {
            TabletOrientationController()
        } else {
            PhoneOrientationController()
        }
    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    // Compared only against the literals "REMINDERS_TAB_FAVORITES" and "REMINDERS_TAB_HISTORY";
    // any other value makes every reminders observer return early.
    private var activeRemindersTab = "REMINDERS_TAB_FAVORITES"
    // Replaced on each full response and extended by each paging response, so it mirrors what the
    // adapters hold.
    private val listNotificationFavoritesEpg = mutableListOf<CommonEpgAsset>()
    private val listNotificationHistoryEpg = mutableListOf<EpgAssetContentItem>()

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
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
            adapterPlayerReminders.updateData(adapterItems, currentEpgAssetId)
            adapterFavoriteReminders.updateData(adapterItems, currentEpgAssetId)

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
}

package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.LanguageUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

/**
 * Hosts the channel list, EPG lists and the embedded player, and answers callbacks from the
 * player, its settings panel and the dialogs.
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

    interface Callback {
        fun hideBottomNavigation()

        fun setNavigationVisibilite(visible: Boolean)

        fun showBottomNavigation()
    }

    var playerFragment: PlayerFragment? = null

    private var systemUiController: SystemUiController? = null
    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    private var orderStatus: Order = Order.NONE

    private var currentChannelsTab = "TAB_ALL_CHANNELS"

    private var activeRemindersTab = "REMINDERS_TAB_FAVORITES"
    private var channelSwitchSource: ChannelSwitchSource = ChannelSwitchSource.CHANNELS_LIST
    private var programSwitchSource: ProgramSwitchSource = ProgramSwitchSource.CHANNELS_LIST
    private var activeChannels = true
    private var activePrograms = false
    private var activeReminders = false
    private var settingsHeight = 200
    private lateinit var linearLayoutManagerChannels: LinearLayoutManager
    lateinit var playerLinearLayoutManagerChannels: LinearLayoutManager
    lateinit var adapterEpg: EpgChannelInfoAdapter
    private lateinit var adapterChannels: ChannelAdapter
    private var currentEpgId: Long = 0L
    private var tvInfo: Playable = Playable()
    private val listChannels = arrayListOf<ChannelResponse>()
    private var listEpg = arrayListOf<EpgChannelResponse>()
    private var currentProgram: EpgChannelResponse? = null
    private val listChannelsMax = arrayListOf<ChannelResponse>()
    private val epgEventFinishHandler = EpgEventFinishHandler()
    private val clickBlockerHandler = ClickBlockerHandler()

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
        currentEpgId = epgAssetContentItem.epgEvent.id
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

        epgAssetContentItem.channelFavorites =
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
            tvInfo.lastInCatchup = checkForLastInCatchup()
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
}

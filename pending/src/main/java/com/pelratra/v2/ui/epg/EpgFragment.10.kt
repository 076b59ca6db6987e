package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.ui.reminder.set.ReminderSetEpgDialogFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.ui.video_asset.SVODCheck
import com.pelratra.v2.ui.views.ToLoginView
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.ReminderUtils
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
    internal var currentEpgId = 0L
    internal var vodAssetId = 0
    private var search = false
    private var favoritesPressed = false
    private var playerFavoritesPressed = false
    private var listEpg: List<EpgChannelResponse> = arrayListOf()
    private var channelOrder: Boolean = false
    private var systemUiController: SystemUiController? = null
    private var searchWebShown: Boolean = false
    private var fromBanner: Boolean = false
    private var item: CarouselItem? = null
    private var waitingForScroll: Boolean = false
    private var paused: Boolean = false
    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private var initialState: InitialState = InitialState.TAB_LAUNCH
    private var itemToRequest = "-1"
    private var tvInfo = Playable()
    private val listChannelsMax: MutableList<ChannelResponse> = arrayListOf()
    private val clickBlockerHandler = ClickBlockerHandler()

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
                if (viewModel.isEpgLoaded()) {
                    portraitTabsController.setTabChannelsActive()
                }
            }
        }
        requireView().findViewById<TextView>(R.id.epgProgram).setOnClickListener {
            EventManager.saveEvent(Event.EPG_CLICK_TV_SHOWS)
            if (viewModel.isEpgLoaded()) {
                portraitTabsController.setTabProgramsActive()
            }
        }
        requireView().findViewById<ImageView>(R.id.ivTabReminderClose).setOnClickListener {
            // A null updating value passes this check. A running update or a pending scroll
            // ignores the close.
            if (viewModel.isListUpdatingNow().value != true && !waitingForScroll)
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
        && viewModel.isListUpdatingNow().value == true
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
            if (viewModel.isListUpdatingNow().value == false) {
                if (PreferenceUtil.isPrivate()) {
                    portraitTabsController.showHistoryBookmarkProgramsList(fullscreen)
                    fullscreenTabsController.showHistoryBookmarkPrograms()
                } else {
                    // Only tablet landscape asks for login. Other layouts show the list even when
                    // isPrivate is false.
                    if (getTabletLandscapeInfo()) {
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
            if (viewModel.isListUpdatingNow().value == false) {
                if (PreferenceUtil.isPrivate()) {
                    // The favorites are refetched only when isPrivate is true. The other branches
                    // show whatever is already loaded.
                    viewModel.fetchNotificationsFavorites()
                    portraitTabsController.showFavoriteBookmarkProgramsList(fullscreen)
                    fullscreenTabsController.showFavoriteBookmarkPrograms()
                } else {
                    if (getTabletLandscapeInfo()) {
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
                        viewModel.setReminder5MinutesBeforeEvent(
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


    interface Callback {
        fun hideBottomNavigation()
        fun showBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
    }
}

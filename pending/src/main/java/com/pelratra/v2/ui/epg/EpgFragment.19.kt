package com.pelratra.v2.ui.epg

import android.content.pm.ActivityInfo
import androidx.fragment.app.Fragment
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.subscription.SvodStreamErrorHandler
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsScreenFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.LANDSCAPE
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.PORTRAIT
import com.pelratra.v2.utils.OrientationManager.ScreenOrientation.REVERSED_LANDSCAPE
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import java.util.Date

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {
    private var isOrientationChangedOnClickFullscreen = false
    private var isPlayerAttached = false
    private var _isPlayerMuted: Boolean = false
    private var item: CarouselItem? = null
    lateinit var adapterEpg: EpgChannelInfoAdapter
    private var isStreamAvailable = false
    interface Callback {
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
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



    /**
     * Chosen once, when the fragment is created. A later change of the tablet flag does not swap
     * the controller.
     */
    private val fullscreenOrientationController: FullscreenOrientationController = if (PreferenceUtil.isTablet()) {
        TabletOrientationController()
    } else {
        PhoneOrientationController()
    }

    private var checkStreamError = false
    private var controlsPublic: ControlsPublicFragment? = null
    private var landscapeLocked = false
    private var errorDialogMarker = 0

    internal var orderStatus = Order.NONE
    private var channelOrder = false
    private var tvInfo = Playable()
    private var _playerFragment: PlayerFragment? = null
    internal var playerFragment: PlayerFragment?
        get() = _playerFragment
        set(playerFragment) {
            this._playerFragment = playerFragment
        }

    private var systemUiController: SystemUiController? = null
    private var callback: Callback? = null
    internal var vodAssetId = 0
    private lateinit var blockedChannelIds: ArrayList<Int>
    private lateinit var blockedChannelNames: ArrayList<String>


    internal lateinit var startChannelInfo: ChannelResponse
    private var listEpg: List<EpgChannelResponse> = ArrayList()

    private val listChannelsMax: MutableList<ChannelResponse> = ArrayList()

    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)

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
                    if (startPlayerManager.isPurchaseControlNeed()) {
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
            if(!content.isCurrentEpg()) {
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
        // If the following row holds no program, the row after it is used instead.
        return adapterEpg.items[epgPosition + 1].epgChannelResponse
            ?: adapterEpg.items[epgPosition + 2].epgChannelResponse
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


}

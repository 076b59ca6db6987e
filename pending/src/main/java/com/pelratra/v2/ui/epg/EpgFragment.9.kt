package com.pelratra.v2.ui.epg

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
import android.os.Handler
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment
import com.pelratra.v2.ui.pin.PinCodeEnterDialogFragment.PinViewState
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.v2.utils.showVpnDialog
import com.pelratra.voliatv.R
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
        OrientationManager.OrientationListener, PlayerFragment.EpgCallback,
        ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {

    internal var playerFragment: PlayerFragment? = null

    private var isKeyboardVisible = false

    lateinit var adapterEpg: EpgChannelInfoAdapter
    private val listChannels: MutableList<ChannelResponse> = mutableListOf()
    private var listEpg: List<EpgChannelResponse> = arrayListOf()
    private val listChannelsMax: MutableList<ChannelResponse> = mutableListOf()

    var tvInfo: Playable = Playable()
        private set
    private var fullscreenPressed: Boolean = false

    internal val fullscreenOrientationController: FullscreenOrientationController =
            if (PreferenceUtil.isTablet()) TabletOrientationController() else PhoneOrientationController()

    internal var orderStatus: Order = Order.NONE
    private var itemToRequest = "-1"
    private var errorDialogMarker: Int = 0

    internal lateinit var startChannelInfo: ChannelResponse

    private var item: CarouselItem? = null


    private var lastClickedChannel: ChannelResponse? = null
    private var lastAvailableChannel: ChannelResponse? = null

    private val clickBlockerHandler = ClickBlockerHandler()

    private val currentEpgController = CurrentEpgController()

    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun hideBottomNavigation()
        fun showBottomNavigation()
    }

    private fun autoStartPlayerIfAvailable() {
        // The player auto-starts only for an assigned start channel whose order status is
        // AVAILABLE.
        if (this::startChannelInfo.isInitialized && startChannelInfo.orderStatus == Order.AVAILABLE)
            autoClickOnFramePlayer()
    }

    private fun updateItemStateIfIncomplete(channelEpgList: MutableList<EpgChannelResponse>) {
        // Runs only while the item has no state yet. An event whose start is in the future marks
        // it "FUTURE".
        if (item?.epgEventState == null) {
            val response = channelEpgList.find { it.id == item?.epgEventId }
            if (response != null && EpgUtils.isStartTimeInFuture(response)){
                this.item?.apply { epgEventState = "FUTURE" }
            }
        }
    }

    private fun preparePublicInfo(e: EpgEventResponse) {

        var channelName = ""
        // Stops at the first channel whose id matches, and only that channel's EPG info is
        // requested.
        for (i in listChannelsMax.indices) {
            val idCurrent = listChannelsMax[i].id
            val idChannel = e.channelId
            if (idCurrent != null && idCurrent == idChannel) {
                channelName = listChannelsMax[i].displayName.toString()
                // get epg channel info
                getViewModel().getEpgChannelInfoById(listChannelsMax[i])
                break
            }
        }

        var time = ""
        if (e.startTime != null && e.endTime != null) {
            // Both times must be present, which gives a "start - end" text.
            time = EpgUtils.getDuration(e.startTime!!) + " - " + EpgUtils.getDuration(e.endTime!!)
        }

        if (channelName == "") {
        }
    }

    private fun checkVodAssetId(content: IContent) {
        // A vodAssetId counts as missing when it is null, the literal text "null" or "0". It is
        // then replaced by the one on the listEpg entry with the same id. If no entry matches,
        // null is written to both targets.
        if (content is EpgEventResponse && (content.vodAssetId == null || "null" == content.vodAssetId || "0" == content.vodAssetId)) {
            var eventFromList: EpgChannelResponse? = null
            for (e in listEpg) {
                if (e.id == content.id) {
                    eventFromList = e
                    break
                }
            }
            val vodAssetId = eventFromList?.vodAssetId
            playerFragment?.vodAssetId = vodAssetId
            startPlayerManager.vodAssetId = vodAssetId
        }
    }

    private fun updateUiForNextProgram(nextEpg: EpgChannelResponse) {
        nextEpg.id?.let {
            currentEpgController.setPlayingEpgId(it)
            val index = EpgUtils.findPositionEpgById(adapterEpg.items, it)
            scrollToEpgPosition(index, true)
            scrollToEpgPosition(index, false)
        }
        // startLogicStreamAvailable runs once for every non-catchup channel whose id matches, so
        // duplicate ids would start it more than once.
        for (channel in getViewModel().getListAllChannels()) {
            if (channel.id == nextEpg.channelId && !channel.isCatchup) {
                startLogicStreamAvailable()
            }
        }
    }

    /**
     * A repeated id is served from lastClickedChannel without a scan. If no channel matches,
     * lastClickedChannel is left unchanged and returned as it was.
     */
    internal fun getCurrentChannel(channelId: Int): ChannelResponse? {
        if (lastClickedChannel?.id == channelId)
            return lastClickedChannel

        for (channel in listChannelsMax) {
            if (channel.id == channelId) {
                lastClickedChannel = channel
                break
            }
        }
        return lastClickedChannel
    }



    private fun checkFutureAndProcessProgram(item: CarouselItem?): Boolean {
        // Only the exact state "FUTURE" counts. The reminder lookup is tied to viewLifecycleOwner,
        // so its observer stops when the view is destroyed.
        val result = item?.epgEventState == "FUTURE"
        if (result && item != null) {
            getViewModel().findReminder(item).observe(viewLifecycleOwner, CheckFutureReminderObserver(this, item))
        }
        return result
    }

    /**
     * Returns null both when epgEventId is null and when it is not a valid Int, because both
     * exceptions are caught here.
     */
    private fun getCurrentEpgAssetId() = try {
        tvInfo.epgEventId!!.toInt()
    } catch (e: Exception) {
        null
    }

    private fun showLocationDialog() {
        showVpnDialog(this)
    }


    private fun selectedItemClick(position: Int) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The 100 ms
        // delay lets the list lay out first, and if the holder is still null nothing is clicked.
        Handler().postDelayed({
            val viewHolder = requireView().findViewById<RecyclerView>(R.id.recyclerChannels).findViewHolderForAdapterPosition(position)
            viewHolder?.itemView?.performClick()
        }, 100)
    }

    private fun startOrderChannelLogic() {
       startPlayerManager.setPublicControlsClicked(false)
        // Fullscreen is left before the stream check so that the landing or subscription screens
        // appear in portrait.
        if (fullscreenPressed) {
            requireView().findViewById<ImageView>(R.id.playerTvClose).callOnClick()
            switchToPortrait()
            resizeToPortrait()
        }
        // The result arrives asynchronously, so orderStatus is read again when "SUCCESS" comes
        // back and the landing opens only if it is still ORDER. Any other value goes to the
        // subscription flow, and a null value throws at the !! below.
        getViewModel().checkStreamBeforeOrder(StreamTrackingBody(PreferenceUtil.getDeviceUUID(), itemToRequest, "0", "START", "SVOD", null)).observe(viewLifecycleOwner, object : Observer<String> {
            override fun onChanged(t: String?) {
                when (t) {
                    "SUCCESS" -> {
                        if (orderStatus == Order.ORDER) {
                            openLandingForChannelId()
                        }
                    }
                    else -> {
                        prepareSubscriptionManagementFlow(t!!)
                    }
                }
            }
        })
    }

    private fun switchToLandscape() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        // Landscape always goes with the fullscreen window flag, and portrait always clears it.
        requireActivity().window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
    }

    private fun switchToLandscapeReverse() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        requireActivity().window.setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN)
    }

    private fun switchToPortrait() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        requireActivity().window.clearFlags(FLAG_FULLSCREEN)
        // Every portrait switch resets fullscreenPressed, so fullscreen has to be pressed again to
        // re-enter it.
        fullscreenPressed = false
    }

    private fun switchToPortraitReverse() {
        requireActivity().requestedOrientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT
        requireActivity().window.clearFlags(FLAG_FULLSCREEN)
        fullscreenPressed = false
    }

    private fun openLandingForChannelId() {
        startPlayerManager.setPublicControlsClicked(false)
        // The landing is always opened in portrait, whatever the current orientation.
        fullscreenOrientationController.onOrientationChange(OrientationManager.ScreenOrientation.PORTRAIT)
        getViewModel().getToken()
        if (this::startChannelInfo.isInitialized)
            // The landing event is saved only once startChannelInfo has been assigned.
            Event.EPG_OPEN_LANDING.save(null, startChannelInfo.id?.toString(), null, null)
    }


    private fun showAnyErrorDialog() {
        // Marks which dialog is open: 2 for the generic error and 4 for lost internet.
        errorDialogMarker = 2
        showOneButtonDialog(this, this, R.string.obd_any_error_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, cancelable = true, needInternetImage = true, needRefreshImage = false)
    }

    private fun showLostInternetDialog() {
        errorDialogMarker = 4
        showOneButtonDialog(this, this, R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat, R.drawable.bg_obd_button_orange, null, null, needInternetImage = false, needRefreshImage = false)
    }

    private fun setKeyboardVisibilityListener() {
        KeyboardVisibilityEvent.setEventListener(requireActivity(),
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        isKeyboardVisible = isOpen
                    }
                })

    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput would open a hidden keyboard, so it is called only while the tracked
        // state says the keyboard is open.
        if (isKeyboardVisible) {
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun showPin(order: Boolean, channelResponse: ChannelResponse?, epgEvent: EpgEventResponse?, chosenEpg: EpgAssetContentItem?, pinType: Int? = null) {
        // A non-null pinType means an age-restricted content PIN. Without it the dialog asks for
        // the purchase-protection PIN.
        val pinViewState: PinViewState = if (pinType != null) {
            EventManager.saveEvent(Event.NOTIFICATION_PR_AGE_RESTRICTIONS)
            PinViewState.Content(pinType)
        } else {
            EventManager.saveEvent(Event.NOTIFICATION_PR_PURCHASE_PROTECTION)
            PinViewState.Subscribe
        }
        showPinDialog(pinViewState, order, channelResponse, epgEvent, chosenEpg)
    }

    private fun showPinDialog(pinViewState: PinViewState, order: Boolean, channelResponse: ChannelResponse?, epgEvent: EpgEventResponse?, chosenEpg: EpgAssetContentItem?) {
        val fragment = PinCodeEnterDialogFragment.newInstance(pinViewState)
        fragment.setPinCodeEnterListener(object : PinCodeEnterDialogFragment.PinCodeEnterListener {
            // Set only after a correct PIN on the non-order path, so that dismissing the dialog
            // after success does not jump back to the previous channel.
            var success = false
            override fun onPinCodeEnterSuccess(pinCode: String) {
                val authorizedChannels: MutableMap<String, String?> =
                        getViewModel().getAuthorizedChannels() as MutableMap<String, String?>
                authorizedChannels[tvInfo.toString()] = "PIN_APPROVED"
                if (pinViewState is PinViewState.Content)
                    // Only a content PIN clears the parental-control prompt. A purchase PIN leaves
                    // it as it is.
                    startPlayerManager.setParentalControlDialogNeed(false)
                if (order) {
                    showProgress(true)
                    openLandingForChannelId()
                } else {
                    success = true
                    // If a stream check is already running, it is resumed instead of adding the
                    // player directly.
                    if (startPlayerManager.isCheckingInProgress)
                        enterToCheckFlow()
                    else addPlayer(tvInfo, channelResponse, epgEvent, chosenEpg)
                }

            }

            override fun onOpenRecoveryPassword() {
                switchToPortrait()
                replaceRecoveryFragment()
            }

            override fun onPinCodeDialogDismissed() {
                hideKeyboard()
                if(!success)
                    reselectLastChannel()
                val authorizedChannels: MutableMap<String, String?> =
                        getViewModel().getAuthorizedChannels() as MutableMap<String, String?>
                authorizedChannels[tvInfo.channelId.toString()] = null
            }
        })
        fragment.show(childFragmentManager.beginTransaction(), "dialog")
    }

    private fun reselectLastChannel() {
        // Falls back to the last available channel. When neither that nor startChannelInfo was
        // ever set, no scroll happens.
        lastAvailableChannel?.let { startChannelInfo = it }
        if(this::startChannelInfo.isInitialized) {
            scrollToActiveChannel(EpgUtils.findPositionChannelInChannelsList(startChannelInfo.channelId, listChannels))
        }
    }

    private fun replaceRecoveryFragment() {
        EventManager.saveEvent(Event.NOTIFICATION_PR_CREDENTIALS_RECOVERY)
        // The click blocker covers the screen during the transition animation, and the timer
        // started next hides it again.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        clickBlockerHandler.clickBlockerGoneTimer()
        // Records that recovery was opened from the PIN dialog.
        PreferenceUtil.setRecoveryModeOpen("open_from_pin")
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .add(R.id.fragmentContainer, RecoveryFragment.newInstance())
                .addToBackStack("recovery_backstack")
                .commit()
    }

}

package com.pelratra.v2.ui.epg

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.ReminderUtils
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.voliatv.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class EpgFragment :
    Fragment(),
    OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    lateinit var adapterEpg: EpgChannelInfoAdapter

    /**
     * Chosen once when the fragment is created, based on whether the device is a tablet.
     */
    val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet()) {
            TabletOrientationController()
        } else {
            PhoneOrientationController()
        }
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    var orderStatus = Order.NONE

    private var initialState: InitialState =
        InitialState.TAB_LAUNCH

    private var channelSwitchSource: ChannelSwitchSource =
        ChannelSwitchSource.CHANNELS_LIST

    private var programSwitchSource: ProgramSwitchSource =
        ProgramSwitchSource.CHANNELS_LIST

    var item: CarouselItem? = null

    private var favoritesPressed = false

    /** Whether the screen was opened from an asset item: NEVER, NOW or PAST */
    private var openFromAssetState: String = "NEVER"

    private var listEpg = mutableListOf<EpgChannelResponse>()

    /** Id of the channel whose EPG was loaded last */
    private var currentChannelId: Int? = 0

    private val epgEventFinishHandler = EpgEventFinishHandler()

    /**
     * Shares the finish handler with the player start logic, so an event started here reports its
     * end through finishLd.
     */
    private val startPlayerManager = StartPlayerManager(
        epgEventFinishHandler,
    )

    private val clickBlockerHandler = ClickBlockerHandler()

    interface Callback {
        fun showBottomNavigation()
        fun hideBottomNavigation()
        fun setNavigationVisibilite(visible: Boolean)
    }

    var startChannelInfo: ChannelResponse? = null

    var vodAssetId = 0

    private fun initEpgObservers() {
        viewModel.checkCatchupForChannelEvent.observe(
            viewLifecycleOwner,
            object : Observer<PlayerData> {
                override fun onChanged(it: PlayerData) {
                    // An event in the result is started as a program; without one, the channel is
                    // started instead.
                    it.epgEventResponse?.let { epg ->
                        setEpgEventParams(epg)
                        startPlayerManager.defineStartPlayerData(epgEventResponse = epg)
                        startPlayerIfStreamAvailable()
                    } ?: kotlin.run {
                        val channel = it.channelResponse
                        startPlayerManager.defineStartPlayerData(channelResponse = channel)
                        startPlayerIfStreamAvailable()
                    }
                }
            },
        )

        epgEventFinishHandler.finishLd.observe(
            viewLifecycleOwner,
            object : Observer<EpgChannelResponse> {
                override fun onChanged(value: EpgChannelResponse) {
                    viewModel.currentChannelEpg.value?.let { epgs ->
                        epgs.forEachIndexed { index, epg ->
                            if (epg.id == value.id && index + 1 < epgs.size) {
                                val nextEpg = epgs[index + 1]
                                updateUiForNextProgram(nextEpg)
                                // Tracking moves to the next event, so its own end triggers this
                                // observer again and playback keeps walking down the schedule.
                                epgEventFinishHandler.updateEvent(epgs[index + 1])
                            }
                        }
                    }
                }
            },
        )

        viewModel.epgEventInfoPublic.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(value: EpgEventResponse) {
                    preparePublicInfo(value)
                }
            },
        )

        /** Catchup error observer */
        viewModel.epgCatchupError.observe(
            viewLifecycleOwner,
            object : Observer<Pair<String, Boolean>> {
                override fun onChanged(pair: Pair<String, Boolean>) {
                    // The event is logged only when channel info is known, but the error is shown
                    // either way.
                    startChannelInfo?.let {
                        EventManager.saveEvent(
                            Event.NOTIFICATION_EHNBRY_SHOW,
                            Event.NOTIFICATION_EHNBRY_SHOW.eventValue,
                            it.addInfo,
                        )
                    }
                    showError(R.string.message_catchup_error)
                }
            },
        )

        viewModel.notificationEpgWorker.observe(
            viewLifecycleOwner,

            object : Observer<NotificationEpg> {
                override fun onChanged(epg: NotificationEpg) {
                    adapterEpg.updateSetReminderItem(epg)
                    // Reminder timing follows the user's setting: five minutes before the event or
                    // at its start.
                    if (viewModel.isReminder5MinutesBeforeEvent()) {
                        ReminderUtils.setRemind5MinutesBeforeEvent(requireContext(), epg)
                    } else {
                        ReminderUtils.setRemindStartEvent(requireContext(), epg)
                    }
                }
            },
        )

        viewModel.epgEventInfoOrder.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(epg: EpgEventResponse) {
                    val channelId = epg.channelId
                    setChannelOrder(true)
                    setItemToRequest(epg.channelId.toString())
                }
            },
        )

        viewModel.listEpg.observe(
            viewLifecycleOwner,
            object : Observer<List<EpgChannelResponse>> {
                override fun onChanged(list: List<EpgChannelResponse>) {
                    // The list is replaced, not appended, so it always mirrors the latest
                    // response.
                    listEpg.clear()
                    listEpg.addAll(list)
                    adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(list))

                    /** Check channel id is vod */
                    checkVodAssetId(startPlayerManager.content)

                    var channel = (
                        if (list.isNotEmpty()) {
                            currentChannelId = list[0].channelId
                            list[0].channelId?.let { id -> getCurrentChannel(id) }
                        } else if (initialState == InitialState.FAVORITE_CHANNELS_LIST_LAUNCH) {
                            val firstChannel = getListChannels().firstOrNull()
                            currentChannelId = firstChannel?.channelId
                            firstChannel
                        } else {
                            null
                        }
                        )
                    channel?.updateListEpgChannelInfo(list)

                    // Runs once per opening from an asset. Moving NOW to PAST keeps later EPG
                    // updates from scrolling and restarting the player again.
                    if ((search || favoritesPressed) && openFromAssetState == "NOW") {
                        openFromAssetState = "PAST"

                        if (item != null) {
                            item?.let {
                                if (it.epgEventId != null) {
                                    val epgEventId = it.epgEventId!!
                                    if (!activeReminders && !activePlayerReminders) {
                                        portraitTabsController.showAllProgramsList()
                                    }
                                    scrollToEpgPosition(
                                        EpgUtils.findPositionEpgById(adapterEpg.getItems(), epgEventId),
                                        false,
                                    )
                                    currentEpgController.setPlayingEpgId(epgEventId)
                                    item?.channelId?.let { channelId ->
                                        currentEpgController.setPlayingChannel(channelId)
                                    }
                                    val id = EpgUtils.findEpgItemById(adapterEpg.getItems(), epgEventId)
                                    id?.let {
                                        val itemEpg = findMatchWithChannelEpgs(it)
                                        // The favorite flag comes from the channel's EPG entry
                                        // when it has one. Otherwise the favorites list supplies
                                        // the flag and also starts the player with that entry.
                                        itemEpg?.favorite?.let {
                                            tvInfo.setIsFavorite(it)
                                        } ?: kotlin
                                            .run {
                                                findMatchWithFavoriteEpgs(id)?.let { parsedItem ->
                                                    tvInfo.setIsFavorite(parsedItem.favorite)
                                                    addPlayer(tvInfo, null, null, parsedItem)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    } else if (channelSwitchSource == ChannelSwitchSource.EPG_ASSET_LIST ||
                        programSwitchSource == ProgramSwitchSource.EPG_ASSET_LIST
                    ) {
                        // Restores the selection from the event already on tvInfo, since this
                        // switch did not come from the channels list.
                        tvInfo.epgEventId?.let { currentId ->
                            val currentItemEpgId = currentId.toLong()
                            adapterEpg.updateSelectedEpgId(currentItemEpgId)
                            scrollToEpgPosition(
                                EpgUtils.findPositionEpgById(adapterEpg.getItems(), currentItemEpgId),
                                false,
                            )
                            currentEpgController.setPlayingEpgId(currentItemEpgId)
                        }
                    }
                }
            },
        )

        viewModel.channelInfo.observe(
            viewLifecycleOwner,
            object : Observer<ChannelResponse> {
                override fun onChanged(response: ChannelResponse) {
                    startChannelInfo = response
                    // A new channel clears any VOD asset id left from the previous one.
                    vodAssetId = 0
                    adapterEpg.setChannelCatchup(response.tvServices?.catchupTv)
                    response.tvServices?.catchupTvExpire?.let { adapterEpg.setCatchupTvExpire(it) }
                    // The banner item is requested by this channel's id. The flag is cleared only
                    // after the channel's EPG arrives.
                    if (fromBanner) {
                        setItemToRequest(response.id.toString())
                    }
                    viewModel.getCurrentChannelEPG(response)
                }
            },
        )

        viewModel.currentChannelEpg.observe(
            viewLifecycleOwner,
            object : Observer<List<EpgChannelResponse>> {
                override fun onChanged(list: List<EpgChannelResponse>) {
                    listEpg.clear()
                    listEpg.addAll(list)
                    adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(list))
                    val channel = if (list.isNotEmpty()) {
                        list[0].channelId?.let { id -> getCurrentChannel(id) }
                    } else {
                        null
                    }
                    channel?.updateListEpgChannelInfo(list)
                    // A switch from the channels list starts the channel itself. A switch from the
                    // EPG asset list keeps the program already chosen and only scrolls to it.
                    when (channelSwitchSource) {
                        ChannelSwitchSource.CHANNELS_LIST -> {
                            startChannelInfo?.let { formPlayableChannel(it, list) }
                        }

                        ChannelSwitchSource.EPG_ASSET_LIST -> {
                            currentEpgController.getCurrentPlayingIdLd().value?.let { id ->
                                scrollToEpgPosition(
                                    EpgUtils.findPositionEpgById(adapterEpg.getItems(), id),
                                    fullscreenOrientationController.getIsFullscreen(),
                                )
                            }
                        }

                        else -> {}
                    }
                    // Taken before search is reset below
                    val isSearchOrFavorites = search || favoritesPressed
                    if (isSearchOrFavorites) {
                        if (item != null) {
                            updateItemStateIfIncomplete(list)
                            // Both NOW and PAST count as a replay. Only a screen that never came
                            // from an asset goes to the live program.
                            val isReplay = openFromAssetState != "NEVER"
                            if (item?.epgEventId != null && isReplay && checkFutureAndProcessProgram(item)) {
                                portraitTabsController.showAllProgramsList()
                                val position = EpgUtils.findPositionEpgById(adapterEpg.getItems(), item!!.epgEventId!!)
                                val programPosition = adapterEpg.getItems()[position].epgChannelResponse
                                // A future event without a reminder is not playable. Its row is
                                // marked for a reminder, and the player frame is clicked when
                                // there is no pending order, otherwise the reminder dialog opens.
                                if (programPosition != null && EpgUtils.isStartTimeInFuture(programPosition) &&
                                    programPosition.notificationEpg == null
                                ) {
                                    adapterEpg.setSetReminderPosition(position)
                                    if (orderStatus.isNotOrdered()) {
                                        autoClickOnFramePlayer()
                                    } else {
                                        openSetReminder(programPosition)
                                    }
                                    scrollToEpgPosition(position, false)
                                } else {
                                    scrollToEpgPosition(position, false)
                                    currentEpgController.setPlayingEpgId(item!!.epgEventId!!)
                                }
                            } else {
                                if (!activeReminders && !activePlayerReminders) {
                                    portraitTabsController.showAllProgramsList()
                                    // The result is packed as [position, epgId] and is empty when
                                    // no item is live, so both indexes are read only after the
                                    // emptiness check.
                                    val positions = EpgUtils.checkLivePosition(adapterEpg.getItems())
                                    if (positions.isNotEmpty()) {
                                        val livePosition = positions[0].toInt()
                                        val epgId = positions[1]
                                        scrollToEpgPosition(livePosition, false)
                                        currentEpgController.setPlayingEpgId(epgId)

                                        // Public event info is requested only for non-private mode
                                        // and only while none is loaded, so repeated EPG updates
                                        // do not refetch it.
                                        if (!PreferenceUtil.isPrivate() &&
                                            viewModel.epgEventInfoPublic.value == null
                                        ) {
                                            viewModel.getEpgByIdPublic(epgId.toString())
                                        }
                                    }
                                }
                            }
                        }
                        search = false
                    }
                    if (fromBanner) {
                        fromBanner = false
                    }
                    // The search or favorites branch has already scrolled to its own event, so the
                    // jump to the live item is skipped then.
                    if (activePrograms && !isSearchOrFavorites) {
                        scrollToEpgPosition(
                            EpgUtils.findPositionLiveItem(adapterEpg.getItems()),
                            fullscreenOrientationController.getIsFullscreen(),
                        )
                    }
                    // The channels list accepts clicks again only after the new channel's EPG has
                    // been applied.
                    clickBlockerHandler.unblockChannelsList()
                }
            },
        )

        viewModel.epgEventInfo.observe(
            viewLifecycleOwner,
            object : Observer<EpgEventResponse> {
                override fun onChanged(response: EpgEventResponse) {
                    currentEpgController.setPlayingEpgId(response.id)
                    startPlayerManager.defineStartPlayerData(epgEventResponse = response)

                    for (i in 0 until listChannelsMax.size) {
                        // Catchup availability and expiry come from the channel that owns the
                        // event, and are set before scrolling to it.
                        if (response.channelId == listChannelsMax[i].id &&
                            listChannelsMax[i].tvServices != null
                        ) {
                            listChannelsMax[i].tvServices?.catchupTvExpire?.let {
                                adapterEpg.setCatchupTvExpire(it)
                            }
                            adapterEpg.setChannelCatchup(listChannelsMax[i].tvServices?.catchupTv)
                            val position = EpgUtils.findPositionEpgById(adapterEpg.getItems(), response.id)
                            currentEpgController.setPlayingEpgId(response.id)
                            // Scrolls with both flag values, the same flag that elsewhere carries
                            // the fullscreen state, so the list in either mode lands on the event.
                            scrollToEpgPosition(position, true)
                            scrollToEpgPosition(position, false)
                        }
                    }
                    response.contentUrls?.let {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        dateFormat.timeZone = TimeZone.getDefault()
                        val startTime = dateFormat.parse(response.startTime).time
                        val endTime = dateFormat.parse(response.endTime).time
                        val nowTime = Date().time
                        // Plays the event as a program when it has not started yet or has already
                        // ended; an event on air now goes through the channel instead, so the live
                        // stream is used. Example: start 10:00, end 11:00. At 10:30 the channel is
                        // requested, and at 11:30 the program is played.
                        if (startTime + 1 > nowTime || endTime <= nowTime) {
                            formPlayableProgram(response)
                        } else {
                            viewModel.getCurrentChannelInfoById(response.channelId.toString())
                        }
                    } ?: run {
                        viewModel.getCurrentChannelInfoById(response.channelId.toString())
                    }
                }
            },
        )

        viewModel.epgEventNotFound.observe(
            viewLifecycleOwner,
            object : Observer<Boolean> {
                override fun onChanged(value: Boolean) {
                    if (value) {
                        // The missing event id is dropped so the item is reopened by its channel.
                        item?.epgEventId = null
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                    }
                }
            },
        )

        currentEpgController.getCurrentPlayingIdLd().observe(
            viewLifecycleOwner,
            object : Observer<Long> {
                override fun onChanged(currentPlayingId: Long) {
                    // Each list clears its selection first, so only the playing event stays
                    // highlighted.
                    adapterEpg.updateSelectedEpgId(currentPlayingId)
                    adapterFavoriteReminders.clearSelection()
                    adapterFavoriteReminders.updateSelectedEpgId(currentPlayingId.toInt())
                    adapterHistory.clearSelection()
                    adapterHistory.updateSelectedEpgId(currentPlayingId.toInt())
                    adapterPlayerReminders.clearSelection()
                    adapterPlayerReminders.updateSelectedEpgId(currentPlayingId.toInt())
                }
            },
        )
    }

    private var activeReminders: Boolean = false
    private var activePlayerReminders: Boolean = false
    private var activePrograms: Boolean = false
}

package com.pelratra.v2.ui.epg

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.fragment.app.Fragment
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import java.util.Calendar
import java.util.Date

class EpgFragment : Fragment(), OneButtonDialog.Callback,
    VpnDialog.VpnDialogListener, OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback, PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    private val currentEpgController: CurrentEpgController =
        CurrentEpgController()

    // текущая программа
    private var currentProgram: EpgChannelResponse? = null

    // id текущей программы
    var currentEpgId = 0L

    private var playPermission = false

    private var isOpenFromFavorites = false
    private var vodAssetId = 0
    private var orderStatus: Order = Order.NONE
    private var programSwitchSource = ProgramSwitchSource.CHANNELS_LIST

    // плейбл элемент
    private var tvInfo = Playable()

    // данные для списка каналов
    private val listChannels: MutableList<ChannelResponse> = mutableListOf()

    // данные для листания телепрограммы
    private var listEpg: List<EpgChannelResponse> = mutableListOf()

    // список для поиска при написании телепрограммы
    private val listChannelsMax: MutableList<ChannelResponse> = mutableListOf()

    // данные для плеера
    private var item: CarouselItem? = null

    private val startPlayerManager = StartPlayerManager(this.epgEventFinishHandler)

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun showBottomNavigation()
        fun hideBottomNavigation()
    }

    // ИНИЦИАЛИЗАЦИЯ ПЛЕЕРА
    private fun addPlayer(
        tvInfo: Playable,
        channelResponse: ChannelResponse?,
        epgEvent: EpgEventResponse?,
        epgAssetContentItem: EpgAssetContentItem?,
    ) {
        // With the Wi-Fi-only setting, playback needs a connected Wi-Fi network. Without one, the
        // error is shown only for a program event, and a channel or asset simply does not start.
        if (PreferenceUtil.isUseOnlyWithWifi) {
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val networkInfo: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
            if (networkInfo != null && networkInfo.isConnected) {
                playPermission = true
            } else {
                if (epgEvent != null) {
                    showErrorWithButton(tvInfo, epgEvent)
                }
                return
            }
        } else {
            playPermission = true
        }
        if (playPermission == true) {
            // An asset item is used first, then a program event, then a channel. Only one of them
            // starts per call.
            if (epgAssetContentItem != null) {
                startPlayerManager.defineStartPlayerData(epgAssetContentItem = epgAssetContentItem)
                startPlayerIfStreamAvailable()
            } else if (epgEvent != null) {
                // The event fields are filled before defineStartPlayerData, so the start data sees
                // the channel name, favorite flags and vodAssetId.
                setEpgEventParams(epgEvent)
                startPlayerManager.defineStartPlayerData(epgEvent = epgEvent)
                startPlayerIfStreamAvailable()
            } else if (channelResponse != null) {
                startChannel(channelResponse)
            }
        }
    }

    private fun setEpgEventParams(epgEvent: EpgEventResponse) {
        val channel = getCurrentChannel(epgEvent.channelId)
        epgEvent.channelNameForEpg = channel?.displayName
        epgEvent.channelFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)
        val epgChannelResponse = findMatchWithChannelEpgs(epgEvent)
        // The favorite flag from the channel's program list wins. The favorite notification lists
        // are searched only when there is no match or the flag is null.
        epgChannelResponse?.favorite.let {
            if (it == null) {
                val epgAssetContentItem = findMatchWithFavoriteEpgs(epgEvent)
                epgAssetContentItem?.let { asset ->
                    epgEvent.assetFavorites = asset.favorite
                }
            } else {
                epgEvent.assetFavorites = it
            }
        }
        // A vodAssetId that is null, the text "null" or "0" all count as missing. It is then
        // filled from the channel's stored program info, matched by channel id and program id.
        if (epgEvent.vodAssetId == null || "null" == epgEvent.vodAssetId
            || "0" == epgEvent.vodAssetId
        ) {
            val channelInfo = listChannels.firstOrNull {
                it.id == epgEvent.channelId
            }?.listEpgChannelInfo?.firstOrNull { it.id != null && it.id!!.toInt() == epgEvent.id }
            if (channelInfo != null) {
                epgEvent.vodAssetId = channelInfo.vodAssetId.toString()
            }
        }
    }

    // для формирования playable канала
    private fun formPlayableChannel(channel: ChannelResponse, listEpgChannel: List<EpgChannelResponse>) {
        programSwitchSource = ProgramSwitchSource.CHANNELS_LIST
        // A fresh Playable is created so no field carries over from an earlier channel or program.
        tvInfo = Playable()
        tvInfo.channelId = channel.id!!
        tvInfo.posterID = channel.posterId.toString()
        tvInfo.imageUrl = channel.imageUrl
        tvInfo.title = channel.title ?: ""
        tvInfo.videoType = "CHANNEL"
        tvInfo.contentUrl = channel.contentUrls?.dash
        tvInfo.listEpg = listEpgChannel
        tvInfo.isFavorites = viewModel.listFavoritesIds.contains(channel.id!!)
        tvInfo.visibilityRights = channel.visibilityRights
        tvInfo.visibilityDetails = channel.visibilityDetails

        tvInfo.playStatus = channel.playStatus

        currentEpgController.setPlayingChannel(channel.id!!)
        // Start data and orderStatus come from the channel unless it is catchup and has no program
        // response. In that case the orderStatus of the previous channel or program is kept.
        if (!channel.isCatchup || channel.epgChannelResponse != null) {
            orderStatus = channel.orderStatus

            startPlayerManager.defineStartPlayerData(channelResponse = channel)
        }

        // присвоение начального значения позиции в списке телеканалов
        scrollToActiveChannel(
            EpgUtils.findPositionChannelInChannelsList(
                channel.id!!,
                listChannels
            )
        )

        tvInfo.isCatchup = channel.tvServices?.catchupTv ?: false

        // The current program is the one with start before now and end after now, both bounds
        // exclusive. If several programs match, the last one wins.
        for (i in 0 until listEpgChannel.size) {
            val calendarCurrent = Calendar.getInstance()
            val currentTime: Date = calendarCurrent.time
            val start = listEpgChannel[i].startTime?.let {
                EpgUtils.convertDurationToDate(it)
            }
            val end = listEpgChannel[i].endTime?.let {
                EpgUtils.convertDurationToDate(it)
            }

            // получение данных для playable из телепрограммы
            if (currentTime.after(start) && currentTime.before(end)) {
                currentProgram = listEpgChannel[i]
                if (currentProgram?.id != null) {
                    currentEpgId = currentProgram?.id!!.toLong()
                }
                tvInfo.vodAssetId = currentProgram?.vodAssetId?.toString()

                listEpgChannel[i].let {
                    val responseMatchChannel = this.findMatchWithChannelEpgs(it)

                    responseMatchChannel?.favorite.let { b ->
                        if (b == null) {
                            val responseMatchFavorite = this.findMatchWithFavoriteEpgs(it)
                            responseMatchFavorite?.let { r ->
                                this.tvInfo.isFavorite = r.favorite
                            }
                        } else {
                            this.tvInfo.isFavorite = b
                        }
                    }
                }
            }
        }
        channel.updateListEpgChannelInfo(listEpgChannel)

        // An ORDER status bypasses the parental control check entirely.
        if (orderStatus == Order.ORDER) {
            addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
        } else {
            // проверка на родительский контроль
            if (channel.currentEpg != null) {
                // The three restriction values map to limits 12, 16 and 18, and any other value
                // starts without an age check. These branches return, so playback then starts only
                // through checkRecommendedAge.
                when (PreferenceUtil.parentalControlAgeRestrictions) {
                    "age_restrictions_12" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 12,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    "age_restrictions_16" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 16,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    "age_restrictions_18" -> {
                        val currentEpg = channel.currentEpg
                        if (currentEpg != null) {
                            currentEpg.checkRecommendedAge(
                                minAge = 18,
                                channelResponse = channel,
                            )
                        }
                        return
                    }
                    else -> addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
                }
            } else {
                addPlayerIfAuthorized(channelResponse = channel, epgAssetContentItem = null)
            }
        }
    }

    private fun EpgChannelResponse.checkRecommendedAge(
        minAge: Int, channelResponse: ChannelResponse
    ) {
        var minRecommendedAge: Int? = this.pgRating?.minRecomendedAge
        // без возрастного рейтинга канал запускается без проверки
        if (minRecommendedAge == null) {
            // A program with no rating gets an age one below the limit so the check below passes
            // and the channel starts without a PIN; a limit of 16 gives 15.
            minRecommendedAge = minAge - 1
        }
        // An age below the limit starts playback. An age equal to or above it, such as a rating of
        // 16 under "age_restrictions_16", takes the PIN path.
        if (minRecommendedAge < minAge) {
            addPlayerIfAuthorized(channelResponse = channelResponse, epgAssetContentItem = null)
        } else {
            // The PIN path runs once per channel id. After the marker is stored, a later call for
            // the same channel neither shows the PIN nor starts playback.
            if (viewModel.authorizedChannels[this.channelId.toString()] == null) {
                // The PIN is shown only when the order status is not ORDER and the public controls
                // were clicked. Otherwise playback starts without a PIN.
                if (orderStatus != Order.ORDER && startPlayerManager.isPublicControlsClicked()) {
                    // The marker is stored before showPin, so a repeated call for this channel
                    // skips both branches.
                    viewModel.authorizedChannels[this.channelId.toString()] =
                        "PIN_SHOWN"

                    showPin(
                        false,
                        channelResponse,
                        null,
                        null,
                        minRecommendedAge,
                    )
                } else {
                    addPlayerIfAuthorized(channelResponse = channelResponse, epgAssetContentItem = null)
                }
            }
        }
    }

    private fun addPlayerIfAuthorized(channelResponse: ChannelResponse?, epgAssetContentItem: EpgAssetContentItem?) {
        // Only a channel starts here, and only when PreferenceUtil.isPrivate is set. With it
        // unset, nothing starts.
        if (PreferenceUtil.isPrivate) {
            if (channelResponse != null) {
                startChannel(channelResponse = channelResponse)
            }
        }
    }

    private fun formPlayableProgram(epgEvent: EpgEventResponse) {
        programSwitchSource = ProgramSwitchSource.PROGRAMS_LIST
        // A fresh Playable is created so no field carries over from an earlier channel or program.
        tvInfo = Playable()
        tvInfo.epgEventId = epgEvent.id.toString()
        tvInfo.channelId = epgEvent.channelId
        currentEpgId = epgEvent.id.toLong()
        tvInfo.imageUrl = epgEvent.imageUrl
        tvInfo.title = epgEvent.title
        tvInfo.vodAssetId = vodAssetId.toString()
        epgEvent.vodAssetId = vodAssetId.toString()
        epgEvent.bookmark?.let {
            tvInfo.bookmarkSeconds = it.seconds
        }
        // The favorites flag is one-shot: the first program opened afterwards consumes and clears
        // it. The lookups below may still override the favorite value.
        if (isOpenFromFavorites) {
            tvInfo.isFavorite = true
            epgEvent.assetFavorites = true
            isOpenFromFavorites = false
        }
        // A match in the channel's program list overrides the favorite value. The notification
        // lists are used only when that value is null.
        findMatchWithChannelEpgs(epgEvent)?.favorite.let {
                if (it == null) {
                    findMatchWithFavoriteEpgs(epgEvent)?.let { resultFav ->
                        tvInfo.isFavorite = resultFav.favorite
                        epgEvent.assetFavorites = resultFav.favorite
                    }
                } else {
                    tvInfo.isFavorite = it
                    epgEvent.assetFavorites = it
                }
            }
        epgEvent.channelFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)

        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgEvent.channelId) {
                tvInfo.channelNameForEpg = listChannelsMax[i].displayName

                epgEvent.channelNameForEpg = listChannelsMax[i].displayName
                val listEpgChannelInfo: MutableList<EpgChannelResponse>? =
                    arrayListOf()
                if (listChannelsMax[i].listEpgChannelInfo == null) {
                    viewModel.getEpgChannelInfoById(channel = listChannelsMax[i])
                } else if (listChannelsMax[i].listEpgChannelInfo!!.isEmpty()) {
                    viewModel.getEpgChannelInfoById(channel = listChannelsMax[i])
                } else {
                    viewModel.getEpgChannelInfoById(channel = listChannelsMax[i])
                }
                break
            }
        }

        tvInfo.isFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)
        epgEvent.assetFavorites = viewModel.listFavoritesIds.contains(epgEvent.channelId)

        tvInfo.videoType = "CATCHUP"
        tvInfo.channelId = epgEvent.channelId
        tvInfo.listEpg = listEpg
        tvInfo.start = epgEvent.startTime
        tvInfo.end = epgEvent.endTime

        tvInfo.contentUrl = epgEvent.contentUrls?.dash
        // Catchup stays false unless the program's channel is found in listChannelsMax with
        // catchupTv set. If the id occurs more than once, the last match wins.
        var catchup = false
        for (i in 0 until listChannelsMax.size) {
            if (listChannelsMax[i].id == epgEvent.channelId) {
                if (listChannelsMax[i].tvServices != null && listChannelsMax[i].tvServices?.catchupTv != null) {
                    catchup = listChannelsMax[i].tvServices?.catchupTv!!
                }
            }
        }
        epgEvent.catchup = catchup
        tvInfo.isCatchup = catchup
        // присвоение начального значения позиции в списке телеканалов
        scrollToActiveChannel(
            EpgUtils.findPositionChannelInChannelsList(
                epgEvent.channelId,
                listChannels
            )
        )
        // lastInCatchup is computed only for catchup programs.
        if (tvInfo.isCatchup) {
            tvInfo.lastInCatchup = checkForLastInCatchup()
        }
        // With an ORDER status, nothing in this method starts playback.
        if (orderStatus != Order.ORDER) {
            when (PreferenceUtil.parentalControlAgeRestrictions) {
                "age_restrictions_12" -> {
                    epgEvent.checkRecommendedAge(12, epgEvent)
                }
                "age_restrictions_16" -> {
                    epgEvent.checkRecommendedAge(16, epgEvent)
                }
                "age_restrictions_18" -> {
                    epgEvent.checkRecommendedAge(18, epgEvent)
                }
                else -> {
                    // Without an age restriction, the program starts as an event, with no channel
                    // or asset item.
                    addPlayer(
                        tvInfo,
                        null,
                        epgEvent = epgEvent,
                        null
                    )
                }
            }
        }
    }

    // если это избраннный эпг
    private fun findMatchWithFavoriteEpgs(epgChannelResponse: EpgChannelResponse):
            EpgAssetContentItem? =

        mutableListOf<CommonEpgAsset>().apply {
            // The first-page and paged favorite lists are merged, so a match in either is found
            // and the first one wins. Every element is cast to EpgAssetContentItem, so any other
            // element type throws ClassCastException.
            viewModel.listFavoriteNotificationsEpg.value?.let { addAll(it) }
            viewModel.listFavoriteNotificationsEpgPaging.value?.let { addAll(it) }
        }.find { commonEpgAsset ->
            (commonEpgAsset as EpgAssetContentItem).epgEvent.id.toString() ==
                    epgChannelResponse.id?.toString()
        } as EpgAssetContentItem?


    private fun findMatchWithFavoriteEpgs(epgEvent: EpgEventResponse):
            EpgAssetContentItem? =

        mutableListOf<CommonEpgAsset>().apply {
            viewModel.listFavoriteNotificationsEpg.value?.let { addAll(it) }
            viewModel.listFavoriteNotificationsEpgPaging.value?.let { addAll(it) }
        }.find { commonEpgAsset ->
            (commonEpgAsset as EpgAssetContentItem).epgEvent.id == epgEvent.id
        } as EpgAssetContentItem?

}

package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener,
    PlayerFragment.EpgCallback,
    ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback,
    ControlsPublicFragment.Callback {

    private var startChannelInfo: ChannelResponse? = null
    private var vodAssetId: Int = 0

    lateinit var adapterEpg: EpgChannelInfoAdapter
    private var currentEpgId: Long = 0
    private var positionCategories: Int = 0

    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun hideBottomNavigation()
        fun showBottomNavigation()
    }

    /**
     * The controller is chosen once, when the fragment is created, from the device type.
     */
    private val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet())
            TabletOrientationController()
        else
            PhoneOrientationController()

    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    private var favoritesPressed = false
    private var playerFavoritesPressed = false
    private var fullscreenPressed = false
    private var activePrograms = false
    private var activeChannels = true
    var item: CarouselItem? = null
    private var privateStart = false
    private var clearStart = false
    private var playerInScreen = true
    private var currentChannelsTab = "TAB_ALL_CHANNELS"
    private var currentChannelId: Int? = 0
    private val channelsCategoriesList: MutableList<ChannelCategoriesResponse> = ArrayList()

    private fun initChannelObservers() {
        viewModel.listChannels.observe(viewLifecycleOwner) { args ->
            if (shouldSkipIncomingChannelsList(args)) return@observe
            val result = args.result
            if (tabletLandscapeInfo && playerInScreen) {
                // An empty favorites result on tablet landscape shows the register popup. The flag
                // is reset so the next list is not treated as favorites.
                if (favoritesPressed && !activePrograms && activeChannels) {
                    if (result.isEmpty()) {
                        showRegisterPopup(login = false, fav = true, showButtons = false)
                        favoritesPressed = false
                    } else {
                        portraitTabsController.showFavoriteChannelsHeader()
                        listChannels.clear()
                        listChannels.addAll(result)
                    }
                } else {
                    listChannels.clear()
                    listChannels.addAll(result)
                }
            } else {
                listChannels.clear()
                listChannels.addAll(result)
                if (activeChannels && !tabletLandscapeInfo) {
                    portraitTabsController.hideEmptyFavoriteChannelsText()
                    requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE

                }
            }
            // listChannelsMax keeps the largest list seen so far and is replaced only by a
            // strictly longer result. For example, after 120 channels a 5-channel favorites list
            // leaves it at 120.
            if (result.count() > listChannelsMax.count()) {
                listChannelsMax.clear()
                listChannelsMax.addAll(result)
            }
            // With no carousel item, select the start channel, or row 0 if there is none.
            // Otherwise keep the current channel selected.
            if (item == null) {
                if (startChannelInfo != null && startChannelInfo!!.id != null) {
                    val position =
                        EpgUtils.findPositionChannelInChannelsList(startChannelInfo!!.id!!, listChannels)
                    scrollToActiveChannel(position)
                } else {
                    adapterChannels.updateSelectedPosition(0)
                }
            } else {
                if (currentChannelId != null) {
                    val position =
                        EpgUtils.findPositionChannelInChannelsList(currentChannelId!!, listChannels)
                    scrollToActiveChannel(position)
                }
            }

            adapterChannels.notifyDataSetChanged()

            // On a clear start with an empty programme list, load the EPG and catchup settings of
            // the first channel so the guide is not blank.
            if (clearStart && adapterEpg.itemCount == 0 && listChannels.isNotEmpty()) {
                viewModel.getEpgChannelInfoById(listChannels[0])
                adapterEpg.channelCatchup = listChannels[0].tvServices?.catchupTv
                adapterEpg.catchupTvExpire = listChannels[0].tvServices?.catchupTvExpire!!
            }

            // This start logic runs only while startChannelInfo is null. The clear-start branch
            // sets it and resets clearStart, so later list updates skip this block.
            if (listChannels.isNotEmpty() && startChannelInfo == null) {
                if (clearStart && !privateStart) {
                    startChannelInfo = listChannels[0]
                    // A start taken from the channel list is never a VOD asset, so the asset id is
                    // reset.
                    vodAssetId = 0
                    viewModel.getCurrentChannelEPG(startChannelInfo!!)
                    clearStart = false
                } else {
                    if (item?.epgEventId != null) {
                        if (PreferenceUtil.isPrivate()){
                            viewModel.getEpgById(item?.epgEventId.toString())
                        }else{
                            viewModel.getEpgByIdPublic(item?.epgEventId.toString())
                        }

                        currentEpgId = item?.epgEventId!!
                        privateStart = false
                    } else if (item?.detailsUrl != null) {
                        var detailsUrl = item?.detailsUrl
                        // Public users are sent to the public channel endpoint with preview rights
                        if (!PreferenceUtil.isPrivate()) {
                            if (item != null && item!!.detailsUrl != null &&
                                item!!.detailsUrl!!.contains("sb/channel")
                            ) {
                                detailsUrl = item?.detailsUrl?.replace("sb/channel", "sb/public/channel")
                            }
                        }
                        if (!PreferenceUtil.isPrivate()){
                            // Use "&" when the URL already has a query string. For example,
                            // ".../sb/public/channel/7" becomes
                            // ".../sb/public/channel/7?visibilityRights=PREVIEW&tenantId=1", while
                            // ".../x?a=1" becomes ".../x?a=1&visibilityRights=PREVIEW&tenantId=1".
                            detailsUrl = if (detailsUrl != null && detailsUrl.contains("?")) {
                                "$detailsUrl&visibilityRights=PREVIEW&tenantId=1"
                            } else {
                                "$detailsUrl?visibilityRights=PREVIEW&tenantId=1"
                            }
                        }
                       // The deeplink marker is checked on the untouched item URL, not on the
                       // rewritten one.
                       if (item != null && item?.detailsUrl != null && item?.detailsUrl!!.contains("detailsUrlDeeplink")) {
                           viewModel.getCurrentChannelInfoById(item?.id.toString())
                       } else if (detailsUrl != "detailsUrlReminder"){
                           viewModel.getCurrentChannelInfo(detailsUrl!!)
                       } else{
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                    }
                        privateStart = false
                    } else if (item != null && item!!.id != 0) {
                        viewModel.getCurrentChannelInfoById(item?.id.toString())
                        privateStart = false
                    }
                }
            }

            if (listChannels.isNotEmpty()) {
                portraitTabsController.hideEmptyFavoriteChannelsText()
                fullscreenTabsController.hideEmptyPlayerFavoriteChannelText()
                // Selection follows the channel that is playing. If that channel is not in the new
                // list, scroll to the top and clear the selection with -1.
                val fullscreenCurrentChannelId = currentEpgController.currentPlayingChannel.value
                val channelEntity = result.find { it.id == fullscreenCurrentChannelId }
                if (channelEntity == null) {
                    scrollChannelsToTop()
                    adapterChannels.setSelectedPosition(-1)
                } else {
                    fullscreenCurrentChannelId?.let {
                        val position =
                            EpgUtils.findPositionChannelInChannelsList(it, result)
                        scrollToActiveChannel(position)
                    }
                }
            } else {
                // An empty favorites tab hides the channel list and guide headers and shows the
                // empty text. In fullscreen that text goes in the player instead.
                if (!tabletLandscapeInfo && activeChannels) {
                    if (currentChannelsTab == "TAB_FAVORITES") {
                        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                            } else {
                                portraitTabsController.showEmptyFavoriteChannelsText()
                            }
                        requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
                    }
                }
                if (playerFavoritesPressed && fullscreenPressed) {
                    fullscreenTabsController.showEmptyPlayerFavoriteChannelText()
                }
            }

            // A full reload replays a click on the playing channel so its details refresh. Nothing
            // happens if that channel is no longer listed.
            if (args is EpgViewModel.GetChannelsArgs.ReloadAll) {
                val fullscreenCurrentChannelId = currentEpgController.currentPlayingChannel.value
                val channel = listChannels.firstOrNull { it.id == fullscreenCurrentChannelId }
                channel?.let {
                    adapterChannels.callback.onItemClicked(ChannelAdapter.Callback.SelectedChannelArg(it))
                }
                return@observe
            }
        }


        // If the requested channel is missing, fall back to all channels. The clear-start flag
        // makes the first channel of that list the start channel.
        viewModel.channelNotFound.observe(viewLifecycleOwner) { channelNotFound ->
            if (channelNotFound) {
                clearStart = true
                item = null
                portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
            }
        }

        viewModel.ldChannelsCategories.observe(viewLifecycleOwner) {
            channelsCategoriesList.clear()
            channelsCategoriesList.addAll(EpgUtils.formatCategoriesList(it, getString(R.string.all_channels)))
            adapterChannelCategories.notifyDataSetChanged()
            if (PreferenceUtil.isPrivate()) {
                setInfo()
            }
            // positionCategories mirrors the highlighted category index. Index 1 is chosen only
            // for private users who pressed player favorites.
            positionCategories = if (playerFavoritesPressed && PreferenceUtil.isPrivate()) {
                adapterChannelCategories.updateSelectedPosition(1)
                1
            } else {
                adapterChannelCategories.updateSelectedPosition(0)
                0
            }
            // The full list is not requested while favorites are pressed, so it cannot replace the
            // favorites list being shown.
            if (!favoritesPressed) {
                viewModel.getAllChannels(EpgViewModel.GetChannelsArgs.All)
                viewModel.fetchNotificationsFavorites()
            }
            if (PreferenceUtil.isPrivate()) {
                viewModel.getFavoritesChannelList()
            }
        }
    }

}

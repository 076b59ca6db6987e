package com.pelratra.v2.ui.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.common.VpnDialog
import com.pelratra.v2.ui.exoplayer.PlayerFragment
import com.pelratra.v2.ui.player.ControlsPublicFragment
import com.pelratra.v2.ui.player.ExoplayerSettingsFragment
import com.pelratra.v2.ui.video_asset.Playable
import com.pelratra.v2.ui.views.CenterLayoutManager
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.Order
import com.pelratra.v2.utils.OrderUtils
import com.pelratra.v2.utils.OrientationManager
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.StartPlayerManager
import com.pelratra.v2.utils.showVpnDialog
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import java.util.ArrayList

class EpgFragment : Fragment(), OneButtonDialog.Callback, VpnDialog.VpnDialogListener,
    OrientationManager.OrientationListener, PlayerFragment.EpgCallback, ExoplayerSettingsFragment.Callback,
    PlayerFragment.PlayerCallback, ControlsPublicFragment.Callback {
    /**
     * Lets the host show or hide its bottom navigation, for example when the player goes
     * fullscreen.
     */
    interface Callback {
        fun setNavigationVisibilite(visible: Boolean)
        fun hideBottomNavigation()
        fun showBottomNavigation()
    }

    private lateinit var startChannelInfo: ChannelResponse

    private var positionCategories = 0
    private var item: CarouselItem? = null
    private lateinit var adapterChannelCategories: ChannelCategoriesAdapter
    private lateinit var adapterChannels: ChannelAdapter
    lateinit var adapterEpg: EpgChannelInfoAdapter
    private lateinit var adapterFavoriteReminders: RemindersAdapter
    private lateinit var adapterHistory: RemindersAdapter
    private lateinit var adapterPlayerReminders: RemindersAdapter
    lateinit var layoutManagerCategories: CenterLayoutManager
    lateinit var layoutManagerCategoriesPlayer: CenterLayoutManager
    lateinit var playerLinearLayoutManagerChannels: LinearLayoutManager
    private lateinit var playerLinearLayoutManagerPrograms: LinearLayoutManager
    private lateinit var playerLinearLayoutManagerReminders: LinearLayoutManager
    private lateinit var linearLayoutManagerChannels: LinearLayoutManager
    private lateinit var linearLayoutManagerPrograms: LinearLayoutManager
    private lateinit var linearLayoutManagerRemindersFavorites: LinearLayoutManager
    private lateinit var linearLayoutManagerRemindersHistory: LinearLayoutManager
    /**
     * Recomputed on each channel click from that channel's visibility rights and play status.
     */
    private var orderStatus = Order.NONE
    private var vodAssetId = 0
    private var playerFragment: PlayerFragment? = null
    private var callback: Callback? = null
    private var controlsPublic: ControlsPublicFragment? = null
    private var lastClickedChannel: ChannelResponse? = null
    /**
     * Chosen once, when the fragment is constructed. A tablet always uses the tablet controller
     * for the fragment's lifetime.
     */
    private val fullscreenOrientationController: FullscreenOrientationController =
        if (PreferenceUtil.isTablet()) TabletOrientationController() else PhoneOrientationController()
    private val fullscreenTabsController = FullscreenTabsController()
    private val portraitTabsController = PortraitTabsController()
    private val currentEpgController = CurrentEpgController()

    private var activeReminders = false
    private var activePlayerReminders = false
    private var activeRemindersTab = REMINDERS_TAB_FAVORITES
    /**
     * Records where the last channel switch came from. A click in the channel list sets it to
     * CHANNELS_LIST.
     */
    private var channelSwitchSource = Companion.ChannelSwitchSource.CHANNELS_LIST
    private var activePrograms = false
    private var activeChannels = true
    private var tabletLandscape = false
    private var playerInScreen = true

    private var exitFromMessage = false
    private var tvInfo = Playable()
    /**
     * Shared with adapterChannels, which is built on this same list.
     */
    private val listChannels: MutableList<ChannelResponse> = ArrayList()
    private var listEpg: MutableList<EpgChannelResponse> = ArrayList()
    private var listNotificationFavoritesEpg: MutableList<CommonEpgAsset> = ArrayList()
    private var listNotificationHistoryEpg: MutableList<EpgAssetContentItem> = ArrayList()
    private var currentChannelsTab = TAB_ALL_CHANNELS
    private val channelsCategoriesList: MutableList<ChannelCategoriesResponse> = ArrayList()
    /**
     * 0 means no program is selected. Layout then scrolls to the live program instead.
     */
    private var currentEpgId: Long = 0
    private val startPlayerManager = StartPlayerManager(epgEventFinishHandler)
    /**
     * Reset to -1 when a new channel starts.
     */
    private var savedEpgPosition = 0

    // Lays out the EPG screen for the current orientation and binds the lists to their adapters.
    private fun setEpgScreenAdapters(tabletLandscape: Boolean) {
        this.tabletLandscape = tabletLandscape
        // Clones the live constraints and clears all four sides of each moved view before
        // reconnecting. Without the clear, constraints from the other orientation would remain and
        // pull the views against the new ones. Views that are not cleared keep the constraints
        // they already had.
        if (getTabletLandscapeInfo()) {
            // The player gets a margin only while it shares the screen. For example, 20 dp at
            // density 2.0 is 40 px. When the player fills the layout, the margin is 0.
            val playerPadding =
                if (playerInScreen) (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
                else 0
            val params = ConstraintSet()
            params.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            params.clear(2131362705, ConstraintSet.TOP)
            params.clear(2131362711, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.START)
            params.clear(R.id.recyclerChannels, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.END)
            params.clear(R.id.recyclerChannels, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.START)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.TOP)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.END)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM)
            params.clear(R.id.playerContainer, ConstraintSet.START)
            params.clear(R.id.playerContainer, ConstraintSet.TOP)
            params.clear(R.id.playerContainer, ConstraintSet.END)
            params.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            params.clear(2131362099, ConstraintSet.START)
            params.clear(2131362099, ConstraintSet.TOP)
            params.clear(2131362099, ConstraintSet.END)
            params.clear(2131362099, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerCategories, ConstraintSet.START)
            params.clear(R.id.recyclerCategories, ConstraintSet.TOP)
            params.clear(R.id.recyclerCategories, ConstraintSet.END)
            params.clear(R.id.recyclerCategories, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.START)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.TOP)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.END)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.BOTTOM)
            // In ConstraintSet a target id of 0 is ConstraintSet.PARENT_ID, so every connect to 0
            // here and below pins that side to the parent layout itself.
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.TOP,
                0,
                ConstraintSet.TOP,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (CATEGORY_MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.TOP,
                R.id.recyclerCategories,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The player sits to the right of the channel list and below the categories. Otherwise
            // it fills the parent, and the views connected below are pushed down by 30% of the
            // screen width instead.
            if (playerInScreen) {
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.TOP,
                    R.id.recyclerCategories,
                    ConstraintSet.BOTTOM,
                    playerPadding
                )
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.START,
                    R.id.recyclerChannels,
                    ConstraintSet.END,
                    playerPadding
                )
                params.connect(
                    R.id.playerContainer,
                    ConstraintSet.END,
                    0,
                    ConstraintSet.END,
                    playerPadding
                )
                params.connect(
                    2131362711,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM
                )
                params.connect(
                    2131362705,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM
                )
            } else {
                params.connect(R.id.playerContainer, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                params.connect(R.id.playerContainer, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
                params.connect(R.id.playerContainer, ConstraintSet.START, 0, ConstraintSet.START)
                params.connect(R.id.playerContainer, ConstraintSet.END, 0, ConstraintSet.END)
                // Offset = screen width in dp × density × 0.3. For example, 400 dp × 2.5 × 0.3
                // gives 300 px.
                params.connect(
                    2131362711,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM,
                    (PreferenceUtil.getWidthInDP() * PreferenceUtil.getDensity() * 0.3).toInt()
                )
                params.connect(
                    2131362705,
                    ConstraintSet.TOP,
                    2131362717,
                    ConstraintSet.BOTTOM,
                    (PreferenceUtil.getWidthInDP() * PreferenceUtil.getDensity() * 0.3).toInt()
                )
            }
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.END,
                R.id.recyclerFavoriteReminders,
                ConstraintSet.END
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The history title sits to the start side of the favorites title, so the two titles
            // form one row, both below the player.
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.END,
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tv_programs_landscape,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.tv_programs_landscape, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.TOP, R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(2131362099, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(2131362099, ConstraintSet.TOP, R.id.playerContainer, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            // applyTo must come after every clear and connect. Changes made to params after this
            // point would not reach the layout.
            params.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            val oops =
                requireView().findViewById<TextView>(R.id.tv_programs_landscape)
            oops.visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.profile_bg,
                    null
                )
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.profile_bg,
                    null
                )
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders)
                .setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.profile_bg, null)
                )
            // In tablet landscape the reminders login prompt and its register button are hidden.
            if (requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility == View.VISIBLE) {
                requireView().findViewById<Group>(R.id.noRemindersLoginGroup).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.noRemindersRegisterButton).visibility = View.GONE
            }
            // Same for the favorite-channels login prompt.
            if (requireView().findViewById<Group>(R.id.noFavoritesLoginGroup).visibility == View.VISIBLE) {
                portraitTabsController.hideAuthForFavoriteChannelsText()
                requireView().findViewById<TextView>(R.id.noFavoritesRegisterButton).visibility = View.GONE
            }
        } else {
            // Phone or tablet portrait. The player is pinned to the top, and the categories sit
            // below it. Channels and reminders fill the space down to the bottom, aligned
            // horizontally with main_bg.
            val params = ConstraintSet()
            val oops = requireView().findViewById<ImageView>(R.id.main_bg)
            oops.visibility = View.VISIBLE
            params.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            params.clear(R.id.playerContainer, ConstraintSet.START)
            params.clear(R.id.playerContainer, ConstraintSet.TOP)
            params.clear(R.id.playerContainer, ConstraintSet.END)
            params.clear(R.id.playerContainer, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerChannels, ConstraintSet.START)
            params.clear(R.id.recyclerChannels, ConstraintSet.TOP)
            params.clear(R.id.recyclerChannels, ConstraintSet.END)
            params.clear(R.id.recyclerChannels, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.START)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.TOP)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.END)
            params.clear(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM)
            params.clear(2131362099, ConstraintSet.START)
            params.clear(2131362099, ConstraintSet.TOP)
            params.clear(2131362099, ConstraintSet.END)
            params.clear(2131362099, ConstraintSet.BOTTOM)
            params.clear(R.id.recyclerCategories, ConstraintSet.START)
            params.clear(R.id.recyclerCategories, ConstraintSet.TOP)
            params.clear(R.id.recyclerCategories, ConstraintSet.END)
            params.clear(R.id.recyclerCategories, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderFavoritesTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.START)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.TOP)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.END)
            params.clear(R.id.tvReminderHistoryTitle, ConstraintSet.BOTTOM)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.START)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.TOP)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.END)
            params.clear(R.id.tv_programs_landscape, ConstraintSet.BOTTOM)
            params.connect(R.id.playerContainer, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            params.connect(R.id.playerContainer, ConstraintSet.START, 0, ConstraintSet.START)
            params.connect(R.id.playerContainer, ConstraintSet.END, 0, ConstraintSet.END)
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.START,
                0,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerCategories,
                ConstraintSet.END,
                0,
                ConstraintSet.END,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.TOP,
                2131362214,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.recyclerChannels, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.START,
                R.id.main_bg,
                ConstraintSet.START
            )
            params.connect(
                R.id.recyclerChannels,
                ConstraintSet.END,
                R.id.main_bg,
                ConstraintSet.END
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.END,
                0,
                ConstraintSet.END,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.TOP,
                R.id.playerContainer,
                ConstraintSet.BOTTOM,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(
                R.id.tvReminderHistoryTitle,
                ConstraintSet.END,
                R.id.tvReminderFavoritesTitle,
                ConstraintSet.START,
                (MARGIN_DP * PreferenceUtil.getDensity()).toInt()
            )
            // The reminders list starts 50 dp below the top of its anchor view. This value is
            // scaled by density like the other margins.
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.TOP,
                2131362214,
                ConstraintSet.TOP,
                (50 * PreferenceUtil.getDensity()).toInt()
            )
            params.connect(R.id.recyclerFavoriteReminders, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.START,
                R.id.main_bg,
                ConstraintSet.START
            )
            params.connect(
                R.id.recyclerFavoriteReminders,
                ConstraintSet.END,
                R.id.main_bg,
                ConstraintSet.END
            )
            params.connect(2131362099, ConstraintSet.START, R.id.playerContainer, ConstraintSet.START)
            params.connect(2131362099, ConstraintSet.END, R.id.playerContainer, ConstraintSet.END)
            params.connect(2131362099, ConstraintSet.TOP, R.id.playerContainer, ConstraintSet.BOTTOM)
            params.connect(2131362099, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            params.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintEpg))
            val oopss =
                requireView().findViewById<TextView>(R.id.tv_programs_landscape)
            oopss.visibility = View.GONE
            val mainBg = requireView().findViewById<ImageView>(R.id.main_bg)
            mainBg.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels)
                .setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.player_tv_bg,
                        null
                    )
                )
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms)
                .setBackgroundColor(ResourcesCompat.getColor(resources, R.color.player_tv_bg, null))
            scrollToChannelCategory()
        }
        // Adapters are created only on the first call and kept across later calls, such as
        // orientation changes. Later calls only rebind them to the views and refresh their data.
        // Both category lists share this one adapter, and each gets its own CenterLayoutManager.
        if (!this::adapterChannelCategories.isInitialized) {
            adapterChannelCategories = ChannelCategoriesAdapter(
                channelsCategoriesList,
                object : ChannelCategoriesAdapter.Callback {
                    override fun onItemClicked(
                        item: ChannelCategoriesResponse,
                        position: Int
                    ) {
                        // Position 0 is always the all-channels category and loads the unfiltered
                        // list.
                        if (position == 0) {
                            positionCategories = position
                            scrollToChannelCategory()
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_ALL_CHANNELS)
                                fullscreenTabsController.showPlayerAllChannelsList(EpgViewModel.GetChannelsArgs.All)
                            } else {
                                EventManager.saveEvent(Event.EPG_ALL_CHANNELS)
                                portraitTabsController.showAllChannelsList(EpgViewModel.GetChannelsArgs.All)
                            }
                        } else if (item.favorite) {
                            // Public alrarel or tablet builds leave the selected category unchanged here
                            val privateFavoriteFlag =
                                !PreferenceUtil.isPrivate() && (BuildConfig.isAlrarelTvPlus || PreferenceUtil.isTablet())
                            if (!privateFavoriteFlag) {
                                positionCategories = position
                                scrollToChannelCategory()
                            }
                            // Fullscreen and portrait use separate tab controllers and log
                            // separate events, so each branch must stay paired with its own
                            // controller.
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_FAVORITE_CHANNELS)
                                fullscreenTabsController.showPlayerFavoriteChannelsList()
                            } else {
                                EventManager.saveEvent(Event.EPG_FAVORITE)
                                portraitTabsController.showFavoriteChannelsList(true)
                            }
                        } else {
                            // Any other category filters by its channel ids. If channelIds is
                            // null, the tab is still marked TAB_OTHER_LIST and its event is saved,
                            // but no list is requested.
                            positionCategories = position
                            scrollToChannelCategory()
                            currentChannelsTab = TAB_OTHER_LIST
                            if (fullscreenOrientationController.getIsFullscreen()) {
                                EventManager.saveEvent(Event.PLAYER_ALL_CHANNELS)
                                item.channelIds?.let {
                                    fullscreenTabsController.showPlayerAllChannelsList(
                                        EpgViewModel.GetChannelsArgs.Category(it, true)
                                    )
                                }
                            } else {
                                EventManager.saveEvent(Event.EPG_ALL_CHANNELS)
                                item.channelIds?.let {
                                    portraitTabsController.showAllChannelsList(
                                        EpgViewModel.GetChannelsArgs.Category(it, true)
                                    )
                                }
                            }
                        }
                    }
                })
            layoutManagerCategories = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            layoutManagerCategoriesPlayer = CenterLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerCategories).run {
                layoutManager = layoutManagerCategories
                adapter = adapterChannelCategories
            }
            requireView().findViewById<RecyclerView>(R.id.recyclerCategoriesPlayer).run {
                layoutManager = layoutManagerCategoriesPlayer
                adapter = adapterChannelCategories
            }
        }
        scrollToChannelCategory()
        if (!this::adapterChannels.isInitialized) {
            adapterChannels = ChannelAdapter(
                listChannels,
                object : ChannelAdapter.Callback {
                    override var lastSelectedChannelArg: ChannelAdapter.Callback.SelectedChannelArg? = null

                    // Order of steps matters here. The order status is computed and pushed to
                    // adapterEpg before playback starts, so program rows render with the right
                    // purchase state for the new channel.
                    override fun onItemClicked(selectedChannel: ChannelAdapter.Callback.SelectedChannelArg) {
                        lastSelectedChannelArg = selectedChannel
                        val (channel, nowPlaying, time, pathImage) = selectedChannel
                        channelSwitchSource = Companion.ChannelSwitchSource.CHANNELS_LIST
                        orderStatus = OrderUtils.getOrderSettings(
                            channel.visibilityRights,
                            channel.visibilityDetails,
                            channel.playStatus,
                            null,
                            true,
                            null
                        )
                        // Any result other than Order.NONE means the channel needs an order flow
                        // before catch-up can play.
                        val needOrderCatchup = orderStatus != Order.NONE
                        adapterEpg.setupOrderStatus(orderStatus)
                        channel.id?.toInt()?.run {
                            currentEpgController.setPlayingChannel(this)
                        }
                        playerFragment?.showClickBlocker()
                        playerFragment?.otherSourceClicked()
                        // Bookmark selection is cleared only when switching to a channel different
                        // from the one last started. Re-clicking the same channel keeps it.
                        if (this@EpgFragment::startChannelInfo.isInitialized && startChannelInfo.id != channel.id) {
                            portraitTabsController.clearBookmarksSelection()
                            fullscreenTabsController.clearBookmarksSelection()
                        }
                        showTv(false)

                        lastClickedChannel = channel
                        saveChannelCategoryClickEvent(channel)
                        // On this path only the VPN dialog is shown. The blocked-channel check,
                        // the EPG reset and the EPG request below do not run for this click.
                        if (PreferenceUtil.isWa()) {
                            showVpnDialog(this@EpgFragment, this@EpgFragment)
                        } else {
                            setOpenAlrarelLanding(true)
                            val blockedChannels = getBlockedChannelIds()
                            // The blocked-channel list applies only in the alrarel build. Other
                            // builds always go on to start the channel.
                            if (BuildConfig.isAlrarelTvPlus && blockedChannels.contains(
                                    channel.id
                                )
                            ) {
                                showBlockedChannelDialog()
                            } else {
                                // -1 discards any saved EPG scroll position, so the new channel's
                                // program list does not reuse the old channel's offset.
                                savedEpgPosition = -1
                                adapterEpg.setCatchup(channel.tvServices?.catchupTv)
                                adapterEpg.setCatchupTvExpire(channel.tvServices?.catchupTvExpire!!)
                                // The channel is stored before the EPG request, so later adapter
                                // refreshes apply this channel's catch-up settings.
                                startChannelInfo = channel
                                vodAssetId = 0
                                // Private mode: if an order is needed, the order request is set up
                                // for this channel id and public controls are shown. If not, any
                                // controls fragment is popped, and the player container stops
                                // reacting to clicks.
                                if (PreferenceUtil.isPrivate()) {
                                    if (needOrderCatchup) {
                                        setChannelOrder(true)
                                        setItemToRequest(channel.id.toString())
                                        setFromBanner(!startPlayerManager.isPurchaseControlNeed())
                                        childFragmentManager.popBackStack()
                                        showPublicControls()
                                    } else {
                                        childFragmentManager.popBackStack()
                                        controlsPublic = null
                                        requireView().findViewById<ConstraintLayout>(R.id.playerContainer)
                                            .setOnClickListener(null)
                                    }
                                    getViewModel().getCurrentChannelEPG(channel)
                                } else {
                                    // Outside private mode, the channel's embedded EPG list, when
                                    // present, is shown at once while the request for current EPG
                                    // runs.
                                    getViewModel().getCurrentChannelEPG(channel)
                                    (channel.listEpgChannelInfo)?.run { adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(this)) }
                                }
                            }
                        }
                    }
                }
            )
        }

        // The channel click handler above calls adapterEpg. It is created here, before any list is
        // bound to a view, so it always exists by the time a click can arrive.
        if (!this::adapterEpg.isInitialized) {
            adapterEpg = EpgChannelInfoAdapter(
                EpgChannelInfoCallback(
                    this
                ), getTabletLandscapeInfo()
            )
        }
        // EPG data is refreshed from listEpg on every call, not only when the adapter is first
        // created.
        adapterEpg.updateData(EpgUtils.convertEpgResponseToListWithDates(listEpg))
        // startChannelInfo is unset until a channel has been clicked. Until then the adapter keeps
        // its current catch-up settings.
        if (this::startChannelInfo.isInitialized) {
            adapterEpg.setChannelCatchup(startChannelInfo.tvServices?.catchupTv)
            adapterEpg.setCatchupTvExpire(startChannelInfo.tvServices?.catchupTvExpire!!)
        }
        if (!this::adapterFavoriteReminders.isInitialized) {
            adapterFavoriteReminders = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        processFavoriteBookmarkedEpgClicked(item)
                    }
                }
            )
        }
        adapterFavoriteReminders.updateData(
            EpgUtils.convertEpgAssetsToAdapterItems(
                listNotificationFavoritesEpg
            )
        )
        if (!this::adapterHistory.isInitialized) {
            adapterHistory = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        playerFragment?.otherSourceClicked()
                        startBookmarkedEpgAsset(item)
                    }
                }
            )
        }
        adapterHistory.updateData(
            EpgUtils.convertEpgAssetsToAdapterItems(
                listNotificationHistoryEpg
            )
        )
        if (!this::adapterPlayerReminders.isInitialized) {
            adapterPlayerReminders = RemindersAdapter(
                object : RemindersAdapter.Callback {
                    override fun onItemClicked(item: EpgAssetContentItem) {
                        processFavoriteBookmarkedEpgClicked(item)
                    }
                }
            )
        }
        // The player reminders list shows whichever reminders tab is active.
        adapterPlayerReminders.updateData(EpgUtils.convertEpgAssetsToAdapterItems(if (activeRemindersTab == REMINDERS_TAB_FAVORITES) listNotificationFavoritesEpg else listNotificationHistoryEpg))
        // Layout managers are rebuilt on every call, while adapters are reused. A LayoutManager
        // can belong to only one RecyclerView at a time, so each list below gets its own even when
        // two lists share an adapter.
        linearLayoutManagerChannels = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        linearLayoutManagerPrograms = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        linearLayoutManagerRemindersFavorites = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        linearLayoutManagerRemindersHistory = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        playerLinearLayoutManagerChannels = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        playerLinearLayoutManagerPrograms = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        playerLinearLayoutManagerReminders = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerChannels).run {
            layoutManager = linearLayoutManagerChannels
            adapter = adapterChannels
        }
        // Sticky headers cache their views. The observer is registered so the decoration hears of
        // each adapterEpg data change.
        val headersDecor = StickyRecyclerHeadersDecoration(adapterEpg)
        adapterEpg.registerAdapterDataObserver(DecorationDataObserver(headersDecor))
        requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).run {
            layoutManager = linearLayoutManagerPrograms
            adapter = adapterEpg
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).run {
            layoutManager = linearLayoutManagerRemindersFavorites
            adapter = adapterFavoriteReminders
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerHistory).run {
            layoutManager = linearLayoutManagerRemindersHistory
            adapter = adapterHistory
        }
        // The player's channel list shares adapterChannels with recyclerChannels.
        requireView().findViewById<RecyclerView>(R.id.playerTvRecyclerView).run {
            layoutManager = playerLinearLayoutManagerChannels
            adapter = adapterChannels
        }
        // The player's program list shares adapterEpg with recyclerPrograms, so one data update
        // refreshes both.
        requireView().findViewById<RecyclerView>(R.id.playerProgramRecyclerView).run {
            layoutManager = playerLinearLayoutManagerPrograms
            adapter = adapterEpg
        }
        requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).run {
            layoutManager = playerLinearLayoutManagerReminders
            adapter = adapterPlayerReminders
        }
        // Loads the next reminders page only when all of these hold: the user is scrolling down,
        // no load is running, the list has items, the last item is fully visible, and more pages
        // remain. For example, with 40 items, last visible position 39 and page 2 of 5, the next
        // page is fetched. At page 5 of 5, nothing is fetched.
        requireView().findViewById<RecyclerView>(R.id.playerRemindersRecyclerView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (activeReminders || activePlayerReminders) {
                        when (activeRemindersTab) {
                            REMINDERS_TAB_HISTORY -> {
                                val lastPosition =
                                    playerLinearLayoutManagerReminders.findLastCompletelyVisibleItemPosition()

                                // Unlike the favorites branch, the last visible position is read
                                // before the other checks. The result is the same.
                                if (dy > 0 && getViewModel().isListUpdatingNow().value == false && adapterPlayerReminders.itemCount > 0 && lastPosition == adapterPlayerReminders.itemCount - 1
                                    && getViewModel().getPageHistory() < getViewModel().getTotalPagesHistory()) {
                                    getViewModel().fetchNotificationsHistoryPagination()
                                }
                            }

                            REMINDERS_TAB_FAVORITES -> {
                                if (dy > 0 && getViewModel().isListUpdatingNow().value == false && adapterPlayerReminders.itemCount > 0 && playerLinearLayoutManagerReminders.findLastCompletelyVisibleItemPosition() == adapterPlayerReminders.itemCount - 1
                                    && getViewModel().getPageFavorites() < getViewModel().getTotalPagesFavorites()) {
                                    getViewModel().fetchNotificationsFavoritesPagination()
                                }
                            }
                        }
                    }
                }
            }
        )
        // Same paging rule as the player reminders list, but always for favorites, since this list
        // only ever shows favorites.
        requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && getViewModel().isListUpdatingNow().value == false && adapterFavoriteReminders.itemCount > 0 && linearLayoutManagerRemindersFavorites.findLastCompletelyVisibleItemPosition() == adapterFavoriteReminders.itemCount - 1
                        && getViewModel().getPageFavorites() < getViewModel().getTotalPagesFavorites()) {
                        getViewModel().fetchNotificationsFavoritesPagination()
                    }
                }
            }
        )
        // Same paging rule, for history.
        requireView().findViewById<RecyclerView>(R.id.recyclerHistory).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy > 0 && getViewModel().isListUpdatingNow().value == false && adapterHistory.itemCount > 0 && linearLayoutManagerRemindersHistory.findLastCompletelyVisibleItemPosition() == adapterHistory.itemCount - 1
                        && getViewModel().getPageHistory() < getViewModel().getTotalPagesHistory()) {
                        getViewModel().fetchNotificationsHistoryPagination()
                    }
                }
            }
        )
        // A channelId of 0 means no channel is playing, so there is nothing to scroll to.
        if (tvInfo.channelId != 0) {
            scrollToActiveChannel(EpgUtils.findPositionChannelInChannelsList(tvInfo.channelId, listChannels))
        }
        // A stored EPG id wins. Only when it is 0 does the list fall back to the live program.
        if (currentEpgId != 0.toLong()) {
            scrollToEpgPosition(EpgUtils.findPositionEpgById(adapterEpg.items, currentEpgId), false)
            currentEpgController.setPlayingEpgId(currentEpgId)
        } else {
            // Holds the live item's position and its epg id
            val tempPositions = EpgUtils.checkLivePosition(adapterEpg.items)
            // An empty result means no live item was found, and the list keeps its scroll
            // position.
            if (tempPositions.size > 0) {
                tempPositions[0].toInt().also {
                    val epgId = tempPositions[1]
                    scrollToEpgPosition(it, false)
                    currentEpgController.setPlayingEpgId(epgId)
                }
            }
        }
        // This visibility pass runs after the constraints are applied and the adapters are bound.
        // It adjusts what shows for the current mode.
        if (this.getTabletLandscapeInfo()) {
            requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgChannel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.epgProgram).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).apply { visibility = View.VISIBLE }
            requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).apply { visibility = View.VISIBLE }

            // In tablet landscape the empty-favorites message is replaced by the channel list and
            // a registration popup.
            if (requireView().findViewById<Group>(R.id.noFavoritesGroup).visibility == View.VISIBLE) {
                portraitTabsController.hideEmptyFavoriteChannelsText()
                portraitTabsController.showTabletChannelsList()
                showRegisterPopup(false, true, false)
            }
            // Clicking the tab title again re-runs its handler, so the reminders tab the user had
            // open is restored after relayout.
            if (activeReminders || activePlayerReminders) {
                if (activeRemindersTab == REMINDERS_TAB_FAVORITES) {
                    portraitTabsController.hideBookmarkProgramsList()
                    requireView().findViewById<TextView>(R.id.tvReminderFavoritesTitle).performClick()
                } else {
                    portraitTabsController.hideBookmarkProgramsList()
                    requireView().findViewById<TextView>(R.id.tvReminderHistoryTitle).performClick()
                }
            }
        } else if (this.getTabletPortraitInfo()) {
            // Restores the list that was active before. Channels win over programs, programs over
            // reminders, and channels are the default when no flag is set.
            if (activeChannels) {
                portraitTabsController.showTabletChannelsList()
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            } else if (activePrograms) {
                portraitTabsController.showAllProgramsList()
            } else if (activeReminders) {
                if (activeRemindersTab == REMINDERS_TAB_FAVORITES) {
                    portraitTabsController.showFavoriteBookmarkProgramsList(false)
                } else {
                    portraitTabsController.showHistoryBookmarkProgramsList(false)
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            } else {
                portraitTabsController.showTabletChannelsList()
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
            }
        }
        // One-shot flag. It hides the lists once after returning from a message and is then
        // cleared, so the next relayout shows them again.
        if (exitFromMessage) {
            if (!getTabletLandscapeInfo()) {
                requireView().findViewById<ImageView>(R.id.main_bg).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerChannels).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerPrograms).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerFavoriteReminders).visibility = View.GONE
            }
            exitFromMessage = false
        }
    }
}

/**
 * Margins are in dp and are multiplied by screen density to get pixels. For example, 20 dp × 3.0
 * is 60 px.
 */
private const val MARGIN_DP = 20
private const val CATEGORY_MARGIN_DP = 30
private const val TAB_ALL_CHANNELS = "TAB_ALL_CHANNELS"
private const val TAB_OTHER_LIST = "TAB_OTHER_LIST"
/**
 * The reminders tab keys compared against activeRemindersTab. The scroll listeners page favorites
 * or history based on these values.
 */
private const val REMINDERS_TAB_FAVORITES = "REMINDERS_TAB_FAVORITES"
private const val REMINDERS_TAB_HISTORY = "REMINDERS_TAB_HISTORY"

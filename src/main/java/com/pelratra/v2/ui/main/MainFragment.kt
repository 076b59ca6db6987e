/*
 * Shows one dashboard tab, chosen by the tag given to newInstance, as a vertical list of carousels
 * and banners fed by MainViewModel. It also handles pull-to-refresh, a click blocker and analytics
 * events. onActivityCreated reads the tag, builds the list in initUi, then wires the view model
 * LiveData and an activity-scoped cache reset observer in initObservers. onResume asks the view
 * model to reload when the stored copy has expired and to stream the saved rows from the database.
 * Adapter clicks go through mainAdapterAction, which logs the event, blocks taps for one second
 * and hands navigation to TabsActivity.
 */
package com.pelratra.v2.ui.main

import com.pelratra.v2.utils.lifecycleActivity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelratra.voliatv.R
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.IRefresh
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.epg.EpgFragment
import com.pelratra.v2.ui.tabs.OnScrollUpFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.RecyclerViewCarouselsMainScrollListener
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.main_fragment2.view.*
import javax.inject.Inject

private const val TAG = "MainFragment"

/**
 * Implements IRefresh through refreshLayout and refreshAction, OneButtonDialog.Callback through
 * the retry button, and OnScrollUpFragment through scrollRecyclerToTop.
 */
class MainFragment : Fragment(), IRefresh, OneButtonDialog.Callback, OnScrollUpFragment {

    lateinit var adapter: MainAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream


    /**
     * Set in onAttach only when the host implements Callback. When it is null, "all" on the
     * channels carousel opens EpgFragment directly.
     */
    private var callback: Callback? = null
    /**
     * True from refreshAction until the second data update that follows it on the HOME tab; see
     * the countdown in initObservers.
     */
    private var isRefreshing = false
    /**
     * Set when a cache reset arrives while this fragment is on screen at the top of the stack.
     * refreshIfCacheWasReset consumes it.
     */
    private var shouldUpdateAfterCacheReset = false
    /**
     * Kept so that the observer registered against the activity can be removed before a new one is
     * added, and again in onDestroy.
     */
    private var cacheResetObserver: Observer<Any?>? = null
    /**
     * When a cache reset is pending, runs refreshAction one second later and clears the flag
     * inside the runnable, so the flag stays set until the refresh has started. It is called from
     * onResume and after each navigation click, so the deferred refresh happens as the user leaves
     * or returns to this screen.
     */
    private fun refreshIfCacheWasReset() {
        if (shouldUpdateAfterCacheReset) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    refreshAction()
                    shouldUpdateAfterCacheReset = false
                }
            }, 1000)
        }
    }

    /**
     * Filled only in onActivityCreated from the arguments. Other classes can read it but not
     * change it.
     */
    lateinit var dashboardTag: String
        private set

    // Data updates left before a pull-to-refresh on the home tab is complete
    private var refreshCountdown = 2
    /**
     * Created in initUi. The dbItemsLd observer tells it whether the first row is a banner row
     * (item type 2).
     */
    var recyclerViewCarouselsMainScrollListener: RecyclerViewCarouselsMainScrollListener? = null
    private var items = ArrayList<MainAdapter.Item>()
    private var screenKey = ""

    /**
     * Created on first use with the injected factory, which onCreate supplies before any access.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Posts the click blocker timeout and the delayed refresh on the looper of the thread that
     * built the fragment.
     */
    val handler = Handler()

    /**
     * Every click handler here shows the click blocker view and schedules hiding it one second
     * later, so a second tap in that window cannot start another navigation.
     */
    private val mainAdapterAction: MainAdapter.Action = object : MainAdapter.Action {
        // The view model fetches and stores the next page. The saved-items stream then pushes the
        // longer list back through dbItemsLd.
        override fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
            viewModel.needNextPage(dashboardItem, nextPage)
        }

        override fun onCarouselItemClick(
            dashboardItem: DashboardItem,
            carouselItem: CarouselItem,
            position: Int
        ) {
            // The asset click event is logged only when PreferenceUtil holds an id for this tag.
            PreferenceUtil.tabIdsMap[dashboardTag]?.let {
                EventManager.saveDashboardAssetEvent(
                    Event.DASHBOARD_CLICK_ASSET_M,
                    dashboardTag,
                    it,
                    dashboardItem.contentSize,
                    dashboardItem.carousel.id,
                    carouselItem.targetId.toString(),
                    carouselItem.channelId,
                    carouselItem.contentType,
                    carouselItem.type,
                    carouselItem.epgEventState
                )
            }
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerGoneTimer()
            PreferenceUtil.setItemCategoryNameAnalytics(dashboardItem.carousel.title)
            // Items with an EPG event id open the EPG screen; every other item goes through the
            // generic carousel click.
            if (carouselItem.epgEventId != null) {
                (lifecycleActivity as TabsActivity).openEpgScreen(
                    carouselItem, dashboardItem.contentSize
                )
            } else {
                (lifecycleActivity as TabsActivity).carousellClick(
                    carouselItem,
                    dashboardItem.contentSize,
                    dashboardItem.tabTag.toString()
                )
            }
            refreshIfCacheWasReset()
        }

        override fun bannerOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {
            PreferenceUtil.tabIdsMap[dashboardTag]?.let {
                EventManager.saveDashboardBannerEvent(
                    Event.DASHBOARD_CLICK_BANNER_M,
                    dashboardTag,
                    it,
                    carouselItem.targetId
                )
            }
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerGoneTimer()
            (lifecycleActivity as TabsActivity).carousellClick(
                carouselItem,
                dashboardItem.contentSize,
                dashboardItem.tabTag.toString()
            )
            refreshIfCacheWasReset()
        }

        override fun carouselOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {

        }

        override fun carouselTabItemClick(dashboardTab: DashboardTab) {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerGoneTimer()
            // Only the continue-watching and watchlist tabs navigate; any other tag only shows the
            // blocker.
            if (dashboardTab.dashboardTag == DbTabInfo.CONTINUE_WATCHING.tag) {
                (lifecycleActivity as TabsActivity).historyClick(dashboardTab)
            } else if (dashboardTab.dashboardTag == DbTabInfo.MY_WATCHLIST.tag) {
                (lifecycleActivity as TabsActivity).favoritesClick(dashboardTab)
            }
            refreshIfCacheWasReset()
        }

        override fun onCarouselAllClick(item: DashboardItem) {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerGoneTimer()
            // Compares the English carousel title with the literal "Channels" to choose between
            // the channels screen and the generic "see all" screen.
            if (item.carousel.titles.eN == "Channels") {
                // A Callback host handles the click itself. Otherwise EpgFragment replaces the
                // current screen with a back stack entry.
                if (callback != null) {
                    callback?.allChannelsClick()
                } else {
                    FragmentTransactions.replaceFragment(
                        lifecycleActivity, EpgFragment.newInstance(
                            null,
                            false
                        ), EpgFragment::class.java.simpleName, true
                    )
                }
            } else {
                (lifecycleActivity as TabsActivity).carousellAllClick(item)
            }
            refreshIfCacheWasReset()
        }
    }

    /**
     * Hides the click blocker again. onPause removes it from the handler, so it never runs while
     * the fragment is paused.
     */
    val clickBlockerCallback = object : Runnable {
        override fun run() {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lazy viewModel or eventsStream are first touched.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_fragment2, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Precondition: the arguments come from newInstance. Without arguments dashboardTag stays
        // uninitialized, and reading it in the when below throws.
        arguments?.let {
            dashboardTag = it.getString(DASHBOARD_TAG, "")
        }
        // Only HOME and SPORT record a screen name here; every other tag records nothing.
        when (dashboardTag) {
            DbTabInfo.HOME.tag -> {
                PreferenceUtil.saveScreenNameAnalytics("Main_Screen")
                lifecycleActivity?.let {
                    AnalyticsUtil.setScreenName(it, "Main_Screen")
                }
            }
            DbTabInfo.SPORT.tag -> {
                PreferenceUtil.saveScreenNameAnalytics("football")
                lifecycleActivity?.let {
                    AnalyticsUtil.setScreenName(it, "football")
                }
            }
        }
        // initUi creates the adapter that the observers use, so it must run before initObservers.
        initUi()
        initObservers()
    }

    override fun scrollRecyclerToTop() {
        requireView().mfListRv.smoothScrollToPosition(0)
    }


    private fun initObservers() {
        // Each emission replaces the adapter data. On HOME, during a refresh, it also counts
        // refreshCountdown down.
        viewModel.dbItemsLd.observe(viewLifecycleOwner, Observer {
            // A list at its top stays there when rows (the banner) arrive above its first row.
            val atTop = !requireView().mfListRv.canScrollVertically(-1)
            adapter.setData(it)
            if (atTop) requireView().mfListRv.scrollToPosition(0)
            if (it.isNotEmpty()) {
                // Tells the scroll listener whether the first row is a banner row (type 2).
                recyclerViewCarouselsMainScrollListener?.isFirstBanner = it[0].type == 2
            }
            // Compared with the literal "HOME", not with DbTabInfo.HOME.tag.
            if (dashboardTag == "HOME") {
                // Worked case: refreshAction sets isRefreshing while refreshCountdown is 2. The
                // next update, such as the emptied list posted by clearData, drops the count to 1
                // and jumps to the top without animation. The update after that drops it to 0,
                // resets it to 2, ends the refresh and smooth-scrolls to the top.
                if (isRefreshing) {
                    refreshCountdown--
                    when (refreshCountdown) {
                        0 -> {
                            refreshCountdown = 2
                            isRefreshing = false
                            requireView().mfListRv.smoothScrollToPosition(0)
                        }
                        1 -> {
                            requireView().mfListRv.scrollToPosition(0)
                        }
                    }
                }
            }
        })
        viewModel.loadingShowProgressLd.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().mf_progress_pv.showProgress()
            } else {
                requireView().mf_progress_pv.hideProgress()
            }
        })
        // A 403 marks an auto-login error, starts StartActivity and finishes the host activity.
        // Network and timeout errors open a retry dialog, and any other value is ignored.
        viewModel.apiErrorLd.observe(viewLifecycleOwner, Observer {
            it?.let {
                when (it) {
                    ApiError.API_403 -> {
                        PreferenceUtil.setAutoLoginError(true)
                        requireActivity().apply {
                            StartActivity.start(this)
                            finish()
                        }
                    }
                    ApiError.API_UNKNOWN_HOST_EXCEPTION, ApiError.API_CONNECT_EXCEPTION -> {
                        showLostInternetDialog()
                    }
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION, ApiError.API_ANY_ERROR -> {
                        showAnyErrorDialog()
                    }
                    else -> {
                    }
                }
            }
        })


        // onActivityCreated runs again when the view is recreated, so the previous observer is
        // removed before a new one is built.
        cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
        // Reacts only to CacheResetEvent; any other event value falls through untouched.
        val observer = Observer<Any?> {
            if (it == VideoAssetScreenEvent.CacheResetEvent) {
                // Refresh right away unless this fragment is on screen at the top of the stack
                val shouldUpdate = when {
                    this.isVisible && lifecycleActivity != null -> {
                        // Example: visible with a back stack count of 0 gives false, so the
                        // refresh is deferred. With count 1, another screen covers this one and
                        // the refresh runs now.
                        requireActivity().supportFragmentManager.backStackEntryCount > 0
                    }
                    else -> true
                }
                if (shouldUpdate) {
                    // Only the latest instance created for this tag refreshes
                    val shouldUpdate = when {
                        // A tag with no recorded instance never refreshes here.
                        identityHashMap[dashboardTag] != null -> {
                            identityHashMap[dashboardTag] == System.identityHashCode(this)
                        }
                        else -> false
                    }
                    if (shouldUpdate) {
                        refreshAction()
                    }

                } else {
                    // Deferred: the next onResume or adapter click starts the refresh one second
                    // later.
                    shouldUpdateAfterCacheReset = true
                }
                // Replacing the value stops LiveData from handing the same reset to observers that
                // start later, which would refresh again.
                eventsStream.events
                    .postValue(VideoAssetScreenEvent.DefaultStateEvent)
            }
        }
        cacheResetObserver = observer
        // Observed with the activity as owner, so it keeps receiving events while this view is
        // destroyed. onDestroy removes it.
        eventsStream.events.observe(requireActivity(), observer)

    }

    /**
     * Retry dialog for timeouts and generic errors; its button calls obdFirstButtonClick. It
     * differs from the lost-internet dialog in message and one boolean argument.
     */
    private fun showAnyErrorDialog() {
        showOneButtonDialog(
            this,
            R.string.obd_any_error_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            true,
            false
        )
    }

    private fun showLostInternetDialog() {
        showOneButtonDialog(
            this,
            R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            false,
            false
        )
    }


    override fun onResume() {
        super.onResume()
        // Hides a blocker that a click left visible if onPause removed its timeout.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        // Goes to the network only when the stored update time for this tag is missing or more
        // than a day old. flowSavedTabs then subscribes to the saved rows, and onPause disposes
        // that subscription again.
        viewModel.updateDataIfReady(dashboardTag)
        viewModel.flowSavedTabs(dashboardTag)
        startTimer()
        PreferenceUtil.tabIdsMap[dashboardTag]?.let {
            EventManager.saveDashboardEvent(
                Event.DASHBOARD_OPEN_M,
                dashboardTag,
                it
            )
        }
        refreshIfCacheWasReset()
    }

    /**
     * The key is stored so that onPause ends the same timer that was started here: "sport" for
     * SPORT, "home" for every other tag.
     */
    private fun startTimer() {
        this.screenKey =
            if (dashboardTag == DbTabInfo.SPORT.tag) {
                "sport"
            } else {
                "home"
            }
        EventManager.startTimer(screenKey, System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        // Disposes every pending view model request, which also keeps unfinished banner detail
        // waits from saving, and resets both loading flags.
        viewModel.clear()
        handler.removeCallbacks(clickBlockerCallback)
        EventManager.endTimer(screenKey, System.currentTimeMillis())
    }

    private fun endTimer() {
        EventManager.endTimer(
            if (this.dashboardTag == DbTabInfo.SPORT.tag) {
                "sport"
            } else {
                "home"
            }, System.currentTimeMillis()
        )
    }

    /**
     * As the view goes away, reports the screen name again with the extra arguments, for HOME and
     * SPORT only.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        when (dashboardTag) {
            DbTabInfo.HOME.tag -> {
                lifecycleActivity?.let {
                    AnalyticsUtil.setScreenName(
                        it, "Main_Screen", true, this
                    )
                }
            }
            DbTabInfo.SPORT.tag -> {
                lifecycleActivity?.let {
                    AnalyticsUtil.setScreenName(
                        it,
                        "football",
                        true,
                        this
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the activity-scoped observe call in initObservers.
        cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
        cacheResetObserver = null
    }

    private fun initUi() {
        // LIVE_TV hides both profile and logo, SPORT hides only the logo, and other tags show
        // both.
        val profileVisibility = if (dashboardTag == DbTabInfo.LIVE_TV.tag) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val logoVisibility = if (dashboardTag == DbTabInfo.LIVE_TV.tag || dashboardTag == DbTabInfo.SPORT.tag) {
            View.GONE
        } else {
            View.VISIBLE
        }
        requireView().mf_profile_iv.visibility = profileVisibility
        requireView().mf_logo_iv.visibility = logoVisibility
        setListeners()

        adapter = MainAdapter(
            mainAdapterAction,
            null,
            "main"
        )
        requireView().mfListRv.adapter = adapter
        requireView().mfListRv.layoutManager = LinearLayoutManager(context)

        val layoutManager = requireView().mfListRv.layoutManager
        // The scroll listener receives the navigation group view before it is added to the list.
        recyclerViewCarouselsMainScrollListener = RecyclerViewCarouselsMainScrollListener()
        recyclerViewCarouselsMainScrollListener?.let { scrollListener ->
            scrollListener.navigationGroup = requireView().findViewById(R.id.navigationGroup)
            requireView().mfListRv.addOnScrollListener(scrollListener)
        }
        setRefresh()
    }

    private fun setListeners() {
        requireView().mf_profile_iv.setOnClickListener {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            clickBlockerGoneTimer()
            (lifecycleActivity as TabsActivity).openProfile()
        }
        // Tapping the logo smooth-scrolls the list back to the first row.
        requireView().mf_logo_iv.setOnClickListener {
            scrollRecyclerToTop()
        }
    }


    private fun clickBlockerGoneTimer() {
        // Posting again adds another pending call; removeCallbacks in onPause drops them all.
        handler.postDelayed(clickBlockerCallback, 1000)
    }

    /**
     * The SwipeRefreshLayout with id refresh in this fragment's layout, handed to IRefresh.
     */
    override val refreshLayout: SwipeRefreshLayout get() {
        return requireView().refresh
    }

    /**
     * Ignored while loadingLd is true. Otherwise it empties the whole update-time map, so
     * isUpdateTimeExpired is true for every tag because a missing entry counts as expired. It then
     * clears the shown rows and starts a network load for this tag.
     */
    override fun refreshAction() {
        if (viewModel.loadingLd.value == false || viewModel.loadingLd.value == null) {
            isRefreshing = true
            PreferenceUtil.setUpdateMap(HashMap())
            viewModel.clearData()
            viewModel.updateDataIfReady(dashboardTag)
        }
    }


    companion object {
        private const val DASHBOARD_TAG = "dashboard_tag"

        // Identity hash of the latest instance created for each dashboard tag
        private var identityHashMap = HashMap<String, Int>()

        /**
         * Stores the new instance's identity hash under its tag, replacing any earlier one, so
         * only the newest fragment for a tag answers cache resets.
         */
        fun newInstance(dashboardTag: String): MainFragment {
            val fragment = MainFragment()
            val bundle = Bundle()
            bundle.putString(DASHBOARD_TAG, dashboardTag)
            fragment.arguments = bundle
            identityHashMap[dashboardTag] = System.identityHashCode(fragment)
            return fragment
        }
    }

    /**
     * Retry: the view model repeats whichever action it last marked, with its stored arguments.
     */
    override fun obdFirstButtonClick() {
        viewModel.updateData()
    }

    /**
     * Implemented by a host activity that handles the all-channels click itself.
     */
    interface Callback {
        fun allChannelsClick()
    }
}

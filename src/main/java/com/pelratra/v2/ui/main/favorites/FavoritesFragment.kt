/*
 * Shows a watchlist dashboard screen whose contents come from FavoritesViewModel's LiveData, set
 * up from three argument strings: a title, a dashboard tag and a details URL. onActivityCreated
 * reads the arguments, builds the adapter and click handlers in initUi, then subscribes in
 * initObservers. The dbItemsLd subscription picks between the list and the empty panel. For a
 * single non-channel dashboard it requests carousel content instead, and a non-empty result
 * replaces this screen with CarousellVerticalFragment. Clicks raise a clickBlocker overlay that
 * the shared handler hides a second later. Events on the shared stream trigger reloads, and
 * onPause and onResume clear and reload the view model data.
 */
package com.pelratra.v2.ui.main.favorites

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.carousellvertical.CarousellVerticalFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.epg.EpgFragment
import com.pelratra.v2.ui.main.MainAdapter
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Implements OneButtonDialog.Callback because both error dialogs pass this fragment, and their
 * button leads to obdFirstButtonClick.
 */
class FavoritesFragment : Fragment(), OneButtonDialog.Callback {

    companion object {

        const val DASHBOARD_TAG = "dashboardTag"
        const val DETAILS_URL = "detailsUrl"
        const val TITLE = "title"

        /**
         * The title may be null, and Bundle.getString with a default turns a stored null into ""
         * when onActivityCreated reads it back.
         */
        fun newInstance(
            title: String?,
            dashboardTag: String,
            detailsUrl: String
        ): FavoritesFragment {
            val fragment = FavoritesFragment()
            val args = Bundle()
            args.putString(DASHBOARD_TAG, dashboardTag)
            args.putString(DETAILS_URL, detailsUrl)
            args.putString(TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the host context, not by this fragment; onAttach only keeps the host when it
     * implements this interface.
     */
    interface Callback {
        fun allChannelsFavoritesClick()
        fun channelFavoritesClick(channel: CarouselItem)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    /**
     * Null when the host does not implement Callback, in which case channel clicks fall back to
     * the EPG fragment or TabsActivity.
     */
    private var callback: Callback? = null

    private lateinit var adapter: MainAdapter

    var detailsUrl: String? = ""
    var dashboardTag: String? = ""
    var title: String? = ""
    private var listSize = 0
    /**
     * Holds the last list from dbItemsLd; the carousellContent observer reads its first element,
     * so a list must have been delivered before carousel content arrives.
     */
    private var listMainAdapterItem: List<MainAdapter.Item> = listOf()
    /**
     * Kept as a field so onDestroy can remove it. After reloading it sets DefaultStateEvent, so
     * re-delivery of the stream's current value does not reload again.
     */
    private val itemsUpdatedObserver = Observer<Any?> { event ->
        if (event is VideoAssetScreenEvent.ItemsUpdatedEvent) {
            viewModel.updateData()
            eventsStream.events.value = VideoAssetScreenEvent.DefaultStateEvent
        }
    }
    /**
     * Shared by clickBlockerGoneTimer, which posts to it, and onPause, which removes the pending
     * callback.
     */
    val handler = Handler()
    /**
     * Uses requireView, so it must not run once the view is gone; onPause removes it for that
     * reason.
     */
    val clickBlockerCallback = Runnable {
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
    }

    /**
     * Read once when the fragment is constructed. It decides whether the public sign-in panel
     * shows and whether onResume reloads, so later preference changes are not seen by this
     * instance.
     */
    var isPrivate = PreferenceUtil.isPrivate()

    /**
     * Lazy because viewModelFactory is only injected in onCreate, so nothing may touch viewModel
     * before then.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[FavoritesViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory and eventsStream, which both initObservers and the lazy viewModel
        // depend on.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.favorites_fragment,
            container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        detailsUrl = arguments?.getString(DETAILS_URL, "")
        dashboardTag = arguments?.getString(DASHBOARD_TAG, "")
        title = arguments?.getString(TITLE, "")
        // initUi must run before initObservers, because the dbItemsLd observer calls adapter,
        // which initUi creates.
        initUi()
        initObservers()
    }

    private fun initObservers() {
        // events
        eventsStream.events.observe(viewLifecycleOwner, Observer { event ->
            if (event is VideoAssetScreenEvent.CacheResetEvent) {
                // Posts DefaultStateEvent after reloading, so the reset is not handled a second
                // time.
                viewModel.updateData()
                eventsStream.events.postValue(VideoAssetScreenEvent.DefaultStateEvent)
            }
        })

        // Bound to the activity's lifecycle rather than the view's, so an ItemsUpdatedEvent still
        // reloads data while this fragment has no view. The value is set synchronously there,
        // unlike the postValue in the observer above.
        eventsStream.events.observe(activity as TabsActivity, itemsUpdatedObserver)

        // Routes on list size. With 0 items the list hides, and the empty panel appears only once
        // loading is false. With 1 channel dashboard the list shows, and with 1 other dashboard
        // its carousel is fetched. With 2 or more items the list shows with every item.
        viewModel.dbItemsLd.observe(viewLifecycleOwner, Observer { items ->
            Log.d("FavoritesViewModel", "items.size() = ${items.size}")
            (activity as TabsActivity?)?.showPreloader(false, null)
            listMainAdapterItem = items
            listSize = items.size

            when {
                items.isEmpty() -> {
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.GONE
                    // A null loading value, before any load has reported, also keeps the empty
                    // panel hidden.
                    if (viewModel.loadingLd.value == false){
                        requireView().findViewById<TextView>(R.id.label_my_watchlist).visibility = View.VISIBLE
                        updateDynamicHeight(requireView().findViewById<LinearLayout>(R.id.linEmpty))
                        requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.VISIBLE
                    }
                }
                items.size == 1 -> {
                    // A single item without a dashboardItem leaves every view as it was.
                    items[0].dashboardItem?.let { dashboardItem ->
                        if (isChannelsDashboard(dashboardItem)) {
                                requireView().findViewById<TextView>(R.id.label_my_watchlist).visibility = View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.GONE
                                adapter.setData(items)

                        } else {
                            val tabTag = dashboardItem.tabTag
                            // Without a tab tag no request is made, so the screen stays unchanged.
                            if (tabTag != null) {
                                viewModel.getCarousellContent(
                                    tabTag,
                                    dashboardItem.carousel.id
                                )
                            }
                        }
                    }
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.label_my_watchlist).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.GONE
                    adapter.setDataForce(items)
                }
            }
        })

        // An empty carousel shows the empty panel. A non-empty one pops the top back-stack entry,
        // then puts CarousellVerticalFragment in fragmentContainer under the
        // "CarousellVerticalLarge" back-stack name.
        viewModel.carousellContent.observe(viewLifecycleOwner, Observer {
            if (it.carouselContent != null) {
                if (it.carouselContent!!.content.isEmpty()){
                    requireView().findViewById<TextView>(R.id.label_my_watchlist).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.VISIBLE
                }else{
                    activity?.supportFragmentManager?.popBackStack()
                    if (listMainAdapterItem[0].dashboardItem != null) {
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.fragmentContainer,
                                CarousellVerticalFragment.newInstance(
                                    it.id,
                                    dashboardTag
                                )
                            )
                            .addToBackStack("CarousellVerticalLarge")
                            .commit()
                    }
                }
            }
        })

        // While loading, the progress view is sized to 80% of the screen height before it is
        // shown.
        viewModel.loadingLd.observe(viewLifecycleOwner, Observer {
            if (it) {
                updateDynamicHeight(requireView().findViewById<ProgressView>(R.id.ffProgressPv))
                requireView().findViewById<ProgressView>(R.id.ffProgressPv).visibility = View.VISIBLE
                requireView().findViewById<ProgressView>(R.id.ffProgressPv).showProgress()
            } else {
                requireView().findViewById<ProgressView>(R.id.ffProgressPv).visibility = View.GONE
                requireView().findViewById<ProgressView>(R.id.ffProgressPv).hideProgress()
            }
        })

        // Null values are ignored. A 403 flags an auto-login error, opens StartActivity and
        // finishes the current activity. Connection and unknown-host errors show the lost-internet
        // dialog. Timeouts and generic errors show the generic dialog, and any other error is
        // ignored.
        viewModel.apiErrorLd.observe(viewLifecycleOwner, Observer {
            when (it ?: return@Observer) {
                ApiError.API_403 -> {
                    PreferenceUtil.setAutoLoginError(true)
                    val activity = requireActivity()
                    StartActivity.start(activity)
                    activity.finish()
                }
                ApiError.API_CONNECT_EXCEPTION,
                ApiError.API_UNKNOWN_HOST_EXCEPTION -> {
                    showLostInternetDialog()
                }
                ApiError.API_SOCKET_TIMEOUT_EXCEPTION,
                ApiError.API_ANY_ERROR -> {
                    showAnyErrorDialog()
                }
                else -> {}
            }
        })
    }

    /**
     * Copies the current params into ConstraintLayout.LayoutParams, so the view must sit in a
     * ConstraintLayout. Only the height changes: a stored screen height of 2000 px gives 1600.
     */
    private fun updateDynamicHeight(view: View) {
        val params = ConstraintLayout.LayoutParams(view.layoutParams)
        params.height = (PreferenceUtil.getScreenHeightPixels() * 0.8).toInt()
        view.layoutParams = params
    }

    private fun clickBlockerGoneTimer() {
        // Each click posts another one-second callback, and whichever runs first hides the
        // overlay.
        handler.postDelayed(clickBlockerCallback, 1000)
    }

    /**
     * Same retry label and orange button as the lost-internet dialog; only the message and the
     * trailing flags differ.
     */
    private fun showAnyErrorDialog() {
        showOneButtonDialog(
            this@FavoritesFragment,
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
            this@FavoritesFragment,
            R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Hides the overlay in case the fragment returns before the pending timer ran; onPause had
        // removed it.
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        if (isPrivate) {
            // Only signed-in users (isPrivate) reload the watchlist on resume.
            viewModel.updateDataIfReady(DbTabInfo.MY_WATCHLIST.tag)
        }
        val timeFrom1 = System.currentTimeMillis()
        // Paired with endTimer in onPause under the same "favorites" key.
        EventManager.startTimer("favorites", timeFrom1)
    }

    override fun onPause() {
        super.onPause()
        // Clears the view model data, so onResume's reload starts from empty.
        viewModel.clearLd()
        handler.removeCallbacks(clickBlockerCallback)
        val timeTo1 = System.currentTimeMillis()
        EventManager.endTimer("favorites", timeTo1)
    }

    override fun onDestroy() {
        // Needed because this observer is bound to the activity's lifecycle. It would otherwise
        // outlive the fragment.
        eventsStream.events.removeObserver(itemsUpdatedObserver)
        super.onDestroy()
    }

    /**
     * Checks only the first carousel entry; null or empty content gives false.
     */
    private fun isChannelsDashboard(dashboardItem: DashboardItem): Boolean {
        val items = dashboardItem.carouselContent?.content
        return items?.isNotEmpty() == true && items[0].type == "CHANNEL"
    }

    private fun initUi() {
        requireView().findViewById<TextView>(R.id.label_my_watchlist).text = title
        requireView().findViewById<TextView>(R.id.beginWatch).setOnClickListener {
            // The begin-watch button simply leaves this screen by popping the back stack.
            activity?.supportFragmentManager?.popBackStack()
        }
        requireView().findViewById<TextView>(R.id.login).setOnClickListener {
            // The sign-in event is logged only when the dashboard tag maps to a tab id, but
            // sign-in opens either way.
            val tabId = PreferenceUtil.getTabIdsMap()[dashboardTag]
            tabId?.let { id ->
                EventManager.saveDashboardEvent(Event.DASHBOARD_MW_SIGN_IN_M, "MY WATCHLIST", id)
            }
            onAuthClicked()
        }
        requireView().findViewById<TextView>(R.id.registration).setOnClickListener {
            val tabId = PreferenceUtil.getTabIdsMap()[dashboardTag]
            tabId?.let { id ->
                EventManager.saveDashboardEvent(Event.DASHBOARD_MW_SIGN_UP_M, "MY WATCHLIST", id)
            }
            onAuthClicked(true)
        }
        // The order-click actions are left empty, so those clicks do nothing here.
        adapter = MainAdapter(
            object : MainAdapter.Action {
                override fun carouselOrderClick(
                    item: DashboardItem,
                    carouselItem: CarouselItem
                ) {
                }

                override fun bannerOrderClick(
                    item: DashboardItem,
                    carouselItem: CarouselItem
                ) {
                }

                override fun carouselTabItemClick(item: DashboardTab) {
                    // Every navigating action raises the overlay and starts the timer before
                    // navigating.
                    requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                    clickBlockerGoneTimer()
                    // Only the continue-watching and watchlist tags navigate; other tags just
                    // raise the overlay.
                    when (item.dashboardTag) {
                        DbTabInfo.CONTINUE_WATCHING.tag -> {
                            (activity as TabsActivity).historyClick(item)
                        }
                        DbTabInfo.MY_WATCHLIST.tag -> {
                            (activity as TabsActivity).favoritesClick(item)
                        }
                    }
                }

                override fun needNextPage(
                    dashboardItem: DashboardItem,
                    nextPageNumber: Int
                ) {
                    // Paging is handed to the view model together with the dashboard it belongs
                    // to.
                    viewModel.needNextPage(dashboardItem, nextPageNumber)
                }

                override fun onCarouselAllClick(dashboardItem: DashboardItem) {
                    requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                    clickBlockerGoneTimer()
                    // For channel dashboards the host callback wins; without one, the EPG screen
                    // is opened directly.
                    if (isChannelsDashboard(dashboardItem)) {
                        if (callback != null) {
                            callback!!.allChannelsFavoritesClick()
                        } else {
                            FragmentTransactions.replaceFragmentEpg(
                                activity,
                                EpgFragment.newInstance(null, false),
                                "EPG_FRAGMENT",
                                true
                            )
                        }
                    } else {
                        (activity as TabsActivity).carousellAllClick(dashboardItem)
                    }
                }

                override fun onCarouselItemClick(
                    dashboardItem: DashboardItem,
                    carouselItem: CarouselItem,
                    position: Int
                ) {
                    // The asset-click event needs both a dashboard tag and its mapped tab id;
                    // otherwise nothing is logged.
                    dashboardTag?.let { dTag ->
                        PreferenceUtil.getTabIdsMap()[dTag]?.let { tabId ->
                            EventManager.saveDashboardAssetEvent(
                                Event.DASHBOARD_CLICK_ASSET_M,
                                dTag,
                                tabId,
                                dashboardItem.contentSize,
                                dashboardItem.carousel.id,
                                carouselItem.targetId.toString(),
                                carouselItem.channelId,
                                carouselItem.contentType,
                                carouselItem.type,
                                carouselItem.epgEventState
                            )
                        }
                    }
                    requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                    clickBlockerGoneTimer()
                    // Channel and EPG-event items go to the host only when a callback exists, and
                    // the position is stored first. Everything else goes to TabsActivity, where a
                    // null tabTag becomes the string "null".
                    if ((carouselItem.type == "CHANNEL" || carouselItem.type == "EPG_EVENT") && callback != null) {
                        PreferenceUtil.setSavedFavoritesTvChannelPosition(position)
                        callback!!.channelFavoritesClick(carouselItem)
                    } else {
                        (activity as TabsActivity).carousellClick(
                            carouselItem,
                            dashboardItem.contentSize,
                            dashboardItem.tabTag.toString()
                        )
                    }
                }
            },
            null,
            "favorites"
        )
        requireView().findViewById<RecyclerView>(R.id.mfListRv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mfListRv).layoutManager = LinearLayoutManager(context)
        // Users who are not private see the public panel at 80% of screen height, and a show event
        // is logged. When isWa is set, the registration button is made invisible but still takes
        // up space.
        if (!isPrivate) {
            EventManager.saveEvent(Event.NOTIFICATION_SITUF_SHOW)
            updateDynamicHeight(requireView().findViewById<LinearLayout>(R.id.linPublic))
            requireView().findViewById<LinearLayout>(R.id.linPublic)?.visibility = View.VISIBLE
            if (PreferenceUtil.isWa())
                requireView().findViewById<TextView>(R.id.registration).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.linPublic)?.visibility = View.GONE
        }
    }

    /**
     * The default false opens sign-in; true opens registration. Both raise the overlay first.
     */
    private fun onAuthClicked(isRegistration: Boolean = false) {
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        clickBlockerGoneTimer()
        val activity = requireActivity()
        StartActivity.start(activity, isRegistration)
    }

    /**
     * Called from the error dialogs' button, retrying the full reload.
     */
    override fun obdFirstButtonClick() {
        viewModel.updateData()
    }
}

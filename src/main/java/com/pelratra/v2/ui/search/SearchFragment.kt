/*
 * Runs the search screen. Text typed into the search field reaches a coroutine through a
 * callbackFlow. Once the text has at least SEARCH_TEXT_MIN_LENGTH characters, the fragment clears
 * the activity-scoped SearchViewModel cache and starts a new search. Four LiveData results
 * (movies, series, broadcasts and EPG channels) feed four carousels and a shared panel that shows
 * either the start hint or the no-results label. Scrolling a list to its end asks the view model
 * for more, and taps convert results before TabsActivity opens them. Injection in onCreate must
 * happen before anything touches viewModel, and observers are attached only after the view exists.
 */
package com.pelratra.v2.ui.search

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.carelements.SubTitles
import com.pelratra.v2.repository.content.requests.carelements.Titles
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselItemSearch
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.tabs.OnScrollUpFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.CarouselAdapter
import com.pelratra.v2.ui.views.CarouselSearchAdapter
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.lifecycleActivity
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.FragmentSearchBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Implements OneButtonDialog.Callback so that the error dialogs' retry button reaches
 * obdFirstButtonClick, and OnScrollUpFragment so that TabsActivity can scroll this screen to the
 * top.
 */
class SearchFragment : Fragment(),
    OneButtonDialog.Callback,
    OnScrollUpFragment {

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to the activity, so the query and results outlive this view. That
     * is what lets restoreSearchText refill the field. The lazy delegate defers use of
     * viewModelFactory until after injection in onCreate.
     */
    private val viewModel: SearchViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(SearchViewModel::class.java)
    }

    private val dashboardTag: String? by lazy { arguments?.getString(DASHBOARD_TAG) }

    private lateinit var binding: FragmentSearchBinding

    /**
     * This observer is registered with the activity as lifecycle owner, so it outlives each view.
     * It is kept here so that onDestroy and initObservers can remove it, and a recreated view does
     * not stack duplicate observers.
     */
    private var cacheResetObserver: Observer<VideoAssetScreenEvent>? = null

    companion object {
        fun newInstance(dashboardTag: String): SearchFragment =
            SearchFragment().apply {
                arguments = Bundle(1).apply {
                    putString(DASHBOARD_TAG, dashboardTag)
                }
            }

        private const val DASHBOARD_TAG = "dashboard_tag"
        /**
         * With a value of 2, text "a" only shows the start hint, while "ab" starts a search.
         */
        private const val SEARCH_TEXT_MIN_LENGTH = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills viewModelFactory and eventsStream; touching viewModel before this line would fail
        // on the uninitialized lateinit factory.
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroy() {
        // Required because the observer's owner is the activity, which can outlive this fragment.
        cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
        cacheResetObserver = null
        super.onDestroy()
    }

    /**
     * Records the query together with a yes/no flag computed from all four result lists. For query
     * cat with every list empty, the value is search request="cat";search result=no.
     */
    fun createLeaveEvent() {
        Log.d("SearchViewModel", "createLeaveEvent() called")
        Event.SEARCH_LEAVE.save(
            eventValue = "search request=\"${viewModel.query}\";search result=${if (isNoResults()) "no" else "yes"}"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        PreferenceUtil.saveScreenNameAnalytics("search_Result")
        // When no activity is available this returns before setting the analytics screen name,
        // although the preference above is already saved.
        AnalyticsUtil.setScreenName(lifecycleActivity ?: return, "search_Result")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        removeRecyclerViewAnimations()

        // The field is refilled before initListeners attaches the text watcher, so restoring a
        // previous query does not fire a new search.
        restoreSearchText()

        initListeners()
        initObservers()
    }

    /**
     * Creates the adapter only when the list has none. After resetScrollPosition nulls the
     * adapters, the next submitted result builds a fresh adapter starting at position zero; the
     * three getters below follow the same pattern.
     */
    private fun getVodAdapter(): CarouselSearchAdapter {
        return (binding.vodAssetRv.adapter as? CarouselSearchAdapter)
            ?: initSearchAdapter().also {
                binding.vodAssetRv.adapter = it
            }
    }

    private fun getSeriesAdapter(): CarouselSearchAdapter {
        return (binding.tvSeriesRv.adapter as? CarouselSearchAdapter)
            ?: initSearchAdapter().also {
                binding.tvSeriesRv.adapter = it
            }
    }

    private fun getBroadcastAdapter(): CarouselSearchAdapter {
        return (binding.broadcastRv.adapter as? CarouselSearchAdapter)
            ?: initSearchAdapter().also {
                binding.broadcastRv.adapter = it
            }
    }


    private fun getEpgAdapter(): CarouselAdapter {
        return (binding.carouselEpg.adapter as? CarouselAdapter)
            ?: initEpgAdapter().also {
                binding.carouselEpg.adapter = it
            }
    }

    private fun removeRecyclerViewAnimations() {
        binding.broadcastRv.itemAnimator = null
        binding.vodAssetRv.itemAnimator = null
        binding.tvSeriesRv.itemAnimator = null
    }

    private fun restoreSearchText() {
        binding.search.setText(viewModel.query)
    }

    private fun initObservers() {
        viewModel.vodAssets.observe(viewLifecycleOwner, Observer {
            checkIfNoResults()
            // A null value or null content hides the movies section. Its title shows the count
            // text from the result.
            binding.vodAssetLl.isVisible = it?.content?.isNotEmpty() ?: false
            binding.vodAssetTitle.text = getString(R.string.search_movies, it?.textTotalElements)
            getVodAdapter().submitList(it?.content)
        })

        viewModel.series.observe(viewLifecycleOwner, Observer {
            checkIfNoResults()
            binding.tvSeriesLl.isVisible = it?.content?.isNotEmpty() ?: false
            binding.tvSeriesTitle.text = getString(R.string.search_series, it?.textTotalElements)
            getSeriesAdapter().submitList(it?.content)
        })

        viewModel.broadcasts.observe(viewLifecycleOwner, Observer {
            checkIfNoResults()
            binding.broadcastLl.isVisible = it?.content?.isNotEmpty() ?: false
            binding.broadcastTitle.text =
                getString(R.string.search_broadcasts, it?.textTotalElements)
            getBroadcastAdapter().submitList(it?.content)
        })

        viewModel.epg.observe(viewLifecycleOwner, Observer {
            checkIfNoResults()
            // The EPG section goes through the same show/hide logic, but its title uses
            // totalElements and its data goes to setData with the small carousel size.
            binding.epgLl.isVisible = it.content?.isNotEmpty() ?: false
            binding.titleEpg.text =
                getString(R.string.search_channels, it.totalElements)
            getEpgAdapter().setData(it.content,CarouselType.SMALL.type)
        })

        // Maps errors to screens. A 403 sets the auto-login error flag, starts StartActivity and
        // finishes this activity. Connect and unknown-host failures show the lost-internet dialog,
        // socket timeouts and generic errors show the generic dialog, and any other value is
        // ignored.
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
                    ApiError.API_CONNECT_EXCEPTION -> {
                        showLostInternetDialog()
                    }
                    ApiError.API_UNKNOWN_HOST_EXCEPTION -> {
                        showLostInternetDialog()
                    }
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION -> {
                        showAnyErrorDialog()
                    }
                    ApiError.API_ANY_ERROR -> {
                        showAnyErrorDialog()
                    }
                    else -> {}
                }
            }
        })

        // The preloader stays up until isAllReady reports every request done. Only then is the
        // placeholder hidden and, if all four lists are empty, a SEARCH_EMPTY event saved.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            (lifecycleActivity as TabsActivity?)
                ?.showPreloader(!viewModel.isAllReady(), null)
            if (viewModel.isAllReady()) {
                binding.loadingPlaceholder.visibility = View.GONE
                if (isNoResults()) {
                    Event.SEARCH_EMPTY.save(
                        eventValue = "search request=\"${viewModel.query}\";search result=no"
                    )
                }
            }

        })

        // Drops any earlier registration before adding a new one, since the activity-owned
        // observer survives view recreation.
        cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
        eventsStream.events.observe(requireActivity(), Observer<VideoAssetScreenEvent> {


            when (it) {
                VideoAssetScreenEvent.CacheResetEvent -> {
                    viewModel.reload()
                    // Replaces the cache-reset event after handling it. LiveData hands its latest
                    // value to each new observer, so the same reset would otherwise trigger
                    // another reload when the view is recreated.
                    eventsStream.events.postValue(VideoAssetScreenEvent.DefaultStateEvent)
                }
                else -> {}
            }
        }.also { cacheResetObserver = it })
    }

    /**
     * Decides from the field's current text, not from the view model query. With text "ab" and
     * every list empty, the no-results label shows viewModel.query. With text "a", the start hint
     * shows whatever data exists, and with results present the panel is hidden.
     */
    private fun checkIfNoResults() {
        if ((binding.search.text?.length ?: 0) >= SEARCH_TEXT_MIN_LENGTH) {
            if (isNoResults()) {
                showNoResults(viewModel.query)
            } else {
                binding.searchTextFl.visibility = View.GONE
            }
        } else {
            showStartText()
        }
    }

    /**
     * A LiveData with no value yet counts as empty, so this returns true before any response
     * arrives.
     */
    private fun isNoResults(): Boolean {
        return viewModel.vodAssets.value?.content.isNullOrEmpty() &&
                viewModel.series.value?.content.isNullOrEmpty() &&
                viewModel.broadcasts.value?.content.isNullOrEmpty() &&
                viewModel.epg.value?.content.isNullOrEmpty()
    }

    private fun showStartText() {
        binding.searchTextFl.isVisible = true
        binding.searchText.text = getString(R.string.search_info_label)
    }

    private fun showNoResults(query: String) {
        binding.searchTextFl.isVisible = true
        binding.searchText.text = getString(R.string.search_empty_label, query)
    }

    override fun onResume() {
        super.onResume()
        // Hides any blocker still visible from a tap made just before leaving the screen; the
        // "search" timer started next is closed in onPause.
        binding.clickBlocker.isVisible = false
        EventManager.startTimer("search", System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        EventManager.endTimer("search", System.currentTimeMillis())
    }

    override fun onDestroyView() {
        // Pending callbacks touch binding or the activity, so they are cancelled before the view
        // goes away.
        clickBlockerHandler.removeCallbacks(clickBlockCallback)
        keyboardHandler.removeCallbacks(keyboardCallback)
        super.onDestroyView()
        // Runs after super, and is skipped entirely when no activity is attached.
        AnalyticsUtil.setScreenName(
            lifecycleActivity ?: return,
            "search_Result",
            true,
            this
        )
    }

    private val clickBlockerHandler = Handler()
    /**
     * Hides the overlay shown by showClickBlocker. It is posted with a 1000 ms delay, so the
     * overlay covers the screen for one second after an item tap.
     */
    private val clickBlockCallback: () -> Unit = { binding.clickBlocker.isVisible = false }
    private fun showClickBlocker() {
        binding.clickBlocker.isVisible = true
        clickBlockerGoneTimer()
    }

    private fun clickBlockerGoneTimer() {
        val delay = 1000L
        clickBlockerHandler.postDelayed(clickBlockCallback, delay)
    }

    /**
     * Both dialogs pass this fragment as the callback, so their button leads to
     * obdFirstButtonClick and viewModel.updateData.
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
            true,
            false
        )
    }


    private fun initListeners() {
        initOnClearSearchClickListener()
        initSearchTextWatcher()
        initScrollListeners()
        initTouchListeners()

        // Losing focus only schedules a keyboard hide through the 50 ms handler; it does not hide
        // immediately.
        binding.search.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                hideKeyboardIfNeed()
            }
        }

    }

    private fun initOnClearSearchClickListener() {
        // Clears cached results before emptying the field. The emptied text then reaches the
        // watcher flow, which shows the start hint and skips searching because the query is
        // shorter than the minimum.
        binding.clearSearch.setOnClickListener {
            viewModel.clearCache()
            binding.search.text.clear()
        }
    }

    private fun initSearchTextWatcher() {
        // Emits the search text on every change while collected
        val flow = callbackFlow<String> {
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    trySend(s?.toString().orEmpty())
                }
            }
            binding.search.addTextChangedListener(watcher)
            awaitClose { binding.search.removeTextChangedListener(watcher) }
        }
        // Collection runs in the fragment's lifecycleScope. For each emitted text, the start hint
        // is updated first, then a search runs if the text is long enough.
        lifecycleScope.launch {
            flow.collect { query ->
                chekIfNoQuery(query)
                onQueryUpdated(query)
            }
        }

    }

    private fun initScrollListeners() {
        binding.vodAssetRv.addOnScrollListener(
            createPaginationListener {
                // Each list loads its next page through its own view model call when scrolled to
                // its right end.
                viewModel.loadMoreVodAssets()
            }
        )

        binding.tvSeriesRv.addOnScrollListener(
            createPaginationListener {
                viewModel.loadMoreSeries()
            }
        )

        binding.broadcastRv.addOnScrollListener(
            createPaginationListener {
                viewModel.loadMoreBroadcasts()
            }
        )
    }

    private fun initTouchListeners() {
        // Every scrollable area and the hint panel hide the keyboard on touch, without consuming
        // the event.
        binding.tvSeriesRv.setOnTouchListener(createOnTouchListener())
        binding.vodAssetRv.setOnTouchListener(createOnTouchListener())
        binding.broadcastRv.setOnTouchListener(createOnTouchListener())
        binding.carouselEpg.setOnTouchListener(createOnTouchListener())
        binding.dataSv.setOnTouchListener(createOnTouchListener())
        binding.searchTextFl.setOnTouchListener(createOnTouchListener())


    }

    /**
     * For "a" nothing happens. For "ab" the term is logged, scroll and adapters are reset, the
     * cache is cleared, the search starts, and the loading placeholder appears until the loading
     * observer hides it.
     */
    internal fun onQueryUpdated(query: String) {
        if (query.length < SEARCH_TEXT_MIN_LENGTH) {
            return
        }
        lifecycleActivity?.let { AnalyticsUtil.eventSearchTerm(it, query) }
        resetScrollPosition()
        viewModel.clearCache()
        viewModel.search(query = query)
        binding.loadingPlaceholder.visibility = View.VISIBLE
    }

    /**
     * Nulling the adapters discards the old lists so the getters rebuild them for the new results;
     * the EPG carousel keeps its adapter.
     */
    private fun resetScrollPosition() {
        binding.dataSv.scrollTo(0, 0)
        binding.vodAssetRv.adapter =null
        binding.tvSeriesRv.adapter =null
        binding.broadcastRv.adapter =null
    }

    internal fun chekIfNoQuery(query: String){
        if (query.length < SEARCH_TEXT_MIN_LENGTH) {
            showStartText()
        }
    }


    private fun createPaginationListener(loadMore: () -> Unit): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Request the next page once the end of the list is reached
                if (!recyclerView.canScrollHorizontally(1)) {
                    loadMore()
                }
            }
        }
    }

    private fun createOnTouchListener(): View.OnTouchListener {
        return View.OnTouchListener { _, _ ->
            hideKeyboardIfNeed()
            // Returning false leaves the touch unconsumed, so scrolling and clicks still work.
            false
        }
    }

    private fun initSearchAdapter(): CarouselSearchAdapter {
        return CarouselSearchAdapter(
            action = object : CarouselSearchAdapter.CarouselAction {
                override fun itemClick(position: Int, item: CarouselItemSearch) {
                    // Blocks further taps for one second. The keyboard is hidden only while the
                    // fragment is attached, since requireActivity would throw otherwise.
                    showClickBlocker()
                    if (isAdded) {
                        KeyboardUtil.hideKeyboard(requireActivity())
                        binding.search.clearFocus()
                    }
                    // numberEl is one-based: a tap on position 0 logs numberEl=1.
                    EventManager.saveEvent(
                        Event.SEARCH_CLICK,
                        eventValue = "search request=\"${viewModel.query}\";search result=yes;numberEl=${position + 1}",
                        addInfo = "vod_asset_id=${item.id};channel_id=${item.epgEvent?.channel?.id};content_type=${item.metadata?.contentType};type=${item.type};epgEventState=${item.epgEvent?.state}"
                    )
                    //save carouselSearch to carousel
                    val swapItem= swapCarouselItemSearch(item)
                    // A result with an EPG event id opens as a channel from search; anything else
                    // opens as an asset. Both receive the converted CarouselItem.
                    if (item.epgEvent?.id != null) {
                        (lifecycleActivity as TabsActivity).openEpgChannelFromSearch(
                            swapItem, true
                        )
                    } else {
                        (lifecycleActivity as TabsActivity).openAsset(
                            swapItem, true
                        )
                    }
                }

                override fun orderClick(position: Int, item: CarouselItemSearch) {

                }
            },
            contentSize = CarouselType.LARGE.type
        )
    }

    private fun initEpgAdapter(): CarouselAdapter {
        return CarouselAdapter(
            object : CarouselAdapter.CarouselAction {
                override fun needNextPage(item: CarouselItem, position: Int) {

                }

                // Channel taps mirror search item taps but always open the channel. The log fills
                // channel_id from the item and marks content_type as CHANNEL.
                override fun itemClick(item: CarouselItem, position: Int) {
                    showClickBlocker()
                    if (isAdded) {
                        KeyboardUtil.hideKeyboard(requireActivity())
                        binding.search.clearFocus()
                    }
                    EventManager.saveEvent(
                        Event.SEARCH_CLICK,
                        eventValue = "search request=\"${viewModel.query}\";search result=yes;numberEl=${position + 1}",
                        addInfo = "vod_asset_id=null;channel_id=${item.id};content_type=CHANNEL;type=null;epgEventState=null"
                    )
                    (lifecycleActivity as TabsActivity).openEpgChannelFromSearch(
                        item, true
                    )
                }

                override fun orderClick(item: CarouselItem) {

                }
            }
        )
    }

    /**
     * Converts an h:m:s string to seconds, for example "01:30:15" gives 3600 + 1800 + 15 = 5415.
     * Null, text without a colon, or a split into anything other than three parts, such as "1:30",
     * gives 0.
     */
    private fun stringToTime(time: String?): Int =
        time?.takeIf { it.contains(":") }
            ?.split(":")
            ?.takeIf { it.size == 3 }
            ?.let { (it[0].toInt() * 3600 + it[1].toInt() * 60) + it[2].toInt() } ?: 0

    /**
     * Copies a search result into the CarouselItem shape used for opening content. id and
     * channelId both take the EPG channel id or 0, and localized titles keep only their title
     * text. Runtime comes from stringToTime, watched is always false, and missing EPG start time
     * and state become empty strings.
     */
    private fun swapCarouselItemSearch(carouselItemSearch: CarouselItemSearch): CarouselItem {
        val swapCarouselSearch = CarouselItem(
            id = carouselItemSearch.epgEvent?.channel?.id ?: 0,
            sourceCarouselId = carouselItemSearch.sourceCarouselId,
            type = carouselItemSearch.type,
            targetId = carouselItemSearch.targetId,
            detailsUrl = carouselItemSearch.detailsUrl,
            title = carouselItemSearch.title?.title,
            titles = Titles(
                ru = carouselItemSearch.titles?.ru?.title,
                en = carouselItemSearch.titles?.en?.title,
                ua = carouselItemSearch.titles?.ua?.title,
            ),
            subTitle = carouselItemSearch.subTitle,
            subTitles = SubTitles(uA = carouselItemSearch.subTitles?.uA.toString()),
            imageUrl = carouselItemSearch.imageUrl,
            bookmarkSeconds = carouselItemSearch.bookmark?.seconds ?: 0,
            runTimeInSeconds = carouselItemSearch.title?.let {
                stringToTime(
                    it.runTime
                )
            } ?: 0,
            favorite = carouselItemSearch.favorite,
            contentUrl = carouselItemSearch.contentUrl,
            hlsUrl = carouselItemSearch.hlsUrl,
            hasNotification = carouselItemSearch.hasNotifications,
            contentType = carouselItemSearch.contentType,
            eventStartTime = carouselItemSearch.epgEvent?.startTime ?: "",
            watched = false,
            epgEventState = carouselItemSearch.epgEvent?.state ?: "",
            channelId = carouselItemSearch.epgEvent?.channel?.id ?: 0,
            visibilityRights = carouselItemSearch.visibilityRights,
            visibilityDetails = carouselItemSearch.visibilityDetails,
            playStatus = carouselItemSearch.playStatus,
            profile = carouselItemSearch.profile,
            epgEventId = carouselItemSearch.epgEvent?.id ?: 0L,
        )
        return swapCarouselSearch
    }



    private val keyboardHandler = Handler()
    private val keyboardCallback: () -> Unit = {
        if (isAdded) {
            KeyboardUtil.hideKeyboard(requireActivity())
        }
    }

    private fun hideKeyboardIfNeed(): Boolean {
        // Each call posts another hide 50 ms later, and the Boolean returned is whether
        // postDelayed queued it. The callback checks isAdded because it may run after the fragment
        // is detached.
        val delay = 50L

        return keyboardHandler.postDelayed(keyboardCallback, delay)
    }

    override fun obdFirstButtonClick() {
        // Retry from either error dialog; it asks the view model to refresh its data.
        viewModel.updateData()
    }

    override fun scrollRecyclerToTop() {
        // Scrolls the outer vertical container that holds all sections; the horizontal carousels
        // keep their own positions.
        binding.dataSv.smoothScrollTo(0,0)
    }
}

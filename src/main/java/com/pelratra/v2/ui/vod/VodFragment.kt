/*
 * Shows a scrollable video-on-demand dashboard for one tab, chosen by position or by a deeplink
 * path, and hands taps to the hosting TabsActivity. Arguments are read in onActivityCreated. The
 * list is then set up with MainAdapter, and the fragment subscribes to VodViewModel LiveData for
 * items, progress and API errors. Each navigation tap shows a click-blocking overlay, which a
 * Handler callback hides 1000 ms later. A shared event stream signals cache resets: only the most
 * recently created instance refreshes at once, and otherwise the refresh waits for the next
 * navigation tap.
 */
package com.pelratra.v2.ui.vod

import android.os.Bundle
import android.os.Handler
import android.util.Log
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
import com.pelratra.v2.ui.main.MainAdapter
import com.pelratra.v2.ui.tabs.OnScrollUpFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.RecyclerViewCarouselsMainScrollListener
import com.pelratra.v2.utils.DeeplinkUtils
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.lifecycleActivity
import com.pelratra.v2.utils.showOneButtonDialog
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.vod_fragment.*
import kotlinx.android.synthetic.main.vod_fragment.view.*
import javax.inject.Inject

class VodFragment : Fragment(), IRefresh, OneButtonDialog.Callback, OnScrollUpFragment {

  /**
   * The argument keys are private to this class; currentInstanceHash lives in the companion, so it
   * is one value shared by every instance in the process.
   */
  companion object {
    private const val ACTIVE_VOD: String = "active_vod"
    private const val DASHBOARD_TAG: String = "DASHBOARD_TAG"
    private const val DEEPLINK_PATH: String = "deeplink_path"

    /**
     * Holds the identity hash of the instance most recently built by either factory, and it is
     * never saved to a Bundle. The cache-reset observer compares against it so that only that one
     * instance refreshes.
     */
    private var currentInstanceHash: Int = 0

    fun newInstance(activeVod: Int, dashboardTag: String?): VodFragment {
      val fragment = VodFragment()

      val bundle = Bundle()
      bundle.putInt(ACTIVE_VOD, activeVod)
      bundle.putString(DASHBOARD_TAG, dashboardTag)

      fragment.arguments = bundle

      currentInstanceHash = System.identityHashCode(fragment)

      return fragment
    }

    /**
     * Only DEEPLINK_PATH is stored here, so activeVod is worked out from the path in
     * onActivityCreated, and dashboardTag stays null.
     */
    fun newInstance(deeplinkPath: String): VodFragment {
      val fragment = VodFragment()

      val bundle = Bundle(1)
      bundle.putString(DEEPLINK_PATH, deeplinkPath)

      fragment.arguments = bundle

      currentInstanceHash = System.identityHashCode(fragment)

      return fragment
    }
  }

  /**
   * This is filled by AndroidSupportInjection in onCreate, so it must not be read earlier.
   */
  @Inject
  lateinit var eventsStream: VideoAssetScreenEventsStream

  /**
   * This is the tab position passed to every ViewModel load, and it is used as the index into
   * vodTabs for analytics.
   */
  var activeVod: Int = 0
  lateinit var adapter: MainAdapter
  private var dashboardTag: String? = null
  /**
   * This takes the id of the tab at activeVod from the first emitted item that has vodTabs, and
   * only when there is no deeplink path.
   */
  var idAnalytics = 0
  var recyclerViewCarouselsMainScrollListener: RecyclerViewCarouselsMainScrollListener? = null

  /**
   * This is set when a cache reset arrives while a VodFragment is the top fragment.
   * checkCacheResetStatus consumes it on the next navigation tap.
   */
  private var shouldUpdateAfterCacheReset = false

  /**
   * The observer is kept so it can be removed, because it is bound to the activity's lifecycle
   * rather than to this fragment's.
   */
  private var cacheResetObserver: Observer<VideoAssetScreenEvent>? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * The lazy delegate defers creation until first use in initObservers, and by then onCreate has
   * injected viewModelFactory.
   */
  private val viewModel: VodViewModel by lazy {
    ViewModelProviders.of(this, viewModelFactory).get(VodViewModel::class.java)
  }

  var deeplinkPath: String = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AndroidSupportInjection.inject(this)
  }

  /**
   * Without this removal, a destroyed fragment would go on receiving events until the activity
   * itself is destroyed.
   */
  override fun onDestroy() {
    cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
    cacheResetObserver = null
    super.onDestroy()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.vod_fragment, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // A non-blank deeplink path overrides ACTIVE_VOD. A fragment built from a blank path keeps
    // activeVod at 0.
    arguments?.let {
      if (it.containsKey(ACTIVE_VOD)) {
        activeVod = it.getInt(ACTIVE_VOD)
      }
      if (it.containsKey(DEEPLINK_PATH)) {
        deeplinkPath = it.getString(DEEPLINK_PATH, "")
        if (deeplinkPath.isNotBlank()) {
          activeVod = DeeplinkUtils.getVodPositionFromDeeplinkPath(deeplinkPath)
        }
      }
      dashboardTag = it.getString(DASHBOARD_TAG)
    }

    PreferenceUtil.saveScreenNameAnalytics("cinema")
    // initUi must run first, because the vodItemsLd observer calls adapter.setData on the lateinit
    // adapter.
    initUi()
    initObservers()
  }

  override fun onResume() {
    super.onResume()
    // The delayed hide is cancelled in onPause, so the overlay is cleared directly here in case it
    // was still showing.
    requireView().clickBlocker.visibility = View.GONE

    // The open event is saved only when both the tag and its id in tabIdsMap are present.
    val tabId: Int? = PreferenceUtil.tabIdsMap[dashboardTag]
    if (tabId != null) {
      dashboardTag?.let { tag ->
        EventManager.saveDashboardEvent(Event.DASHBOARD_OPEN_M, tag, tabId)
      }
    }

    viewModel.updateDataIfReady(activeVod, deeplinkPath)

    viewModel.flowSavedTabs(activeVod, deeplinkPath)

  }

  override fun onPause() {
    super.onPause()
    // Cancelling the pending hide keeps requireView() from running on a paused fragment.
    handler.removeCallbacks(clickBlockerCallback)

    viewModel.clearLd()
  }

  /**
   * This refreshes 1000 ms after it is called. The flag is cleared right away, so further taps do
   * not post a second refresh.
   */
  private fun updateAfterCacheReset() {
    handler.postDelayed(object : Runnable {
      override fun run() {
        refreshAction()
      }
    }, 1000)
    shouldUpdateAfterCacheReset = false
  }

  private fun initObservers() {
    // This flag is local to the call, so the analytics id is taken once for each
    // onActivityCreated, not once per emission.
    var isSetScreenForAnalytics = false

    // Any previous observer is removed before registering again, since onActivityCreated can run
    // more than once for the same instance.
    cacheResetObserver?.let { eventsStream.events.removeObserver(it) }
    eventsStream.events.observe(requireActivity(), object : Observer<VideoAssetScreenEvent> {
      override fun onChanged(event: VideoAssetScreenEvent) {
        if (event == VideoAssetScreenEvent.CacheResetEvent) {
          // This is true when the activity's last fragment is not a VodFragment, and it falls back
          // to true when lifecycleActivity yields null.
          val noVodScreenAsActiveController =
            lifecycleActivity?.let {
              (requireActivity()
                .supportFragmentManager.fragments.lastOrNull() !is VodFragment)
            } ?: true

          // refresh only the most recently created instance; otherwise defer until the next click
          if (noVodScreenAsActiveController) {
            if (currentInstanceHash == System.identityHashCode(this@VodFragment)) {
              refreshAction()
            }
          } else {
            shouldUpdateAfterCacheReset = true
          }
          // Resetting the stream to the default event keeps the cache reset from reaching
          // observers that register later, since LiveData hands its last value to new observers.
          eventsStream.events.postValue(VideoAssetScreenEvent.DefaultStateEvent)
        }
      }
    }.also { cacheResetObserver = it })

    viewModel.vodItemsLd.observe(viewLifecycleOwner, Observer {
      for (item: MainAdapter.Item in it) {
        if (item.vodTabs != null && !isSetScreenForAnalytics) {
          val hasDeeplinkPath = deeplinkPath.isNotEmpty()
          if (!hasDeeplinkPath) {
            item.vodTabs?.get(activeVod)?.id?.let { id -> idAnalytics = id }
          }
          isSetScreenForAnalytics = true
        }
      }
      adapter.setData(it)

      // The guard prevents indexing an empty list. isFirstBanner is true only when the first
      // item's type is 2.
      if (it.isNotEmpty()) {
        recyclerViewCarouselsMainScrollListener
          ?.isFirstBanner = it[0].type == 2
      }
    })

    viewModel.loadingShowProgressLd.observe(viewLifecycleOwner, Observer {
      Log.d("VodFragment", "loadingShowProgressLd.observe ${it}")
      if (it) requireView().vfProgressPv.showProgress() else
        requireView().vfProgressPv.hideProgress()
    })

    viewModel.apiErrorLd.observe(viewLifecycleOwner, Observer {
      it?.let {
        // Connect and unknown-host errors show the lost-internet dialog, and generic and timeout
        // errors show the general error dialog. A 403 flags an auto-login error, starts
        // StartActivity and finishes this activity. Any other value is ignored.
        when (it) {
          ApiError.API_CONNECT_EXCEPTION,
          ApiError.API_UNKNOWN_HOST_EXCEPTION -> {
            showLostInternetDialog()
          }
          ApiError.API_ANY_ERROR,
          ApiError.API_SOCKET_TIMEOUT_EXCEPTION -> {
            showAnyErrorDialog()
          }
          ApiError.API_403 -> {
            PreferenceUtil.setAutoLoginError(true)
            requireActivity()
              .let { act ->
                StartActivity.start(act)
                act.finish()
              }
          }
          else -> {}
        }
      }
    })
  }

  override fun onDestroyView() {
    super.onDestroyView()

    if (deeplinkPath.isNotEmpty()) {
    }
  }

  /**
   * The two dialogs differ only in their message. Pressing the button comes back through
   * obdFirstButtonClick.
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

  private fun initUi() {
    vfProfileIv.setOnClickListener {
      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()
      (lifecycleActivity as TabsActivity).openProfile()
    }

    adapter = MainAdapter(mainAdapterAction, mainAdapterVodAction, "vod")

    vfListRv.adapter = adapter
    vfListRv.layoutManager = LinearLayoutManager(context)

    // The scroll listener gets navigationGroup here and is given isFirstBanner later by the
    // vodItemsLd observer.
    recyclerViewCarouselsMainScrollListener = RecyclerViewCarouselsMainScrollListener()
    val listener = recyclerViewCarouselsMainScrollListener
    if (listener != null) {
      val navigationGroup = requireView().navigationGroup
      listener.navigationGroup = navigationGroup
    }

    val scrollListener = recyclerViewCarouselsMainScrollListener
    if (scrollListener != null) {
      vfListRv.addOnScrollListener(scrollListener)
    }

    setRefresh()
  }

  /**
   * A deferred refresh therefore runs only after a navigation tap that calls this, not on every
   * interaction.
   */
  private fun checkCacheResetStatus() {
    if (shouldUpdateAfterCacheReset) {
      updateAfterCacheReset()
    }
  }

  /**
   * The overlay is shown before each navigation so that repeated taps in the first second are
   * absorbed.
   */
  private fun clickBlockerGoneTimer() {
    handler.postDelayed(clickBlockerCallback, 1000)
  }

  /**
   * This replaces the screen with a new VodFragment for the tapped position under the tag
   * "VodFragment <position>". Creating it makes that new instance the holder of
   * currentInstanceHash.
   */
  private val mainAdapterVodAction = object : MainAdapter.VodAction {
    override fun vodItemClick(dashboardTab: DashboardTab, adapterPosition: Int) {
      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()
      FragmentTransactions.replaceFragment(requireActivity(),
        VodFragment.newInstance(adapterPosition, dashboardTag),
        "VodFragment $adapterPosition"
      )
    }
  }

  private val mainAdapterAction = object : MainAdapter.Action {
    override fun onCarouselItemClick(
      dashboardItem: DashboardItem,
      carouselItem: CarouselItem,
      position: Int
    ) {
      // The asset click is logged only when there is a dashboardTag and it maps to an id in
      // tabIdsMap.
      dashboardTag?.let { tag ->
        val analyticsDashboardId = PreferenceUtil.tabIdsMap[tag]
        analyticsDashboardId?.let {
          EventManager.saveDashboardAssetEvent(
            Event.DASHBOARD_CLICK_ASSET_M,
            tag,
            analyticsDashboardId,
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

      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()
      // A non-null epgEventId sends the tap to the EPG screen, and everything else goes through
      // carousellClick.
      if (carouselItem.epgEventId != null) {
        (lifecycleActivity as TabsActivity).openEpgScreen(carouselItem, dashboardItem.contentSize)
        checkCacheResetStatus()
      } else {
        (lifecycleActivity as TabsActivity).carousellClick(
          carouselItem, dashboardItem.contentSize,
          dashboardItem.tabTag.toString()
        )
        checkCacheResetStatus()
      }
    }

    override fun carouselOrderClick(
      dashboardItem: DashboardItem,
      carouselItem: CarouselItem
    ) {
    }

    override fun bannerOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {
      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()
      (lifecycleActivity as TabsActivity).carousellClick(
        carouselItem, dashboardItem.contentSize,
        dashboardItem.tabTag.toString()
      )
      checkCacheResetStatus()
    }

    override fun onCarouselAllClick(item: DashboardItem) {
      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()

      (lifecycleActivity as TabsActivity).carousellAllClick(
        item
      )
    }

    // Paging requests go straight to the ViewModel, with no overlay.
    override fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
      viewModel.needNextPage(dashboardItem, nextPage)
    }

    override fun carouselTabItemClick(dashboardTab: DashboardTab) {
      requireView().clickBlocker.visibility = View.VISIBLE
      clickBlockerGoneTimer()

      // Only continue-watching and watchlist tabs navigate. Any other tag just shows the overlay
      // for 1000 ms.
      when (dashboardTab.dashboardTag) {
        DbTabInfo.CONTINUE_WATCHING.tag -> {
          (lifecycleActivity as TabsActivity).historyClick(dashboardTab)
          checkCacheResetStatus()
        }
        DbTabInfo.MY_WATCHLIST.tag -> {
          (lifecycleActivity as TabsActivity).favoritesClick(dashboardTab)
          checkCacheResetStatus()
        }
      }
    }

  }

  /**
   * The no-argument Handler constructor binds to the looper of the thread that builds the
   * fragment.
   */
  val handler: Handler = Handler()
  /**
   * onPause removes this callback, so it does not run after the fragment is paused.
   */
  val clickBlockerCallback: Runnable = object : Runnable {
    override fun run() {
      requireView().clickBlocker.visibility = View.GONE
    }
  }

  /**
   * IRefresh reads the swipe layout from here, so it needs a live view.
   */
  override val refreshLayout: SwipeRefreshLayout get() {
    return requireView().refresh
  }

  /**
   * A refresh runs only when loadingLd is false or unset. It first replaces
   * PreferenceUtil.updateMap with a new empty HashMap, then clears the ViewModel's data and
   * reloads with the current tab and deeplink path.
   */
  override fun refreshAction() {
    if (viewModel.loadingLd.value == false || viewModel.loadingLd.value == null) {
      PreferenceUtil.updateMap = HashMap()

      viewModel.clearData()
      viewModel.updateData(activeVod, deeplinkPath)
    }
  }

  /**
   * The dialog's retry button calls the no-argument form of updateData, not refreshAction.
   */
  override fun obdFirstButtonClick() {
    viewModel.updateData()
  }

  override fun scrollRecyclerToTop() {
    vfListRv.smoothScrollToPosition(0)
  }
}

private const val TAG = "VodFragment"

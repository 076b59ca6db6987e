/*
 * Shows the continue-watching tab. For private users HistoryViewModel loads it on each resume, and
 * the result picks one of three views. These are an empty block, a direct jump to a vertical
 * carousel screen when there is a single carousel, or a list of carousels. Non-private users see a
 * public block with sign-in and sign-up buttons, and no load starts. Clicks go to TabsActivity
 * behind a one-second click blocker, and a cache reset makes the view model repeat its last
 * action.
 */
package com.pelratra.v2.ui.main.history

import com.pelratra.v2.utils.lifecycleActivity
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
import androidx.lifecycle.ViewModelProviders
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
import com.pelratra.v2.ui.main.MainAdapter
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEvent
import com.pelratra.v2.ui.video_asset.events.VideoAssetScreenEventsStream
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import history.HistoryViewModel
import javax.inject.Inject

private const val TAG = "HistoryFragment"

class HistoryFragment : Fragment(), OneButtonDialog.Callback {
    companion object {
        const val DETAILS_URL = "detailsUrl"
        const val DASHBOARD_TAG = "dashboardTag"
        const val TITLE = "title"

        /**
         * Packs tag, details URL and title into the arguments that onActivityCreated reads.
         */
        fun newInstance(title: String?, dashboardTag: String, detailsUrl: String): HistoryFragment {
            val fragment = HistoryFragment()
            val arg = Bundle()
            arg.putString(DASHBOARD_TAG, dashboardTag)
            arg.putString(DETAILS_URL, detailsUrl)
            arg.putString(TITLE, title)
            fragment.arguments = arg
            return fragment
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: HistoryViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[HistoryViewModel::class.java]
    }

    var detailsUrl: String? = ""
    var dashboardTag: String? = ""
    var title: String? = ""
    var listMainAdapterItem = listOf<MainAdapter.Item>()
    var listSize: Int = 0
    lateinit var adapter: MainAdapter

    /**
     * Read once when the fragment is constructed, so later changes in PreferenceUtil are only seen
     * by a new instance.
     */
    var isPrivate: Boolean = PreferenceUtil.isPrivate()

    @Inject
    lateinit var eventsStream: VideoAssetScreenEventsStream

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.history_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each value falls back to "" when its key is missing and is null when there are no
        // arguments.
        detailsUrl = arguments?.getString(DETAILS_URL, "")
        dashboardTag = arguments?.getString(DASHBOARD_TAG, "")
        title = arguments?.getString(TITLE, "")

        initUi()
        initObservers()
    }

    private fun initObservers() {
        // Scoped to the view. After repeating the last action, DefaultStateEvent replaces the
        // reset so it is not delivered again.
        eventsStream.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is VideoAssetScreenEvent.CacheResetEvent -> {
                    viewModel.updateData()
                    eventsStream.events.postValue(VideoAssetScreenEvent.DefaultStateEvent)
                }
                else -> {}
            }
        })

        // Every result hides the activity preloader first.
        viewModel.dbItemsLd.observe(viewLifecycleOwner, Observer<List<MainAdapter.Item>> { items ->
            (lifecycleActivity as TabsActivity?)?.showPreloader(
                show = false,
                caller = null)
            Log.d("HistoryFragment", "items.size() = ${items.size}")
            listMainAdapterItem = items
            listSize = items.size
            when {
                // For an empty result the list is hidden. The empty block appears only once
                // loadingLd is false, so it does not flash during a load, and it is stretched to
                // 80% of screen height.
                items.isNullOrEmpty() -> {
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.GONE
                    if (viewModel.loadingLd.value == false) {
                        requireView().findViewById<TextView>(R.id.label_history).visibility = View.VISIBLE
                        updateDynamicHeight(requireView().findViewById<LinearLayout>(R.id.linEmpty))
                        requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.VISIBLE
                    }
                }
                // A single carousel is not shown as a list. Its saved content is fetched, and the
                // carousellContent observer decides what to show.
                listSize == 1 -> {
                    if (items[0].dashboardItem != null) {
                        items[0].dashboardItem?.let {
                            it.tabTag?.let {
                                viewModel.getCarousellContent(
                                    tag = it,
                                    id = items[0].dashboardItem!!.carousel.id
                                )
                            }

                        }
                    }
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.label_history).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.GONE
                    adapter.setDataForce(items)
                }
            }
        })

        viewModel.carousellContent.observe(viewLifecycleOwner, Observer<DashboardItem> {
            (lifecycleActivity as TabsActivity?)?.showPreloader(
                show = false,
                caller = null)
            if (it.carouselContent != null) {
                // Zero entries show the empty view; null content leaves the screen as it is.
                if (it.carouselContent?.content?.size!! == 0) {
                    requireView().findViewById<TextView>(R.id.label_history).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.mfListRv).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.linEmpty).visibility = View.VISIBLE
                } else {
                    // Pops the top back stack entry, then replaces the container with
                    // CarousellVerticalFragment for this carousel id. That fragment is added to
                    // the back stack under "CarousellVerticalLarge".
                    lifecycleActivity?.supportFragmentManager?.popBackStack()
                    if (listMainAdapterItem[0].dashboardItem != null) {
                        val fragment =
                            CarousellVerticalFragment.newInstance(
                                it.id,
                                dashboardTag
                            )
                        requireActivity().supportFragmentManager
                            .beginTransaction()
                            .replace(
                                R.id.fragmentContainer,
                                fragment
                            )
                            .addToBackStack("CarousellVerticalLarge")
                            .commit()
                    }
                }
            }
        })

        viewModel.loadingLd.observe(viewLifecycleOwner, Observer {
            // While loading, the progress view is stretched to 80% of screen height and shown;
            // otherwise it is hidden.
            if (it) {
                updateDynamicHeight(requireView().findViewById<ProgressView>(R.id.hfProgressPv))
                requireView().findViewById<ProgressView>(R.id.hfProgressPv).visibility = View.VISIBLE
                requireView().findViewById<ProgressView>(R.id.hfProgressPv).showProgress()
            } else {
                requireView().findViewById<ProgressView>(R.id.hfProgressPv).visibility = View.GONE
                requireView().findViewById<ProgressView>(R.id.hfProgressPv).hideProgress()
            }
        })

        viewModel.apiErrorLd.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it) {
                    // A 403 marks an auto-login error and restarts at StartActivity with
                    // registration off. Network and timeout errors open retry dialogs, and other
                    // values are ignored.
                    ApiError.API_403 -> {
                        PreferenceUtil.setAutoLoginError(true)
                        val activity = requireActivity()
                        StartActivity.start(activity, false)
                        activity.finish()
                    }
                    ApiError.API_UNKNOWN_HOST_EXCEPTION,
                    ApiError.API_CONNECT_EXCEPTION -> showLostInternetDialog()
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION,
                    ApiError.API_ANY_ERROR -> showAnyErrorDialog()
                    else -> {}
                }
            }
        })
    }

    // Stretches the view to 80% of the screen height
    private fun updateDynamicHeight(view: View) {
        val layoutParams = view.layoutParams
        // Copies the current params into ConstraintLayout params, so the view's parent must be a
        // ConstraintLayout for the new height to apply.
        val layoutParamsCl = ConstraintLayout.LayoutParams(layoutParams)

        // Example: a screen height of 2000 px gives a view height of 1600 px.
        layoutParamsCl.height = (PreferenceUtil.getScreenHeightPixels().toDouble() * 0.8).toInt()
        view.layoutParams = layoutParamsCl
    }

    private fun showAnyErrorDialog() {
        showOneButtonDialog(
            this,
            R.string.obd_any_error_message, R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null, null, true, true, false
        )
    }

    private fun showLostInternetDialog() {
        showOneButtonDialog(
            this,
            R.string.obd_lost_internet_message, R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null, null, true, false, false
        )
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
        // Only private users load, always with the CONTINUE_WATCHING tag rather than the argument.
        if (isPrivate){
            viewModel.updateDataIfReady(DbTabInfo.CONTINUE_WATCHING.tag)
        }
        // Timer key paired with the one ended in onPause.
        EventManager.startTimer("continue_watching", System.currentTimeMillis())
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending blocker timeout; onResume hides the blocker again.
        handler.removeCallbacks(clickBlockerCallback)
        viewModel.clearLd()
        EventManager.endTimer("continue_watching", System.currentTimeMillis())
    }

    private fun initUi() {
        requireView().findViewById<TextView>(R.id.label_history).text = title

        requireView().findViewById<TextView>(R.id.beginWatch).setOnClickListener {
            // Pops back to the previous screen.
            lifecycleActivity?.supportFragmentManager?.popBackStack()
        }
        requireView().findViewById<TextView>(R.id.login).setOnClickListener {
            // Logs the sign-in event only when a tab id exists for this tag, then opens
            // StartActivity in login mode.
            PreferenceUtil.getTabIdsMap().get(dashboardTag)?.let { it1 ->
                EventManager.saveDashboardEvent(Event.DASHBOARD_CW_SIGN_IN_M, "CONTINUE_WATCHING", it1)
            }
            onAuthClicked()
        }
        requireView().findViewById<TextView>(R.id.registration).setOnClickListener {
            PreferenceUtil.getTabIdsMap().get(dashboardTag)?.let { it1 ->
                EventManager.saveDashboardEvent(Event.DASHBOARD_CW_SIGN_UP_M, "CONTINUE_WATCHING", it1)
            }
            onAuthClicked(true)
        }

        // Banner and order clicks do nothing here, and a watchlist tab click only shows the
        // blocker.
        adapter = MainAdapter(object : MainAdapter.Action {
            override fun onCarouselAllClick(item: DashboardItem) {
                requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                clickBlockerGoneTimer()
                (lifecycleActivity as TabsActivity).carousellAllClick(item)
            }

            override fun bannerOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {}

            override fun carouselOrderClick(dashboardItem: DashboardItem, carouselItem: CarouselItem) {}

            override fun carouselTabItemClick(item: DashboardTab) {
                requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                clickBlockerGoneTimer()
                val tag = item.dashboardTag
                when (tag) {
                    DbTabInfo.CONTINUE_WATCHING.tag -> {
                        (lifecycleActivity as TabsActivity).historyClick(item)
                    }
                    DbTabInfo.MY_WATCHLIST.tag -> {

                    }
                }
            }

            override fun needNextPage(item: DashboardItem, nextPage: Int) {
                viewModel.needNextPage(item, nextPage)
            }

            override fun onCarouselItemClick(item: DashboardItem, carouselItem: CarouselItem, position: Int) {
                dashboardTag?.let {
                    // The asset click event is logged only when both the tag and its tab id are
                    // present.
                    PreferenceUtil.getTabIdsMap().get(it)?.let { it1 ->
                        EventManager.saveDashboardAssetEvent(
                            Event.DASHBOARD_CLICK_ASSET_M,
                            it,
                            it1,
                            item.contentSize,
                            item.carousel.id,
                            carouselItem.targetId.toString(),
                            carouselItem.channelId,
                            carouselItem.contentType,
                            carouselItem.type,
                            carouselItem.epgEventState)
                    }
                }

                requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
                clickBlockerGoneTimer()
                (lifecycleActivity as TabsActivity).carousellClick(carouselItem, item.contentSize, dashboardTag.toString())
            }
        }, null, "history")
        requireView().findViewById<RecyclerView>(R.id.mfListRv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.mfListRv).layoutManager = LinearLayoutManager(context)
        // Non-private users get the public block, stretched to 80% of screen height. With isWa()
        // true, sign-up becomes INVISIBLE, which keeps its space in the layout.
        if (!isPrivate) {
            updateDynamicHeight(requireView().findViewById<LinearLayout>(R.id.linPublic))
            requireView().findViewById<LinearLayout>(R.id.linPublic)?.visibility = View.VISIBLE
            if (PreferenceUtil.isWa()) {
                requireView().findViewById<TextView>(R.id.registration).visibility = View.INVISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.linPublic)?.visibility = View.GONE
        }
    }

    /**
     * isRegistration false opens login; true opens registration.
     */
    private fun onAuthClicked(isRegistration: Boolean = false) {
        requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
        clickBlockerGoneTimer()
        val activity = requireActivity()
        StartActivity.start(activity, isRegistration)
    }
    val handler = Handler()
    /**
     * Hides the click blocker; posted one second after each click.
     */
    val clickBlockerCallback = Runnable { requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE }

    private fun clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000)
    }
    override fun obdFirstButtonClick() {
        // Retry button: the view model repeats its last action.
        viewModel.updateData()
    }
}

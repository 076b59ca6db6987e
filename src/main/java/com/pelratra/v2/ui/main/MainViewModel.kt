/*
 * Loads a tab's dashboard carousels from the network into the local database and turns the saved
 * rows into adapter items for MainFragment. updateDataIfReady checks a per-tag update time kept in
 * PreferenceUtil. When that time is missing or older than a day, it finds the tab URL and calls
 * updateData. updateData fetches the carousel list, deletes saved carousels no longer listed,
 * fetches each carousel's elements and, for banners, each entry's details before saving. The
 * screen is fed separately by flowSavedTabs and flowSavedDashboardItems, which map database
 * emissions into dbItemsLd. Each load sets a marker so updateData() can repeat it, and clear()
 * disposes everything in cd.
 */
package com.pelratra.v2.ui.main

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.dbelements.EMPTY_DASHBOARD_ITEM
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val EXPIRATION_PERIOD = 1000 * 60 * 60 * 24

private const val TAG = "MainViewModel"

class MainViewModel @Inject constructor() : BaseViewModel(), ICookieErrorHandler {

    /**
     * Markers passed to setActionMarker. Only their distinctness matters, because updateData()
     * switches on them.
     */
    private val UPDATE_DATA_IF_READY = -923311373
    private val UPDATE_DATA = -296415213
    private val NEED_NEXT_PAGE = -1325160744

    /**
     * Number of carousels in the last dbElements response.
     */
    internal var dashboardItemsSize = 0
    /**
     * Ids of carousels in the latest response. They are filled before clearUnnecessaryElements
     * reads them, then extended by saveToDb from IO coroutines under the list's lock.
     */
    internal val recievedDashboardItems = ArrayList<Int>()

    /**
     * Reset by each updateDataIfReady call, so only the first saved-tabs result after the call
     * starts updateData.
     */
    private var isDataUpdated: Boolean = false

    val dbItemsLd = MutableLiveData<List<MainAdapter.Item>>()

    private lateinit var mainItems: ArrayList<MainAdapter.Item>
    internal lateinit var dashboardItems: ArrayList<DashboardItem>
    private lateinit var dashboardItem: DashboardItem

    /**
     * Arguments of the last load, kept so updateData() can repeat it after an error.
     */
    private lateinit var url: String
    private lateinit var tabTag: String
    private var nextPage: Int = 0

    /**
     * Replaced by recreateRepository. Every network load in this class goes through it; the two
     * flow methods use the base class repository.
     */
    var loginRepository: DataRepository = DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )

    /**
     * Drives the progress view in MainFragment. It is separate from loadingLd, which refreshAction
     * checks.
     */
    var loadingShowProgressLd = MutableLiveData<Boolean>()

    /**
     * On each emission of saved tabs, keeps the watchlist and continue-watching tabs and
     * subscribes to this tab's saved carousels with that list.
     */
    fun flowSavedTabs(dashboardTag: String) {
        cd.add(
            repository.flowSavedTabs()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    flowSavedDashboardItems(dashboardTag, sortedList(it))
                }, {
                    Log.d("MainViewModel", "flowSavedTabs error: ${it.message}", it)
                })
        )
    }

    /**
     * Filters without sorting and keeps the input order. Example: [HOME, CONTINUE_WATCHING, SPORT,
     * MY_WATCHLIST] gives [CONTINUE_WATCHING, MY_WATCHLIST].
     */
    private fun sortedList(it: List<DashboardTab>): List<DashboardTab> {
        val newList = arrayListOf<DashboardTab>()
        it.forEach {
            if (DbTabInfo.MY_WATCHLIST.tag == it.dashboardTag
                || DbTabInfo.CONTINUE_WATCHING.tag == it.dashboardTag
            ) {
                newList.add(it)
            }
        }
        return newList
    }

    /**
     * Each database emission rebuilds the whole list. Nothing is published for an empty result, or
     * on HOME with no watchlist or continue-watching tab, so the screen keeps its previous rows.
     */
    fun flowSavedDashboardItems(tabTag: String, listDashboardTabArg: List<DashboardTab>) {
        cd.add(
            repository.flowSavedDashboardItems(tabTag).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingShowProgressLd.value = true
                }
                .doOnTerminate {
                    loadingShowProgressLd.value = false
                }
                .subscribe({
                    if (it.isNotEmpty() && (listDashboardTabArg.isNotEmpty() || tabTag != DbTabInfo.HOME.tag)) {
                        mainItems = ArrayList()

                        for (item in it) {
                            // Banner and top-block carousels get item type 2. Every other content
                            // size, including unknown ones, gets type 1.
                            val itemType =
                                if (item.contentSize == CarouselType.SMALL.type || item.contentSize == CarouselType.LARGE.type
                                    || item.contentSize == CarouselType.MEDIUM.type
                                    || (item.contentSize != CarouselType.BANNER.type
                                            && item.contentSize != CarouselType.TOP_BLOCK.type)
                                )
                                    1
                                else 2

                            mainItems.add(MainAdapter.Item(itemType).also {
                                it.dashboardItem = item
                            })

                            // On HOME, with tabs present, a type 3 row carrying the tab list goes
                            // right after the first carousel. Example: saved [banner, small,
                            // medium] gives item types [2, 3, 1, 1].
                            if (mainItems.size == 1 && listDashboardTabArg.isNotEmpty() && tabTag == DbTabInfo.HOME.tag) {
                                mainItems.add(
                                    MainAdapter.Item(3).also {
                                        val additionalDashboardItem = EMPTY_DASHBOARD_ITEM.apply {
                                            listDashboardTab = listDashboardTabArg
                                        }
                                        it.dashboardItem = additionalDashboardItem
                                    })
                            }

                        }
                        loadingShowProgressLd.value = false

                        dbItemsLd.value = mainItems

                    }

                }, {
                    loadingShowProgressLd.value = false
                    Log.d("MainViewModel", "flowSavedDashboardItems error: ${it.message}", it)
                })
        )
    }

    fun clearData() {
        // Posts an emptied copy of the current list built by MainAdapter.getEmptyData. Observers
        // receive it on a later main-thread pass.
        dbItemsLd.postValue(MainAdapter.getEmptyData(dbItemsLd.value))
    }

    /**
     * Records the tag and marker before the expiry check, so a retry repeats this call even when
     * it returned early.
     */
    fun updateDataIfReady(tabTag: String, hideLoading: Boolean = false) {
        this.tabTag = tabTag
        setActionMarker(UPDATE_DATA_IF_READY)
        isDataUpdated = false
        // Example: a stored time 25 hours old is expired and starts a load; one 2 hours old
        // returns without any request.
        if (!isUpdateTimeExpired(tabTag)) {
            return
        }
        cd.add(
            loginRepository.getSavedTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {

                        Log.d("MainViewModel", "flowSavedTabs $it")
                        // A tag with no matching tab leaves url empty, and updateData receives it
                        // as it is.
                        var url = ""
                        for (i in it) {
                            if (tabTag == i.dashboardTag) {
                                url = i.detailsUrl
                                break
                            }
                        }
                        if (!isDataUpdated) {
                            isDataUpdated = true
                            updateData(url, tabTag, hideLoading)
                        }
                    }

                }, {
                    Log.d("MainViewModel", "flowSavedTabs error: ${it.message}", it)
                })
        )
    }

    /**
     * A tag with no stored time counts as expired.
     */
    private fun isUpdateTimeExpired(tabTag: String): Boolean {
        val lastUpdate = PreferenceUtil.updateMap[tabTag] ?: return true

        if (isExpired(lastUpdate)) return true
        return false
    }

    private fun isExpired(date: Long): Boolean {
        // 86400000 ms is 24 hours. An age of exactly 24 hours does not count as expired yet.
        return System.currentTimeMillis() - date > 86400000
    }

    /**
     * Stores arguments and marker for retries, and empties the id list before the new response
     * fills it.
     */
    private fun updateData(url: String, tabTag: String, hideLoading: Boolean) {
        this.url = url
        this.tabTag = tabTag
        setActionMarker(UPDATE_DATA)
        recievedDashboardItems.clear()
        cd.add(
            loginRepository.dbElements(url)
                .flatMap { items ->
                    for (item in items) {
                        // Ids are collected before clearUnnecessaryElements runs, so it compares
                        // saved rows against the complete new set.
                        recievedDashboardItems.add(item.id)
                    }
                    // Deletion of stale rows starts before any carousel of this response is saved.
                    clearUnnecessaryElements(tabTag)

                    dashboardItems = ArrayList()
                    dashboardItemsSize = items.size
                    for ((i, item) in items.withIndex()) {
                        // Only the last item stores the update time, through saveUpdateDate,
                        // once its carousel arrives, or at once when it reports no elements.
                        val isLastItem = i == items.size - 1
                        val hasElements = item.carousel.totalElements > 0
                        if (i < dashboardItemsSize && hasElements) {
                            // Adds the tenant and device query when the URL has no "?tenantId=",
                            // so "&detailed=true" can always be appended. Example:
                            // ".../carousel/7" becomes
                            // ".../carousel/7?tenantId=1&deviceType=MOBILE&detailed=true".
                            var detailsUrl =
                                if (!item.detailsUrl.contains("?tenantId=")) item.detailsUrl + "?tenantId=1&deviceType=MOBILE" else item.detailsUrl

                            cd.add(
                                loginRepository.carouselElements("$detailsUrl&detailed=true")
                                    .subscribe({
                                        // Indexes of banner entries whose detail requests are
                                        // still running. They are synchronized because request
                                        // callbacks change them while the waiting coroutine reads
                                        // them on an IO thread.
                                        val shouldWaitForBannerDetails = Collections.synchronizedSet(HashSet<Int>())
                                        val shouldWaitForAssetDetails = Collections.synchronizedSet(HashSet<Int>())
                                        // Set when clear() disposes a detail request, so the half
                                        // filled carousel is neither saved nor dated.
                                        val detailsDisposed = AtomicBoolean(false)
                                        // Only banner carousels fetch per-entry details. Other
                                        // carousels reach the wait loop with both sets empty and
                                        // are saved at once.
                                        if (item.contentSize == CarouselType.BANNER.type) {
                                            for (j in it.content.withIndex()) {
                                                if (j.value.detailsUrl.contains("/sb/asset/")
                                                    || j.value.detailsUrl.contains("/sb/public/asset/")
                                                ) {

                                                    var assetDetailsUrl = j.value.detailsUrl
                                                    // For a non-private user, a private asset path is
                                                    // swapped for the public one before the request.
                                                    if (!PreferenceUtil.isPrivate
                                                        && assetDetailsUrl.contains("/sb/asset/")
                                                    ) {
                                                        assetDetailsUrl = assetDetailsUrl.replace(
                                                            "/sb/asset/",
                                                            "/sb/public/asset/"
                                                        )
                                                    }
                                                    // Set before subscribing, so the wait loop sees the
                                                    // request as pending from the start. Success,
                                                    // error and disposal clear it.
                                                    shouldWaitForAssetDetails.add(j.index)
                                                    cd.add(
                                                        loginRepository.getVideoAssetInfoSingle(
                                                            "$assetDetailsUrl&detailed=true"
                                                        )
                                                            .doOnDispose { detailsDisposed.set(true); shouldWaitForAssetDetails.remove(j.index) }
                                                            .subscribe({ assetResponse ->
                                                                it.content[j.index].visibilityDetails =
                                                                    assetResponse.visibilityDetails
                                                                it.content[j.index].visibilityRights =
                                                                    assetResponse.visibilityRights
                                                                it.content[j.index].playStatus =
                                                                    assetResponse.playStatus
                                                                // When the asset belongs to an EPG event, the entry
                                                                // becomes a BANNER carrying the event's channel id
                                                                // and event id.
                                                                if (assetResponse.epgEvent != null) {
                                                                    it.content[j.index].type =
                                                                        "BANNER"
                                                                    it.content[j.index].id =
                                                                        assetResponse.epgEvent.channel!!.id!!
                                                                    it.content[j.index].epgEventId =
                                                                        assetResponse.epgEvent.id!!
                                                                }


                                                                shouldWaitForAssetDetails.remove(j.index)
                                                            }, {
                                                                shouldWaitForAssetDetails.remove(j.index)
                                                                Log.d(
                                                                    "MainViewModel",
                                                                    "getVideoAssetInfoSingle error",
                                                                    it
                                                                )
                                                            })
                                                    )

                                                } else if (j.value.detailsUrl.contains("sb/channel")
                                                    || j.value.detailsUrl.contains("sb/public/channel")
                                                ) {

                                                    // Channel entries become BANNER, and the preview
                                                    // query is appended to their details URL.
                                                    it.content[j.index].type = "BANNER"
                                                    it.content[j.index].detailsUrl =
                                                        it.content[j.index].detailsUrl + "&visibilityRights=PREVIEW&tenantId=1"

                                                    // j.value is the same element as
                                                    // it.content[j.index], so this URL already carries
                                                    // the suffix added above.
                                                    val channelId = j.value.detailsUrl
                                                    // Set before the channel request starts. onNext,
                                                    // onComplete, onError and disposal clear it so the
                                                    // wait loop can finish.
                                                    shouldWaitForBannerDetails.add(j.index)

                                                    cd.add(loginRepository.getChannelInfo(channelId)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .doOnDispose { detailsDisposed.set(true); shouldWaitForBannerDetails.remove(j.index) }
                                                        .subscribeWith(object :
                                                            DisposableObserver<ChannelResponse>() {
                                                            override fun onComplete() {
                                                                shouldWaitForBannerDetails.remove(j.index)
                                                            }

                                                            override fun onNext(channelResponse: ChannelResponse) {
                                                                channelResponse.visibilityRights?.let { r ->
                                                                    it.content[j.index].visibilityRights =
                                                                        r
                                                                }
                                                                channelResponse.visibilityDetails?.let { d ->
                                                                    it.content[j.index].visibilityDetails =
                                                                        d
                                                                }
                                                                channelResponse.playStatus?.let { ps ->
                                                                    it.content[j.index].playStatus =
                                                                        ps
                                                                }

                                                                shouldWaitForBannerDetails.remove(j.index)
                                                            }

                                                            override fun onError(e: Throwable) {
                                                                CrashlyticsRxErrorHandler.handleError(
                                                                    e
                                                                )
                                                                Log.d(
                                                                    "EpgViewModel",
                                                                    "getCurrentChannelInfo error:",
                                                                    e
                                                                )
                                                                handleCookieError(e)
                                                                shouldWaitForBannerDetails.remove(j.index)
                                                            }

                                                        }))

                                                }
                                            }
                                        }

                                        // Polls every 500 ms on an IO thread until no detail
                                        // request is pending. It then saves the carousel, and
                                        // dates the tab for the last item, unless a request was
                                        // disposed. Example: with two banner entries pending, the
                                        // loop sleeps until both callbacks have removed their
                                        // index.
                                        viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                while (shouldWaitForBannerDetails.isNotEmpty() || shouldWaitForAssetDetails.isNotEmpty()) {
                                                    delay(500)
                                                }
                                                if (!detailsDisposed.get()) {
                                                    saveUpdateDate(tabTag, isLastItem)
                                                    saveToDb(item, it, tabTag)
                                                }
                                            }
                                        }
                                    }, {
                                        // A timeout on the last carousel still stores the update
                                        // time, so the tab is not fetched again for a day. Other
                                        // errors leave the time unset, so the next resume tries
                                        // again.
                                        if (it is SocketTimeoutException) {
                                            saveUpdateDate(tabTag, isLastItem)
                                        }

                                        updateLoading(false)
                                        Log.d(
                                            "MainViewModel",
                                            "carouselElements error: dashboardItemsSize = $dashboardItemsSize"
                                        )
                                    })
                            )
                        } else if (isLastItem) {
                            // A last carousel with no elements stores the update time at once,
                            // because no request would do it later.
                            saveUpdateDate(tabTag, true)
                        }
                    }
                    // Per-carousel work runs in its own subscriptions, and this step finishes as
                    // soon as they are started. The outer success therefore only hides the
                    // progress view and leaves loadingLd as it is.
                    Single.just(true)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // loadingLd stays true until saveUpdateDate runs for the last item, a carousel
                    // request fails, or clear() is called.
                    updateLoading(true)

                    if (!hideLoading)
                        loadingShowProgressLd.value = true
                }
                .subscribe({
                    Log.d("MainViewModel", "updateData List<DashboardItem> $it")
                    loadingShowProgressLd.value = false
                }, {
                    loadingShowProgressLd.value = false

                    Log.d("MainViewModel", "updateData error: ${it.message}")
                    CrashlyticsRxErrorHandler.handleError(it)

                    handleCookieError(it)
                })
        )
    }

    internal fun updateLoading(isLoading: Boolean) {
        // Uses postValue so it can be called from IO threads.
        loadingLd.postValue(isLoading)
    }

    internal fun saveUpdateDate(tabTag: String, isLastItem: Boolean) {
        // Only the last item clears loadingLd and stamps the tab. The map is read, changed and
        // assigned back to PreferenceUtil.updateMap.
        if (isLastItem) {
            updateLoading(false) //if last item, loader hide
            val updateMap = PreferenceUtil.updateMap
            updateMap[tabTag] = System.currentTimeMillis()
            PreferenceUtil.updateMap = updateMap
        }
    }

    /**
     * Attaches the content and tag, and saves the item only when its content list is non-empty.
     * The id is added under the list's lock because this runs on IO threads.
     */
    internal fun saveToDb(dashboardItem: DashboardItem, it: CarouselContent, tabTag: String) {
        dashboardItem.carouselContent = it
        dashboardItem.tabTag = tabTag
        if (dashboardItem.carouselContent?.content?.isNotEmpty()!!) {
            synchronized(recievedDashboardItems) { recievedDashboardItems.add(dashboardItem.id) }

            loginRepository.saveDashboardItem(dashboardItem, tabTag)
        }
    }

    /**
     * Runs inside the updateData flatMap after the ids are collected. Saved carousels of this tab
     * whose id is not in the new response are deleted.
     */
    internal fun clearUnnecessaryElements(tabTag: String) {
        // clear items that not present in received itmes
        cd.add(
            loginRepository.getSingleSavedDashboardItems(tabTag)
                .flatMap { items ->
                    for (item in items) {
                        if (!recievedDashboardItems.contains(item.id)) {
                            loginRepository.clearDashboardItem(item)
                        }
                    }
                    Single.just(items)
                }
                .subscribe({
                    Log.d("MainViewModel", "clearUnnecessaryElements ${it.size}")
                }, {
                    Log.d("MainViewModel", "clearUnnecessaryElements error: ${it.message}", it)
                })
        )
    }

    fun clear() {
        // Disposing cd fires every doOnDispose in updateData, marking pending banner waits as
        // disposed so they do not save.
        cd.clear()
        updateLoading(false)
        loadingShowProgressLd.value = false
    }

    /**
     * URL: tenant query added if missing, then detailed=true, page size 20 and the page number.
     * Example: page 2 ends in "&detailed=true&size=20&page=2". The saved page reaches the screen
     * through the database flow.
     */
    fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
        this.dashboardItem = dashboardItem
        this.nextPage = nextPage
        setActionMarker(NEED_NEXT_PAGE)
        var url = dashboardItem.detailsUrl
        if (!url.contains("?tenantId=")) url += "?tenantId=1&deviceType=MOBILE"
        url += "&detailed=true&size=20&page=$nextPage"
        cd.add(
            loginRepository.carouselElements(url).flatMap {
                saveNextPageToDb(dashboardItem, it)
                Single.just(it)
            }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("548task", "needNextPage carouselElements false 284")
                    updateLoading(false)
                    loadingShowProgressLd.value = false

                }, {
                    Log.d(
                        "MainViewModel",
                        "carouselElements error: dashboardItemsSize = $dashboardItemsSize"
                    )

                    CrashlyticsRxErrorHandler.handleError(it)

                    handleCookieError(it)
                })
        )
    }

    private fun saveNextPageToDb(dashboardItem: DashboardItem, it: CarouselContent?) {
        it?.let {
            loginRepository.saveNextPageToDb(dashboardItem, it)
        }
    }

    override fun updateData() {
        // Repeats the last marked action with its stored arguments; called when a dialog's retry
        // button is pressed.
        when (getActionMarker()) {
            UPDATE_DATA_IF_READY -> updateDataIfReady(tabTag)
            UPDATE_DATA -> updateData(url, tabTag, false)
            NEED_NEXT_PAGE -> needNextPage(dashboardItem, nextPage)
        }
    }

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun recreateRepository() {
        // Builds a fresh repository, which getCurrentRepository then returns to the cookie error
        // handling.
        loginRepository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    override fun getCurrentCd(): CompositeDisposable = cd

    override fun getCurrentRepository(): DataRepository = loginRepository

    override fun reloginAtStart() {
        // do nothing
    }

    override fun showRecoverySessionProgress() {
        // Marks loadingLd as true while the session is being recovered.
        updateLoading(true)
    }

}

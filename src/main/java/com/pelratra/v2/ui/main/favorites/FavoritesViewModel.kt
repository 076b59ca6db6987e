/*
 * Loads the favorites tab: finds the tab URL among saved tabs, fetches the carousel list, then
 * fetches every carousel's elements in parallel. saveToDb counts finished requests and, when the
 * count reaches the number of carousels, stores the non-empty ones and publishes adapter rows in
 * dbItemsLd. needNextPage appends a page to one carousel, saves the whole list again and
 * republishes it. getCarousellContent reads one saved carousel back from the database for the
 * caller.
 */
package com.pelratra.v2.ui.main.favorites

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.db.PelratraDatabase
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.main.MainAdapter
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

const val TAG = "FavoritesViewModel"

class FavoritesViewModel @Inject constructor() : BaseViewModel(), ICookieErrorHandler {
    /**
     * Markers set on actionMarker; only UPDATE_DATA is repeated by updateData().
     */
    private val NEED_NEXT_PAGE = -1325160744
    private val UPDATE_DATA = -296415213

    private lateinit var mainItems: ArrayList<MainAdapter.Item>

    val dbItemsLd = MutableLiveData<List<MainAdapter.Item>>()

    /**
     * Database used by getCarousellContent; set in init.
     */
    internal lateinit var db: PelratraDatabase

    private lateinit var url: String
    private lateinit var tabTag: String

    internal lateinit var dashboardItems: ArrayList<DashboardItem>
    private var itmeout = false
    /**
     * Finished carousel requests in the current load. saveToDb adds one per success or error, and
     * saveNextPageToDb also adds one.
     */
    internal var requestCounter = 0
    /**
     * Number of carousels in the last dbElements response. The list is published when
     * requestCounter reaches it.
     */
    internal var dashboardItemsSize = 0

    var loginRepository: DataRepository = DataRepository(ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao())


    init {
        db = DatabaseHolder.database()
    }

    /**
     * Filled by getCarousellContent with the saved carousel whose id matches.
     */
    var carousellContent = MutableLiveData<DashboardItem>()

    fun updateDataIfReady(tabTag: String) {

        // Shows loading and publishes an empty list first, so the screen drops old rows before the
        // load.
        loadingLd.value = true
        dbItemsLd.postValue(emptyList())

        cd.add(loginRepository.flowSavedTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {
                        Log.d("FavoritesViewModel", "flowSavedTabs $it")
                        // Uses "" when no tab matches the tag. Each emission of saved tabs starts
                        // a new load.
                        val detailsUrl: String = it.find { it.dashboardTag == tabTag }?.detailsUrl
                                ?: ""
                        updateData(detailsUrl, tabTag)
                    } else {
                        loadingLd.value = false
                    }

                }) {
                    Log.d("FavoritesViewModel", "flowSavedTabs error: ${it.message}", it)
                })
    }


    /**
     * Uses the tabTag field when saving, so updateData must have run on this instance first.
     * Example URL ending: "&detailed=true&size=20&page=3".
     */
    fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
        loadingLd.postValue(true)
        actionMarker = NEED_NEXT_PAGE

        var detailsUrl = dashboardItem.detailsUrl
        detailsUrl = if (!detailsUrl.contains("?tenantId=")) {
            "$detailsUrl?tenantId=1&deviceType=MOBILE"
        } else {
            detailsUrl
        }
        detailsUrl += "&detailed=true&size=20&page=$nextPage"

        cd.add(
                loginRepository.carouselElements(detailsUrl)
                        .flatMap {
                            saveNextPageToDb(dashboardItem, it)

                            return@flatMap Single.just(it)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadingLd.postValue(false)
                        }, {
                            loadingLd.postValue(false)
                            Log.e("FavoritesViewModel", "carouselElements error: " +
                                    "dashboardItemsSize = $dashboardItemsSize  requestCounter = $requestCounter", it)
                            CrashlyticsRxErrorHandler.handleError(it)
                            handleCookieError(it)
                        })
        )
    }

    private fun saveNextPageToDb(dashboardItem: DashboardItem, carouselContent: CarouselContent?) {
        if (carouselContent != null) {
            saveNextPageToDb(dashboardItem, carouselContent, tabTag)
        }
    }

    private fun updateData(url: String, tabTag: String) {
        this.url = url
        this.tabTag = tabTag
        actionMarker = UPDATE_DATA


        cd.add(
                loginRepository.dbElements(url)
                        .flatMap {
                            // Reset for every load. An empty response leaves dashboardItemsSize at
                            // 0 and makes no saveToDb call, so dbItemsLd keeps the empty list
                            // posted by updateDataIfReady.
                            dashboardItems = arrayListOf()
                            requestCounter = 0
                            dashboardItemsSize = it.size

                            it.forEachIndexed { index, dashboardItem ->
                                if (index < dashboardItemsSize) {
                                    var detailsUrl = dashboardItem.detailsUrl
                                    detailsUrl = if (!detailsUrl.contains("?tenantId=")) {
                                        "$detailsUrl?tenantId=1&deviceType=MOBILE"
                                    } else {
                                        detailsUrl
                                    }
                                    cd.add(
                                            loginRepository.carouselElements("$detailsUrl&detailed=true")
                                                    .subscribe({

                                                        // For private users, when isWa() is false, each
                                                        // CHANNEL entry gets channel details. These requests
                                                        // are not awaited: saveToDb below runs at once, and
                                                        // the responses later change the same entry objects.
                                                        if (PreferenceUtil.isPrivate() && !PreferenceUtil.isWa()) {
                                                            it.content?.forEachIndexed { itemIndex, item ->
                                                                if (item.type == "CHANNEL") {
                                                                    cd.add(
                                                                            loginRepository.getChannelInfoSingle("${item.detailsUrl}&detailed=true")
                                                                                    .subscribe({ response ->
                                                                                        it.content!![itemIndex].visibilityDetails = response.visibilityDetails.toString()
                                                                                        it.content!![itemIndex].visibilityRights = response.visibilityRights.toString()
                                                                                        it.content!![itemIndex].playStatus = response.playStatus
                                                                                    }, { error ->
                                                                                        Log.d("FavoritesViewModel", "getChannelInfoSingle error", error)
                                                                                    })
                                                                    )
                                                                }
                                                            }
                                                        }

                                                        saveToDb(dashboardItem, it, tabTag)
                                                    }, {
                                                        // An error still counts as finished, as an empty
                                                        // carousel, so that the count can reach
                                                        // dashboardItemsSize and the list is published.
                                                        saveToDb(dashboardItem, CarouselContent(), tabTag)
                                                        Log.d("FavoritesViewModel", "carouselElements error: ${it.message}", it)
                                                    }))
                                }
                            }

                            return@flatMap Single.just(true)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            Log.d("FavoritesViewModel", "List<DashboardItem> $it")
                            loadingLd.value = false
                        }, {
                            loadingLd.value = false
                            Log.d("FavoritesViewModel", "getData error: ${it.message}")
                            CrashlyticsRxErrorHandler.handleError(it)
                            handleCookieError(it)
                        })
        )
    }

    /**
     * Example: three carousels, the second fails and the third has no entries. The third callback
     * brings requestCounter to 3, and only the first carousel is stored and published as a single
     * row.
     */
    internal fun saveToDb(dashboardItem: DashboardItem, carouselContent: CarouselContent, tabTag: String) {
        requestCounter++

        dashboardItem.carouselContent = carouselContent
        dashboardItem.tabTag = tabTag

        // Only carousels with at least one item are kept. A null content list counts as empty.
        if (dashboardItem.carouselContent?.content?.isNotEmpty() == true) {
            dashboardItems.add(dashboardItem)
        }

        // Results are published only once the count of finished requests equals the number of
        // dashboard items. Success (saveToDb) and errors both add one.
        if (requestCounter == dashboardItemsSize) {
            loginRepository.saveDashboardItems(dashboardItems, tabTag)

            // No carousel kept: loading ends and an empty list is published.
            if (dashboardItems.isNotEmpty()) {
                mainItems = ArrayList()
                // Rebuilt from scratch on every full load. saveNextPageToDb rebuilds it the same
                // way.
                for (item in dashboardItems) {
                    // banners and top blocks get item type 2, every other carousel type 1
                    when (item.contentSize) {
                        CarouselType.SMALL.type,
                        CarouselType.LARGE.type,
                        CarouselType.MEDIUM.type -> {
                            mainItems.add(MainAdapter.Item(1).apply {
                                this.dashboardItem = item
                            })
                        }
                        CarouselType.BANNER.type,
                        CarouselType.TOP_BLOCK.type -> {
                            mainItems.add(MainAdapter.Item(2).apply {
                                this.dashboardItem = item
                            })
                        }
                        else -> {
                            mainItems.add(MainAdapter.Item(1).apply {
                                this.dashboardItem = item
                            })
                        }
                    }
                }
                loadingLd.postValue(false)
                dbItemsLd.postValue(mainItems)
            } else {
                loadingLd.postValue(false)
                dbItemsLd.postValue(emptyList())
            }

        }
    }

    /**
     * Appends a page to one carousel. Example: 20 saved entries of size 20 plus a page of 20 give
     * 40 entries and size 40. When the carousel has no content yet, the merged list stays empty
     * and the size is the page's size alone.
     */
    private fun saveNextPageToDb(dashboardItem: DashboardItem, carouselContent: CarouselContent, tabTag: String) {
        requestCounter++
        val contentSize: Int
        val contentContent = arrayListOf<CarouselItem>()

        if (dashboardItem.carouselContent != null) {
            contentSize = dashboardItem.carouselContent!!.size
            contentContent.addAll(dashboardItem.carouselContent!!.content!!)
            contentContent.addAll(carouselContent.content!!)
        } else {
            contentSize = 0
        }

        dashboardItem.carouselContent = carouselContent.copy(
                content = contentContent,
                size = contentSize + carouselContent.size
        )
        dashboardItem.tabTag = tabTag
        // Swaps the matching carousel, by id, for a copy holding a copy of the merged content.
        // Other carousels are unchanged, and the whole list is saved and republished.
        dashboardItems = ArrayList(dashboardItems.map {
            if (it.id == dashboardItem.id) {
                return@map it.copy(carouselContent = dashboardItem.carouselContent?.copy())
            } else {
                return@map it
            }
        })
        loginRepository.saveDashboardItems(dashboardItems, tabTag)

        if (dashboardItems.isNotEmpty()) {
            mainItems = ArrayList()
            for (item in dashboardItems) {
                // banners and top blocks get item type 2, every other carousel type 1
                when (item.contentSize) {
                    CarouselType.SMALL.type,
                    CarouselType.LARGE.type,
                    CarouselType.MEDIUM.type -> {
                        mainItems.add(MainAdapter.Item(1).apply {
                            this.dashboardItem = item
                        })
                    }
                    CarouselType.BANNER.type,
                    CarouselType.TOP_BLOCK.type -> {
                        mainItems.add(MainAdapter.Item(2).apply {
                            this.dashboardItem = item
                        })
                    }
                    else -> {
                        mainItems.add(MainAdapter.Item(1).apply {
                            this.dashboardItem = item
                        })
                    }
                }
            }
            loadingLd.postValue(false)
            dbItemsLd.postValue(mainItems)
        } else {
            loadingLd.postValue(false)
            dbItemsLd.postValue(emptyList())
        }
    }

    /**
     * Reads the tab's saved carousels once on an IO thread and posts the first one with a matching
     * carousel id. No match posts nothing, and errors are ignored.
     */
    fun getCarousellContent(tag: String, id: Int) {
        val itemsObserver = object : DisposableObserver<List<DashboardItem>>() {
            override fun onNext(s: List<DashboardItem>) {
                for (i in s.indices) {
                    if (s[i].carousel.id == id) {
                        carousellContent.postValue(s[i])
                        break
                    }
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        }

        // Emits one database read and never completes.
        val itemsSingle: Observable<List<DashboardItem>> = Observable.create { e -> e.onNext(db.moviesDao().getDashboardItems(tag)!!) }

        itemsSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(itemsObserver)
    }

    override fun updateData() {
        // Repeats the full load with the stored URL and tag; any other marker does nothing.
        when (actionMarker) {
            UPDATE_DATA -> updateData(url, tabTag)
        }
    }

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun showRecoverySessionProgress() {
        // Shows loading while the session is being recovered.
        loadingLd.value = true
    }

    override fun recreateRepository() {
        loginRepository = DataRepository(ApiFactory.createLoginService(),
                DatabaseHolder.database().moviesDao())
    }

    override fun reloginAtStart() {
    }

    override fun getCurrentCd() = cd

    override fun getCurrentRepository() = loginRepository
}

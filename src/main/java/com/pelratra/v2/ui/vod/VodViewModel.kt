/*
 * Builds the VOD screen's list of carousels from stored dashboard data and refreshes that data
 * from the network. flowSavedTabs and updateData both keep only the tabs with a null dashboardTag
 * and pick the current tab by position; flowSavedTabs can instead pick it from a deeplink. Both
 * then call observeSavedItems, which turns stored dashboard items into MainAdapter items and
 * publishes them in vodItemsLd. updateData also fetches the tab's element list, deletes stored
 * items missing from it, fetches every carousel, adjusts banner entries and saves non-empty
 * results through loginRepository. updateDataIfReady runs updateData only when the tab's stored
 * timestamp is missing or older than 24 hours, and needNextPage saves further carousel pages.
 */
package com.pelratra.v2.ui.vod

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.main.MainAdapter
import com.pelratra.v2.utils.CarouselType
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.DeeplinkUtils
import com.pelratra.v2.utils.PreferenceUtil
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import javax.inject.Inject

private const val TAG = "VodViewModel"

// задает период обновления контента в ВОД экране - 1 сутки
private const val EXPIRATION_PERIOD = 24 * 60 * 60 * 1000

class VodViewModel @Inject constructor() : BaseViewModel(), ICookieErrorHandler {
    private var isDataUpdated = false
    /**
     * Last position and deeplink passed to flowSavedTabs or updateData; the parameterless
     * updateData override reuses them to rerun a refresh.
     */
    private var vodPosition = 0
    private var deeplinkPath: String = ""
    /**
     * Values stored in actionMarker to record the last action; the parameterless updateData reruns
     * only when actionMarker equals FLOW_VOD_TABS.
     */
    private var FLOW_VOD_TABS = 2111674843
    private val NEED_NEXT_PAGE = -1325160744
    /**
     * Receives a new list from observeSavedItems on the main thread; clearData replaces it with
     * MainAdapter.getEmptyData of the current value.
     */
    val vodItemsLd: MutableLiveData<List<MainAdapter.Item>> = MutableLiveData()
    /**
     * Tabs with a null dashboardTag, indexed by vodPosition; the type 4 item built in
     * observeSavedItems carries this list to the adapter.
     */
    var vodTabs = arrayListOf<DashboardTab>()
    private var dashboardItem: DashboardItem? = null
    private var nextPage: Int = 0
    /**
     * Number of elements returned by the current dbElements call; once requestCounter reaches it,
     * every carousel request counts as finished.
     */
    var dashboardItemsSize = 0
    /**
     * Created fresh in updateData before any carousel request starts, so saveToDb and the timeout
     * branch always find it initialized during a refresh.
     */
    lateinit var dashboardItems: ArrayList<DashboardItem>
    var loginRepository: DataRepository
    var requestCounter = 0
    /**
     * IDs from the latest dbElements response; clearUnnecessaryElements deletes stored items whose
     * id is not listed here.
     */
    val recievedDashboardItems = arrayListOf<Int>()
    private lateinit var mainItems: ArrayList<MainAdapter.Item>
    var loadingShowProgressLd: MutableLiveData<Boolean> = MutableLiveData()
    lateinit var dashboardTab: DashboardTab
    /**
     * Handle of the current saved-items subscription, so that observeSavedItems can drop it before
     * starting a new one.
     */
    private var savedItemsDisposable: Disposable? = null

    init {
        // recreateRepository rebuilds loginRepository the same way, from a new login service and
        // the movies DAO.
        this.loginRepository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    /**
     * On each emission of repository.flowSavedTabs this subscribes to
     * loginRepository.flowSavedTabs, so the inner chain below runs once for every outer emission.
     */
    fun flowSavedTabs(vodPosition: Int, deeplinkPath: String) {
        this.vodPosition = vodPosition
        this.deeplinkPath = deeplinkPath

        cd.add(
            repository.flowSavedTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tabs ->
                    cd.add(
                        loginRepository.flowSavedTabs()
                            .flatMap {
                                val vodTabstmp = arrayListOf<DashboardTab>()
                                for (dashboardTab in it) {
                                    // Keeps only tabs with no dashboardTag; tabs that have a tag
                                    // are left out of the VOD list.
                                    if (dashboardTab.dashboardTag == null) vodTabstmp.add(
                                        dashboardTab
                                    )
                                }
                                Flowable.just(vodTabstmp)
                            }
                            .flatMap {
                                if (it.isNotEmpty()) {
                                    vodTabs = it
                                    // vodPosition must index vodTabs; an out-of-range value throws
                                    // inside flatMap, and RxJava routes that to the error callback
                                    // below.
                                    dashboardTab = vodTabs[vodPosition]
                                    // A deeplink overrides the position: dashboard_number=3
                                    // selects vodTabs[2], and a deeplink without that parameter
                                    // selects vodTabs[0].
                                    if (deeplinkPath.isNotEmpty()) {
                                        val tabPosition =
                                            DeeplinkUtils.getVodPositionFromDeeplinkPath(
                                                deeplinkPath
                                            )
                                        dashboardTab = vodTabs[tabPosition]
                                    }
                                    // Called from the io thread inside flatMap, which is why
                                    // observeSavedItems is synchronized.
                                    observeSavedItems(dashboardTab, vodPosition, deeplinkPath)
                                    Flowable.just(true)

                                } else {
                                    Flowable.error(Throwable("DashboardTabList is empty"))
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe {
                                loadingLd.value = true
                                loadingShowProgressLd.value = true
                            }
                            .doOnTerminate {
                                loadingLd.value = false
                                loadingShowProgressLd.value = false
                            }
                            .subscribe({

                                loadingLd.value = false
                                loadingShowProgressLd.value = false
                            }, { err ->
                                Log.d("VodViewModel", "flowSavedTabs error: ${err?.message}", err)
                                loadingLd.value = false
                                loadingShowProgressLd.value = false
                                // CrashlyticsRxErrorHandler records the error unless it is an HTTP
                                // 401.
                                CrashlyticsRxErrorHandler.handleError(err)
                                handleCookieError(err)
                            }, {
                                loadingLd.value = false
                                loadingShowProgressLd.value = false
                                Log.d("VodViewModel", "flowSavedTabs onComplete")
                            })
                    )

                }, { err ->
                    Log.d("VodViewModel", "flowSavedTabs error: ${err?.message}", err)
                })
        )

    }

    /**
     * Synchronized so the io-thread callers of flowSavedTabs and updateData replace the saved-items
     * subscription one at a time: only the latest one stays, so each refresh rebuilds the list once
     * per store change.
     */
    @Synchronized
    fun observeSavedItems(dashboardTab: DashboardTab, vodPosition: Int, deeplinkPath: String) {
        // CompositeDisposable.remove also disposes the old subscription, so the previous tab's
        // items stop arriving.
        savedItemsDisposable?.let { cd.remove(it) }
        cd.add(
            repository.flowSavedDashboardItems(dashboardTab)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { list ->
                        if (list.isNotEmpty()) {
                            // A new list on each emission gives vodItemsLd a new reference, rather
                            // than a mutated copy of the one it already holds.
                            mainItems = ArrayList()
                            for (item in list) {
                                // BANNER and TOP_BLOCK carousels use item type 2, all others type 1
                                val contentSize = item.contentSize
                                val type: Int
                                // Only BANNER and TOP_BLOCK reach the else branch; for example,
                                // CUSTOM_SMALL or HISTORY_FAVORITE fail both inequality checks and
                                // get type 1.
                                type = if (contentSize == CarouselType.SMALL.type
                                    || contentSize == CarouselType.LARGE.type
                                    || contentSize == CarouselType.MEDIUM.type
                                    || (contentSize != CarouselType.BANNER.type
                                            && contentSize != CarouselType.TOP_BLOCK.type)
                                ) {
                                    1
                                } else {
                                    2
                                }
                                val compareItem = MainAdapter.Item(type)
                                compareItem.dashboardItem = item
                                mainItems.add(compareItem)
                            }

                            if (mainItems.isNotEmpty()) {
                                // the tabs item goes after a leading type 2 item
                                val position1 = if (mainItems[0].type == 2) 1 else 0
                                // Type 4 carries the tabs, the position and the deeplink; for
                                // items [2,1,1] it lands at index 1, giving [2,4,1,1], and for
                                // [1,1] it lands at index 0, giving [4,1,1].
                                val vodItem = MainAdapter.Item(4)
                                vodItem.vodTabs = vodTabs
                                vodItem.vodPosition = vodPosition
                                vodItem.deeplinkPath = deeplinkPath
                                mainItems.add(position1, vodItem)
                            }

                            loadingLd.value = false
                            loadingShowProgressLd.value = false
                            vodItemsLd.value = mainItems
                        } else if (deeplinkPath.isNotEmpty()) {
                            updateData(vodPosition, deeplinkPath)
                        }

                    }, { err ->
                        loadingLd.value = false
                        loadingShowProgressLd.value = false
                        Log.d("VodViewModel", "observeSavedItems error: ${err?.message}", err)
                    }).also { savedItemsDisposable = it }
        )
    }

    /**
     * The stored timestamp key is DbTabInfo.VOD.tag followed by the position, so each VOD tab
     * expires on its own.
     */
    fun updateDataIfReady(vodPosition: Int, deeplinkPath: String) {
        this.isDataUpdated = false;
        if (isUpdateTimeExpired(DbTabInfo.VOD.tag, vodPosition) && !isDataUpdated) {
            isDataUpdated = true
            updateData(vodPosition, deeplinkPath)
        }
    }

    /**
     * hideLoading only suppresses the loading flags at subscribe time; the terminate and result
     * callbacks still set them to false.
     */
    fun updateData(vodPosition: Int, deeplinkPath: String, hideLoading: Boolean = false) {
        this.vodPosition = vodPosition
        this.deeplinkPath = deeplinkPath

        // Emptied first so that clearUnnecessaryElements compares stored items only against this
        // refresh's IDs.
        recievedDashboardItems.clear()
        actionMarker = FLOW_VOD_TABS
        // The saved tabs are read once, so a later tab store change does not run this refresh again.
        cd.add(loginRepository.flowSavedTabs().take(1)
            .flatMap {
                val vodTabstmp = arrayListOf<DashboardTab>()
                for (dashboardTab in it) {
                    if (dashboardTab.dashboardTag == null) vodTabstmp.add(dashboardTab)
                }
                Flowable.just(vodTabstmp)
            }
            .flatMap {
                if (it.isNotEmpty()) {
                    vodTabs = it
                    dashboardTab = vodTabs[vodPosition]
                    // Shows the stored items for this tab at once, while the network requests
                    // below are still in flight.
                    observeSavedItems(dashboardTab, vodPosition, deeplinkPath)

                    loginRepository.dbElements(dashboardTab.detailsUrl).toFlowable()
                        .flatMap { list ->
                            Log.d("VodViewModel", "loginRepository.dbElements ${list.size}")
                            // The IDs must be collected before clearUnnecessaryElements runs; an
                            // empty set at that point would make it delete every stored item of
                            // the tab.
                            list.forEach { item ->
                                recievedDashboardItems.add(item.id)
                            }

                            // for clear dashboard items after update
                            clearUnnecessaryElements(DbTabInfo.VOD.tag, vodPosition)

                            // Resets the per-refresh state before any carousel request is issued,
                            // because the callbacks read and change these fields.
                            dashboardItems = arrayListOf()
                            requestCounter = 0
                            dashboardItemsSize = list.size
                            list.forEachIndexed { index, item ->
                                if (index < dashboardItemsSize) {
                                    var url = item.detailsUrl
                                    // Example: "/c/5" becomes
                                    // "/c/5?tenantId=1&deviceType=MOBILE&detailed=true", and
                                    // "/c/5?tenantId=2" becomes "/c/5?tenantId=2&detailed=true".
                                    if (url.contains("?tenantId=").not()) {
                                        url += "?tenantId=1&deviceType=MOBILE"
                                    }
                                    url += "&detailed=true"
                                    // Each carousel has its own subscription, and the responses
                                    // can finish in any order; requestCounter, not list order,
                                    // tells when all of them are done.
                                    cd.add(
                                        loginRepository.carouselElements(url)
                                            .subscribe({ carouselContent ->
                                                if (item.contentSize == CarouselType.BANNER.type) {
                                                    // Only BANNER carousels have their entries
                                                    // rewritten: asset links get extra details, and
                                                    // channel links become preview banners.
                                                    carouselContent.content.forEachIndexed { i, carouselItem ->
                                                        if (carouselItem.detailsUrl.contains("/sb/asset/") || carouselItem.detailsUrl.contains(
                                                                "/sb/public/asset/"
                                                            )
                                                        ) {
                                                            var videoAssetUrl = carouselItem.detailsUrl
                                                            // Users who are not private get the public path, for
                                                            // example "/sb/asset/12?x" becomes
                                                            // "/sb/public/asset/12?x".
                                                            if (!PreferenceUtil.isPrivate && videoAssetUrl.contains(
                                                                    "/sb/asset/"
                                                                )
                                                            ) {
                                                                videoAssetUrl = carouselItem.detailsUrl.replace(
                                                                    "/sb/asset/",
                                                                    "/sb/public/asset/"
                                                                )
                                                            }
                                                            // This request completes on its own and edits
                                                            // carouselContent.content[i] in place; saveToDb
                                                            // below runs without waiting for it.
                                                            cd.add(
                                                                loginRepository.getVideoAssetInfoSingle(
                                                                    "$videoAssetUrl&detailed=true"
                                                                ).subscribe({
                                                                    carouselContent.content[i].visibilityDetails =
                                                                        it.visibilityDetails
                                                                    carouselContent.content[i].visibilityRights =
                                                                        it.visibilityRights
                                                                    carouselContent.content[i].playStatus =
                                                                        it.playStatus

                                                                    // if videoAsset isEpgEvent
                                                                    if (it.epgEvent?.channel?.id != null && it.epgEvent?.id != null) {
                                                                        carouselContent.content[i].type =
                                                                            "BANNER"
                                                                        carouselContent.content[i].id =
                                                                            it.epgEvent?.channel?.id!!
                                                                        carouselContent.content[i].epgEventId =
                                                                            it.epgEvent?.id!!
                                                                    }
                                                                }) {
                                                                    Log.d(
                                                                        "VodViewModel",
                                                                        "getVideoAssetInfoSingle error",
                                                                        it
                                                                    )
                                                                })
                                                        } else if (carouselItem.detailsUrl.contains("sb/channel") || carouselItem.detailsUrl.contains(
                                                                "sb/public/channel"
                                                            )
                                                        ) {
                                                            // Channel entries become BANNER entries, and their
                                                            // detailsUrl gets the PREVIEW visibility and tenant
                                                            // parameters appended.
                                                            carouselContent.content[i].type =
                                                                "BANNER"
                                                            carouselContent.content[i].detailsUrl =
                                                                "${carouselItem.detailsUrl}&visibilityRights=PREVIEW&tenantId=1"
                                                        }
                                                    }
                                                }
                                                // Only successes and socket timeouts increase the
                                                // counter; with 5 elements and one HTTP error, it
                                                // stops at 4, so saveUpdateDate writes no timestamp
                                                // and updateDataIfReady will refresh again.
                                                requestCounter++
                                                saveUpdateDate(DbTabInfo.VOD.tag, vodPosition)
                                                // The carousel is saved even when saveUpdateDate
                                                // wrote nothing; saveToDb itself drops carousels
                                                // with empty content.
                                                saveToDb(
                                                    item,
                                                    carouselContent,
                                                    dashboardTab.id,
                                                    vodPosition
                                                ) //данные для элемента списка получены
                                            }) {
                                                // A timeout counts as finished; if it is the last
                                                // one outstanding, every item collected so far is
                                                // saved in one batch under the tab key.
                                                if (it is SocketTimeoutException) {
                                                    requestCounter++
                                                    Log.d(
                                                        "VodViewModel",
                                                        "carouselElements error: dashboardItemsSize = $dashboardItemsSize  requestCounter = $requestCounter"
                                                    )
                                                    if (requestCounter == dashboardItemsSize) {
                                                        Log.d(
                                                            "VodViewModel",
                                                            "saveToDb mainItems saved"
                                                        )
                                                        loginRepository.saveDashboardItems(
                                                            dashboardItems,
                                                            DbTabInfo.VOD.tag + vodPosition
                                                        )
                                                    }
                                                }
                                                // postValue is used because this callback is not
                                                // moved to the main thread.
                                                loadingLd.postValue(false)
                                                loadingShowProgressLd.postValue(false)
                                                Log.d(
                                                    "VodViewModel",
                                                    "carouselElements error: ${it.message}",
                                                    it
                                                )
                                            }
                                    )
                                }
                            }
                            // Emits the element list right away; the carousel results arrive later
                            // through their own subscriptions.
                            Flowable.just(list)
                        }
                } else {
                    Flowable.error(Throwable("DashboardTabList is empty"))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                if (!hideLoading) {
                    loadingLd.value = true
                    loadingShowProgressLd.value = true
                }
            }
            .doOnTerminate {
                loadingLd.value = false
                loadingShowProgressLd.value = false
            }
            .subscribe({ list ->
                Log.d("VodViewModel", "dashboardItems size: ${list.size}")
                loadingLd.value = false
                loadingShowProgressLd.value = false
            }, { err ->
                Log.d("VodViewModel", "flowVodTabs error: ${err?.message}", err)
                loadingLd.value = false
                loadingShowProgressLd.value = false
                CrashlyticsRxErrorHandler.handleError(err)
                handleCookieError(err)
            }, {
                loadingLd.value = false
                loadingShowProgressLd.value = false
                Log.d("VodViewModel", "flowVodTabs onComplete")
            })
        )
    }

    /**
     * Example: stored ids [1,2,3] and received ids [1,3] clear item 2; the key is tabTag with
     * vodPosition appended.
     */
    fun clearUnnecessaryElements(tabTag: String, vodPosition: Int) {
        cd.add(
            loginRepository.getSingleSavedDashboardItems(tabTag + vodPosition)
                .flatMap { dashboardItems ->
                    for (dashboardItem in (dashboardItems)) {
                        if (recievedDashboardItems.contains(dashboardItem.id).not()) {
                            loginRepository.clearDashboardItem(dashboardItem)
                        }
                    }
                    Single.just(dashboardItems)
                }
                .subscribe({ list ->
                    Log.d("VodViewModel", "clearUnnecessaryElements ${list.size}")
                }, { err ->
                    Log.d(
                        "VodViewModel",
                        "clearUnnecessaryElements error: ${err?.message}",
                        err
                    )
                })
        )
    }

    /**
     * Writes the current time in milliseconds only when every carousel request has been counted,
     * so that a partial refresh does not reset the 24-hour window.
     */
    fun saveUpdateDate(tabTag: String, vodPosition: Int) {
        if (dashboardItemsSize == requestCounter) {
            with(PreferenceUtil.getUpdateMap()) {
                put(tabTag + vodPosition, System.currentTimeMillis())
                PreferenceUtil.setUpdateMap(this)
            }
        }
    }

    /**
     * Returns true when no timestamp is stored for tabTag with vodPosition appended, or when the
     * stored one is more than 24 hours old.
     */
    private fun isUpdateTimeExpired(tabTag: String, vodPosition: Int): Boolean {
        val currentMillis = PreferenceUtil.getUpdateMap()[tabTag + vodPosition]
        if (currentMillis == null) {
            return true
        } else {
            currentMillis.run {
                if (isExpired(this)) {
                    return true
                }
            }
        }
        // Reached only for a recent timestamp, for example one saved 23 hours ago; one saved 25
        // hours ago returns true above.
        return false
    }

    //24H
    private fun isExpired(date: Long) =
        (System.currentTimeMillis() - date) > 1000 * 60 * 60 * 24

    /**
     * Synchronized so that concurrent carousel callbacks add to dashboardItems one at a time.
     */
    @Synchronized
    fun saveToDb(
        item: DashboardItem,
        carouselContent: CarouselContent,
        tabId: Int,
        vodPosition: Int
    ) {
        item.carouselContent = carouselContent
        item.tabId = tabId
        item.tabTag = DbTabInfo.VOD.tag + vodPosition

        // Carousels with null or empty content are neither saved nor collected, so they are also
        // missing from the batch save on timeout.
        if (item.carouselContent?.content?.isNotEmpty() == true) {
            dashboardItems.add(item)
            loginRepository.saveDashboardItem(item, DbTabInfo.VOD.tag)
        }

        Log.d(
            "VodViewModel",
            "dashboardItemsSize = $dashboardItemsSize  mainItems.size = ${dashboardItems.size}"
        )
    }

    /**
     * Example: for page 3 the URL ends with "&detailed=true&size=20&page=3"; the page is saved
     * inside flatMap on the io thread, before the success callback runs.
     */
    fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
        this.dashboardItem = dashboardItem
        this.nextPage = nextPage

        actionMarker = NEED_NEXT_PAGE

        var url = dashboardItem.detailsUrl
        if (url.contains("?tenantId=").not()) {
            url += "?tenantId=1&deviceType=MOBILE"
        }
        url += "&detailed=true" + "&size=" + 20 + "&page=" + nextPage

        cd.add(
            loginRepository.carouselElements(url)
                .flatMap { carouselContent ->
                    saveNextPageToDb(dashboardItem, carouselContent)
                    Single.just(carouselContent)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ content ->
                    loadingLd.value = false
                    loadingShowProgressLd.value = false
                }) {
                    Log.d(
                        "VodViewModel",
                        "carouselElements error: dashboardItemsSize = $dashboardItemsSize  requestCounter = $requestCounter"
                    )
                    CrashlyticsRxErrorHandler.handleError(it)
                    handleCookieError(it)
                }
        )
    }

    private fun saveNextPageToDb(item: DashboardItem, carouselContent: CarouselContent?) {
        // A null page is skipped, and nothing is saved for it.
        carouselContent?.run {
            loginRepository.saveNextPageToDb(item, carouselContent)
        }
    }

    fun clear() {
        // clear disposes every subscription, and cd can still be used afterwards, so later calls
        // can add new work.
        cd.clear()
        loadingLd.value = false
        loadingShowProgressLd.value = false
    }

    override fun updateData() {
        // After needNextPage the marker is NEED_NEXT_PAGE, so this override does nothing until
        // updateData sets FLOW_VOD_TABS again.
        if (actionMarker == FLOW_VOD_TABS) {
            updateData(vodPosition, deeplinkPath)
        }
    }

    fun clearData() {
        vodItemsLd.postValue(MainAdapter.getEmptyData(vodItemsLd.value))
    }

    override fun handleErrorMessage(apiError: ApiError) {
        this.apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        this.apiErrorLd.value = apiException
    }

    override fun recreateRepository() {
        // Subscriptions that are already running keep the old instance; only calls made after this
        // point use the new one.
        this.loginRepository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    override fun reloginAtStart() {

    }

    override fun getCurrentCd(): CompositeDisposable = cd

    override fun getCurrentRepository(): DataRepository = loginRepository

    /**
     * Sets only loadingLd; loadingShowProgressLd stays as it was.
     */
    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }
}

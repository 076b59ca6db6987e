/*
 * Loads the dashboard rows of one history tab and publishes them as adapter rows. It finds the
 * tab's saved details URL, fetches that tab's dashboard items, then starts one carousel request
 * per item. Once every request has finished, it saves the items and publishes those with content
 * through dbItemsLd. requestCounter and dashboardItemsSize are shared by those per-item callbacks
 * and decide when publishing happens. needNextPage later merges one more page into a carousel held
 * in dashboardItems and republishes the whole list. The no-argument updateData() override repeats
 * the last full load only when actionMarker says that was the last action.
 */
package history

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

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.net.SocketTimeoutException

import javax.inject.Inject

class HistoryViewModel @Inject constructor() : BaseViewModel(), ICookieErrorHandler {

    /**
     * Marker values stored in actionMarker; they are only compared with each other, never
     * interpreted.
     */
    private val NEED_NEXT_PAGE = -1325160744
    private val UPDATE_DATA = -296415213

    /**
     * Items whose carousel came back with content, added in the order their requests complete
     * rather than the order the server listed them.
     */
    private lateinit var dashboardItems: ArrayList<DashboardItem>
    /**
     * Number of carousel requests started by the current load; publishing waits until
     * requestCounter equals it.
     */
    private var dashboardItemsSize = 0
    /**
     * Counts finished carousel requests, successful or failed; it is reset to 0 at the start of
     * each load.
     */
    private var requestCounter = 0

    val dbItemsLd: MutableLiveData<List<MainAdapter.Item>> = MutableLiveData()

    /**
     * Replaced by recreateRepository, so other code should read this property each time rather
     * than keep a reference.
     */
    var loginRepository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    var carousellContent: MutableLiveData<DashboardItem> = MutableLiveData()

    internal var db: PelratraDatabase = DatabaseHolder.database()

    private lateinit var mainItems: ArrayList<MainAdapter.Item>

    private var itmeout = false

    /**
     * Set only by updateData(urlStr, tag); needNextPage and the updateData() override read them,
     * so calling either before a first load throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private lateinit var tabTag: String

    /**
     * Clears the shown list and raises loading first, then starts a full load for every emission
     * of the saved tabs.
     */
    fun updateDataIfReady(tabTag: String) {
        loadingLd.value = true
        dbItemsLd.postValue(emptyList())
        cd.add(
            loginRepository.flowSavedTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNotEmpty()) {
                        Log.d("HistoryViewModel", "flowSavedTabs $it")
                        // If no saved tab matches tabTag, the load still runs with an empty URL.
                        val detailsUrl = it.firstOrNull { tabTag == it.dashboardTag }?.detailsUrl ?: ""
                        updateData(detailsUrl, tabTag)
                    } else {
                        // No saved tabs at all: only the loading flag is cleared, and the list
                        // stays empty.
                        loadingLd.value = false
                    }
                }, {
                    Log.d("HistoryViewModel", "flowSavedTabs error: ${it.message}", it)
                })
        )
    }

    private fun updateData(urlStr: String, tag: String) {
        url = urlStr
        tabTag = tag
        actionMarker = UPDATE_DATA
        cd.add(
            loginRepository.dbElements(url)
                .flatMap {
                    // Fresh collection and counters per load, so results from an earlier load are
                    // not mixed in.
                    dashboardItems = ArrayList()
                    requestCounter = 0
                    dashboardItemsSize = it.size
                    it.forEachIndexed { index, item ->
                        if (index < dashboardItemsSize) {
                            var dashboardUrl = item.detailsUrl
                            // A plain URL such as /carousel/7 becomes
                            // /carousel/7?tenantId=1&deviceType=MOBILE&detailed=true, while a URL
                            // that already has ?tenantId= only gains &detailed=true.
                            if (!dashboardUrl.contains("?tenantId=")) {
                                dashboardUrl = "$dashboardUrl?tenantId=1&deviceType=MOBILE"
                            }
                            // These inner subscriptions set no schedulers, so their callbacks run
                            // on whatever thread carouselElements delivers on; the publishing code
                            // therefore uses postValue, which may be called off the main thread.
                            cd.add(
                                loginRepository
                                    .carouselElements(
                                        detailsUrl = "$dashboardUrl&detailed=true"
                                    )
                                    .subscribe (
                                            { content ->
                                                saveToDb(item, content, tag)
                                    }, {
                                            // A failed request still counts as finished, so the
                                            // count can reach dashboardItemsSize.
                                            requestCounter++
                                            postIfAllFinished(tag)
                                        Log.d(
                                            "HistoryViewModel",
                                            "carouselElements error: ${it.message}",
                                            it
                                        )
                                    }
                                )
                            )
                        }
                    }
                    // Emits as soon as the requests are started, so the outer success handler
                    // clears loading before the carousels arrive; their results reach the UI only
                    // through postIfAllFinished.
                    return@flatMap Single.just(true)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("HistoryViewModel", "List<DashboardItem> $it")
                    loadingLd.value = false
                }, {
                    loadingLd.value = false
                    Log.d("HistoryViewModel", "getData error: ${it.message}")
                    CrashlyticsRxErrorHandler.handleError(it)
                    handleCookieError(it)
                }
                ))
    }

    /**
     * Runs once per successful carousel response; the response is counted even when its content is
     * empty and the item is dropped.
     */
    private fun saveToDb(dashboardItem: DashboardItem, content: CarouselContent, tag: String) {
        requestCounter++
        dashboardItem.carouselContent = content
        dashboardItem.tabTag = tag
        if (dashboardItem.carouselContent?.content?.isNotEmpty()!!) {
            dashboardItems.add(dashboardItem)
        }
        postIfAllFinished(tag)
    }

    /**
     * Publishes only when the last outstanding request ends. For example, with 3 items where one
     * fails, one is empty and one has content, the third callback brings the count to 3 and one
     * row is shown.
     */
    private fun postIfAllFinished(tag: String) {
        if (requestCounter == dashboardItemsSize) {
            // Called even when no item kept content, so an empty list is passed for the tag too.
            loginRepository.saveDashboardItems(dashboardItems,tag)
            if (dashboardItems.isNotEmpty()) {
                mainItems = ArrayList()
                dashboardItems.forEach { item ->
                    // view type of the row: 1 for carousels, 2 for banners and top blocks
                    val itemType =
                        when (item.contentSize) {
                            CarouselType.SMALL.type,
                            CarouselType.LARGE.type,
                            CarouselType.MEDIUM.type ->
                                1

                            CarouselType.BANNER.type,
                            CarouselType.TOP_BLOCK.type ->
                                2

                            else ->
                                1
                        }
                    // Each row wraps its DashboardItem so the adapter can bind it directly.
                    val mainItem = MainAdapter.Item(
                        itemType
                    )
                    mainItem.dashboardItem = item
                    mainItems.add(mainItem)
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
     * Reads all stored items for the tag on the io thread and posts the first whose carousel id
     * matches; with no match nothing is posted, and errors are ignored.
     */
    fun getCarousellContent(tag: String, id: Int) {
        val dashboardItem = Observable.create<List<DashboardItem>> {
            it.onNext(db.moviesDao().getDashboardItems(tag))
        }
        dashboardItem
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<DashboardItem>>() {
                override fun onComplete() {
                }

                override fun onNext(t: List<DashboardItem>) {
                    for (index in t.indices) {
                        if (t[index].carousel.id == id) {
                            carousellContent.postValue(t[index])
                            break
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
    }


    /**
     * For page 2, a plain URL becomes
     * ...?tenantId=1&deviceType=MOBILE&detailed=true&size=20&page=2, asking for 20 entries of that
     * page.
     */
    fun needNextPage(dashboardItem: DashboardItem, nextPage: Int) {
        loadingLd.postValue(true)
        actionMarker = NEED_NEXT_PAGE
        var dashboardItemUrl = dashboardItem.detailsUrl
        if (!dashboardItemUrl.contains("?tenantId=")) {
            dashboardItemUrl = "$dashboardItemUrl?tenantId=1&deviceType=MOBILE"
        }
        dashboardItemUrl = "$dashboardItemUrl&detailed=true&size=20&page=$nextPage"
        cd.add(
            loginRepository
                .carouselElements(dashboardItemUrl)
                .flatMap {
                    // The merge and save run inside flatMap, on the io thread before observeOn, so
                    // they finish before loading is cleared.
                    saveNextPageToDb(dashboardItem, it)
                    return@flatMap Single.just(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                    {
                        loadingLd.postValue(false)
                    }, {
                        loadingLd.postValue(false)
                        Log.e("FavoritesViewModel", "carouselElements error: dashboardItemsSize = ${dashboardItemsSize} " +
                                " requestCounter = ${requestCounter}", it)
                        CrashlyticsRxErrorHandler.handleError(it)
                        handleCookieError(it)
                    }
                    )
        )
    }

    /**
     * A null page leaves the stored carousel untouched.
     */
    private fun saveNextPageToDb(dashboardItem: DashboardItem, t: CarouselContent?) {
        if (t != null) {
            saveNextPageToDb(dashboardItem, t, tabTag)
        }
    }

    private fun saveNextPageToDb(
        dashboardItem: DashboardItem,
        t: CarouselContent,
        tag: String
    ) {
        requestCounter++
        var pageCount = 0
        val tempArray = ArrayList<CarouselItem>()
        // Existing entries come first, then the new page: 20 stored plus 20 fetched gives 40
        // entries and size 40. If the item had no carousel content, the stored content becomes
        // empty and size equals the new page's size.
        dashboardItem.carouselContent?.let {
            pageCount = it.size
            tempArray.addAll(it.content!!)
            tempArray.addAll(t.content!!)
        }
        dashboardItem.carouselContent = t.copy(
            content = tempArray,
            size = pageCount + t.size
        )
        dashboardItem.tabTag = tag
        // Only the entry with the same id gets the merged content, through a copy; the other
        // entries keep their objects.
        dashboardItems = dashboardItems.map {
            if (it.id == dashboardItem.id) {
                it.copy(carouselContent = dashboardItem.carouselContent?.copy())
            } else it
        } as ArrayList<DashboardItem>
        // The whole list for the tag is saved again, not just the changed carousel.
        loginRepository.saveDashboardItems(dashboardItems, tag)

        // Builds rows with the same view-type rules as postIfAllFinished.
        if (dashboardItems.isNotEmpty()) {
            mainItems = ArrayList()
            dashboardItems.forEach { item ->
                val itemType =
                    when (item.contentSize) {
                        CarouselType.SMALL.type,
                        CarouselType.LARGE.type,
                        CarouselType.MEDIUM.type ->
                            1

                        CarouselType.BANNER.type,
                        CarouselType.TOP_BLOCK.type ->
                            2

                        else ->
                            1
                    }
                val mainItem = MainAdapter.Item(
                    itemType
                )
                mainItem.dashboardItem = item
                mainItems.add(mainItem)
            }
            loadingLd.postValue(false)
            dbItemsLd.postValue(mainItems)
        } else {
            loadingLd.postValue(false)
            dbItemsLd.postValue(emptyList())
        }
    }

    override fun reloginAtStart() {
    }

    /**
     * Raises loading while the session is being recovered.
     */
    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }

    /**
     * Exposes this model's disposables and repository to the cookie-error handling.
     */
    override fun getCurrentCd() = cd

    override fun getCurrentRepository() = loginRepository

    /**
     * Builds a new repository with a fresh login service; subscriptions already in cd keep the old
     * one.
     */
    override fun recreateRepository() {
        loginRepository = DataRepository(ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao())
    }

    /**
     * Both error callbacks publish through the same apiErrorLd.
     */
    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    /**
     * Only a full load is repeated; if needNextPage ran last, actionMarker holds NEED_NEXT_PAGE
     * and nothing is re-run.
     */
    override fun updateData() {
        if (actionMarker == UPDATE_DATA) {
            updateData(url, tabTag)
        }
    }
}

/*
 * Runs one text search as four parallel coroutine requests (films, TV series, broadcasts and EPG
 * channels), each publishing to its own LiveData and falling back to an empty carousel on failure.
 * The loaders array marks which request slots are in flight; every request start and finish writes
 * the base class's loading value, and that value reaches observers through a 50 ms
 * ThrottledLiveData. The three non-EPG sections can then page forward with the loadMore methods,
 * which append the next page to what is already shown. Action markers record what updateData
 * should repeat later.
 */
package com.pelratra.v2.ui.search

import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselContentSearch
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.utils.CarouselUtils
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.launch

class SearchViewModel @Inject constructor() : BaseViewModel(), ICookieErrorHandler {

    companion object {

        /**
         * Action marker values that updateData matches to decide which request to repeat.
         */
        private const val GET_EPG_CAROUSEL = 599898470

        private const val GET_ALL_CAROUSEL_PAGINATION = -1235124507
        private const val GET_ALL_CAROUSEL = -463514389
    }

    /**
     * Replaced by recreateRepository. Each request reads this field when it starts, so requests
     * started after a replacement use the new instance.
     */
    var loginRepository = DataRepository(
        service = ApiFactory.createLoginService(),
        moviesDao = DatabaseHolder.database().moviesDao()
    )

    /**
     * The first loading change passes at once, and later changes within 50 ms are held. Example:
     * true at 0 ms, false at 10 ms and true at 30 ms gives true at 0 ms, then true again at 50 ms;
     * the false is dropped.
     */
    val loading: LiveData<Boolean> = ThrottledLiveData(getLoadingLd(),50)
    
    private val _epg = MutableLiveData<CarouselContent>()
    val epg: LiveData<CarouselContent> = _epg

    private val _vodAssets = MutableLiveData<CarouselContentSearch>()
    val vodAssets: LiveData<CarouselContentSearch> = _vodAssets

    private val _series = MutableLiveData<CarouselContentSearch>()
    val series: LiveData<CarouselContentSearch> = _series

    private val _broadcasts = MutableLiveData<CarouselContentSearch>()
    val broadcasts: LiveData<CarouselContentSearch> = _broadcasts

    /**
     * Index 0 is films, 1 is series and 2 is broadcasts. loaders has a fourth slot, 3, for EPG,
     * which has no paging.
     */
    private val pages = IntArray(3)
    private val loaders = BooleanArray(4)

    /**
     * searchString is the encoded text sent to the repository; query keeps the raw text so search
     * can be re-run.
     */
    private var searchString: String = ""
    var query: String = ""
        private set

    /**
     * Returns true only when every slot is false, so loading stays on while any section is still
     * fetching.
     */
    fun isAllReady() : Boolean {
        for (loader in loaders) {
            if (loader) return false
        }
        return true
    }

    fun search(query: String) {

        Log.d("SearchViewModel", "search() called with: query = $query")

        this.query = query

        // '+' has to be percent-encoded for the search request
        searchString = query.replace("+", "%2B")

        // viewModelScope launches on the main dispatcher, so each request sets its loader flag
        // before the next call. Completion order is not fixed.
        searchFilms(searchString)
        searchSeries(searchString)
        searchTvBroadcasts(searchString)
        getEpgCarousel(searchString)

        // getEpgCarousel has just set GET_EPG_CAROUSEL. This overwrites it, so updateData re-runs
        // the whole search rather than only EPG.
        setActionMarker(GET_ALL_CAROUSEL)
    }

    private fun searchFilms(query: String) {
        viewModelScope.launch {
            loaders[0] = true
            // Turns loading on unconditionally. The finally block turns it off only once all four
            // slots are idle, e.g. films finishing while series is pending leaves loading true.
            getLoadingLd().setValue(true)
            try {
                val carousel = loginRepository.searchVodAssets(query)
                _vodAssets.value = carousel
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                handleConnectionError(e)
                CrashlyticsRxErrorHandler.handleError(e)
                // Publishes an empty carousel so observers still get a value and the section
                // clears instead of showing stale results.
                _vodAssets.value = CarouselContentSearch()
            } finally {
                loaders[0] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }
    }

    fun loadMoreVodAssets() {

        // Skips the call while this section is fetching, or when there is no next page; a null
        // result counts as no next page.
        if ((loaders[0] || !isNextPageExist(pages[0], _vodAssets.value))) return

        // The page advances before the request and is rolled back in the catch block, so a failed
        // load asks for the same page next time.
        pages[0]++

        viewModelScope.launch {
            loaders[0] = true
            getLoadingLd().setValue(true)
            try {
                val nextPageCarousel = loginRepository.searchVodAssets(searchString, pages[0])
                // Paging fields come from the new page, while content is appended and
                // totalElements is kept from the earlier value. Example: 20 shown plus 20 fetched
                // gives 40 items.
                _vodAssets.value = nextPageCarousel.copy(
                    content =  (_vodAssets.value?.content ?: emptyList()) + nextPageCarousel.content,
                    totalElements = _vodAssets.value?.totalElements ?: 0
                )
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                CrashlyticsRxErrorHandler.handleError(e)
                pages[0]--
                handleCookieError(e)
            } finally {
                loaders[0] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }

    }

    private fun searchSeries(query: String) {
        viewModelScope.launch {
            loaders[1] = true
            getLoadingLd().setValue(true)
            try {
                val carousel = loginRepository.searchTvSeries(query)
                _series.value = carousel
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                handleConnectionError(e)
                CrashlyticsRxErrorHandler.handleError(e)
                _series.value = CarouselContentSearch()
            } finally {
                loaders[1] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }
    }

    /**
     * Same paging flow as loadMoreVodAssets, using slot 1.
     */
    fun loadMoreSeries() {

        if ((loaders[1] || !isNextPageExist(pages[1], _series.value))) return

        pages[1]++

        viewModelScope.launch {
            loaders[1] = true
            getLoadingLd().setValue(true)
            try {
                val nextPageCarousel = loginRepository.searchTvSeries(searchString, pages[1])
                _series.value = nextPageCarousel.copy(
                    content =  (_series.value?.content ?: emptyList()) + nextPageCarousel.content,
                    totalElements = _series.value?.totalElements ?: 0
                )
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                CrashlyticsRxErrorHandler.handleError(e)
                pages[1]--
                handleCookieError(e)
            } finally {
                loaders[1] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }

    }

    private fun searchTvBroadcasts(query: String) {
        viewModelScope.launch {
            loaders[2] = true
            getLoadingLd().setValue(true)
            try {
                val carousel = loginRepository.searchBroadcasts(query)
                _broadcasts.value = carousel
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                handleConnectionError(e)
                CrashlyticsRxErrorHandler.handleError(e)
                _broadcasts.value = CarouselContentSearch()
            } finally {
                loaders[2] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }
    }

    /**
     * Same paging flow as loadMoreVodAssets, using slot 2.
     */
    fun loadMoreBroadcasts() {

        if ((loaders[2] || !isNextPageExist(pages[2], _broadcasts.value))) return

        pages[2]++

        viewModelScope.launch {
            loaders[2] = true
            getLoadingLd().setValue(true)
            try {
                val nextPageCarousel = loginRepository.searchBroadcasts(searchString, pages[2])
                _broadcasts.value = nextPageCarousel.copy(
                    content =  (_broadcasts.value?.content ?: emptyList()) + nextPageCarousel.content,
                    totalElements = _broadcasts.value?.totalElements ?: 0
                )
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                CrashlyticsRxErrorHandler.handleError(e)
                pages[2]--
                handleCookieError(e)
            } finally {
                loaders[2] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }

    }

    /**
     * Copies only the paging fields into a CarouselContent with empty lists, so CarouselUtils can
     * judge the search result.
     */
    private fun isNextPageExist(
        currentPage: Int,
        search: CarouselContentSearch?
    ): Boolean {
        search ?: return false
        val carousel = CarouselContent(
            content = ArrayList(),
            first = search.first,
            last = search.last,
            totalElements = search.totalElements,
            totalPages = search.totalPages,
            sort = ArrayList(),
            size = search.size,
            number = search.number,
            numberOfElements = search.numberOfElements
        )
        return CarouselUtils.isNextPageExist(currentPage, carousel)
    }

    private fun getEpgCarousel(query: String) {

        // Set before the launch; when called from search, that marker is overwritten right
        // afterwards.
        setActionMarker(GET_EPG_CAROUSEL)

        viewModelScope.launch {
            loaders[3] = true
            getLoadingLd().setValue(true)
            try {
                val carousel = loginRepository.searchEpgChannels(query)
                _epg.value = carousel
            } catch (e: Exception) {
                Log.d("SearchViewModel", "e", e)
                handleConnectionError(e)
                CrashlyticsRxErrorHandler.handleError(e)
                _epg.value = CarouselContent()
            } finally {
                loaders[3] = false
                getLoadingLd().setValue(!isAllReady())
            }
        }
    }

    /**
     * Any marker other than these two does nothing.
     */
    override fun updateData() {
        when (getActionMarker()) {

            GET_EPG_CAROUSEL -> getEpgCarousel(searchString)

            GET_ALL_CAROUSEL -> search(query)
        }
    }

    override fun reloginAtStart() {
    }

    /**
     * Both error paths feed the same LiveData, so observers cannot tell them apart.
     */
    override fun handleErrorMessage(apiError: ApiError) {
        getApiErrorLd().value = apiError
    }

    override fun handleException(apiException: ApiError) {
        getApiErrorLd().value = apiException
    }

    override fun recreateRepository() {
        loginRepository = DataRepository(
            service = ApiFactory.createLoginService(),
            moviesDao = DatabaseHolder.database().moviesDao()
        )
    }

    override fun getCurrentCd(): CompositeDisposable {
        return cd
    }

    override fun getCurrentRepository(): DataRepository {
        return loginRepository
    }

    /**
     * Goes through the throttle like any other loading change.
     */
    override fun showRecoverySessionProgress() {
        getLoadingLd().value = true
    }

    /**
     * Resets paging and the encoded text, but keeps query and the published results.
     */
    fun clearCache() {
        for (i in pages.indices) {
            pages[i] = 0
        }
        searchString = ""
    }

    /**
     * Pages are zeroed before search re-runs all four requests from the first page.
     */
    fun reload() {
        for (i in pages.indices) {
            pages[i] = 0
        }
        search(query = query)
    }

    /**
     * Forwards a source value at once, then opens a delayMs window. Values arriving inside the
     * window are held, and only the latest is kept. When the window ends, any held value is
     * emitted and a new window opens; if nothing was held, the window closes.
     */
    private class ThrottledLiveData<T>(source: LiveData<T>, val delayMs: Long) : MediatorLiveData<T>() {

        val handler = Handler(Looper.getMainLooper())

        private var delayRunnable: Runnable? = null

        private var delayedValue : T? = null
        private var isValueDelayed = false

        init {
            // A null delayRunnable means no window is open, so the value passes through
            // immediately.
            addSource(source){
                if (delayRunnable == null) {
                    value = it
                    startDelay()
                } else {
                    isValueDelayed = true
                    delayedValue = it
                }
            }
        }

        /**
         * Fires at the end of a window and restarts the window only if a held value was just
         * emitted.
         */
        private val objDelayRunnable = Runnable {
            if (consumeDelayedValue()) startDelay()
        }

        /**
         * Cancels any pending callback before posting the new one. Passing null closes the window.
         */
        private fun setDelayRunnable(value: Runnable?) {
            val delayRunnable = this.delayRunnable
            if (delayRunnable != null) handler.removeCallbacks(delayRunnable)
            if (value != null) handler.postDelayed(value, delayMs)
            this.delayRunnable = value
        }

        /**
         * Flushes the held value and cancels the timer, so no callback stays posted while nobody
         * observes.
         */
        override fun onInactive() {
            super.onInactive()
            consumeDelayedValue()
        }

        private fun startDelay() {
            // With delayMs of 0 or less, or no active observers, no window opens and every value
            // passes straight through.
            setDelayRunnable(if (delayMs > 0 && hasActiveObservers()) objDelayRunnable else null)
        }

        /**
         * A separate flag is used because the held value may itself be null. Returns whether
         * something was emitted.
         */
        private fun consumeDelayedValue(): Boolean {
            setDelayRunnable(null)
            if (isValueDelayed) {
                value = delayedValue
                delayedValue = null
                isValueDelayed = false
                return true
            }
            return false
        }
    }
}

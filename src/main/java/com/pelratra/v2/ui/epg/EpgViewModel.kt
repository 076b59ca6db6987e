package com.pelratra.v2.ui.epg

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.exeptions.LocationExceptions
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.api.MoviesService
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.CommonEpgAsset
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetContentItem
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.PlayerData
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.repository.content.requests.streamtracking.SbTakingError
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.common.ITabsError
import com.pelratra.v2.ui.common.TabsErrorHandler
import com.pelratra.v2.ui.entrance.SingleLiveEvent
import com.pelratra.v2.ui.epg.api.EpgApiInterActor
import com.pelratra.v2.ui.player.FavoritesBody
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.ReminderUtils
import com.pelratra.v2.utils.TrackingManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.MessageFormat
import java.util.Date
import javax.inject.Inject
import retrofit2.HttpException

const val PIN_SHOWN = "PIN_SHOWN"
const val PIN_APPROVED = "PIN_APPROVED"

/**
 * {0} takes the page number; size=20 fixes the page length.
 */
const val ENDPOINT_FAVORITES = "/sb/videoContent/search?type=VOD_ASSET&f_userData=favorites&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
/**
 * Same query as favorites, filtered on bookmarks instead.
 */
const val ENDPOINT_HISTORY = "/sb/videoContent/search?type=VOD_ASSET&f_userData=bookmarks&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"

private const val TAG = "EpgViewModel"

class EpgViewModel @Inject
constructor() : BaseViewModel(), ICookieErrorHandler, ITabsError {

    // These are action markers. They are only compared with each other in updateData, so each
    // value only has to be distinct from the others.
    private val GET_EPG_CHANNELS_INFO = 632191396
    private val GET_EPG_EVENT_IFO = 875087358
    private val GET_EPG_BY_ID = -510875944
    private val GET_EPG_BY_ID_ORDER = -275744938
    private val GET_ALL_CHANNELS = 966203227
    private val GET_CHANNEL_INFO = -366451941
    private val GET_CHANNEL_INFO_BY_ID = 182136205
    private val GET_EPG_CHANNEL_INFO_BY_ID = -1745350403
    private val GET_FAVORITES_CHANNEL_LIST = 594171360
    private val GET_CURRENT_CHANNEL_EPG = 409742012
    private val CHECK_STREAM = 768621224
    private val REMOVE_MOVIE_FROM_FAVORITES = 1929554977
    private val GET_FAVORITES_CHANNELS = 596860162
    private val FETCH_NOTIFICATIONS_HISTORY = -1445352346
    private val FETCH_NOTIFICATIONS_FAVORITES = -924940887
    private val FETCH_NOTIFICATIONS_HISTORY_PAGINATION = -1375930208
    private val FETCH_NOTIFICATIONS_FAVORITES_PAGINATION = -1419683293
    private val ADD_MOVIE_TO_FAVORITES = -723256435
    private val GET_CHANNEL_CATEGORIES = 1536097993

    private lateinit var channelId: String
    private lateinit var startTime: String
    private lateinit var endTime: String
    private lateinit var id: String
    private lateinit var link: String
    private lateinit var epgEventId: String
    private lateinit var currentChannelId: String
    private lateinit var channelResponse: ChannelResponse
    private lateinit var streamTrackingBody: StreamTrackingBody
    private var check: Boolean = false
    private var vodAssetId: String? = null
    var pageFavorites: Int = 0
    var totalPagesFavorites: Int = 0
    var pageHistory: Int = 0
    var totalPagesHistory: Int = 0
    private lateinit var removeMovieId: String
    private var shouldFilter: Boolean = false

    private var getChannelsArgs: GetChannelsArgs = GetChannelsArgs.All
    private lateinit var addMovieId: String
    private var favoritesPressed: Boolean = false
    private var isCurrentChannel: Boolean = false
    val waLd = MutableLiveData<Boolean>()

    // One flag is shared by every request, so the first request to finish hides the loader even
    // while others are still running.
    val isListUpdatingNow = MutableLiveData(false)

    // This sets the value directly, so it must be called on the main thread. The doOnSubscribe
    // calls below run on the subscribing thread, because subscribeOn delivers onSubscribe before
    // switching threads.
    private val showLoader = {
        isListUpdatingNow.value = true
    }

    internal fun hideLoader() {
        isListUpdatingNow.value = false
    }

    // This goes through lifeRepository. Failures are only logged and leave subscriptionLife
    // unchanged.
    fun checkSubscription() {
        getCd().add(
                lifeRepository.checkSubscription()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { subscriptionLife.value = it },
                                { Log.d(EpgViewModel::class.java.simpleName, "checkSubscription error:", it) }
                        )
        )
    }

    internal val apiInterActor = EpgApiInterActor()
    // Channel loads are not in getCd(), which clear() empties when the screen pauses; they are
    // disposed only when the view model is cleared.
    private val channelsCd = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        channelsCd.clear()
    }

    // The view model registers itself as the error delegate before the first categories request.
    // The marker lets updateData retry that request.
    fun onStart() {
        apiInterActor.handleErrorDelegate = this
        setActionMarker(GET_CHANNEL_CATEGORIES)
        apiInterActor.loadCategories()
    }

    fun getAllChannels(getChannelsArgs: GetChannelsArgs) {
        this.getChannelsArgs = getChannelsArgs
        showLoader()
        // publishes the loaded channels and loads their epg once
        val allChannelsCallback: (Boolean?) -> Unit = { success ->
            if (success == true) {
                getChannelsArgs.result = apiInterActor.allChannels
                _listChannels.postValue(getChannelsArgs)
                if (!epgLoaded) {
                    epgLoaded = true
                    getEpgChannelsInfo()
                }
            }
            hideLoader()
        }

        when (getChannelsArgs) {
            GetChannelsArgs.All -> {
                setActionMarker(GET_ALL_CHANNELS)
                // When a load is already running, nothing is subscribed here. The loader shown
                // above is then hidden only when some other request calls hideLoader.
                if (!apiInterActor.isChannelsListLoading)
                    channelsCd.add(apiInterActor.loadAllChannels().subscribe { success, _ -> allChannelsCallback(success) })
            }
            GetChannelsArgs.ReloadAll -> {
                setActionMarker(GET_ALL_CHANNELS)
                // Clearing the flag makes the callback fetch the EPG again after the reload.
                epgLoaded = false
                channelsCd.add(apiInterActor.reloadAllChannels().subscribe { success, _ -> allChannelsCallback(success) })
            }
            GetChannelsArgs.Favorite -> {
                // Favorite ids are resolved against allChannels, so the channel list must be
                // loaded before the favorites request.
                channelsCd.add(apiInterActor.loadAllChannels().subscribe { success, err ->
                    if (success == true)
                        getFavoritesChannelList()
                    hideLoader()
                })
            }
            is GetChannelsArgs.Category -> {
                // With filtering on and ids given, the result holds the channels whose id is in
                // sortedItems, one entry per id occurrence. Unknown ids are dropped. Example: ids
                // [4, 9, 4] against channels {4, 5} give [4, 4]. Filtering on with no ids gives an
                // empty list. Filtering off gives every channel.
                if (getChannelsArgs.sortedItems.isNotEmpty() && getChannelsArgs.shouldFilter) {
                    getChannelsArgs.result = getChannelsArgs.sortedItems.map { serverChannelId ->
                        apiInterActor.allChannels.filter { it.id == serverChannelId }
                    }.flatten()
                } else getChannelsArgs.result = if (!getChannelsArgs.shouldFilter) apiInterActor.allChannels else emptyList()
                // Category never hits the network. It filters whatever allChannels currently
                // holds, which is empty if no channel load has finished yet.
                _listChannels.postValue(getChannelsArgs)
                hideLoader()
            }
            else -> {
            }
        }
    }

    val listAllChannels: List<ChannelResponse> get() = apiInterActor.allChannels

    internal val _listChannels = MediatorLiveData<GetChannelsArgs>()
    val listChannels: LiveData<GetChannelsArgs> get() = _listChannels

    val ldChannelsCategories: LiveData<List<ChannelCategoriesResponse>> get() = apiInterActor.categoriesLd

    fun fetchNotificationEpgAndFitWithEpg(isCurrentChannel: Boolean) {
        setActionMarker(GET_FAVORITES_CHANNELS)
        this.isCurrentChannel = isCurrentChannel
        // The current time in milliseconds is passed as the query time.
        getCd().add(getRepository().getNotificationsEpg(Date().time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<NotificationEpg>>() {
                    override fun onSuccess(list: List<NotificationEpg>) {
                        // Every EPG entry is reassigned, so an entry with no matching reminder
                        // gets null and loses any earlier match.
                        listEpgInner.forEach {
                            it.notificationEpg = list.find { notificationEpg ->
                                it.id == notificationEpg.epgChannelResponse?.id
                            }
                        }

                        // The same inner list goes to currentChannelEpg or listEpg, depending on
                        // which method loaded it.
                        if (isCurrentChannel) currentChannelEpg.postValue(listEpgInner) else listEpg.postValue(listEpgInner)
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.d(EpgViewModel::class.java.simpleName, "fetchNotificationEpgAndFitWithEpg error:", e)
                    }

                })
        )
    }

    fun fetchNotificationEpgAndFitWithFavoriteEpg(listItems: List<EpgAssetContentItem>) {
        getCd().add(getRepository().getNotificationsEpg(Date().time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<NotificationEpg>>() {
                    override fun onSuccess(list: List<NotificationEpg>) {
                        // With an empty reminder list the items keep whatever notificationEpg they
                        // already had. The list is still posted.
                        if (list.isNotEmpty())
                            listItems.forEach { item ->
                                item.notificationEpg = list.find { notificationEpg ->
                                    item.epgEvent.id.toLong() == notificationEpg.epgChannelResponse?.id
                                }
                            }
                        listFavoriteNotificationsEpg.postValue(listItems)
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.d(EpgViewModel::class.java.simpleName, "fetchNotificationEpgAndFitWithEpg error:", e)
                    }

                })
        )
    }

    fun findReminder(carouselItem: CarouselItem): LiveData<NotificationEpg> {
        val ld = MutableLiveData<NotificationEpg>()
        getCd().add(
                getRepository().getNotificationsEpg(Date().time).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<List<NotificationEpg>>() {
                            override fun onSuccess(list: List<NotificationEpg>) {
                                // Both ids are compared as strings, so a numeric and a string id
                                // with the same digits match. Two null ids also match, so a
                                // carousel item without an id gets the first reminder whose event
                                // id is null.
                                ld.postValue(list.find { notificationEpg ->
                                    notificationEpg.epgChannelResponse?.id?.toString() == carouselItem.id?.toString()
                                })
                            }

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d(EpgViewModel::class.java.simpleName, "findReminder error:", e)
                            }

                        }))
        return ld
    }

    fun removeMovieFromFavorites(id: String) {
        setActionMarker(REMOVE_MOVIE_FROM_FAVORITES)

        removeMovieId = id

        getCd().add(
                weissRepository.removeMovieFromFavorites(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                notificationRemovedFromReminderTab.postValue(false)
                                // Removal reloads the favorites list from page 0.
                                fetchNotificationsFavorites()
                            }

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d("ExoplayerViewModel", "removeMovieFromFavorites error:", e)
                                errorHandler.handleTabError(e)
                            }

                        })
        )
    }

    fun fetchNotificationsHistory() {
        setActionMarker(FETCH_NOTIFICATIONS_HISTORY)
        // A fresh fetch restarts paging at page 0. The pagination methods continue from this
        // counter.
        pageHistory = 0
        showLoader()
        // MessageFormat formats the page number with locale grouping. For example, page 1234
        // becomes "1,234" in an English locale. Pages are zero-based with 20 items each.
        val path =
                "/sb/videoContent/search?type=VOD_ASSET&f_userData=bookmarks&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
        getCd().add(weissRepository.geBookmarkEpgAssets(
                MessageFormat.format(path, pageHistory)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EpgAssetsResponse>() {
                    override fun onSuccess(epgAssetsResponse: EpgAssetsResponse) {
                        Log.d("EpgViewModel", "onSuccess: $epgAssetsResponse")
                        // The total is stored here and read by whoever decides whether to request
                        // another page.
                        totalPagesHistory = epgAssetsResponse.totalPages
                        listBookmarkNotificationsEpg.value = epgAssetsResponse
                        hideLoader()
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        handleCookieError(e)
                        Log.e(EpgViewModel::class.java.simpleName, "fetchNotificationsHistory error:", e)
                        hideLoader()
                    }
                })
        )
    }

    fun fetchNotificationsFavorites() {
        setActionMarker(FETCH_NOTIFICATIONS_FAVORITES)
        pageFavorites = 0
        showLoader()
        val path =
                "/sb/videoContent/search?type=VOD_ASSET&f_userData=favorites&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
        getCd().add(weissRepository.getFavoriteEpgAssets(
                MessageFormat.format(path, pageFavorites)
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoader() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EpgAssetsResponse>() {
                    override fun onSuccess(epgAssetsResponse: EpgAssetsResponse) {
                        totalPagesFavorites = epgAssetsResponse.totalPages
                        // The items are only posted after a second lookup matches reminders to
                        // them. The loader is hidden before that lookup finishes.
                        fetchNotificationEpgAndFitWithFavoriteEpg(epgAssetsResponse.content)
                        hideLoader()
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.e(EpgViewModel::class.java.simpleName, "fetchNotificationsFavorites error:", e)
                        handleCookieError(e)
                        hideLoader()
                    }

                })
        )
    }

    fun fetchNotificationsHistoryPagination() {
        setActionMarker(FETCH_NOTIFICATIONS_HISTORY_PAGINATION)
        // The counter advances before the request and steps back if the request fails.
        pageHistory++
        showLoader()
        val path =
                "/sb/videoContent/search?type=VOD_ASSET&f_userData=bookmarks&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
        getCd().add(weissRepository.geBookmarkEpgAssets(
                MessageFormat.format(path, pageHistory)
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoader() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EpgAssetsResponse>() {
                    override fun onSuccess(epgAssetsResponse: EpgAssetsResponse) {
                        hideLoader()
                        listBookmarkNotificationsEpgPaging.value = epgAssetsResponse
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Log.e(EpgViewModel::class.java.simpleName, "fetchNotificationsFavorites error:", e)
                        pageHistory--
                        handleCookieError(e)
                        hideLoader()

                    }

                })
        )
    }

    fun fetchNotificationsFavoritesPagination() {
        setActionMarker(FETCH_NOTIFICATIONS_FAVORITES_PAGINATION)
        // The counter advances before the request and steps back if the request fails.
        pageFavorites++
        showLoader()
        val path =
                "/sb/videoContent/search?type=VOD_ASSET&f_userData=favorites&detailed=true&searchMetadata=true&f_metadata.contentType=EPG_EVENT&f_epgEventState=FUTURE,LIVE,LIVE_CATCHUP,CATCHUP&page={0}&size=20"
        getCd().add(weissRepository.getFavoriteEpgAssets(
                MessageFormat.format(path, pageFavorites)
        )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showLoader() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<EpgAssetsResponse>() {
                    override fun onSuccess(epgAssetsResponse: EpgAssetsResponse) {
                        hideLoader()
                        hideLoader()
                        listFavoriteNotificationsEpgPaging.value = epgAssetsResponse.content
                    }

                    override fun onError(e: Throwable) {
                        FirebaseCrashlytics.getInstance().recordException(e)

                        Log.e(EpgViewModel::class.java.simpleName, "fetchNotificationsFavorites error:", e)
                        pageFavorites--
                        handleCookieError(e)
                        hideLoader()
                        hideLoader()

                    }

                })
        )
    }

    val epgEventInfo = MutableLiveData<EpgEventResponse>()
    val epgEventInfoOrder = MutableLiveData<EpgEventResponse>()
    val epgEventInfoPublic = MutableLiveData<EpgEventResponse>()
    val channelInfo = MutableLiveData<ChannelResponse>()
    var webViewToken = MutableLiveData<WebViewTokenResponse>()
    // The pair carries the vodAssetId of the failed request and true.
    var epgCatchupError = MutableLiveData<Pair<String?, Boolean>>()

    /**
     * вспомогательный коллтбек
     * для передачи инфы об эвенте, который запросили для проверки доступности к вьюверу
     */
    val checkCatchupForChannelEvent = SingleLiveEvent<PlayerData>()

    fun getCurrentChannelInfo(link: String) {
        setActionMarker(GET_CHANNEL_INFO)
        this.link = link
        getCd().add(
                weissRepository.getChannelInfo(link)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<ChannelResponse>() {
                            override fun onComplete() {
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getCurrentChannelInfo error:", e)
                                handleCookieError(e)
                            }

                            override fun onNext(channelResponse: ChannelResponse) {
                                hideLoader()
                                channelInfo.postValue(channelResponse)
                            }

                        })
        )
    }

    val channelNotFound = MutableLiveData<Boolean>()

    fun getCurrentChannelInfoById(id: String) {
        setActionMarker(GET_CHANNEL_INFO_BY_ID)
        currentChannelId = id
        getCd().add(
                weissRepository.getChannelInfoById(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableObserver<ChannelResponse>() {
                            override fun onComplete() {}

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.e(EpgViewModel::class.java.simpleName, "getCurrentChannelInfoById error:", e)
                                hideLoader()
                                // A 404 is reported through channelNotFound instead of going to
                                // the cookie error handler.
                                if (e is HttpException && e.code() == 404)
                                    channelNotFound.value = true
                                else {
                                    handleCookieError(e)
                                }
                            }

                            override fun onNext(channelResponse: ChannelResponse) {
                                channelInfo.postValue(channelResponse)
                                hideLoader()
                            }

                        })
        )
    }

    val currentChannelEpg = MutableLiveData<List<EpgChannelResponse>>()
    fun getEpgChannelInfoById(channelResponse: ChannelResponse) {
        this.channelResponse = channelResponse
        setActionMarker(GET_EPG_CHANNEL_INFO_BY_ID)
        showLoader()
        // For a channel with catchup TV and a known expiry in days, the window start moves to
        // getStartTimeCatchup. Otherwise it uses the all-channels start time.
        val endTime = EpgUtils.getEndTime()
        var startTime = EpgUtils.getStartTimeAllChannels()
        val catchup = channelResponse.tvServices
        if (catchup != null && catchup.catchupTv == true) {
            catchup.catchupTvExpire?.let { catchupDaysExpire ->
                startTime = EpgUtils.getStartTimeCatchup(catchupDaysExpire)
            }
        }
        getCd().add(
                weissRepository.getEpgChannelsInfo(listOf(channelResponse.id.toString()), endTime, startTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<List<EpgChannelResponse>>() {
                            override fun onSuccess(epgChannelResponse: List<EpgChannelResponse>) {
                                // listEpgInner is shared with getCurrentChannelEPG. Whichever
                                // response arrives last replaces the other's entries.
                                listEpgInner.clear()
                                listEpgInner.addAll(epgChannelResponse)
                                // Passing false routes the matched list to listEpg.
                                fetchNotificationEpgAndFitWithEpg(false)
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgChannelInfoById ${channelResponse.id} error:", e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                                CrashlyticsRxErrorHandler.handleError(e)
                                handleCookieError(e)
                                hideLoader()
                            }

                        })
        )
    }

    val listEpg = MutableLiveData<List<EpgChannelResponse>>()
    val notificationEpgWorker = MutableLiveData<NotificationEpg>()
    val listFavoriteNotificationsEpg = MutableLiveData<List<CommonEpgAsset>>()
    val listFavoriteNotificationsEpgPaging = MutableLiveData<List<CommonEpgAsset>>()
    val listBookmarkNotificationsEpg = MutableLiveData<EpgAssetsResponse>()
    val listBookmarkNotificationsEpgPaging = MutableLiveData<EpgAssetsResponse>()

    // The default argument creates a new list on each call, so ids never accumulate across
    // replays.
    internal fun getEpgChannelsInfo(listChannelIds: MutableList<String> = arrayListOf()) {
        setActionMarker(GET_EPG_CHANNELS_INFO)
        showLoader()
        // With no channels loaded, no request is made and the loader is simply hidden.
        if (listAllChannels.isNotEmpty()) {
            listAllChannels.forEach {
                it.id?.let { id -> listChannelIds.add(id.toString()) }
            }
            val endTime = EpgUtils.getEndTimeAllChannels()
            val startTime = EpgUtils.getStartTimeAllChannels3HoursBefore()
            getCd().add(
                    weissRepository.getEpgChannelsInfo(listChannelIds, endTime, startTime)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableSingleObserver<List<EpgChannelResponse>>() {
                                override fun onSuccess(epgChannelResponse: List<EpgChannelResponse>) {
                                    // Each channel picks its own entries out of the combined
                                    // response for all channels.
                                    listAllChannels.forEachIndexed { index, _ ->
                                        listAllChannels[index].updateListEpgChannelInfo(epgChannelResponse)
                                    }
                                    // This mutates the shared Special object before posting it. An
                                    // observer still holding Special sees the new channel list.
                                    _listChannels.postValue(GetChannelsArgs.Special.apply {
                                        result = apiInterActor.allChannels
                                    })
                                    hideLoader()
                                }

                                override fun onError(e: Throwable) {
                                    CrashlyticsRxErrorHandler.handleError(e)
                                    Log.d(EpgViewModel::class.java.simpleName, "getEpgChannelsInfo error:", e)
                                    hideLoader()
                                    handleCookieError(e)
                                }

                            })
            )
        } else {
            hideLoader()
        }
    }

    val listFavoritesIds = mutableListOf<Int>()
    fun getFavoritesChannelList() {
        favoritesPressed = favoritesPressed
        setActionMarker(GET_FAVORITES_CHANNEL_LIST)
        getCd().add(
                weissRepository.getAllChannelFavoriteList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableObserver<List<FavoriteChannelsResponse>>() {
                            override fun onNext(favoriteChannelsResponse: List<FavoriteChannelsResponse>) {
                                // An empty response keeps the previous favorite ids and publishes
                                // nothing. Only the first element's channelIds are used.
                                if (favoriteChannelsResponse.isNotEmpty()) {
                                    listFavoritesIds.clear()
                                    favoriteChannelsResponse[0].channelIds?.let {
                                        listFavoritesIds.addAll(it)
                                    }
                                    // onNext runs on the main thread because of observeOn, so
                                    // setValue is allowed here.
                                    _listChannels.setValue(GetChannelsArgs.Favorite.apply {
                                        result = listFavoritesIds.map { serverChannelId ->
                                            apiInterActor.allChannels.filter { it.id == serverChannelId }
                                        }.flatten()
                                    })
                                }
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getFavoritesChannelList error:", e)
                                handleCookieError(e)
                                hideLoader()

                            }

                            override fun onComplete() {}

                        })
        )
    }

    fun getCurrentChannelEPG(item: ChannelResponse) {
        setActionMarker(GET_CURRENT_CHANNEL_EPG)
        channelResponse = item
        val listChannelId = listOf(item.id.toString())
        val endTime = EpgUtils.getEndTime()
        // The same catchup start-time rule as getEpgChannelInfoById applies here.
        var startTime = EpgUtils.getStartTimeAllChannels()
        val catchup = item.tvServices
        if (catchup != null && catchup.catchupTv == true) {
            catchup.catchupTvExpire?.let { catchupDaysExpire ->
                startTime = EpgUtils.getStartTimeCatchup(catchupDaysExpire)
            }
        }
        getCd().add(
                weissRepository.getEpgChannelsInfo(listChannelId, endTime, startTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableSingleObserver<List<EpgChannelResponse>>() {
                            override fun onSuccess(epgChannelResponse: List<EpgChannelResponse>) {
                                listEpgInner.clear()
                                listEpgInner.addAll(epgChannelResponse)
                                // Passing true routes the matched list to currentChannelEpg.
                                fetchNotificationEpgAndFitWithEpg(true)
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getCurrentChannelEPG error:", e)
                                hideLoader()
                                handleCookieError(e)
                            }

                        })
        )
    }

    fun getEpgEventInfoForChannel(channelResponse: ChannelResponse) {
        val epgInfo = channelResponse.currentEpg
        val epgEventInfoUrl = ApiFactory.getWeiss() + "sb/epg/channel/" + epgInfo?.channelId +
                "?endTime=" + epgInfo?.endTime +
                "&startTime=" + epgInfo?.startTime
        // The favorite flag is set from the ids cached by the last favorites request, before the
        // event request starts.
        channelResponse.isChannelFavorites = listFavoritesIds.contains(channelResponse.id)

        getCd().add(
                weissRepository.getEpgEventIfo(epgEventInfoUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableSingleObserver<List<EpgEventResponse>>() {
                            override fun onSuccess(listEpgEvent: List<EpgEventResponse>) {
                                val epgEventResponse = listEpgEvent.firstOrNull()
                                val dash = epgEventResponse?.contentUrls

                                // An event with a DASH url is handed on as the event itself.
                                // Without one, or on any error, the channel is handed on instead.
                                if (epgEventResponse != null && dash?.dash != null) {
                                    epgEventResponse.isChannelFavorites = listFavoritesIds.contains(epgEventResponse.channelId)
                                    checkCatchupForChannelEvent.setValue(PlayerData(epgEventResponse))
                                } else checkCatchupForChannelEvent.setValue(PlayerData(channelResponse))
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                checkCatchupForChannelEvent.setValue(PlayerData(channelResponse))
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgEventInfoForChannel error:", e)
                                handleCookieError(e)
                                hideLoader()
                            }

                        })
        )
    }

    fun getEpgEventInfo(channelId: String, startTime: String, endTime: String, vodAssetId: String?) {
        setActionMarker(GET_EPG_EVENT_IFO)
        this.channelId = channelId
        this.startTime = startTime
        this.endTime = endTime
        this.vodAssetId = vodAssetId

        val epgEventInfoUrl = ApiFactory.getWeiss() + "sb/epg/channel/" + channelId +
                "?endTime=" + endTime +
                "&startTime=" + startTime
        getCd().add(
                weissRepository.getEpgEventIfo(epgEventInfoUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableSingleObserver<List<EpgEventResponse>>() {
                            override fun onSuccess(listEpgEvent: List<EpgEventResponse>) {
                                val epgEventResponse = listEpgEvent.firstOrNull()
                                val dash = epgEventResponse?.contentUrls

                                // An event without a DASH url is reported as a catchup error
                                // carrying vodAssetId.
                                if (epgEventResponse != null && dash?.dash != null) {
                                    epgEventInfo.postValue(epgEventResponse)
                                } else epgCatchupError.postValue(Pair(vodAssetId, true))
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                epgCatchupError.postValue(Pair(vodAssetId, true))
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgEventInfo error:", e)
                                handleCookieError(e)
                                hideLoader()
                            }

                        })
        )
    }

    fun getToken() {
        val token = TokenRequest(PreferenceUtil.getCustomerRef())
        getCd().add(
                cubicRepository.getWebToken(token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // A response without data is only logged and never posted.
                            if (it.data != null)
                                webViewToken.postValue(it)
                            else Log.d(EpgViewModel::class.java.simpleName, "getToken error: data null")
                        }, Consumer { Log.d(EpgViewModel::class.java.simpleName, "getToken error:", it) })
        )
    }

    fun checkStreamBeforeOrder(streamTrackingBody: StreamTrackingBody): LiveData<String> {
        // The STOP at position 0 for the same video is sent after the availability check, whether
        // the check succeeded or failed.
        val sbStreamTrackingBodyForOrderStop = StreamTrackingBody(PreferenceUtil.getDeviceUUID(),
                streamTrackingBody.videoId,
                0.toString(),
                "STOP",
                "SVOD",
                null)
        val mutableData = MutableLiveData<String>()
        getCd().add(
                getRepository().getStreamAvailable(streamTrackingBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    mutableData.value = "SUCCESS"
                                    // Passing false means a successful STOP never posts
                                    // streamAvailable.
                                    checkStream(sbStreamTrackingBodyForOrderStop, false)
                                },
                                {
                                    if (it is HttpException && it.code() == 403) {
                                        // Only a 403 produces a value. Any other failure leaves
                                        // the returned LiveData without one.
                                        mutableData.value = getErrorCodeFrom403(it)
                                    }
                                    checkStream(sbStreamTrackingBodyForOrderStop, false)
                                }
                        )
        )
        return mutableData
    }

    fun checkStream(streamTrackingBody: StreamTrackingBody, check: Boolean) {
        setActionMarker(CHECK_STREAM)
        this.streamTrackingBody = streamTrackingBody
        this.check = check
        getCd().add(
                getRepository().getStreamAvailable(streamTrackingBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<StreamTrackingResponse>() {
                            override fun onComplete() {
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d("VideoAssetViewModel", "checkStream error:", e)
                                if (e.message != null) {
                                    // This matches the HTTP status code. A 403 or 404 is ignored;
                                    // every other failure goes to the cookie error handler.
                                    if (e is HttpException && (e.code() == 403 || e.code() == 404)) {
                                        // currently continue
                                    } else {
                                        handleCookieError(e)
                                    }
                                } else handleCookieError(e)
                            }

                            override fun onNext(streamTrackingResponse: StreamTrackingResponse) {
                                if (check) streamAvailable.postValue(true)
                            }

                        })

        )
    }

    fun sendTrackingEvent(content: IContent, playerStatus: String, position: Int) {
        val body = StreamTrackingBody(PreferenceUtil.getDeviceUUID(),
                content.videoIdForTracking,
                position.toString(),
                playerStatus,
                content.videoType.trackingValue,
                content.vodType)
        sendTrackingBody(body, playerStatus)
    }

    private fun sendTrackingBody(body: StreamTrackingBody, playerStatus: String) {
        // skip the body that is already being tracked
        if (body == TrackingManager.streamTrackingBody) return
        getCd().add(
                getRepository().getStreamAvailable(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { streamTrackingResponse ->
                                    if (playerStatus == "START"
                                            || playerStatus == "PLAYING"
                                            || playerStatus == "RESUME"
                                    ) {
                                        TrackingManager.setBody(body, streamTrackingResponse.interval)
                                        streamAvailable.postValue(true)
                                    } else TrackingManager.setBody(null, 0)
                                },
                                {
                                    Log.d(EpgViewModel::class.java.simpleName, "sendTrackingEvent error: ${it.message}", it)
                                    // Only a 403 reaches streamError. Other failures are only
                                    // logged.
                                    if (it is HttpException && it.code() == 403) {
                                        streamError.value = getErrorCodeFrom403(it)
                                    }
                                }
                        )
        )
    }

    // This reads the backend errorCode from a 403 JSON body. It returns an empty string when the
    // error is not a 403, when the body is missing or has no errorCode, or when reading fails with
    // IOException or parsing fails. An OkHttp error body can be read only once, so this consumes it.
    private fun getErrorCodeFrom403(e: Throwable): String {
        if (e is HttpException && e.code() == 403) {
            val body = e.response()!!.errorBody()
            if (body != null) {
                try {
                    val errorInfo = body.string()
                    val messageFromBackend: SbTakingError? = Gson().fromJson(errorInfo, object : TypeToken<SbTakingError>() {}.type)
                    if (messageFromBackend != null && messageFromBackend.errorCode != null) {
                        return messageFromBackend.errorCode!!
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                } catch (e1: JsonParseException) {
                    e1.printStackTrace()
                }
            }
        }
        return ""
    }

    val streamError = MutableLiveData<String>()
    val streamAvailable = MutableLiveData<Boolean>()
    val subscriptionLife = MutableLiveData<CheckSubscriptionRes>()

    fun getEpgById(epgEventId: String) {
        setActionMarker(GET_EPG_BY_ID)
        id = epgEventId
        getCd().add(
                weissRepository.getEpgById(epgEventId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<EpgEventResponse>() {
                            override fun onSuccess(epgEventResponse: EpgEventResponse) {
                                epgEventInfo.postValue(epgEventResponse)
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgById error:", e)
                                // A 404 is reported through epgEventNotFound instead of going to
                                // the cookie error handler.
                                if (e is HttpException && e.code() == 404)
                                    epgEventNotFound.value = true
                                else
                                    handleCookieError(e)
                            }

                        })
        )
    }

    val epgEventNotFound = MutableLiveData<Boolean>()

    val favorites409errorLd = MutableLiveData<EpgChannelResponse>()

    fun getEpgByIdOrder(epgEventId: String) {
        setActionMarker(GET_EPG_BY_ID_ORDER)
        this.epgEventId = epgEventId
        getCd().add(
                weissRepository.getEpgById(epgEventId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { showLoader() }
                        .subscribeWith(object : DisposableSingleObserver<EpgEventResponse>() {
                            override fun onSuccess(epgEventResponse: EpgEventResponse) {
                                epgEventInfoOrder.postValue(epgEventResponse)
                                hideLoader()
                            }

                            override fun onError(e: Throwable) {
                                CrashlyticsRxErrorHandler.handleError(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgByIdOrder error:", e)
                                handleCookieError(e)
                                hideLoader()
                            }

                        })
        )
    }

    // CompositeDisposable.clear disposes the running requests but keeps the composite usable for
    // later requests.
    fun clear() {
        getCd().clear()
        authorizedChannels.clear()
    }

    fun getEpgByIdPublic(epgEventId: String) {
        getCd().add(
                weissRepository.getEpgByIdPublic(epgEventId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<EpgEventResponse>() {
                            override fun onSuccess(epgEventResponse: EpgEventResponse) {
                                epgEventInfoPublic.postValue(epgEventResponse)
                            }

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d(EpgViewModel::class.java.simpleName, "getEpgByIdPublic error:", e)
                            }

                        })
        )
    }

    /**
     * @param id id of channel or vodAsset which need to add to favorite list
     *
     * @param epgEventResponse response will not null if you want to add channel to favorites
     * (need if backend return 409 error)
     * */
    fun addMovieToFavorites(id: String, epgEventResponse: EpgChannelResponse? = null) {
        setActionMarker(ADD_MOVIE_TO_FAVORITES)

        addMovieId = id

        getCd().add(
                weissRepository.addMovieToFavorites(FavoritesBody(id))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {}

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d(EpgViewModel::class.java.simpleName, "addMovieToFavorites error:", e)
                                // A 409 posts back the response given by the caller, which is null
                                // when none was passed. Other errors go to the tab error handler.
                                if (e is HttpException && e.code() == 409) {
                                    favorites409errorLd.postValue(epgEventResponse)
                                } else {
                                    errorHandler.handleTabError(e)
                                }
                            }

                        })
        )
    }

    fun saveNotificationEpg(item: EpgChannelResponse, channelResponse: ChannelResponse) {
        // The reminder lead time follows isReminder5MinutesBeforeEvent at the moment of saving.
        val epg = ReminderUtils.prepareNotificationEpg(item, channelResponse, isReminder5MinutesBeforeEvent)
        getCd().add(
                weissRepository.saveNotificationEpg(epg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<Long>() {
                            override fun onSuccess(id: Long) {
                                // The row id returned by the save is stored on the reminder before
                                // it is published.
                                epg.idNotification = id
                                notificationEpgWorker.postValue(epg)
                            }

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d(EpgViewModel::class.java.simpleName, "saveNotificationEpg error:", e)
                            }

                        })
        )
    }

    val notificationRemovedFromReminderTab = MutableLiveData<Boolean>()

    fun removeNotificationEpg(notificationEpg: NotificationEpg, removeFromReminderTab: Boolean) {
        getCd().add(
                weissRepository.removeNotificationEpg(notificationEpg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The caller's flag is published, so observers can tell a removal
                                // from the reminder tab apart from the false posted by
                                // removeMovieFromFavorites.
                                notificationRemovedFromReminderTab.value = removeFromReminderTab
                            }

                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d(EpgViewModel::class.java.simpleName, "saveNotificationEpg error:", e)
                            }

                        })
        )
    }

    // This replays the last action recorded with setActionMarker, using the arguments that action
    // saved in fields. An action that sets a marker must store its arguments first. Otherwise the
    // lateinit field read here throws UninitializedPropertyAccessException.
    override fun updateData() {
        when (getActionMarker()) {
            GET_EPG_CHANNELS_INFO -> {
                getEpgChannelsInfo()
            }
            GET_EPG_EVENT_IFO -> {
                getEpgEventInfo(channelId, startTime, endTime, vodAssetId)
            }
            GET_EPG_BY_ID -> {
                getEpgById(id)
            }
            GET_EPG_BY_ID_ORDER -> {
                getEpgByIdOrder(epgEventId)
            }
            GET_ALL_CHANNELS -> {
                getAllChannels(getChannelsArgs)
            }
            GET_CHANNEL_INFO -> {
                getCurrentChannelInfo(link)
            }
            GET_CHANNEL_INFO_BY_ID -> {
                getCurrentChannelInfoById(currentChannelId)
            }
            GET_FAVORITES_CHANNEL_LIST -> {
                getFavoritesChannelList()
            }
            GET_CURRENT_CHANNEL_EPG -> {
                getCurrentChannelEPG(channelResponse)
            }
            GET_EPG_CHANNEL_INFO_BY_ID -> {
                getEpgChannelInfoById(channelResponse)
            }
            CHECK_STREAM -> {
                checkStream(streamTrackingBody, check)
            }
            REMOVE_MOVIE_FROM_FAVORITES -> {
                removeMovieFromFavorites(removeMovieId)
            }
            FETCH_NOTIFICATIONS_HISTORY -> {
                fetchNotificationsHistory()
            }
            FETCH_NOTIFICATIONS_FAVORITES -> {
                fetchNotificationsFavorites()
            }
            FETCH_NOTIFICATIONS_HISTORY_PAGINATION -> {
                fetchNotificationsHistoryPagination()
            }
            FETCH_NOTIFICATIONS_FAVORITES_PAGINATION -> {
                fetchNotificationsFavoritesPagination()
            }
            ADD_MOVIE_TO_FAVORITES -> {
                // The replay passes no epgEventResponse. A 409 on a replayed add therefore posts
                // null to favorites409errorLd.
                addMovieToFavorites(addMovieId)
            }
            GET_CHANNEL_CATEGORIES -> {
                apiInterActor.loadCategories()
            }
        }
    }

    override fun reloginAtStart() {
        //not need here
    }

    val listEpgInner = mutableListOf<EpgChannelResponse>()

    // This flag is set by the first successful channel load and cleared only by ReloadAll.
    internal var epgLoaded: Boolean = false
    val isEpgLoaded: Boolean get() = epgLoaded

    var isReminder5MinutesBeforeEvent: Boolean = true

    /*****************************************Available only for Network***********************************/
    var weissRepository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    var lifeRepository = DataRepository(ApiFactory.createLifeService(MoviesService::class.java), DatabaseHolder.database().moviesDao())

    private val errorHandler = TabsErrorHandler(this)
    // This is created on the first getToken call.
    val cubicRepository: DataRepository by lazy {
        DataRepository(ApiFactory.createCubicService(), DatabaseHolder.database().moviesDao())
    }

    // sortedItems holds server channel ids in the requested order. shouldFilter decides whether a
    // Category narrows the channel list.
    sealed class GetChannelsArgs(val sortedItems: List<Int>, val shouldFilter: Boolean) {
        private var _result: List<ChannelResponse> = emptyList()

        /**
         * The getter sorts by channel id on every read, so any order given when setting is lost.
         * Example: setting channels with ids [7, 3, 5] reads back as [3, 5, 7]. The order of
         * sortedItems in Category and the favorite-id order do not survive a read.
         */
        var result: List<ChannelResponse>
            get() = _result.sortedBy { it.id }
            set(value) {
                _result = value
            }

        open class AllCommon : GetChannelsArgs(emptyList<Int>(), false)
        /**
         * All, ReloadAll, Favorite and Special are singletons. Each assignment to result
         * overwrites the list for every holder of that object, including a value already posted to
         * listChannels.
         */
        object All : AllCommon()
        object ReloadAll : AllCommon()
        object Favorite : GetChannelsArgs(emptyList<Int>(), false)
        class Category(sortedItems: List<Int> = emptyList(), shouldFilter: Boolean = false) : GetChannelsArgs(sortedItems, shouldFilter)
        object Special : GetChannelsArgs(emptyList<Int>(), false)
    }

    // This map is emptied only by clear().
    val authorizedChannels = hashMapOf<String, String>()

    // This explicitly picks the ICookieErrorHandler body. Kotlin requires naming one when more
    // than one supertype supplies an implementation.
    override fun convertTabErrorCode(errorCode: String): ApiError {
        return super<ICookieErrorHandler>.convertTabErrorCode(errorCode)
    }

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    // Only weissRepository is rebuilt. lifeRepository and cubicRepository keep their instances,
    // and requests already built keep the old one.
    override fun recreateRepository() {
        weissRepository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }

    override fun getCurrentCd(): CompositeDisposable = getCd()
    override fun getCurrentRepository(): DataRepository = weissRepository

    override fun showRecoverySessionProgress() {
        showLoader()
    }

    // Each call builds a new repository on the WA service.
    fun checkWa(updateIfFalse: Boolean) {
        val weissIamRepository = DataRepository(ApiFactory.createWaService(),
                DatabaseHolder.database().moviesDao())

        getCd().add(
                weissIamRepository.checkWa()
                        .onErrorResumeNext { throwable: Throwable ->
                            CheckWaErrorMapper.apply(throwable)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            showLoader()
                        }
                        .subscribe(
                                {
                                    Log.d(EpgViewModel::class.java.simpleName, "checkWa onSuccess ${PreferenceUtil.getCookie()}")
                                    hideLoader()
                                    PreferenceUtil.setWa(false)
                                    // A false result is posted only when the caller asks for it.
                                    // The stored preference is updated either way.
                                    if (updateIfFalse) {
                                        waLd.value = false
                                    }
                                },
                                {
                                    // Only a LocationExceptions marks the restriction, and it
                                    // always posts true. Any other failure is treated the same as
                                    // success: the flag is stored as false.
                                    if (it is LocationExceptions) {
                                        waLd.value = true
                                        PreferenceUtil.setWa(true)
                                        EventManager.saveGeoRestrictionEvent()
                                    } else {
                                        PreferenceUtil.setWa(false)
                                        if (updateIfFalse) {
                                            waLd.value = false
                                        }
                                    }
                                    hideLoader()
                                    Log.d(EpgViewModel::class.java.simpleName, "checkWa onError ${PreferenceUtil.isWa()}")
                                }
                        )
        )
    }
}

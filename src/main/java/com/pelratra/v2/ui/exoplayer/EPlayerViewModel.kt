/*
 * Backs the player screen. It reports playback status to the stream tracking service, adds and
 * removes channel and movie favorites, runs a location check, a subscription check, a web view
 * token fetch and a short UI timer, and posts each outcome to its LiveData fields. Every request
 * is added to cd, which onCleared clears. setContent must be called before any channel favorite
 * action or setMovieFavoriteAdded, because content is lateinit. Each favorite method records a
 * marker in actionMarker, so updateData can repeat the last one with the arguments stored in
 * fields; favorite and token errors go to TabsErrorHandler.
 */
package com.pelratra.v2.ui.exoplayer

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.v2.exeptions.LocationExceptions
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.repository.content.requests.streamtracking.SbTakingError
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.ITabsError
import com.pelratra.v2.ui.common.TabsErrorHandler
import com.pelratra.v2.ui.common.WaErrorHandler
import com.pelratra.v2.ui.player.FavoritesBody
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.TrackingManager
import com.pelratra.v2.utils.getTrackingStateDependentVideoId
import com.pelratra.v2.utils.getTrackingStateDependentVideoType
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

private const val HIDE_SYSTEM_UI_DELAY = 2L
private const val TAG = "EPlayerViewModel"

class EPlayerViewModel : ViewModel(), ITabsError {

    /**
     * Carries the interval returned by a successful START, PLAYING or RESUME tracking call.
     */
    val intervalLd = MutableLiveData<Int>()
    val webViewToken = MutableLiveData<PlayerVMEvent>()
    val subscriptionLife = MutableLiveData<CheckSubscriptionRes>()
    private lateinit var content: IContent
    /**
     * Last movie id used, so updateData can repeat a movie favorite call.
     */
    private var id = ""
    /**
     * Stays null until the first favorite action; updateData does nothing while it is null.
     */
    private var actionMarker: Int? = null
    private var isAdd = false
    /**
     * A value of 0 means no favorites list is known. It is only overwritten when a fetch returns a
     * non-empty list, so an empty fetch keeps any id found earlier.
     */
    private var favoritesChannelId = 0
    /**
     * Used only by getToken.
     */
    private val cubic = DataRepository(
        service = ApiFactory.createCubicService(),
        moviesDao = DatabaseHolder.database().moviesDao()
    )
    /**
     * Used only by checkSubscription.
     */
    var lifeRepository = DataRepository(
        service = ApiFactory.createLifeService(),
        moviesDao = DatabaseHolder.database().moviesDao()
    )
    val apiErrorLd = MutableLiveData<ApiError>()

    // Markers of the last started request, replayed by updateData()
    private val REMOVE_FROM_FAVORITES = 369860521
    /**
     * The markers only need to differ from one another; updateData compares them by equality.
     */
    private val ADD_TO_FAVORITES = -1786198341
    private val CREATE_FAVORITE_CHANNEL_LIST = -1710384535
    private val GET_FAVORITES_CHANNEL_LIST = 594171360
    private val CHECK_AVAILABLE = 1106046625
    private val GET_EPISODE_INFO = -1835702253
    private val ADD_MOVIE_TO_FAVORITES = -723256435
    private val REMOVE_MOVIE_FROM_FAVORITES = 1929554977
    private val GET_EPG_EVENT = 1345423444

    /**
     * A var, because recreateRepository swaps in a new login repository.
     */
    private var repository = DataRepository(
        service = ApiFactory.createLoginService(),
        moviesDao = DatabaseHolder.database().moviesDao()
    )
    val cd = CompositeDisposable()
    private val errorHandler: TabsErrorHandler = TabsErrorHandler(this)

    val favoriteListChanged = MutableLiveData<PlayerVMEvent>()
    val trackingErrorLd = MutableLiveData<PlayerVMEvent>()
    val hideNavigationPanelLd = MutableLiveData<PlayerVMEvent>()

    /**
     * Disposing here stops pending requests and the timer from writing LiveData after the
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        cd.clear()
    }

    /**
     * Trailers are never tracked. An exact "PLAYING" status selects the state-dependent id and
     * type. An identical body to the one TrackingManager holds is not sent again. Only an HTTP
     * failure is reported, through trackingErrorLd.
     */
    fun sendTrackingEvent(
        content: IContent,
        playerStatus: String,
        position: Int,
        shouldResetVideoType: Boolean = false
    ) {
        if (content is VideoAssetResponse && content.isTrailer) return
        
        val playing = playerStatus == "PLAYING"

        // "START" is sent as "RESUME" when the content has a bookmark. For example, "START" with
        // bookmarkSeconds = 120 is sent as "RESUME". It stays "START" only when bookmarkSeconds is
        // 0, and every other status is sent as it is.
        val status = when {
            content.bookmarkSeconds == 0 || "START" != playerStatus -> playerStatus
            else -> "RESUME"
        }
        
        // The position is sent as text, so 37 becomes "37".
        val trackingBody = StreamTrackingBody(
            PreferenceUtil.getDeviceUUID(),
            getTrackingId(content, playing, shouldResetVideoType),
            position.toString(),
            status,
            getTrackingVideoType(content, playing, shouldResetVideoType),
            content.vodType
        )

        // The comparison uses equals. A PLAYING event repeated with the same position and ids is
        // therefore skipped while TrackingManager still holds it.
        if (trackingBody != TrackingManager.streamTrackingBody) {
            cd.add(
                repository.getStreamAvailable(
                    trackingBody
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The status is the mapped one, so a START with a bookmark arrives here as
                        // RESUME. Any other status clears the stored body with interval 0, so the
                        // next event is always sent.
                        if (status == "START" || status == "PLAYING" || status == "RESUME") {
                            TrackingManager.setBody(
                                trackingBody,
                                it.interval
                            )
                            intervalLd.value = it.interval
                        } else
                            TrackingManager.setBody(null, 0)
                    }, {
                        Log.d("EPlayerViewModel", "sendTrackingEvent error: ${it.message}", it)
                        if(it is HttpException) {
                            trackingErrorLd.value = PlayerVMEvent.TrackingError(it.code(), getErrorCodeFrom403(it))
                        }
                    })
            )
        }
    }

    /**
     * Returns errorCode from a 403 body parsed as SbTakingError. Any other code, a missing body, a
     * null errorCode, or an IO or parse failure gives an empty string. string() consumes the body,
     * so the body can be read only once.
     */
    private fun getErrorCodeFrom403(it: Throwable): String {
        try {
            if (it is HttpException && it.code() == 403) {
                val body = requireNotNull(it.response()).errorBody()
                if (body != null) {
                    val errorString = body.string()
                    val error = Gson().fromJson<SbTakingError>(
                        errorString, object : TypeToken<SbTakingError>() {}.type
                    )
                    if (error != null && error.errorCode != null) {
                        return error.errorCode!!
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The id and the type use the same branch order, so they always describe the same thing. For
     * example, status "PAUSED" with shouldResetVideoType true sends channelId together with the
     * CHANNEL type.
     */
    private fun getTrackingId(
        content: IContent,
        isNeedSubstitution: Boolean,
        shouldResetVideoType: Boolean
    ) = when {
        isNeedSubstitution -> getTrackingStateDependentVideoId(content)
        shouldResetVideoType -> content.channelId.toString()
        else -> content.trackingVideoId.toString()

    }

    /**
     * Branch order must match getTrackingId, so that the id and the type sent together agree.
     */
    private fun getTrackingVideoType(
        content: IContent,
        isNeedSubstitution: Boolean,
        shouldResetVideoType: Boolean
    ): String? {
        return when {
            isNeedSubstitution -> {
                getTrackingStateDependentVideoType(content)
            }
            shouldResetVideoType -> VideoType.CHANNEL.trackingValue
            else -> content.trackingVideoType.trackingValue
        }
    }

    /***
     * getting all the list of favorites channel lists and taking the first one
     * and saving id in favoritesChannelId variable
     * */
    fun setFavoritesChannelListAdded(isAdd: Boolean) {
        // The decision waits for the stream to complete. With a known list id it adds or removes
        // the channel. With no id and isAdd it creates a list. With no id and a removal, no
        // request is made at all.
        this.isAdd = isAdd
        actionMarker = GET_FAVORITES_CHANNEL_LIST
        cd.add(
            repository.getAllChannelFavoriteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.isNotEmpty()) {
                            // Only the first list is used. A null id becomes 0, which counts as no
                            // list.
                            favoritesChannelId = it[0].id?.toInt() ?: 0
                        }
                    }, {
                        errorHandler.handleTabError(it)
                    }, {
                        if (favoritesChannelId != 0) {
                            if (isAdd)
                                addToFavorites(content)
                            else
                                removeFromFavorites()
                        } else if (isAdd)
                            createFavoriteChannelList()
                    })
        )
    }

    /***
     * Add to favorite channelList
     * */
    private fun addToFavorites(content: IContent) {
        // The channel is added to the list whose id was found by setFavoritesChannelListAdded.
        actionMarker = ADD_TO_FAVORITES
        val channelId = content.channelId
        cd.add(
            repository.addChannelToFavoriteList(
                favoritesChannelId,
                content.channelId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        favoriteListChanged.value = PlayerVMEvent.FavoriteChannelAdded
                    }

                    override fun onError(e: Throwable) {
                        // A 409 response is dropped silently: there is no handler call and no
                        // event. Every other failure posts FavoriteError.
                        if (e !is HttpException || e.code() != 409) {
                            errorHandler.handleTabError(e)
                            favoriteListChanged.value = PlayerVMEvent.FavoriteError
                        }
                    }
                })
        )
    }

    /***
     * Add movie to favorite movies
     * */
    fun addMovieToFavorites(id: String) {
        // The id is stored before the request so updateData can retry with the same value.
        this.id = id
        actionMarker = ADD_MOVIE_TO_FAVORITES
        cd.add(
            repository.addMovieToFavorites(FavoritesBody(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        favoriteListChanged.value = PlayerVMEvent.FavoriteMovieAdded
                    }

                    override fun onError(e: Throwable) {
                        // Every failure is reported here, including a 409 that is otherwise
                        // ignored below.
                        CrashlyticsRxErrorHandler.handleError(e)
                        Log.d("EPlayerViewModel", "addMovieToFavorites error:", e)
                        if (e !is HttpException || e.code() != 409) {
                            errorHandler.handleTabError(e)
                            favoriteListChanged.value = PlayerVMEvent.FavoriteError
                        }
                    }

                })
        )
    }

    /***
     * Remove movie from favorite movies
     * */
    fun removeMovieFromFavorites(id: String) {
        // Mirrors addMovieToFavorites: the id is kept for retry, a 409 is silent, and other errors
        // post FavoriteError.
        this.id = id
        actionMarker = REMOVE_MOVIE_FROM_FAVORITES
        cd.add(
            repository.removeMovieFromFavorites(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        favoriteListChanged.value = PlayerVMEvent.FavoriteMovieRemoved
                    }

                    override fun onError(e: Throwable) {
                        CrashlyticsRxErrorHandler.handleError(e)
                        Log.d("ExoplayerViewModel", "removeMovieFromFavorites error:", e)
                        if (e !is HttpException || e.code() != 409) {
                            errorHandler.handleTabError(e)
                            favoriteListChanged.value = PlayerVMEvent.FavoriteError
                        }
                    }
                })
        )
    }

    /**
     * Uses a repository built for this call only. Success only logs, so the stored flag changes
     * only on failure.
     */
    fun checkWa() {
        val repository = DataRepository(
            service = ApiFactory.createWaService(),
            moviesDao = DatabaseHolder.database().moviesDao()
        )
        cd.add(
            repository.checkWa()
                .onErrorResumeNext { t: Throwable? ->
                    if (t is HttpException && t.code() != 500 && WaErrorHandler.isOnline())
                        // Trace: a 403 while online arrives below as LocationExceptions, so the
                        // flag is set to false and the location error is posted. A 403 while
                        // offline stays an HttpException and sets the flag to true.
                        return@onErrorResumeNext Single.error(LocationExceptions("You are not in Ukraine"))
                    else return@onErrorResumeNext Single.error(t)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("EPlayerViewModel", "checkWa onSuccess")
                }, {
                    // The flag becomes true only for an HttpException with code 403 that reaches
                    // this point.
                    PreferenceUtil.setWa(it is HttpException && it.code() == 403)
                    if(it is LocationExceptions){
                        apiErrorLd.value = ApiError.API_LOCATION_EXCEPTION
                    }
                })
        )
    }

    /**
     * Failures are only logged, so subscriptionLife keeps its previous value.
     */
    fun checkSubscription(){
        cd.add(
            lifeRepository.checkSubscription()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        subscriptionLife.value = it
                    },{
                        Log.d("EPlayerViewModel", "checkSubscription error: ${it.message}")
                    }
                )
        )
    }

    /**
     * The request always sends content.channelId for the list in favoritesChannelId. A 409 is
     * ignored here, the same way as when adding.
     */
    private fun removeFromFavorites() {
        actionMarker = REMOVE_FROM_FAVORITES
        var channelId: Int? = null
        when (content.videoType) {
            VideoType.CHANNEL, VideoType.CATCHUP -> channelId = content.channelId
            else -> {}
        }

        cd.add(
            repository.removeChannelFromFavoriteList(
                favoritesChannelId,
                content.channelId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        favoriteListChanged.value = PlayerVMEvent.FavoriteChannelRemoved
                    }

                    override fun onError(e: Throwable) {
                        if (e !is HttpException || e.code() != 409) {
                            errorHandler.handleTabError(e)
                            favoriteListChanged.value = PlayerVMEvent.FavoriteError
                        }
                    }
                })
        )
    }

    /**
     * The new list is created with the channel already in it, so success posts
     * FavoriteChannelAdded. favoritesChannelId is not updated here; it stays 0 until the next
     * fetch. Unlike the other calls, a 409 is reported here.
     */
    private fun createFavoriteChannelList() {
        actionMarker = CREATE_FAVORITE_CHANNEL_LIST
        cd.add(
            repository.createChannelFavoriteList(content.channelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        favoriteListChanged.value = PlayerVMEvent.FavoriteChannelAdded
                    }

                    override fun onError(e: Throwable) {
                        errorHandler.handleTabError(e)
                        favoriteListChanged.value = PlayerVMEvent.FavoriteError
                    }
                })
        )
    }

    /**
     * Only the login repository is replaced. cubic and lifeRepository keep their instances, and
     * requests already running keep the old repository.
     */
    override fun recreateRepository() {
        repository = DataRepository(
            service = ApiFactory.createLoginService(),
            moviesDao = DatabaseHolder.database().moviesDao()
        )
    }

    /**
     * Both this method and handleException post to the same LiveData, so observers cannot tell
     * them apart.
     */
    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    /**
     * Lets TabsErrorHandler reach the disposables and repository that belong to this ViewModel.
     */
    override fun getCurrentCd() = cd

    override fun getCurrentRepository() = repository

    /**
     * Repeats the last favorite action using the stored isAdd and id values and the current
     * content. A null marker, or any marker without a branch here, does nothing.
     */
    override fun updateData() {
        when (actionMarker) {
            ADD_TO_FAVORITES -> {
                addToFavorites(content)
            }
            REMOVE_FROM_FAVORITES -> {
                removeFromFavorites()
            }
            GET_FAVORITES_CHANNEL_LIST -> {
                setFavoritesChannelListAdded(isAdd)
            }
            CREATE_FAVORITE_CHANNEL_LIST -> {
                createFavoriteChannelList()
            }
            ADD_MOVIE_TO_FAVORITES -> {
                addMovieToFavorites(id)
            }
            REMOVE_MOVIE_FROM_FAVORITES -> {
                removeMovieFromFavorites(id)
            }
        }
    }

    /**
     * Intentionally empty; no progress is shown for session recovery.
     */
    override fun showRecoverySessionProgress() {}

    /**
     * The observer disposes itself after the first token, so any later emission is ignored.
     */
    fun getToken() {
        val token = TokenRequest(PreferenceUtil.getCustomerRef())
        cd.add(
            cubic.getWebToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<WebViewTokenResponse>() {
                    override fun onNext(t: WebViewTokenResponse) {
                        webViewToken.value = PlayerVMEvent.WebViewToken(t)
                        dispose()
                    }

                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        CrashlyticsRxErrorHandler.handleError(e)
                        Log.d("ExoplayerViewModel", "getToken error:", e)
                        errorHandler.handleTabError(e)
                    }
                })
        )
    }

    fun setContent(content: IContent) {
        this.content = content
    }

    /**
     * The asset id is sent as text; for example, vodAssetId 42 becomes "42".
     */
    fun setMovieFavoriteAdded(isAdded: Boolean) {
        if (isAdded)
            addMovieToFavorites(content.vodAssetId.toString())
        else
            removeMovieFromFavorites(content.vodAssetId.toString())
    }

    /**
     * The interval emits after 1 and 2 seconds, and take(2) then completes it. The event is
     * therefore posted about 2 seconds after the call. Each call starts its own timer, so two
     * calls post twice.
     */
    fun startHideSystemUITimer() {
        cd.add(
            Flowable.interval(1L, TimeUnit.SECONDS)
                .take(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // do nothing
                }, {
                    Log.d("EPlayerViewModel", "startHideSystemUITimer error: ${it.message}", it)
                }, {
                    hideNavigationPanelLd.value = PlayerVMEvent.HideNavigationPanel
                })
        )
    }
}

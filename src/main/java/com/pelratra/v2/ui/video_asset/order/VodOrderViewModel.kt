/*
 * Backs the VOD order screen by fetching a web-view token, reporting stream start and stop to
 * stream tracking, and submitting TVOD purchase orders, with every outcome posted to LiveData
 * fields that the fragment observes. The token and order calls run as coroutines on
 * Dispatchers.IO, while the stream check is an RxJava chain whose disposable goes into cd. Both
 * checkStream and orderTvod read ids and names from viewState, so it must be assigned first.
 * orderTvod records its arguments and sets action marker 113, which lets repeatAction replay the
 * last order.
 */
package com.pelratra.v2.ui.video_asset.order

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.streamtracking.SbTakingError
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderRequest
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderResponse
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.TrackingManager
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class VodOrderViewModel : BaseViewModel() {

    /**
     * The subtype carries the purpose of the token: getWebViewToken wraps it in Replenish when
     * isReplenish is true, and in ServicePackage otherwise.
     */
    sealed class WebViewParam(val token: String) {
        class ServicePackage(token: String) : WebViewParam(token)
        class Replenish(token: String) : WebViewParam(token)
    }

    /**
     * If this is null, the ids in the request bodies are null, and the interpolated names in
     * orderTvod become the text "null".
     */
    var viewState: VodOrderFragment.VodOrderViewState? = null

    /**
     * orderTvod stores this and lastTryLanguage. repeatAction replays the order only when both are
     * non-null.
     */
    private var lastTryOrderItem: VodOrderButtonsAdapter.VodOrderTypeItem? = null
    private var lastTryLanguage: String? = null

    /**
     * Methods fill these through postValue because they are set from IO threads as well as from
     * the main thread.
     */
    val tokenLd = MutableLiveData<WebViewParam>()
    val orderLd = MutableLiveData<String>()
    val fundsErrorLd = MutableLiveData<String>()
    val api6Error = MutableLiveData<String>()
    val otherErrorLd = MutableLiveData<String>()

    val streamError = MutableLiveData<String>()
    val streamAvailable = MutableLiveData<Boolean>()

    /**
     * Serves the web-view token request.
     */
    private val cubicRepository: DataRepository =
        DataRepository(
            ApiFactory.createCubicService(),
            DatabaseHolder.database().moviesDao()
        )
    /**
     * Serves TVOD orders. All three repositories share the same moviesDao and differ only in their
     * service.
     */
    private val tvodRepository: DataRepository =
        DataRepository(
            ApiFactory.createTvodTestService(),
            DatabaseHolder.database().moviesDao()
        )

    /**
     * Serves the stream availability call.
     */
    private val weissRepository: DataRepository = DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )

    private var check = false

    /**
     * If the response has no token, nothing is posted but loading is still cleared. Any exception
     * is swallowed after loading is reset, so the UI gets no error signal.
     */
    fun getWebViewToken(isReplenish: Boolean) {
        loadingLd.postValue(true)
        val tokenRequest =
            TokenRequest(PreferenceUtil.customerRef)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    cubicRepository.getSuspendWebToken(tokenRequest).data?.token?.let { token ->
                        tokenLd.postValue(
                            if (isReplenish)
                                WebViewParam.Replenish(token) else
                                    WebViewParam.ServicePackage(
                                        token
                                    )
                        )
                    }
                    loadingLd.postValue(false)
                } catch (e: Exception) {
                    loadingLd.postValue(false)
                }
            }
        }
    }

    fun checkStream(start: Boolean) {
        val body = StreamTrackingBody(
            PreferenceUtil.deviceUUID,
            viewState?.streamCheckAssetId,
            "0",
            if (start) "START" else "STOP",
            "VOD",
            viewState?.visibilityVodType
        )

        // The body is stored globally before the request so that onNext can inspect its eventType.
        // A later call replaces it.
        TrackingManager.streamTrackingBody = body

        // 114 marks the stream availability check
        setActionMarker(114)
        check = start
        // Work runs on the io scheduler and callbacks arrive on the main thread.
        cd.add(weissRepository.getStreamAvailable(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<StreamTrackingResponse>() {

                // A 403 is detected by its exact message text. Only a START check posts
                // streamError, using the parsed code, which may be empty. Any other message,
                // including a null one, goes to otherErrorLd.
                override fun onError(e: Throwable) {
                    CrashlyticsRxErrorHandler.handleError(e)
                    if (e.message != null) {
                        if (e.message == "HTTP 403 Forbidden") {
                            if (start) {
                                streamError.postValue(getErrorCodeFrom403(e))
                            }
                        } else {
                            otherErrorLd.postValue(e.message)
                        }

                    } else {
                        otherErrorLd.postValue(e.message)
                    }
                }

                override fun onComplete() {}

                override fun onNext(value: StreamTrackingResponse) {
                    if (start) {
                        streamAvailable.postValue(true)
                    }

                    // This reads the shared TrackingManager body rather than the local one, so the
                    // clear depends on the most recent checkStream call. For example, a STOP
                    // response clears it only if no START was issued after it.
                    if ("STOP" == TrackingManager.streamTrackingBody?.eventType) {
                        TrackingManager.setBody(null, 0)
                    }
                }

            })
        )
    }


    /**
     * The item must carry a price with a ref, because the request dereferences both with !!.
     * Loading is cleared on every path inside the try and catch.
     */
    fun orderTvod(item: VodOrderButtonsAdapter.VodOrderTypeItem, language: String) {
        loadingLd.postValue(true)
        // 113 marks the TVOD order, repeated by repeatAction()
        setActionMarker(113)
        lastTryOrderItem = item
        lastTryLanguage = language
        val resolution = item.vodType.name
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This chooses the naming fields. For a single VOD asset, the request sends
                // viewState.name and contentType. For anything else, it sends seriesName and
                // assetType.
                val isSingle = viewState?.assetType == VideoType.VOD.operationValue
                val request = TvodOrderRequest(
                    PreferenceUtil.contractNumber,
                    language,
                    item.price!!.ref!!,
                    resolution,
                    false,
                    viewState?.orderAssetId,
                    "${if (isSingle) viewState?.name else viewState?.seriesName}",
                    "${if (isSingle) viewState?.contentType else viewState?.assetType}",
                    "Android",
                    PreferenceUtil.deviceUUID
                )
                try {
                    // The response holds either data or error. Data posts its message and logs an
                    // event tagged "<ref>;success". Error is routed through handleError and logged
                    // as "<ref>;<code>". If both are null, only loading is cleared.
                    tvodRepository.orderTvod(request).let {
                        loadingLd.postValue(false)
                        val data = it.data
                        val error = it.error
                        if (data != null) {
                            orderLd.postValue(data.message)
                            EventManager.saveTvodEvent(
                                Event.TVOD_PURCHASE,
                                resolution,
                                "${item.price?.ref};success",
                                request.assetId.toString(),
                                null,
                                if (isSingle) "VOD_ASSET" else viewState?.assetType,
                                viewState?.contentType,
                                null
                            )
                        } else if (error != null) {
                            Log.e("VodOrderViewModel", "VodOrderViewModel: ", RuntimeException(error.message))
                            handleError(error)
                            EventManager.saveTvodEvent(
                                Event.TVOD_PURCHASE,
                                resolution,
                                "${item.price?.ref};${error.code}",
                                request.assetId.toString(),
                                null,
                                if (isSingle) "VOD_ASSET" else viewState?.assetType,
                                viewState?.contentType,
                                null
                            )
                        }
                    }
                } catch (e: Exception) {
                    loadingLd.postValue(false)
                    Log.e("VodOrderViewModel", "VodOrderViewModel: ", e)
                    // Only HTTP and I/O failures reach the UI. Every exception still logs a
                    // "<ref>;server error" event, using orderAssetId directly.
                    if (e is HttpException || e is IOException) {
                        otherErrorLd.postValue(e.message)
                    }
                    EventManager.saveTvodEvent(
                        Event.TVOD_PURCHASE,
                        resolution,
                        "${item.price?.ref};server error",
                        viewState?.orderAssetId,
                        null,
                        if (isSingle) "VOD_ASSET" else viewState?.assetType,
                        viewState?.contentType,
                        null
                    )
                }
            }
        }
    }

    /**
     * The replay happens only while the marker is still 113 from orderTvod. A later checkStream
     * sets 114, and then nothing is repeated.
     */
    fun repeatAction() {
        if (actionMarker == 113) {
            lastTryOrderItem?.let { item ->
                lastTryLanguage?.let {
                    orderTvod(item, it)
                }
            }
        }
    }

    /**
     * The insufficient-funds and TVOD 6 codes each get their own LiveData. Every other code goes
     * to otherErrorLd.
     */
    private fun handleError(error: TvodOrderResponse.Error) {
        when (error.code) {
            ApiError.API_NOT_ENOUGH_FUNDS_ERROR.errorCode -> {
                fundsErrorLd.postValue(error.message)
            }
            ApiError.API_TVOD_6_ERROR.errorCode -> {
                api6Error.postValue(error.message)
            }
            else -> otherErrorLd.postValue(error.message)
        }
    }


    /**
     * This returns the errorCode field from the JSON error body of an HttpException with status
     * 403. It returns an empty string if the exception is not an HTTP 403, the body is absent,
     * reading or parsing fails, or the code is null.
     */
    private fun getErrorCodeFrom403(e: Throwable): String {
        if (e is HttpException) {
            if (e.code() == 403) {
                val body = e.response()!!.errorBody()
                if (body != null) {
                    try {
                        // An OkHttp ResponseBody can be read only once, so this call consumes the
                        // error body.
                        val errorBodyString = body.string()
                        val error: SbTakingError? =
                            Gson().fromJson(errorBodyString, object : TypeToken<SbTakingError?>() {}.type)
                        if (error != null && error.errorCode != null) {
                            return error.errorCode!!
                        }
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    } catch (jpe: JsonParseException) {
                        jpe.printStackTrace()
                    }
                }
            }
        }
        return ""
    }


}

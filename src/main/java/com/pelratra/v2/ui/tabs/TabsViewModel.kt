/*
 * Supplies the tab screen's data: a region check, a multi-step auto-login chain, the saved tab
 * list, deeplink lookups and stats, each reported to the activity through LiveData. checkWa runs
 * first. The activity then calls start0To2Flow (authenticate, fetch password, login),
 * start1To2Flow (login) or startUserFlow. A successful login sets loginLd; the activity then sends
 * the FCM token, which starts autoprovision and finally startUserFlow. Every subscription lives in
 * cd, cleared in onCleared, and actionMarker records the last retryable request for updateData.
 */
package com.pelratra.v2.ui.tabs

import android.os.Build
import android.util.Log
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.pelratra.network.PasswordBody
import com.pelratra.voliatv.R
import com.pelratra.v2.exeptions.LocationExceptions
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.DbTabInfo
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.exoplayer.IContent
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.common.WaErrorHandler
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.DeeplinkUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.TrackingManager
import com.pelratra.v2.utils.sendStatsBeforeLogout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import retrofit2.HttpException

private const val TAG = "TabsViewModel"

class TabsViewModel : ViewModel(), ICookieErrorHandler {
    /**
     * Markers compared only for equality in updateData.
     */
    private val UPDATE_TABS = -295939097
    private val ASSET_INFO = 1314966462
    private val DASHBOARD_INFO = -699508382
    private val RELOGIN_FLOW = 1214205764

    /**
     * 0 matches no marker, so updateData does nothing until a retryable action has run.
     */
    private var actionMarker = 0

    /**
     * Several flows replace this with a new login-service repository; methods use whichever value
     * is current when they run.
     */
    var repository: DataRepository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    /**
     * Separate repository for reporting the dynamic-link booster.
     */
    val lifeBoosterRepository: DataRepository =
        DataRepository(ApiFactory.createLifeBoosterService(), DatabaseHolder.database().moviesDao())

    private val seoStatRepository by lazy {
        DataRepository(
            ApiFactory.createSeoStatService(), DatabaseHolder.database().moviesDao()
        )
    }
    /**
     * Also given to the cookie error handler through getCurrentCd.
     */
    val cd = CompositeDisposable()
    val tabsLd: MutableLiveData<List<DashboardTab>> = MutableLiveData()
    var loadingLd = MutableLiveData<Boolean>()
    var waLd: MutableLiveData<Boolean> = MutableLiveData()
    var loginLd: MutableLiveData<Boolean> = MutableLiveData()
    var autoLoginErrorLd: MutableLiveData<Boolean> = MutableLiveData()
    var followErrorLd: MutableLiveData<Boolean> = MutableLiveData()
    var apiErrorLd: MutableLiveData<ApiError> = MutableLiveData()
    var statCountLd = MutableLiveData<Int>()
    val facebookAutoLoginLd: MutableLiveData<Boolean> = MutableLiveData()
    val googleAutoLoginLd: MutableLiveData<Boolean> = MutableLiveData()
    val carouselItemFromDeeplink = MutableLiveData<CarouselItem>()
    val dashboardItemFromDeeplink = MutableLiveData<DashboardItem>()
    /**
     * Observed forever from init and removed in onCleared. The first stored entry's lannebexId
     * becomes PreferenceUtil.deviceId, and an empty list changes nothing.
     */
    private val liveDataGetUserInfo: LiveData<List<LoginInfo>> = repository.getAllLoginInfoLD()
    private val userLoginInfoObserver = Observer<List<LoginInfo>> {
        val loginInfo = it.firstOrNull()
        loginInfo?.let {
            PreferenceUtil.deviceId = loginInfo.lannebexId
        }
    }

    init {
        getAllLoginInfoLD()
    }

    override fun onCleared() {
        super.onCleared()
        cd.clear()
        removeObservers()
    }

    /**
     * Region check on a new service; subscribing sets loadingLd to true. The error mapping turns
     * some errors into LocationExceptions, which set isWa and log a geo-restriction event, and any
     * other error clears isWa. Both outcomes set waLd to true, so the activity continues either
     * way.
     */
    fun checkWa() {
        val repository = DataRepository(
            ApiFactory.createWaService(), DatabaseHolder.database().moviesDao()
        )
        cd.add(repository.checkWa()
            .onErrorResumeNext { error ->
                val isTimeOut = (error is TimeoutException) || (error is SocketTimeoutException)
                val isShhException = error is SSLException
                // HTTP errors other than 500 while online count as out of region, along with
                // timeouts and SSL errors. Example: a 403 while online sets isWa, and a 500 does
                // not.
                if ((error is HttpException && error.code() != 500 && WaErrorHandler.isOnline())
                    || isTimeOut || isShhException) {
                    Single.error(LocationExceptions("You are not in Ukraine"))
                } else Single.error(error)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingLd.value = true }
            .subscribe({
                PreferenceUtil.isWa = false
                Log.d("TabsViewModel", "coookie checkWa onSuccess")
                waLd.value = true
            }, {
                Log.d("TabsViewModel", "coookie checkWa onError ${PreferenceUtil.isWa} # $it")
                if (it is LocationExceptions) {
                    PreferenceUtil.isWa = true
                    EventManager.saveGeoRestrictionEvent()
                } else {
                    PreferenceUtil.isWa = false
                }
                waLd.value = true
            })
        )
    }

    fun start0To2Flow() {
        authenticate()
    }

    fun start1To2Flow() {
        login()
    }

    /**
     * Rebuilds the repository, starts the dashboard-type request, and begins observing the stored
     * tabs (which feed tabsLd) and the stat event count.
     */
    fun startUserFlow() {
        Log.d("AUTOLOGIN", "startUserFlow")
        repository =
            DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        updateTabs()
        flowSavedTabs()
        observeStatEventCount()
    }

    // autoLogin 0 step
    private fun authenticate() {
        // Step 0: logs in with the copied account credentials. Success stores the customer and
        // contract references, sets the craft login tab and moves to step 1. Failure hides the
        // preloader and sets autoLoginErrorLd.
        repository =
            DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        cd.add(
            repository.loginAuth(PreferenceUtil.loginCraft, PreferenceUtil.passwordCraft)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "loginAuth $it")
                    Log.d("AUTOLOGIN", "loginAuth Success")
                    PreferenceUtil.customerRef = it.customerRef
                    PreferenceUtil.contractNumber = it.contractNumber
                    PreferenceUtil.loginWeiss = it.contractNumber
                    PreferenceUtil.loginTab = R.id.crafTab
                    getCraftCredentials()
                }, {
                    loadingLd.value = false
                    FirebaseCrashlytics.getInstance()
                        .log("autoLogin loginAuth ${it.message}")

                    autoLoginErrorLd.value = true
                    Log.d("TabsViewModel", "loginAuth error: ${it.message}", it)
                })
        )
    }

    // autoLogin step 1
    private fun getCraftCredentials() {
        // Step 1: fetches the portal password for the customer reference saved in step 0, stores
        // it in passwordWeiss and continues with login.
        val repository =
            DataRepository(ApiFactory.createCubicService(), DatabaseHolder.database().moviesDao())
        cd.add(
            repository.getPassword(PasswordBody(PreferenceUtil.customerRef))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "getPassword")
                    Log.d("AUTOLOGIN", "getCraftCredentials Success")
                    PreferenceUtil.passwordWeiss = it.data.passwordPortal
                    start1To2Flow()
                }, {
                    FirebaseCrashlytics.getInstance()
                        .log("autoLogin getCraftCredentials ${it.message}")
                    autoLoginErrorLd.value = true
                    loadingLd.value = false
                    Log.d("TabsViewModel", "getPassword error: ${it.message}", it)
                })
        )
    }

    /**
     * The cookie handler asks for a token refresh; the activity answers by running the Facebook
     * login.
     */
    override fun refreshFacebookToken() {
        facebookAutoLoginLd.value = true
    }

    private fun getAllLoginInfoLD() {
        liveDataGetUserInfo.observeForever(userLoginInfoObserver)
    }

    private fun removeObserverAllLoginInfoLD() {
        liveDataGetUserInfo.removeObserver(userLoginInfoObserver)
    }

    private fun removeObservers() {
        removeObserverAllLoginInfoLD()
    }

    /**
     * The activity runs the silent Google sign-in only when the value is true.
     */
    override fun refreshGoogleToken() {
        googleAutoLoginLd.value = true
    }

    // autoLogin step 2
    fun login() {
        // Step 2: prefers loginWeiss and passwordWeiss and falls back to loginValue and
        // passwordCraft when those are empty. The login type comes from the login's format. For
        // each emission it starts sending pending stats, and clears the database once they are
        // sent. The main-thread success then stores the session, marks the user private and sets
        // loginLd.
        repository =
            DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        val tempLogin =
            if (PreferenceUtil.loginWeiss.isNotEmpty()) PreferenceUtil.loginWeiss else PreferenceUtil.loginValue
        val tempPass =
            if (PreferenceUtil.passwordWeiss.isNotEmpty()) PreferenceUtil.passwordWeiss else PreferenceUtil.passwordCraft
        PreferenceUtil.loginTab = defineLoginType(tempLogin)

        cd.add(
            repository.login(tempLogin, tempPass, PreferenceUtil.loginTab)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    sendStatsBeforeLogout(seoStatRepository).subscribe({
                        DatabaseHolder.clearDatabase()
                    }, {
                        Log.e("TabsViewModel", "TabsViewModel: ", it)
                    })
                }
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    it?.let {
                        PreferenceUtil.isPrivate = true
                        PreferenceUtil.customerRef = it.customerRef
                        PreferenceUtil.deviceId = it.lannebexId
                        PreferenceUtil.contractNumber = it.contractNumber
                        loginLd.value = true
                        Log.d("TabsViewModel", "login Success")
                        Log.d("AUTOLOGIN", "login Success")
                    }
                }, {
                    FirebaseCrashlytics.getInstance()
                        .log("autoLogin login ${it.message}")
                    loadingLd.value = false
                    autoLoginErrorLd.value = true
                    Log.d("TabsViewModel", "login error: ${it.message}", it)
                })
        )
    }

    /**
     * An email gives the zeamster type, a ten-digit number with a listed three-digit prefix gives
     * the phone type, and anything else gives the craft type. Example: "0671234567" fits in an Int
     * and has prefix "067", so it gets the phone type; "1234567890" fails the prefix check and
     * gets the craft type.
     */
    private fun defineLoginType(loginValue: String): Int {
        return if (Patterns.EMAIL_ADDRESS.matcher(loginValue).matches()) {
            R.id.zeamsterTab
        } else if (loginValue.length == 10 && loginValue.toIntOrNull() != null && checkSubstring(
                loginValue
            )
        ) {
            R.id.vodafoneTab
        } else R.id.crafTab
    }

    /**
     * Compares the first three characters with the list. Both sides are three characters long, so
     * contains acts as equality. The method needs at least three characters, which the ten-digit
     * check guarantees.
     */
    private fun checkSubstring(phoneNumber: String): Boolean {
        val value = phoneNumber.substring(0, 3)
        val listOfVodafone = listOf(
            "039",
            "067",
            "068",
            "096",
            "097",
            "098",
            "050",
            "066",
            "095",
            "099",
            "063",
            "073",
            "093",
            "091",
            "092",
            "094"
        )

        return listOfVodafone.any {
            it.contains(value)
        }
    }

    // autoLogin step 3 send fcm token
    fun sendFcmToken(token: String, contractId: String, locale: String, uuid: String) {
        // Step 3: starts autoprovision first, then sends the token. The send result is only
        // logged, so the chain does not wait on it.
        autoprovision()
        cd.add(
            repository.sendFcmToken(token, contractId, locale, uuid)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {}

                    override fun onStart() {}

                    override fun onError(e: Throwable) {
                        Log.d("TabsViewModel", "sendFcmToken error: ${e.message}", e)
                    }
                })
        )
    }

    // autoLogin step 4 autoprovision
    fun autoprovision() {
        // Step 4: registers the device, stores the returned token, logs in with it, then calls
        // follow with a second body that differs only in its last field, which is null. Success
        // starts the user flow; a failure anywhere in the chain ends auto-login through
        // autoLoginErrorLd.
        val body = LoginBody(
            PreferenceUtil.deviceUUID,
            "MOBILE",
            "${Build.MODEL}${PreferenceUtil.deviceUUID}",
            Build.MODEL,
            72.toString(),
            "3.14",
            "My STB",
            Build.BRAND,
            "Android",
            Build.VERSION.RELEASE,
            true
        )
        Log.d("TabsViewModel", "autoprovision")
        val repository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
        cd.add(
            repository.autoprovision(body)
                .flatMap {
                    Log.d("AUTOLOGIN", "autoprovision Success")
                    PreferenceUtil.autoToken = it.token
                    repository.loginToken()
                }
                .flatMap {
                    val newBody = LoginBody(
                        PreferenceUtil.deviceUUID,
                        "MOBILE",
                        "${Build.MODEL}${PreferenceUtil.deviceUUID}",
                        Build.MODEL,
                        72.toString(),
                        "3.14",
                        "My STB",
                        Build.BRAND,
                        "Android",
                        Build.VERSION.RELEASE,
                        null
                    )
                    Log.d("AUTOLOGIN", "loginToken Success")
                    repository.follow(newBody)
                }

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("AUTOLOGIN", "follow and Common  Success")
                    startUserFlow()
                }, {
                    FirebaseCrashlytics.getInstance()
                        .log("autoLogin autoprovision ${it.message}")
                    loadingLd.value = false
                    autoLoginErrorLd.value = true
                    Log.d("TabsViewModel", "autoprovision error: ${it.message}", it)
                })
        )
    }

    /**
     * Observes the stored tabs. Each emission stores a tag-to-id map, where a later tab with the
     * same tag overwrites an earlier one. It publishes the filtered list only when that list is
     * non-empty and differs from the current value, so an identical emission does not trigger the
     * activity again.
     */
    fun flowSavedTabs() {
        cd.add(
            repository.flowSavedTabs()
                .flatMap { list ->
                    val map = HashMap<String, Int>()
                    for (tab in list) {
                        val key = tab.dashboardTag
                        key?.let {
                            map[key] = tab.id
                        }
                    }
                    PreferenceUtil.tabIdsMap = map
                    Flowable.just(list)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "FLOW_SAVED_TABS $it")
                    val items = sortedList(it)
                    if (items.isNotEmpty() && items != tabsLd.value) {
                        tabsLd.value = items
                    }
                    loadingLd.value = false
                }, {
                    loadingLd.value = false
                    Log.e("TabsViewModel", "flowSavedTabs error: ${it.message}", it)
                })
        )
    }

    /**
     * Reports the dynamic-link booster parameters; the result is only logged.
     */
    fun boosterAlrarel(userId: String, taskId: String, shortLink: String) {
        cd.add(
            lifeBoosterRepository.getFirebase(userId, taskId, shortLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {}

                    override fun onStart() {}

                    override fun onError(e: Throwable) {
                        Log.d("TabsViewModel", "getFirebase error: ${e.message}", e)
                    }
                })
        )
    }

    /**
     * Keeps the tabs in stored order, drops profile, watchlist, continue-watching, kids, radio and
     * tagless tabs, and stops at five. Example: HOME, PROFILE, LIVE_TV, KIDS, VOD, SPORT, SEARCH,
     * MOVIES gives HOME, LIVE_TV, VOD, SPORT, SEARCH.
     */
    private fun sortedList(it: List<DashboardTab>): List<DashboardTab> {
        val list = mutableListOf<DashboardTab>()

        for (dashboardTab in it) {
            if ((
                    DbTabInfo.PROFILE.tag != dashboardTab.dashboardTag
                            && DbTabInfo.MY_WATCHLIST.tag != dashboardTab.dashboardTag
                            && DbTabInfo.CONTINUE_WATCHING.tag != dashboardTab.dashboardTag
                            && DbTabInfo.KIDS.tag != dashboardTab.dashboardTag
                            && DbTabInfo.RADIO.tag != dashboardTab.dashboardTag
                            ) && dashboardTab.dashboardTag != null
            ) {
                list.add(dashboardTab)
            }
            if (list.size == 5) {
                break
            }
        }
        return list
    }

    /**
     * Marks itself as the retry target, then requests dashboard types. Errors go to
     * handleCookieError after being logged.
     */
    fun updateTabs() {
        actionMarker = UPDATE_TABS
        val token = PreferenceUtil.cookie
        cd.add(
            repository.dashboardType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "DASHBOARD_TYPE $it")
                    loadingLd.value = false
                }, {
                    loadingLd.value = false
                    Log.d("TabsViewModel", "dashboardType error: ${it.message}", it)
                    CrashlyticsRxErrorHandler.handleError(it)
                    handleCookieError(it)
                })
        )
    }

    private var assetId: String = ""
    private var carouselId: String = ""
    private var dashboardId: String = ""
    /**
     * Stores its arguments for updateData, loads the asset and posts a carousel item that the
     * activity opens. A 404 is only logged and is not passed to handleCookieError. carouselId must
     * be numeric, because it is converted with toInt.
     */
    fun getAssetById(assetId: String, carouselId: String) {
        this.assetId = assetId
        this.carouselId = carouselId
        actionMarker = ASSET_INFO
        val tRepository = DataRepository(
            ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao()
        )
        cd.add(
            tRepository.getAssetById(assetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "asset info $it")
                    val carouselItem =
                        DeeplinkUtils.createCarouselItemForVideoAssetResponseFromDeeplink(
                            it, assetId, carouselId.toInt()
                        )
                    carouselItemFromDeeplink.postValue(carouselItem)
                }, {
                    Log.d("TabsViewModel", "getAssetById error: ${it.message}", it)
                    CrashlyticsRxErrorHandler.handleError(it)
                    if (it is HttpException && it.code() == 404) return@subscribe
                    handleCookieError(it)
                })
        )
    }

    /**
     * Posts the dashboard item whose carousel id equals carouselId, or null when none matches.
     */
    fun getDashboardElementsById(dashboardId: String, carouselId: String) {
        this.dashboardId = dashboardId
        this.carouselId = carouselId
        actionMarker = DASHBOARD_INFO
        val tRepository = DataRepository(
            ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao()
        )
        cd.add(
            tRepository.getDashboardElementsById(dashboardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("TabsViewModel", "dashboardId info $it")
                    val dashboardItem = it.firstOrNull { item ->
                        item.carousel.id == carouselId.toInt()
                    }
                    dashboardItemFromDeeplink.postValue(dashboardItem)
                }, {
                    Log.d("TabsViewModel", "dashboardId error: ${it.message}", it)
                    CrashlyticsRxErrorHandler.handleError(it)
                    handleCookieError(it)
                })
        )
    }

    /**
     * Fetches the public IP on an IO thread and stores it. The observer disposes of itself after
     * either result.
     */
    fun getIpAddress() {
        cd.add(
            getSingleIpAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<String>() {
                    override fun onSuccess(publicIp: String) {
                        PreferenceUtil.publicDeviceIp = publicIp
                        dispose()
                    }

                    override fun onError(e: Throwable) {
                        Log.e("TabsViewModel", "TabsViewModel: ", e)
                        dispose()
                    }
                })
        )
    }

    /**
     * Wraps the blocking lookup. Errors are emitted only while the subscriber is still attached.
     */
    private fun getSingleIpAddress(): Single<String> {
        return Single.create { emitter ->
            try {
                emitter.onSuccess(getPublicIPAddress())
            } catch (e: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        }
    }

    /**
     * Plain GET with 15-second connect and read timeouts. It joins every line of a 200 response
     * and returns an empty string for any other status. The finally block disconnects even when
     * reading throws.
     */
    private fun getPublicIPAddress(): String {
        val response = StringBuilder()
        val url = URL("http://checkip.amazonaws.com/")
        val httpconn = url.openConnection() as HttpURLConnection
        httpconn.setRequestProperty("User-Agent", "Android-device")
        httpconn.readTimeout = 15000
        httpconn.connectTimeout = 15000
        httpconn.requestMethod = "GET"
        httpconn.setRequestProperty("Content-type", "application/json")
        try {
            httpconn.connect()
            if (httpconn.responseCode == 200) {
                val input = BufferedInputStream(httpconn.inputStream)
                val reader = BufferedReader(
                    InputStreamReader(input)
                )
                reader.use { _ ->
                    var inputLine = ""
                    while (reader.readLine()?.also { inputLine = it } != null) {
                        response.append(inputLine)
                    }
                }
            }
        } finally {
            httpconn.disconnect()
        }
        return response.toString()
    }

    /**
     * Records relogin for retries, rebuilds the repository and hands control to the cookie
     * handler's unauthorizedHandle.
     */
    fun relogin() {
        actionMarker = RELOGIN_FLOW
        repository =
            DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        unauthorizedHandle(true)
    }

    /**
     * Repeats the action recorded in actionMarker with its stored arguments.
     */
    override fun updateData() {
        if (actionMarker == UPDATE_TABS) {
            updateTabs()
        } else if (actionMarker == ASSET_INFO) {
            getAssetById(assetId, carouselId)
        } else if (actionMarker == DASHBOARD_INFO) {
            getDashboardElementsById(dashboardId, carouselId)
        } else if (actionMarker == RELOGIN_FLOW) {
            relogin()
        }
    }

    fun sendTrackingEvent(content: IContent, playerStatus: String, position: Int) {
    }

    /**
     * Takes the tracked stream body and clears it before sending, so repeated calls send at most
     * one STOP for the same stream.
     */
    fun sendStopPlayerEvent() {
        val streamTrackingBody = TrackingManager.streamTrackingBody
        TrackingManager.streamTrackingBody = null
        streamTrackingBody?.let {
            streamTrackingBody.eventType = "STOP"

            cd.add(repository.getStreamAvailable(streamTrackingBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d(
                        "TabsViewModel",
                        "sendTrackingEvent success: ${it.interval} STOP"
                    )
                }, { e ->
                    Log.d("TabsViewModel", "sendTrackingEvent error: ${e.message}", e)
                })
            )
        }
    }

    fun getIp(): String {
        return ""
    }

    /**
     * ICookieErrorHandler hooks: errors reach the activity through apiErrorLd, and a 409 reaches
     * it through followErrorLd.
     */
    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun recreateRepository() {
        repository =
            DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }

    override fun getCurrentCd(): CompositeDisposable {
        return cd
    }

    override fun getCurrentRepository(): DataRepository {
        return repository
    }

    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }

    /**
     * After a successful session recovery, the user flow starts again.
     */
    override fun reloginAtStart() {
        startUserFlow()
    }

    override fun error409Handle() {
        followErrorLd.postValue(true)
    }

    fun clearLd() {
        loadingLd = MutableLiveData()
    }

    /**
     * Streams the stored event count into statCountLd, which the activity uses to start the stats
     * worker. Each value also hides the preloader.
     */
    fun observeStatEventCount() {
        cd.add(
            repository.flowEventCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    statCountLd.value = it
                    loadingLd.postValue(false)
                }, {
                    loadingLd.postValue(false)
                })
        )
    }
}

/*
 * Sits between the UI layer and two sources: the Retrofit MoviesService and the MoviesDao
 * database. Network results come back as RxJava streams or suspend results. Many calls pass
 * straight through, while others write the response into the database inside flatMap before
 * re-emitting it, so DAO Flowable and LiveData readers see the update. Cached sets are either
 * cleared then saved whole, or synced by deleting stored entries missing from the new list and
 * then saving it. Many requests choose a private or public endpoint from PreferenceUtil.isPrivate,
 * and every login method except loginAuth replaces the stored LoginInfo.
 */
package com.pelratra.v2.repository

import android.os.Build
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.LiveData

import com.pelratra.network.PasswordBody
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.api.MoviesService
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.addfavorites.FavoritesReq
import com.pelratra.v2.repository.content.requests.autoprovision.AutoprovisionRes
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.carelements.CarouselContent
import com.pelratra.v2.repository.content.requests.carelementssearch.CarouselContentSearch
import com.pelratra.v2.repository.content.requests.change_pass.RequestChangePassword
import com.pelratra.v2.repository.content.requests.change_pass.ResponseChangePassword
import com.pelratra.v2.repository.content.requests.channelcategories.ChannelCategoriesResponse
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.FavoriteChannelsListReq
import com.pelratra.v2.repository.content.requests.channels.RemoveChannelReq
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgEventResponse
import com.pelratra.v2.repository.content.requests.channels.favorites.FavoriteChannelsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.EpgAssetsResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.content.requests.checkSubscription.CheckSubscriptionRes
import com.pelratra.v2.repository.content.requests.currentsubtminfo.CurrentSubTmInfoRes
import com.pelratra.v2.repository.content.requests.currentsubtminfo.SubTmPayload
import com.pelratra.v2.repository.content.requests.currenttminfo.CurrentTmInfoRes
import com.pelratra.v2.repository.content.requests.currenttminfo.TmPayload
import com.pelratra.v2.repository.content.requests.dashboardtype.DashboardTab
import com.pelratra.v2.repository.content.requests.dbelements.DashboardItem
import com.pelratra.v2.repository.content.requests.deactivatesubtm.DeactivateSubTmReq
import com.pelratra.v2.repository.content.requests.deactivatesubtm.DeactivateSubTmRes
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralInfoReq
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralInfoRes
import com.pelratra.v2.repository.content.requests.generalinfo.GeneralPayload
import com.pelratra.v2.repository.content.requests.getfirebase.GetFirebaseReq
import com.pelratra.v2.repository.content.requests.getpassword.PasswordReq
import com.pelratra.v2.repository.content.requests.getpassword.PasswordRes
import com.pelratra.v2.repository.content.requests.lifefollow.LifeFollowReq
import com.pelratra.v2.repository.content.requests.lifefollow.LifeFollowRes
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.pin.AddPinReq
import com.pelratra.v2.repository.content.requests.pin.ChangePinReq
import com.pelratra.v2.repository.content.requests.pin.CheckPinReq
import com.pelratra.v2.repository.content.requests.pin.DeletePinReq
import com.pelratra.v2.repository.content.requests.profile.GeneralInfoResponse
import com.pelratra.v2.repository.content.requests.profile.TokenRequest
import com.pelratra.v2.repository.content.requests.profile.WebViewTokenResponse
import com.pelratra.v2.repository.content.requests.promoCode.PromoCodeReq
import com.pelratra.v2.repository.content.requests.promoCode.PromoCodeRes
import com.pelratra.v2.repository.content.requests.recovery.RecoveryReq
import com.pelratra.v2.repository.content.requests.recovery.RecoveryRes
import com.pelratra.v2.repository.content.requests.registration.CreateSmartTVContractRequest
import com.pelratra.v2.repository.content.requests.registration.CreateSmartTVContractResponse
import com.pelratra.v2.repository.content.requests.registration.PasswordRecoveryRequest
import com.pelratra.v2.repository.content.requests.registration.PasswordRecoveryResponse
import com.pelratra.v2.repository.content.requests.registration.PhoneUniquenessRequest
import com.pelratra.v2.repository.content.requests.registration.PhoneUniquenessResponse
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEvent
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEventRequest
import com.pelratra.v2.repository.content.requests.seostat.SeoStatRes
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingBody
import com.pelratra.v2.repository.content.requests.streamtracking.StreamTrackingResponse
import com.pelratra.v2.repository.content.requests.subscribe.SubscribeReq
import com.pelratra.v2.repository.content.requests.token.SetDeviceTokenReq
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderRequest
import com.pelratra.v2.repository.content.requests.videoasset.TvodOrderResponse
import com.pelratra.v2.repository.content.requests.videoasset.VideoAssetResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.VideoAssetTvSeriesResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.series.TvSeriesResponse
import com.pelratra.v2.repository.db.MoviesDao
import com.pelratra.v2.ui.auth.login.EnumLoginTabs
import com.pelratra.v2.ui.player.FavoritesBody
import com.pelratra.v2.ui.profile.personaldata.SocialAccountsResponse
import com.pelratra.v2.ui.profile.personaldata.model.AddSocialAccountRequest
import com.pelratra.v2.ui.profile.personaldata.model.AddSocialAccountResponse
import com.pelratra.v2.ui.profile.personaldata.model.SocialAccountsRequest
import com.pelratra.v2.utils.DateUtils
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.HashMap
import java.util.Locale

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Wire values for the middleware. Most requests below pass string and number literals equal to
 * several of these instead of the constants themselves, so editing a constant here does not change
 * those requests.
 */
const val MDW_VER = "3.0"
const val UA_LANG = "UK"
const val EN_LANG = "EN"
const val RU_LANG = "RU"
const val PARTNER_NAME_VOLIA = "ExampleOperator"
private const val TENANT_ID = 1
private const val VF = "dash"
const val CONTRACT_NUM_TYPE = "externalRef"
const val MSISDN_TYPE = "MSISDN"
private const val TOKEN_TYPE = "token"
const val E_MAIL_TYPE = "login"
private const val UA_COUNTRY = "UA"
private const val APP_NAME = "ExampleOperatorTV"

const val MOBILE_DEVICE_TYPE = "MOBILE"
private const val MOBILE_DB_TYPE = "MOBILE"
private const val MOBILE_DB_TYPE_LC = "MOBILE_LC"
private const val TV_DB_TYPE = "TV"

private const val TAG = "DataRepository"

/**
 * Keeps no state of its own apart from the lazy language; the injected service and DAO are used
 * directly, and session-wide values come from the PreferenceUtil singleton.
 */
class DataRepository(
    private val service: MoviesService,
    private val moviesDao: MoviesDao
) {

    /**
     * Computed once, on first use, from the default locale and then kept for this repository's
     * lifetime, so a later locale change is not picked up. The display language of the default
     * locale is named in that language, e.g. Ukrainian reads "Українська", which decapitalize
     * turns into "українська" and which maps to "UK". Any other language, English included, gives
     * "EN".
     */
    val language by lazy {
        when (Locale.getDefault().displayLanguage.decapitalize()) {
            "українська" -> "UK"
            "русский" -> "RU"
            else -> "EN"
        }
    }

    /**
     * Packs the social token into the username slot and the social network type into the password
     * slot. The login-type enum contributes its value as the code, and the request also carries
     * the stored device UUID and a fixed external value.
     */
    fun socialLogin(
        token: String,
        type: SocialLoginRequest.SocialType,
        loginType: SocialLoginRequest.LoginType,
        uiLanguage: String
    ): Single<LoginInfo> {
        return internalSocialLogin(
            SocialLoginRequest(
                username = token,
                password = type,
                language = uiLanguage,
                deviceUUID = PreferenceUtil.getDeviceUUID(),
                code = loginType.value,
                external = "Volia"
            )
        )
    }

    /**
     * Logs in with a social network token
     */
    private fun internalSocialLogin(request: SocialLoginRequest): Single<LoginInfo> {
        // Sends the request fields one by one, with the social type sent as its enum name.
        // socialLogin does not set loginType and state, so they keep whatever SocialLoginRequest
        // gives them by default.
        return service.socialLogin(
            request.username,
            request.password.name,
            request.language,
            request.deviceUUID,
            request.code,
            request.loginType,
            request.state,
            request.external
        ).flatMap {
            // Clearing before saving leaves only the newly returned LoginInfo cached, so readers
            // of flowLoginInfo and getAllLoginInfoLD see just this session. Resetting updateMap to
            // a new empty map drops whatever the previous session had put there. Both DAO calls
            // run inside the stream, so if either one throws, the error reaches the subscriber
            // instead of the LoginInfo.
            moviesDao.clearLoginInfo()
            moviesDao.saveLoginInfo(it)
            PreferenceUtil.updateMap = HashMap()
            Single.just(it)
        }
    }

    /**
     * activeTab picks the username type through getUserNameType, e.g. the phone tab sends "MSISDN"
     * and the contract tab "externalRef". The device type "MOBILE" and version "3.0" are fixed.
     */
    fun login(phone: String, password: String, activeTab: Int): Observable<LoginInfo> =
        service.login(phone, password, getUserNameType(activeTab), language, "MOBILE", "3.0", "Volia")
            .flatMap {
                moviesDao.clearLoginInfo()
                moviesDao.saveLoginInfo(it)
                PreferenceUtil.updateMap = HashMap()
                Observable.just(it)
            }

    /**
     * Always logs in by phone number with the type "MSISDN" and passes null as the last field,
     * which the password logins on the other endpoint fill with a fixed partner value. The cache
     * is replaced the same way as for the other logins.
     */
    fun lifeLogin(phone: String, password: String): Single<LoginInfo> =
        service.lifeLogin(phone, password, "MSISDN", language, "MOBILE", "3.0", null)
            .flatMap {
                moviesDao.clearLoginInfo()
                moviesDao.saveLoginInfo(it)
                PreferenceUtil.updateMap = HashMap()
                Single.just(it)
            }

    /**
     * The username type is guessed from the login value itself through defineLoginType, not taken
     * from a tab, so a stored login value is classified the same way each time.
     */
    fun recoverySessionLogin(
        phone: String,
        password: String,
        activeTab: Int
    ): Observable<LoginInfo> =
        service.login(
            phone,
            password,
            getUserNameType(defineLoginType(phone)),
            language,
            "MOBILE",
            "3.0",
            "Volia"
        ).flatMap {
            moviesDao.clearLoginInfo()
            moviesDao.saveLoginInfo(it)
            PreferenceUtil.updateMap = HashMap()
            Observable.just(it)
        }

    fun recoverySessionLoginLife(
        phone: String,
        password: String,
        activeTab: Int
    ): Observable<LoginInfo> =
        service.login(
            phone,
            password,
            getUserNameType(defineLoginType(phone)),
            language,
            "MOBILE",
            "3.0",
            "Volia"
        ).flatMap {
            moviesDao.clearLoginInfo()
            moviesDao.saveLoginInfo(it)
            PreferenceUtil.updateMap = HashMap()
            Observable.just(it)
        }

    /**
     * Logs in with the auto-login token stored in PreferenceUtil, with no password and the
     * username type "token". Unlike the password logins, it records a LIFE_AUTOLOGIN stat event
     * before caching and leaves updateMap as it is.
     */
    fun recoverySessionWithToken(token: String): Observable<LoginInfo> =
        service.login(
            PreferenceUtil.getAutoToken(),
            null,
            "token",
            language,
            "MOBILE",
            "3.0",
            null
        ).flatMap {
            EventManager.saveLifeEvent(Event.LIFE_AUTOLOGIN)
            moviesDao.clearLoginInfo()
            moviesDao.saveLoginInfo(it)
            Observable.just(it)
        }

    // Guesses the login tab from the entered value: e-mail, mobile number or contract
    private fun defineLoginType(s: String): Int {
        // E-mail is tested first, so any address-shaped value counts as an e-mail login. Example:
        // "0671234567" is not an e-mail, has ten characters, parses as an Int and starts with
        // "067", so it gives btnPhone. "12345" fails the length test and gives btnContract.
        // btnLogin later maps to "login" through getUserNameType's last branch.
        return if (Patterns.EMAIL_ADDRESS.matcher(s).matches()) {
            R.id.btnLogin
        } else if (s.length == 10 && s.toIntOrNull() != null && checkSubstring(s)) {
            R.id.btnPhone
        } else {
            R.id.btnContract
        }
    }

    /**
     * True only if the first three characters equal one of the sixteen listed prefixes. The caller
     * guarantees at least ten characters.
     */
    private fun checkSubstring(s: String): Boolean {
        val substring = s.substring(0, 3)
        return substring == "039" ||
                substring == "067" ||
                substring == "068" ||
                substring == "096" ||
                substring == "097" ||
                substring == "098" ||
                substring == "050" ||
                substring == "066" ||
                substring == "095" ||
                substring == "099" ||
                substring == "063" ||
                substring == "073" ||
                substring == "093" ||
                substring == "091" ||
                substring == "092" ||
                substring == "094"
    }

    /**
     * Makes the same token login as recoverySessionWithToken but records no stat event. updateMap
     * is not reset here either.
     */
    fun loginToken(): Observable<LoginInfo> =
        service.login(
            PreferenceUtil.getAutoToken(),
            null,
            "token",
            language,
            "MOBILE",
            "3.0",
            null
        ).flatMap {
            moviesDao.clearLoginInfo()
            moviesDao.saveLoginInfo(it)
            Observable.just(it)
        }

    fun getUserNameType(activeTab: Int): String {
        // Accepts either a view id or a LoginFragment tab constant (LoginFragment.ACTIVE_PHONE and
        // ACTIVE_CONTRACT are these EnumLoginTabs ordinals). Any other value, including the e-mail
        // tab, gives "login".
        return if (activeTab == R.id.btnPhone || activeTab == EnumLoginTabs.PHONE.ordinal) "MSISDN"
        else if (activeTab == R.id.btnContract || activeTab == EnumLoginTabs.CONTRACT.ordinal) "externalRef"
        else "login"
    }

    fun recovery(
        loginValue: String,
        contract: String,
        currentRecoveryTab: Int
    ): Observable<RecoveryRes> {
        // An empty contract selects the constructor without a contract. Otherwise the contract is
        // sent between the country code and the language, and the tab again picks the username
        // type through getUserNameType.
        val reqbody = if (TextUtils.isEmpty(contract))
            RecoveryReq(loginValue, getUserNameType(currentRecoveryTab), "Volia", "UA", language)
        else
            RecoveryReq(loginValue, getUserNameType(currentRecoveryTab), "Volia", "UA", contract, language)
        return service.recovery(reqbody)
    }

    fun follow(followBody: LoginBody): Observable<LoginBody> =
        service.follow(followBody)

    fun getPassword(passwordBody: PasswordBody): Observable<PasswordRes> =
        service.getPassword(passwordBody)


    fun getPasswordSingle(passwordReq: PasswordReq): Single<PasswordRes> =
        service.getPasswordSingle(passwordReq)


    /**
     * The language argument here is the caller's, not this repository's language property.
     */
    fun sendPromoCode(code: String, contract: String, language: String): Single<PromoCodeRes> =
        service.setPromoCode(PromoCodeReq(contract, code, language))

    fun autoprovision(loginBody: LoginBody): Observable<AutoprovisionRes> =
        service.autoprovision(loginBody)

    /**
     * If the response carries a general payload, the payload's id is set to the current time in
     * milliseconds and the payload is saved. The response is re-emitted whether or not anything
     * was saved. Earlier payloads are not deleted here; removeGeneralPayloads does that.
     */
    fun generalInfo(contract: String): Observable<GeneralInfoRes> =
        service.generalInfo(GeneralInfoReq(contract, language)).flatMap { generalInfoRes ->
            generalInfoRes.data?.generalPayload?.let { generalPayload ->
                generalPayload.id = System.currentTimeMillis()
                moviesDao.saveGeneralPayload(generalPayload)
            }
            Observable.just(generalInfoRes)
        }

    /**
     * Syncs the stored TM payloads with the server list. Stored payloads absent from the new list
     * (compared with equals) are deleted, then the whole new list is saved. Example: stored [A, B]
     * and server [B, C] delete A and save B and C. A missing data or payload list leaves the store
     * untouched, and the response is passed on either way.
     */
    fun getCurrentTmInfo(contract: String): Observable<CurrentTmInfoRes> =
        service.getCurrentTmInfo(GeneralInfoReq(contract, language)).flatMap { response ->
            response.data?.tmPayload?.let { tmPayload ->
                moviesDao.getTmPayloads().forEach { currentPayload ->
                    if (!tmPayload.contains(currentPayload)) {
                        moviesDao.deleteTmPayload(currentPayload)
                    }
                }
                moviesDao.saveTmPayloads(tmPayload)
            }
            Observable.just(response)
        }

    /**
     * Does the same delete-missing-then-save sync for sub-TM payloads, with the same example and
     * the same handling of a null list.
     */
    fun getCurrentSubTmInfo(contract: String): Observable<CurrentSubTmInfoRes> =
        service.getCurrentSubTmInfo(GeneralInfoReq(contract, language)).flatMap { response ->
            response.data?.subTmPayloads?.let { dbPayloads ->
                moviesDao.getSubTmPayloads().forEach { currentPayload ->
                    if (!dbPayloads.contains(currentPayload)) {
                        moviesDao.deleteSubTmPayload(currentPayload)
                    }
                }
                moviesDao.saveSubTmPayloads(dbPayloads)
            }
            Observable.just(response)
        }

    fun deactivateSubTm(req: DeactivateSubTmReq): Observable<DeactivateSubTmRes> =
        service.deactivateSubTm(req)


    fun flowLoginInfo(): Flowable<List<LoginInfo>> =
        moviesDao.flowLoginInfo()


    fun getAllLoginInfoLD(): LiveData<List<LoginInfo>> = moviesDao.getAllLoginInfoLD()


    fun flowGeneralPayloads(): Flowable<List<GeneralPayload>> =
        moviesDao.flowGeneralPayloads()


    fun flowTmPayloads(): Flowable<List<TmPayload>> = moviesDao.flowTmPayloads()

    fun flowSubTmPayloads(): Flowable<List<SubTmPayload>> = moviesDao.flowSubTmPayloads()

    fun removeGeneralPayloads(list: List<GeneralPayload>) {
        moviesDao.deleteGeneralPayloads(list)
    }

    fun getDashboards(): Observable<Response<ResponseBody>> = service.getDashboards()

    fun getGeneralInfoFirst(contactCode: String, language: String): Observable<GeneralInfoResponse> =
        service.getGeneralInfoFirst(GeneralInfoReq(contactCode, language))

    //pin service

    fun pinCheck(pin: String): Single<Response<ResponseBody>> =
        service.pinCheck(CheckPinReq(pin))


    /**
     * The pin calls return the raw Retrofit Response, so a non-2xx status arrives as a value the
     * caller must inspect instead of as a stream error. Nothing is cached.
     */
    fun pinChange(oldPin: String, newPin: String): Single<Response<ResponseBody>> =
        service.pinChange(ChangePinReq(oldPin, newPin))


    fun pinDelete(oldPin: String): Single<Response<ResponseBody>> =
        service.pinDelete(DeletePinReq(oldPin))


    fun pinAdd(newPin: String): Single<Response<ResponseBody>> =
        service.pinAdd(AddPinReq(newPin))

    /**
     * Builds a new header map on each call. The caller's locale goes in Accept-Language and uuid
     * in X-MB-DEVICE-KEY, while the OS name, app version and app name are fixed strings.
     */
    fun sendFcmToken(
        token: String,
        customerId: String,
        locale: String,
        uuid: String
    ): Completable {
        val header = HashMap<String, String>()
        header["Accept-Language"] = locale
        header["OS-NAME"] = "Android"
        header["appVersion"] = "3.14"
        header["appName"] = "Volia_TV"
        header["X-MB-DEVICE-KEY"] = uuid
        return service.sendFcmToken(header, SetDeviceTokenReq(customerId, token))
    }

    fun getVideoAssetInfo(endpoint: String): Observable<VideoAssetResponse> =
        service.getVideoAssetInfo(endpoint)

    fun getVideoAssetInfoSingle(endpoint: String): Single<VideoAssetResponse> =
        service.getVideoAssetInfoSingle(endpoint)

    fun getEpgEventIfo(
        url: String
    ): Single<List<EpgEventResponse>> =
        service.getEpgEventIfo(url)

    fun getVideoAssetTvSeriesInfo(endpoint: String): Observable<VideoAssetTvSeriesResponse> =
        service.getVideoAssetTvSeriesInfo(endpoint).flatMap {
            it.let {
                moviesDao.clearVideoAssetTvSeriesResponse()
                moviesDao.saveVideoAssetTvSeriesResponse(it)
            }
            Observable.just(it)
        }

    fun getCachedVideoAssetTvSeriesResponse(id: Int): Observable<VideoAssetTvSeriesResponse> =
        moviesDao.getVideoAssetTvSeriesResponse(id)

    fun dashboardType(
    ): Single<List<DashboardTab>> =
        singleDashboardType()
            .flatMap {
                // An empty tab list from the server leaves the cached tabs in place instead of
                // wiping them, and a non-empty one replaces them. Either way the list goes on
                // downstream.
                if (it.isNotEmpty()) {
                    moviesDao.clearDashboardTabs()
                    moviesDao.saveDashboardTabs(it)
                }
                Single.just(it)
            }

    private fun singleDashboardType(): Single<List<DashboardTab>> {
        // The isAlrarelTvPlus build asks for platform "MOBILE_LC"; other builds ask for "MOBILE".
        // The private or public variant follows isPrivate.
        return if (BuildConfig.isAlrarelTvPlus) {
            if (PreferenceUtil.isPrivate) {
                service.dashboardTypePrivate("MOBILE_LC", 1, "MOBILE", "3.0")
            } else {
                service.dashboardTypePublic("MOBILE_LC", 1, "MOBILE", "3.0")
            }
        } else {
            if (PreferenceUtil.isPrivate) {
                service.dashboardTypePrivate("MOBILE", 1, "MOBILE", "3.0")
            } else {
                service.dashboardTypePublic("MOBILE", 1, "MOBILE", "3.0")
            }
        }
    }

    private fun sortList(it: List<DashboardTab>): List<DashboardTab> {
        val newList = mutableListOf<DashboardTab>()
        it.forEach {
            if (it.dashboardTag != null) {
                newList.add(it)
            }
        }
        return newList
    }

    fun dbElements(
        detailsUrl: String
    ): Single<List<DashboardItem>> =
        service.dashboardElements(detailsUrl)

    fun carouselElements(
        detailsUrl: String
    ): Single<CarouselContent> =
        service.carouselElements(detailsUrl)

    fun carouselElementsObservable(
        detailsUrl: String
    ): Observable<CarouselContent> =
        service.carouselElementsObservable(detailsUrl)

    fun carouselElementsSearch(
        detailsUrl: String
    ): Single<CarouselContentSearch> =
        service.carouselElementsSearch(detailsUrl)

    fun flowSavedTabs(): Flowable<List<DashboardTab>> = moviesDao.flowDashboardTabs()

    fun getSavedTabs(): Single<List<DashboardTab>> = moviesDao.getDashboardTabs()

    fun flowDashboardSpecificTab(dashboardTag: String): Single<DashboardTab> =
        moviesDao.flowDashboardSpecificTab(dashboardTag)

    fun flowSavedVodTabs(): Flowable<List<DashboardTab>> =
        moviesDao.flowVodTabs(null)

    /**
     * Everything here runs on the calling thread, because the DAO returns the stored list
     * directly. Stored items for this tab that are not in the new list are deleted one at a time,
     * then the new list is saved. Example: stored [x, y] with new [y, z] removes x and saves y and
     * z.
     */
    fun saveDashboardItems(dashboardItems: List<DashboardItem>, tabTag: String) {
        val savedItems = moviesDao.getDashboardItems(tabTag)
        savedItems.forEach { item ->
            if (!dashboardItems.contains(item)) {
                moviesDao.clearDashboardItem(item)
            }
        }
        moviesDao.saveDashboardItems(dashboardItems)
    }

    /**
     * Does the same sync as the tag overload, but looks up the stored items by tab id.
     */
    fun saveDashboardItems(dashboardItems: List<DashboardItem>, tabId: Int) {
        val savedItems = moviesDao.getDashboardItems(tabId)
        savedItems.forEach { item ->
            if (!dashboardItems.contains(item)) {
                moviesDao.clearDashboardItem(item)
            }
        }
        moviesDao.saveDashboardItems(dashboardItems)
    }

    fun saveDashboardItem(dashboardItem: DashboardItem, tabTag: String) {
        moviesDao.saveDashboardItem(dashboardItem)
    }

    fun flowSavedDashboardItems(tabTag: String): Flowable<List<DashboardItem>> {
        return moviesDao.flowDashboardItems(tabTag)
    }

    fun getSingleSavedDashboardItems(tabTag: String): Single<List<DashboardItem>> {
        return moviesDao.singleDashboardItems(tabTag)
    }

    fun flowSavedDashboardItems(dashboardTab: DashboardTab): Flowable<List<DashboardItem>> {
        return moviesDao.flowDashboardItems(dashboardTab.id)
    }

    fun getTvSeasonInfo(endpoint: String): Observable<List<TvSeasonResponse>> =
        service.getTvSeasonInfo(endpoint)

    fun getFavoriteEpgAssets(endpoint: String): Single<EpgAssetsResponse> =
        service.getFavoriteEpgAssets(endpoint)

    fun geBookmarkEpgAssets(endpoint: String): Single<EpgAssetsResponse> =
        service.geBookmarkEpgAssets(endpoint)

    fun getTvSeasonInfoDesc(endpoint: String): Observable<TvSeasonResponse> =
        service.getTvSeasonInfoDesc(endpoint)

    fun getTvSeriesInfo(endpoint: String): Observable<TvSeriesResponse> =
        service.getTvSeriesInfo(endpoint)

    /**
     * Uses a service built by ApiFactory.createLoginService instead of the injected one.
     * ApiFactory builds a fresh Retrofit and OkHttp client on every such call.
     */
    fun getStreamAvailable(streamTrackingBody: StreamTrackingBody): Observable<StreamTrackingResponse> =
        ApiFactory.createLoginService().getStreamAvailable(streamTrackingBody)

    fun removeBookmark(assetId: String): Observable<ResponseBody> =
        service.removeBookmark(assetId)

    /**
     * parseInt runs when this method is called, so a non-numeric assetId throws
     * NumberFormatException immediately instead of reaching the Completable's error path.
     */
    fun addAssetFavorites(assetId: String): Completable =
        service.addAssetFavorites(FavoritesReq(Integer.parseInt(assetId)))


    fun removeAssetFavorites(assetId: String): Observable<ResponseBody> =
        service.removeAssetFavorites(assetId)

    fun deleteRemindersBunch(idList: List<Long>): Completable =
        moviesDao.deleteRemindersBunch(idList)

    //get all saved reminders
    fun getAllReminders(): Single<List<NotificationEpg>> =
        moviesDao.getAllNotifications()


    /**
     * Each emitted channel list replaces the whole channel cache before it is passed on.
     */
    fun getAllChannels(): Observable<List<ChannelResponse>> {
        return getAllChannelsObservable()
            .flatMap {
                moviesDao.clearChannelItems()
                moviesDao.saveAllChannels(it)
                Observable.just(it)
            }
    }

    private fun getAllChannelsObservable(): Observable<List<ChannelResponse>> {
        // isPrivate is read when this method is called, not when the stream is subscribed. A
        // stream built before that flag changes keeps its old endpoint, and the same holds for
        // every isPrivate branch in this class.
        return if (PreferenceUtil.isPrivate) {
            service.getAllChannels()
        } else {
            service.getAllPublicChannels()
        }
    }

    fun saveChannel(channelResponse: ChannelResponse) {
        moviesDao.saveChannel(channelResponse)
    }

    fun saveChannels(channelsResponse: List<ChannelResponse>) {
        moviesDao.saveAllChannels(channelsResponse)
    }

    fun getCachedAllChannels(): Observable<List<ChannelResponse>> {
        return moviesDao.getAllChannels()
    }

    fun getChannelsByListIds(channelsId: List<Int>): Single<List<ChannelResponse>> {
        return moviesDao.getChannelsByListIds(channelsId)
    }


    fun getEpgChannelInfo(
        channelId: Int,
        endTime: String,
        startTime: String
    ): Observable<List<EpgChannelResponse>> {
        return getEpgChannelInfoObservable(
            channelId,
            endTime,
            startTime
        )
    }

    private fun getEpgChannelInfoObservable(
        channelId: Int,
        endTime: String,
        startTime: String
    ): Observable<List<EpgChannelResponse>> {
        return if (PreferenceUtil.isPrivate) {
            service.getEpgChannelInfo(
                channelId,
                endTime,
                startTime
            )
        } else {
            // The public EPG call takes one more argument, fixed at 1.
            service.getEpgPublicChannelInfo(
                channelId,
                endTime,
                startTime,
                1
            )
        }
    }

    fun getEpgChannelsInfo(
        channelIds: List<String>,
        endTime: String,
        startTime: String
    ): Single<List<EpgChannelResponse>> {
        return getEpgChannelsInfoSingle(
            channelIds,
            endTime,
            startTime
        )
    }

    private fun getEpgChannelsInfoSingle(
        channelIds: List<String>,
        endTime: String,
        startTime: String
    ): Single<List<EpgChannelResponse>> {
        return if (PreferenceUtil.isPrivate) {
            // Channel ids are sent as one comma-joined string, e.g. ["5", "12"] becomes "5,12",
            // and an empty list sends an empty string.
            service.getEpgChannelsInfo(
                channelIds.joinToString(","),
                endTime,
                startTime
            )
        } else {
            service.getEpgPublicChannelsInfo(
                channelIds.joinToString(","),
                endTime,
                startTime
            )
        }
    }

    fun updateEpgChannels(id: Int, listEpgChannelInfo: List<EpgChannelResponse>) {
        moviesDao.updateEpgChannels(id, listEpgChannelInfo)
    }

    fun getAllChannelFavoriteList(): Observable<List<FavoriteChannelsResponse>> {
        return getAllChannelFavoriteListObservable()
            .flatMap {
                // Each response replaces the cached favourite lists before it is passed on.
                moviesDao.clearFavoriteChannels()
                moviesDao.saveFavoriteChannels(it)
                Observable.just(it)
            }
    }

    private fun getAllChannelFavoriteListObservable(): Observable<List<FavoriteChannelsResponse>> {
        return if (PreferenceUtil.isPrivate) {
            service.getAllChannelFavoriteList()
        } else {
            service.getAllChannelPublicFavoriteList()
        }
    }

    fun getCachedFavoriteChannels(): Observable<List<FavoriteChannelsResponse>> {
        return moviesDao.getFavoriteChannels()
    }

    fun getChannelInfo(endpoint: String): Observable<ChannelResponse> {
        return service.getChannelInfo(endpoint)
    }

    fun getChannelInfoSingle(endpoint: String): Single<ChannelResponse> {
        return service.getChannelInfoSingle(endpoint)
    }

    fun getChannelInfoById(id: String): Observable<ChannelResponse> {
        return getChannelInfoByIdObservable(id)
    }

    private fun getChannelInfoByIdObservable(id: String): Observable<ChannelResponse> {
        return if (PreferenceUtil.isPrivate) {
            service.getChannelInfoById(id)
        } else {
            service.getChannelPublicInfoById(id)
        }
    }

    fun addChannelToFavoriteList(favoriteChannelListId: Int, channelId: Int): Completable =
        service.addChannelToFavoriteList(favoriteChannelListId, RemoveChannelReq(channelId))

    fun removeChannelFromFavoriteList(favoriteChannelListId: Int, channelId: Int): Completable =
        service.removeChannelFromFavoriteList(favoriteChannelListId, channelId)

    /**
     * Creates a new favourite list named "list" that holds only this channel.
     */
    fun createChannelFavoriteList(channelId: Int): Completable =
        service.createChannelFavoriteList(FavoriteChannelsListReq("list", listOf(channelId)))

    fun getTvSerialInfo(endpoint: String): Observable<TvSeriesResponse> {
        return service.getTvSerialInfo(endpoint)
    }

    fun getCarousellById(endpoint: String): Observable<CarouselContent> {
        return service.getCarousellById(endpoint)
    }

    fun removeMovieFromFavorites(id: String): Completable =
        service.removeMovieFromFavorites(id)

    fun getWebToken(tokenRequest: TokenRequest): Observable<WebViewTokenResponse> {
        return service.getWebViewToken(tokenRequest)
    }

    suspend fun getSuspendWebToken(tokenRequest: TokenRequest): WebViewTokenResponse {
        return service.getSuspendWebViewToken(tokenRequest)
    }

    fun addMovieToFavorites(favoritesBody: FavoritesBody): Completable {

        return service.addMovieToFavorites(favoritesBody)
    }

    fun getEpgById(id: String): Single<EpgEventResponse> =
        service.getEpgById(id)

    /**
     * Skips the DAO call when the tab has no stored items.
     */
    fun clearAllDashboardItems(tabTag: String) {
        val savedItems = moviesDao.getDashboardItems(tabTag)
        if (savedItems.isNotEmpty()) {
            moviesDao.clearAllDashboardItem(savedItems)
        }
    }

    fun clearDashboardItem(item: DashboardItem) {
        moviesDao.clearDashboardItem(item)
    }

    fun clearDashboardItemById(id: Int) {
        moviesDao.clearDashboardItemById(id)
    }

    /**
     * Merges a loaded page into the stored carousel. The item is re-read by id, each page element
     * not already in its content (compared with equals) is appended, and then the paging fields
     * are copied from the page. Example: stored [a, b] plus page [b, c] gives [a, b, c] with the
     * page's number. The stored item must already have carousel content with a content list, or
     * the !! throws for a non-empty page.
     */
    fun saveNextPageToDb(
        dashboardItem: DashboardItem,
        carouselContent: CarouselContent
    ) {
        val item = moviesDao.getDashboardItem(dashboardItem.id)
        carouselContent.content.forEach {
            val containsElement = item.carouselContent?.content?.contains(it)!!
            if (!containsElement) {
                item.carouselContent?.content?.add(it)
            }
        }
        // The paging fields describe the newest page, even though the content list keeps every
        // earlier element.
        item.carouselContent?.first = carouselContent.first
        item.carouselContent?.last = carouselContent.last
        item.carouselContent?.number = carouselContent.number
        item.carouselContent?.numberOfElements = carouselContent.numberOfElements

        moviesDao.saveDashboardItem(item)
    }

    fun getEpgByIdPublic(id: String): Single<EpgEventResponse> {
        return service.getEpgByIdPublic(id)
    }

    fun checkWa(): Single<Any> {
        return service.checkWa()
    }

    /**
     * Unlike the other logins, this does not touch the cached LoginInfo or updateMap, so the
     * caller gets the raw result. The username type is always "login".
     */
    fun loginAuth(loginCraft: String, passwordCraft: String): Observable<LoginInfo> {
        return service.login(
            loginCraft,
            passwordCraft,
            "login",
            language,
            "MOBILE",
            "3.0",
            null
        )
    }

    fun getNotificationEpgById(id: Long): Single<NotificationEpg> {
        return moviesDao.getNotificationEpgById(id)
    }

    fun getNotificationsEpg(timeInMillis: Long): Single<List<NotificationEpg>> {
        return moviesDao.getNotificationsEpg(timeInMillis)
    }

    //get reminders for showing NEXT
    fun getNotificationsForShowNext(currentTime: Long): Single<List<NotificationEpg>> {
        return moviesDao.getNotificationsForShowNext(currentTime)
    }

    fun observeDashboardItem(id: Int): Flowable<DashboardItem> {
        return moviesDao.flowDashboardItem(id)
    }

    fun saveNotificationEpg(notificationEpg: NotificationEpg): Single<Long> =
        moviesDao.saveNotificationEpg(notificationEpg)


    fun removeNotificationEpg(notificationEpg: NotificationEpg): Completable =
        moviesDao.removeNotificationEpg(notificationEpg)


    fun getHlsInfo(url: String): Single<ResponseBody> {
        return service.getHlsInfo(url)
    }


    fun getAssetById(assetId: String): Single<VideoAssetResponse> {
        return if (PreferenceUtil.isPrivate) {
            service.getAssetById(assetId)
        } else {
            service.getAssetByIdPublic(assetId)
        }
    }

    fun getDashboardElementsById(dashboardId: String): Single<List<DashboardItem>> {
        return if (PreferenceUtil.isPrivate) {
            service.dashboardElementsByIdPrivate(dashboardId)
        } else {
            service.dashboardElementsByIdPublic(dashboardId)
        }
    }


    fun getChannelCategoriesList(): Single<List<ChannelCategoriesResponse>> {
        return if (PreferenceUtil.isPrivate) {
            service.getChannelCategoriesList()
        } else {
            service.getChannelCategoriesListPublic()
        }
    }

    fun authenticate(username: String, password: String): Single<ResponseBody> {
        return service.authenticate(username, password)
    }

    fun clientQuery(action: String, stbModel: String): Single<ResponseBody> {
        return service.clientQuery(action, stbModel)
    }

    fun lifeFollow(req: LifeFollowReq): Single<LifeFollowRes> {
        return service.lifeFollow(req)
    }

    fun subscribe(req: SubscribeReq): Single<LifeFollowRes> {
        return service.subscribe(req)
    }

    /**
     * Uses the same header set as sendFcmToken, but takes Accept-Language from this repository's
     * language and uses a different fixed app name. The customer id is sent as its decimal string.
     */
    fun sendLifeFcmToken(token: String, customerId: Long, uuid: String): Single<ResponseBody> {
    val header = HashMap<String, String>()
    header["Accept-Language"] = language
    header["OS-NAME"] = "Android"
    header["appVersion"] = "3.14"
    header["appName"] = "Alrarel"
    header["X-MB-DEVICE-KEY"] = uuid
        return service.sendLifeFcmToken(header, SetDeviceTokenReq(customerId.toString(), token))
    }

    /**
     * Clears the stored subscriptions and saves this response before passing it on. Both DAO calls
     * run inside the stream, so a failure there becomes the Single's error.
     */
    fun checkSubscription(): Single<CheckSubscriptionRes> {
        return service.checkSubscription()
            .flatMap { response ->
                moviesDao.clearSubscriptions()
                moviesDao.saveSubscription(response)
                Single.just(response)
            }
    }

    /**
     * Stamps the request with the current time, formatted by DateUtils in the given pattern, and
     * passes the device UUID in two of its fields.
     */
    fun getFirebase(userId: String, taskId: String, shortLink: String): Completable {
        val req = GetFirebaseReq(userId, taskId,
            DateUtils.getStringDateInFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
            PreferenceUtil.getDeviceUUID(), shortLink, PreferenceUtil.getDeviceUUID())
        return service.getFirebase(req)
    }

    fun flowSubscriptions(): Flowable<List<CheckSubscriptionRes>> =
        moviesDao.flowSubscriptions()

    /**
     * seoStat only uploads the list it is given and clears nothing. Stored stat events are read by
     * getStatEvents, added by saveStatEvent and removed by clearStats.
     */
    fun seoStat(statEvents: List<SeoStatEventRequest>): Single<SeoStatRes> =
        service.seoStat(statEvents)

    fun getStatEvents(): Single<List<SeoStatEvent>> =
        moviesDao.getStatEvents()


    /**
     * Builds other than isAlrarelTvPlus accept every event. Those builds keep only
     * LIFE_LOGIN-group events named LIFE_LOGIN or LIFE_AUTOLOGIN.
     */
    private fun isEnabled(statEvent: SeoStatEvent): Boolean {
        return !BuildConfig.isAlrarelTvPlus ||
                (statEvent.eventGroup == Event.LIFE_LOGIN.eventGroup &&
                        (statEvent.eventName == Event.LIFE_LOGIN.eventName ||
                                statEvent.eventName == Event.LIFE_AUTOLOGIN.eventName))
    }

    /**
     * fromCallable defers both the filter and the save until subscription. An event that isEnabled
     * rejects still completes normally, just without being stored.
     */
    fun saveStatEvent(event: SeoStatEvent): Completable =
        Completable.fromCallable {
            if (isEnabled(event)) {
                moviesDao.saveStatEvent(event)
            }
        }

    fun clearStats() {
        moviesDao.clearStatEvents()
    }

    fun flowEventCount(): Flowable<Int> =
        moviesDao.flowStatEventsCount()

    /**
     * The suspend calls return the body directly, so a network or HTTP failure is thrown to the
     * calling coroutine instead of arriving as an Rx error.
     */
    suspend fun orderTvod(orderRequest: TvodOrderRequest): TvodOrderResponse =
        service.orderTVOD(orderRequest)

    suspend fun checkUniqueness(phone: String): PhoneUniquenessResponse =
        service.checkUniqueness(PhoneUniquenessRequest(phone, language))


    /**
     * Sends the phone with a fixed client name and the device maker and model taken from
     * android.os.Build.
     */
    suspend fun createSmartTVContract(phone: String): CreateSmartTVContractResponse =
        service.createSmartTvContract(
            CreateSmartTVContractRequest(
                phone, language, "Mobile Android", Build.MANUFACTURER, Build.MODEL))

    suspend fun passwordRecovery(phone: String, contract: String): PasswordRecoveryResponse =
        service.passWordRecovery(PasswordRecoveryRequest(phone, contract, language))


    /**
     * The contract number comes from PreferenceUtil, so it belongs to the stored session, and a
     * fixed app name is sent first.
     */
    suspend fun getSocialAccounts(userId: String): SocialAccountsResponse =
        service.getSocialAccounts(SocialAccountsRequest(
            "VoliaTV", PreferenceUtil.getContractNumber(), userId))

    /**
     * Sends the social network as its enum name, along with the stored contract number and a fixed
     * app name.
     */
    suspend fun addSocialAccount(
        token: String,
        socialNetwork: SocialLoginRequest.SocialType,
        id: String
    ): AddSocialAccountResponse =
        service.addSocialAccount(AddSocialAccountRequest(token, id, PreferenceUtil.getContractNumber(), socialNetwork.name, "VoliaTV"))

    //searching section
    suspend fun searchVodAssets(query: String, page: Int = 0): CarouselContentSearch {
        // page defaults to 0, and isPrivate picks the endpoint at call time, as it does in the
        // other search methods below.
        return if (PreferenceUtil.isPrivate) {
            service.searchVodAssets(query, page)
        } else {
            service.searchVodAssetsPublic(query, page)
        }
    }

    suspend fun searchTvSeries(query: String, page: Int = 0): CarouselContentSearch {
        return if (PreferenceUtil.isPrivate) {
            service.searchTvSeries(query, page)
        } else {
            service.searchTvSeriesPublic(query, page)
        }
    }

    suspend fun searchBroadcasts(query: String, page: Int = 0): CarouselContentSearch {
        return if (PreferenceUtil.isPrivate) {
            service.searchBroadcasts(query, page)
        } else {
            service.searchBroadcastsPublic(query, page)
        }
    }

    suspend fun searchEpgChannels(query: String): CarouselContent {
        return if (PreferenceUtil.isPrivate) {
            service.searchEpgChannels(query)
        } else {
            service.searchEpgChannelsPublic(query)
        }
    }

    suspend fun requestChangePassword(query: RequestChangePassword): ResponseChangePassword {
        return service.requestChangePassword(query)
    }
}

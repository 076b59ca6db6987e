/*
 * Handles social sign-in and registration for an entrance screen and reports the results through
 * LiveData. socialAuthorization remembers each attempt's token, type and language so
 * socialRegistration can reuse them, and both go through socialLogin, which records its arguments
 * as lastAction for repeat(). On success it stores credentials in PreferenceUtil and posts
 * LoginInfo; a 403 body is parsed into LoginErrorRes, and other failures go to the shared error
 * handlers, with analytics events chosen by tab and login type. sendFcmToken starts a separate
 * device autoprovision chain before sending the push token.
 */
package com.pelratra.v2.ui.entrance

import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.login.LoginErrorRes
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest.LoginType
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest.SocialType
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.sendStatsBeforeLogout
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

import retrofit2.HttpException
import java.util.Locale

private const val TAG = "EntranceViewModel"

class EntranceViewModel @Inject constructor(
) : BaseViewModel(), ILoginErrorHandler {

    /**
     * Receives the LoginInfo of a successful social login; it is posted after preferences are
     * updated.
     */
    val loginLd = MutableLiveData<LoginInfo>()
    /**
     * Receives the parsed body of a 403 response, and only when parsing yields a non-null object.
     */
    val loginErrorLd = MutableLiveData<LoginErrorRes>()
    /**
     * Set to 1 when the whole autoprovision chain succeeds.
     */
    val actionLd = MutableLiveData<Int>()

    /**
     * Creation is deferred until the first socialLogin call.
     */
    private val loginRepository by lazy {
        DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }

    /**
     * Built eagerly at construction and used only to send stats after a successful login.
     */
    private val seoStatRepository =
        DataRepository(ApiFactory.createSeoStatService(), DatabaseHolder.database().moviesDao())
    /**
     * Written only by socialAuthorization; socialRegistration leaves it unchanged, so events keep
     * the tab of the last authorization call.
     */
    private var isRegistrationTab = false
    /**
     * These three stay null until socialAuthorization runs and serve as defaults for
     * socialRegistration.
     */
    private var lastAttemptSocialToken: String? = null
    private var lastAttemptSocialType: SocialType? = null
    private var lastAttemptUiLanguage: String? = null


    private val gson = Gson()
    /**
     * Holds a request's arguments so repeat() can replay it; Login is the only subclass.
     */
    sealed class Action {
        class Login(
            val token: String,
            val socialType: SocialType,
            val loginType: LoginType,
            val language: String
        ) : Action()
    }

    private var lastAction: Action? = null
    fun socialAuthorization(
        token: String,
        type: SocialType,
        uiLanguage: String,
        isRegistrationTab: Boolean = false
    ) {
        this.isRegistrationTab = isRegistrationTab
        lastAttemptSocialToken = token
        lastAttemptSocialType = type
        lastAttemptUiLanguage = uiLanguage
        socialLogin(token, type, LoginType.AUTHORIZATION, uiLanguage)
    }

    /**
     * Defaults are read at call time, so a call with no arguments turns the last authorization
     * attempt into a registration.
     */
    fun socialRegistration(
        token: String? = lastAttemptSocialToken,
        type: SocialType? = lastAttemptSocialType,
        uiLanguage: String? = lastAttemptUiLanguage
    ) {
        // Does nothing when any value is missing, for example before any socialAuthorization call.
        if (token == null || type == null || uiLanguage == null) return
        socialLogin(token, type, LoginType.REGISTRATION, uiLanguage)
    }

    fun socialLogin(
        token: String,
        type: SocialType,
        loginType: LoginType,
        uiLanguage: String
    ) {
        // Recorded before the request starts, so repeat() can retry an attempt that failed.
        lastAction = Action.Login(token, type, loginType, uiLanguage)
        loadingLd.value = true
        Log.d(TAG, "socialLogin() called with: type = [$type]")
        cd.add(
            loginRepository.socialLogin(token, type, loginType, uiLanguage)
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    // A separate subscription the login result does not wait for; the database is
                    // cleared only after the stats are sent, and a failure is only logged.
                    sendStatsBeforeLogout(seoStatRepository).subscribe(
                        {
                            DatabaseHolder.clearDatabase()
                        },
                        { Log.e(TAG, "EntranceViewModel: ", it) }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d(TAG, "socialLogin: [$it]")
                        loadingLd.value = false
                        // Stores the social token in loginWeiss and the social type name in
                        // passwordWeiss, with loginTab reset to -1.
                        PreferenceUtil.apply {
                            loginTab = -1
                            loginWeiss = token
                            passwordWeiss = type.name
                            isPrivate = true
                        }
                        loginLd.postValue(it)
                        saveSocialSignInEvent("success", type, loginType)
                    },
                    {
                        loadingLd.value = false
                        Log.e(TAG, "LoginViewModel: ${it.message}", it)
                        // Only a 403 has its body parsed; every other error takes the generic path
                        // below.
                        if (it is HttpException && it.code() == 403) {
                            try {
                                gson.fromJson(
                                    it.response()?.errorBody()?.charStream(),
                                    LoginErrorRes::class.java
                                )?.run {
                                    loginErrorLd.value = this
                                    // Uses the server error code as the event message, or an empty
                                    // string when it is null.
                                    saveSocialSignInEvent(errorCode.orEmpty(), type, loginType)
                                }
                            } catch (e: JsonParseException) {
                                // Malformed JSON becomes a generic API error, and no analytics
                                // event is saved.
                                apiErrorLd.value = ApiError.API_ANY_ERROR
                            }
                        } else {
                            // Records "server error", reports to the crash handler, then passes
                            // the error to the base handling.
                            saveSocialSignInEvent("server error", type, loginType)
                            CrashlyticsRxErrorHandler.handleError(it)
                            throwableHandle(it)
                        }
                    }
                )
        )
    }

    /**
     * Picks one of four events from tab and login type; a REGISTRATION request from the
     * registration tab, for example, saves SIGN_UP_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.
     */
    private fun saveSocialSignInEvent(message: String, type: SocialType, loginType: LoginType) {
        if (isRegistrationTab)
            eventRegistrationTab(loginType, message, type)
        else
            eventLoginTab(loginType, message, type)
    }

    /**
     * Appends a space and the lowercased type name to the event name, and the message to the event
     * value, so a "success" message gives eventValue + "success".
     */
    private fun eventLoginTab(loginType: LoginType, message: String, type: SocialType) {
        when (loginType) {
            LoginType.AUTHORIZATION -> Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M.save(
                Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M.eventName + " ${type.name.lowercase(Locale.getDefault())}",
                Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M.eventValue + message
            )
            LoginType.REGISTRATION -> Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M.save(
                Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M.eventName + " ${type.name.lowercase(Locale.getDefault())}",
                Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M.eventValue + message
            )
        }
    }

    private fun eventRegistrationTab(loginType: LoginType, message: String, type: SocialType) {
        when (loginType) {
            LoginType.AUTHORIZATION -> Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.save(
                Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.eventName + " ${type.name.lowercase(Locale.getDefault())}",
                Event.SIGN_IN_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.eventValue + message
            )
            LoginType.REGISTRATION -> Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.save(
                Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.eventName + " ${type.name.lowercase(Locale.getDefault())}",
                Event.SIGN_UP_SOCIAL_RESPONSE_CODE_M_REGISTRATION_TAB.eventValue + message
            )
        }
    }

    /**
     * Replays the last login with the same arguments, including its login type; before any attempt
     * nothing happens.
     */
    fun repeat() {
        when (val lastAction = lastAction) {
            is Action.Login -> {
                socialLogin(
                    lastAction.token,
                    lastAction.socialType,
                    lastAction.loginType,
                    lastAction.language
                )
            }
            null -> {}
        }
    }

    fun sendFcmToken(token: String, contractId: String, locale: String, uuid: String) {
        // This only starts the autoprovision chain; the token request below is subscribed right
        // after it, without waiting for it to finish.
        autoprovision()
        cd.add(
            repository.sendFcmToken(token, contractId, locale, uuid)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onStart() {
                    }

                    // Errors are only logged; start and completion need no handling.
                    override fun onError(e: Throwable) {
                        Log.e(TAG, "sendFcmToken error: ${e.message}", e)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }


    /**
     * Exposes the base class LiveData to ILoginErrorHandler.
     */
    override val fieldErrorValue: MutableLiveData<FieldError> get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError> get() = apiErrorLd

    /**
     * The password is the device model joined to the device UUID, so model "X" with UUID "u1"
     * gives "Xu1".
     */
    private fun autoprovision() = loadingLd.setValue(true).also {
        val login = PreferenceUtil.deviceUUID
        val password = "${Build.MODEL}${PreferenceUtil.deviceUUID}"
        val uuid = Build.MODEL
        val agent = 72.toString()
        val deviceBrand = Build.BRAND
        val platform = Build.VERSION.RELEASE
        val loginBody =
            LoginBody(login, "MOBILE", password, uuid, agent, "3.14", "My STB", deviceBrand, "Android", platform, true)
        Log.d(TAG, "autoprovision")
        // A fresh repository is built for each call instead of reusing loginRepository.
        val repository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
        // The steps run in order: autoprovision, storing its token in autoToken, then loginToken,
        // then follow with the same device body except that its last argument is null rather than
        // true.
        cd.add(repository.autoprovision(loginBody)
            .flatMap {
                PreferenceUtil.autoToken = it.token
                repository.loginToken()
            }
            .flatMap {
                repository.follow(
                    LoginBody(PreferenceUtil.deviceUUID, "MOBILE", "${Build.MODEL}${PreferenceUtil.deviceUUID}", Build.MODEL, 72.toString(), "3.14", "My STB", Build.BRAND, "Android", Build.VERSION.RELEASE, null)
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success clears loading and signals actionLd; a failure at any step of the chain
                // maps to API_CASCADE_ERROR.
                loadingLd.value = false
                actionLd.value = 1
            }, {
                loadingLd.value = false
                apiErrorLd.value = ApiError.API_CASCADE_ERROR
                Log.d(TAG, "autoprovision error: ${it.message}", it)
            })
        )
    }

}

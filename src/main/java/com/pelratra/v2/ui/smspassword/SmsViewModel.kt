/*
 * Drives the SMS password screen by counting down until a recovery code may be resent, resending
 * the code, logging in with the entered password and running a device autoprovision chain, while
 * recording analytics events along the way. Each public operation first stores an Action, so
 * repeat() can run the last request again with the same arguments. Results reach the UI only
 * through LiveData: loading state, field errors, the login response, the countdown value and an
 * action signal. The flow type should be set before these calls, because every event choice
 * compares it with FLOW_REGISTRATION.
 */
package com.pelratra.v2.ui.smspassword

import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.pelratra.voliatv.R
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.login.LoginErrorResponse
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.ui.common.IUserNameCleaner
import com.pelratra.v2.ui.smspassword.actions.Action
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.sendStatsBeforeLogout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.ResponseBody

import org.joda.time.DateTime
import org.joda.time.Seconds

import retrofit2.HttpException

class SmsViewModel @Inject constructor() : BaseViewModel(), ILoginErrorHandler, IUserNameCleaner {

    override val fieldErrorValue = fieldsErrorLd
    override val apiErrorValue = apiErrorLd
    val actionLd = MutableLiveData<Int>()
    val loginLd = MutableLiveData<LoginInfo>()
    val timerLd = MutableLiveData<Long>()
    /**
     * The last operation requested, replayed by repeat(); it stays null until one of the public
     * operations runs.
     */
    private var action: Action? = null
    private var flowType: String? = null
    /**
     * Each repository is built lazily on first use; the three pair a different service with the
     * same movies DAO.
     */
    private val recoveryRepository by lazy {
        DataRepository(ApiFactory.getRecoveryService(), DatabaseHolder.database().moviesDao())
    }
    private val loginRepository by lazy {
        DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }
    private val seoStatRepository by lazy {
        DataRepository(ApiFactory.createSeoStatService(), DatabaseHolder.database().moviesDao())
    }

    fun setFlowType(flowType: String?) {
        this.flowType = flowType
    }

    fun startTimer() {
        // Seconds elapsed since the stored recovery time, so the countdown continues from where an
        // earlier screen left it.
        val duration = Seconds.secondsBetween(DateTime(PreferenceUtil.getRecoveryTime()), DateTime())
        val dif = duration.seconds.toLong()
        Log.d(TAG, "dif = $dif")
        // When 60 or more seconds have passed, no timer starts and timerLd keeps its old value.
        if (dif < RESEND_INTERVAL) {
            // Emits once a second for RESEND_INTERVAL - dif ticks, where t counts from 0; with dif
            // = 15 there are 45 ticks showing 45, 44 … 1, and 0 is never posted.
            cd.add(Observable.interval(1L, TimeUnit.SECONDS)
                    .take(RESEND_INTERVAL - dif)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { t -> timerLd.value = RESEND_INTERVAL - dif - t },
                            { t -> Log.d(TAG, "timerSubscription error: ${t.message}") },
                            { Log.d(TAG, "onCompete") }
                    ))
        }
    }

    fun resendRecovery(loginValue: String, contractNumber: String, currentRecoveryTab: Int) {
        action = Action.ResendRecovery(loginValue, contractNumber, currentRecoveryTab)
        if (flowType == FLOW_REGISTRATION) {
            EventManager.saveEvent(Event.SIGN_UP_SEND_AGAIN, "")
        }
        // The countdown starts before the request and does not depend on its result.
        startTimer()
        // The recovery response is only logged; both success and error just clear the loading
        // flag.
        cd.add(recoveryRepository.recovery(loginValue, contractNumber, currentRecoveryTab)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLd.value = true }
                .subscribe(
                        { res ->
                            Log.d(TAG, res.toString())
                            loadingLd.value = false
                        },
                        { t ->
                            loadingLd.value = false
                            Log.d(TAG, "recovery error: ${t.message}")
                        }))

    }

    private fun saveEvent(code: Int) {
        // Appends the HTTP status code to the event's base value, for example the base text
        // followed by " 200" on success.
        Event.RECOVERY_SIGN_IN_RC.save(eventValue = "${Event.RECOVERY_SIGN_IN_RC.eventValue} $code")
    }

    fun login(password: String) {
        action = Action.Login(password)
        val isRegistrationFlow = flowType == FLOW_REGISTRATION
        // In the registration flow an empty password records an event here and also gets the field
        // error in the else branch below.
        if (isRegistrationFlow && password.isEmpty()) {
            EventManager.saveEvent(Event.SIGN_UP_SIGN_IN, "password cannot be empty")
        }
        // Validation is only a non-empty check, so a password of spaces passes.
        if (isPasswordValid(password)) {
            fieldsErrorLd.value = FieldError.INVALID_PASSWORD_HIDE
            var contractNumber = PreferenceUtil.getContractNumber()
            var currentRecoveryTab = PreferenceUtil.getCurrentRecoveryTab()
            val userName = getUserName(PreferenceUtil.getLoginValue(), PreferenceUtil.getCurrentRecoveryTab())
            // A stored contract number wins and forces the contract tab id; otherwise the cleaned
            // user name is sent in the contract number slot with the stored tab.
            if (contractNumber.isNotEmpty()) {
                currentRecoveryTab = R.id.contractLayout
            } else {
                contractNumber = userName
            }
            PreferenceUtil.setPasswordWeiss(password)
            cd.add(loginRepository.login(contractNumber, password, currentRecoveryTab)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        // Runs on the io thread for each login response; the database is cleared
                        // only after the stats send succeeds, and this inner subscription is not
                        // added to cd.
                        sendStatsBeforeLogout(seoStatRepository).subscribe (
                                { DatabaseHolder.clearDatabase()},
                                {error -> Log.e(TAG, "SmsViewModel: ", error)}
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLd.value = true }
                    .subscribe(
                            { response ->
                                if (response != null) {
                                    if (flowType == FLOW_REGISTRATION) {
                                        Event.SIGN_UP_SIGN_IN.save(eventValue = "login type=phone; response_code=success")
                                    } else {
                                        saveEvent(200)
                                    }
                                    PreferenceUtil.setPrivate(true)
                                    // postValue is used although the callback already runs on the
                                    // main thread; the value is delivered on the main thread
                                    // either way.
                                    loginLd.postValue(response)
                                    loadingLd.value = false
                                }
                            },
                            { t ->
                                if (t is HttpException)
                                    if (flowType == FLOW_REGISTRATION) {
                                        t.saveLoginErrorForRegistration()
                                    } else {
                                        saveEvent(t.code())
                                    }
                                else {
                                    if (flowType == FLOW_REGISTRATION) {
                                        Event.SIGN_UP_SIGN_IN.save(eventValue = "login type=phone; response_code=server error")
                                    }
                                }
                                loadingLd.value = false
                                CrashlyticsRxErrorHandler.handleError(t)
                                // Loading is cleared and the error reported before
                                // throwableHandle(t), so the error handlers see the loading state
                                // already off.
                                throwableHandle(t)
                                Log.d(TAG, "login error: ${t.message}", t)
                            })
            )
        } else {
            fieldsErrorLd.value = FieldError.CONTRACT_FIELD_EMPTY
            if (flowType != FLOW_REGISTRATION)
                EventManager.saveLoginEmptyEvent(Event.RECOVERY_SIGN_IN_PCBE, recoveryRepository.getUserNameType(PreferenceUtil.getCurrentRecoveryTab()))
        }
    }

    /**
     * Builds the registration event from the error body; a body that fails to parse is ignored,
     * leaving errorResponse null so the event text ends in "null".
     */
    private fun HttpException.saveLoginErrorForRegistration() {
        val gson = Gson()
        val str = response()?.errorBody()?.getString()
        val type = object : TypeToken<LoginErrorResponse>() {}.type
        var errorResponse: LoginErrorResponse? = null
        try {
            errorResponse = gson.fromJson<LoginErrorResponse>(str, type)
        } catch (exception: Exception) {
        }
        val exception = errorResponse?.exception
        Log.d(TAG, "login: exception: $exception")
        Event.SIGN_UP_SIGN_IN.save(eventValue = "${"login type=phone; response_code="}$exception")
    }

    private fun ResponseBody.getString(): String {
        val source = this.source()
        // Buffers the whole body before reading it, so the complete error JSON is available.
        source.request(Long.MAX_VALUE) // request the entire body.
        val buffer = source.buffer
        val charset = Charset.forName("UTF-8") // = UTF-8
        // Reads from a clone, leaving the original buffer unconsumed for any later reader of the
        // same body.
        return buffer.clone().readString(charset)
    }

    fun autoprovision() {
        action = Action.Autoprovision
        // The first body registers the device with enabled = true; the second body in the chain
        // differs only by enabled = null.
        val body = LoginBody(
                uuid = PreferenceUtil.getDeviceUUID(),
                type = "MOBILE",
                serialNumber = Build.MODEL + PreferenceUtil.getDeviceUUID(),
                model = Build.MODEL,
                firmwareVersion = 72.toString(),
                appVersion = "3.14",
                name = "My STB",
                brand = Build.BRAND,
                platform = "Android",
                platformVersion = Build.VERSION.RELEASE,
                enabled = true)
        Log.d(TAG, "autoprovision")

        // A fresh repository is built here instead of reusing loginRepository, so both requests in
        // the chain use this instance.
        val api = ApiFactory.createLoginService()
        val dao = DatabaseHolder.database().moviesDao()
        val repository = DataRepository(api, dao)
        // The chain runs in order: autoprovision returns a token that is stored, then loginToken
        // runs, then follow; a failure at any step skips the rest and goes to the error callback.
        cd.add(repository.autoprovision(body)
                .flatMap {
                    token ->
                    PreferenceUtil.setAutoToken(token.token)
                    repository.loginToken()
                }.flatMap {
                    val body = LoginBody(
                            uuid = PreferenceUtil.getDeviceUUID(),
                            type = "MOBILE",
                            serialNumber = Build.MODEL + PreferenceUtil.getDeviceUUID(),
                            model = Build.MODEL,
                            firmwareVersion = 72.toString(),
                            appVersion = "3.14",
                            name = "My STB",
                            brand = Build.BRAND,
                            platform = "Android",
                            platformVersion = Build.VERSION.RELEASE,
                            enabled = null)
                    repository.follow(body)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingLd.value = true }
                .subscribe(
                        {
                            loadingLd.value = false
                            // Signals the UI that autoprovision finished; errors only log and
                            // clear loading, so actionLd is set only on success.
                            actionLd.value = 1
                        },
                        { t ->
                            loadingLd.value = false
                            Log.d(TAG, "autoprovision error: ${t.message}", t)
                        }))
    }

    fun sendFcmToken(token: String, contractId: String, locale: String, uuid: String) {
        action = Action.SendFcmToken(token, contractId, locale, uuid)
        // The autoprovision chain and the token upload start as two separate subscriptions that
        // run without waiting for each other.
        autoprovision()
        cd.add(
                repository.sendFcmToken(token, contractId, locale, uuid)
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onStart() {}

                            override fun onComplete() {}

                            override fun onError(e: Throwable) {
                                Log.e(TAG, "sendFcmToken error: ${e.message}", e)
                            }
                        })
        )
    }

    private fun isPasswordValid(password: String): Boolean {
        // TextUtils.isEmpty is true for null or zero length.
        return !TextUtils.isEmpty(password)
    }

    fun repeat() {
        // Replays the stored action with its saved arguments; each branch stores the action again
        // before running.
        when (action) {
            is Action.Login -> login((action as Action.Login).password)
            is Action.ResendRecovery -> {
                (action as Action.ResendRecovery).apply {
                    resendRecovery(loginValue, contractNumber, currentRecoveryTab)
                }
            }
            is Action.Autoprovision -> autoprovision()
            is Action.SendFcmToken -> {
                (action as Action.SendFcmToken).apply {
                    sendFcmToken(token, contractId, locale, uuid)
                }
            }
            // Nothing has been requested yet, so there is nothing to repeat.
            null -> {}
        }
    }

    companion object {
        private const val TAG = "SmsViewModel"
        /**
         * Compared with the value given to setFlowType to choose between sign-up and recovery
         * events.
         */
        private const val FLOW_REGISTRATION = "FLOW_REGISTRATION"
        // seconds to wait before a recovery code can be sent again
        private const val RESEND_INTERVAL = 60L
    }
}

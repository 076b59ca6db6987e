/*
 * Runs the sign-in requests behind LoginFragment and reports the results through LiveData. login
 * validates the fields, stores the attempt in PreferenceUtil, calls the login service on an io
 * thread and posts the LoginInfo to loginLd. The fragment observes loginLd and then calls
 * sendFcmToken. sendFcmToken also starts autoprovision, which registers the device, logs in with
 * the issued token and follows it. When that chain succeeds it sets actionLd to 1, which opens the
 * tabs screen.
 */
package com.pelratra.v2.ui.auth.login

import android.os.Build
import android.text.Editable
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.IFieldValidator
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.ui.common.IUserNameCleaner
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.sendStatsBeforeLogout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

private const val TAG = "LoginViewModel"

class LoginViewModel @Inject constructor() : BaseViewModel(), ILoginErrorHandler, IUserNameCleaner, IFieldValidator {

    /**
     * Created lazily on first access, from the login service and the movies DAO.
     */
    val loginRepository: DataRepository by lazy {
        DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
    }

    /**
     * Used only to send stats after a login response arrives.
     */
    private val seoStatRepository: DataRepository by lazy {
        DataRepository(ApiFactory.createSeoStatService(), DatabaseHolder.database().moviesDao())
    }
    /**
     * The fragment reads users[0], customerRef, lannebexId and contractNumber from each posted
     * value.
     */
    val loginLd = MutableLiveData<LoginInfo>()
    /**
     * Set to 1 when autoprovision finishes; the fragment treats 1 as ACTION_START_TABS.
     */
    val actionLd = MutableLiveData<Int>()

    fun login(userName: Editable?, password: Editable?, activeTab: Int) {
        val isUserNameValid = isUserNameValid(userName, activeTab)
        // The password is checked only when the user name passes, so a bad name leaves the
        // password unchecked and starts no request.
        val isPasswordValid = if (isUserNameValid) isPasswordValid(password) else false

        if (isUserNameValid && isPasswordValid) {
            // Clears both field errors before the request starts.
            fieldsErrorLd.postValue(FieldError.INVALID_HIDE)
            // The value returned by getUserName, not the raw text, is both stored and sent.
            val modifiedUserName = getUserName(userName!!.toString(), activeTab)

            // These are written before the request, so they hold the last attempt even when it
            // fails.
            PreferenceUtil.loginTab = activeTab
            PreferenceUtil.loginWeiss = modifiedUserName
            PreferenceUtil.passwordWeiss = password.toString()

            // For each emitted result, doOnNext subscribes to sendStatsBeforeLogout on the io
            // thread and clears the database if it succeeds. The outer results are then handled on
            // the main thread.
            cd.add(loginRepository.login(
                modifiedUserName,
                password.toString(),
                activeTab)
                .subscribeOn(Schedulers.io())
                .doOnNext { sendStatsBeforeLogout(seoStatRepository).subscribe({ DatabaseHolder.clearDatabase() }, { Log.e(TAG, "LoginViewModel: ", it) }) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null result posts nothing and records no event.
                    if (it != null) {
                        PreferenceUtil.isPrivate = true
                        loginLd.postValue(it)
                        saveEvent(loginRepository.getUserNameType(activeTab), 200)
                    }
                }, {
                    (it as? HttpException)?.apply {
                        saveEvent(loginRepository.getUserNameType(activeTab), code())
                    }
                    CrashlyticsRxErrorHandler.handleError(it)
                    throwableHandle(it)
                    Log.d(TAG, "login error: ${it.message.toString()}", it)
                }))
        }
    }

    private fun saveEvent(loginType: String, code: Int){
        // For example, code 401 gives "login type = <type>; <eventValue> 401".
        Event.SIGN_IN_RESPONSE_CODE_M.save(eventValue = "login type = " + loginType + "; " + Event.SIGN_IN_RESPONSE_CODE_M.eventValue + " " + code )
    }

    fun autoprovision() {
        // Differs from the follow body only in the last argument, true here and null there.
        val loginBody = LoginBody(
            PreferenceUtil.deviceUUID,
            "MOBILE",
            Build.MODEL + PreferenceUtil.deviceUUID,
            Build.MODEL,
            72.toString(),
            "3.14",
            "My STB",
            Build.BRAND,
            "Android",
            Build.VERSION.RELEASE,
            true)
        Log.d(TAG, "autoprovision")
        val service = ApiFactory.createLoginService()
        val dao = DatabaseHolder.database().moviesDao()
        // A fresh repository, not loginRepository, serves the whole chain.
        val reposity = DataRepository(service, dao)
        // Register the device, log in with the issued token, then follow the device
        cd.add(
            reposity.autoprovision(loginBody)
                .flatMap {
                    // The token is saved before loginToken runs as the next step.
                    PreferenceUtil.autoToken = it.token
                    reposity.loginToken()
                }
                .flatMap {
                    // Shadows the outer loginBody.
                    val loginBody = LoginBody(
                        PreferenceUtil.deviceUUID,
                        "MOBILE",
                        Build.MODEL + PreferenceUtil.deviceUUID,
                        Build.MODEL, 72.toString(),
                        "3.14",
                        "My STB",
                        Build.BRAND,
                        "Android",
                        Build.VERSION.RELEASE,
                        null)
                    reposity.follow(loginBody)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // value rather than postValue is used because observeOn has already moved this
                    // to the main thread.
                    actionLd.value = 1
                }, {
                    // A failure in any of the three steps ends here.
                    apiErrorLd.value = ApiError.API_CASCADE_ERROR
                    Log.d(TAG, "autoprovision error: ${it.message.toString()}", it)
                })
        )
    }

    /**
     * Gives the fragment the type label for its empty-field events.
     */
    fun getLoginType(activeTab: Int) = loginRepository.getUserNameType(activeTab)

    fun sendFcmToken(token: String, contractId: String, locale: String, uuid: String) {
        // autoprovision starts on every call, independently of the token send below.
        autoprovision()

        // Completion is ignored and errors are only logged.
        cd.add(
            getRepository()
                .sendFcmToken(token, contractId, locale, uuid)
                .subscribeWith(object : DisposableCompletableObserver(){
                    override fun onComplete() {
                    }

                    override fun onStart() {
                    }

                    override fun onError(e: Throwable) {
                        Log.e(TAG, "sendFcmToken error: ${e.message}", e)
                    }
                })

        )
    }

    /**
     * Both overrides expose the base LiveData to the interfaces, so values they post reach the
     * fragment's observers.
     */
    override val fieldErrorValue: MutableLiveData<FieldError>
        get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError>
        get() = apiErrorLd

}

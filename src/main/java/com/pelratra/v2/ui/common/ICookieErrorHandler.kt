/*
 * Recovers an expired session and maps network failures to ApiError values for the screen that
 * implements this interface, which supplies the repository, the disposable container and the UI
 * callbacks. handleCookieError sorts a Throwable by type and HTTP code, and a 401 whose body
 * carries the unauthorized code starts unauthorizedHandle. Recovery first retries the stored auto
 * token. If that is refused with a 403, a fresh login runs, handleAutoprovision turns it into a
 * new token and retries, and handleFollow finishes by rebuilding the repository and reloading.
 * PreferenceUtil.isReloginTokenInProcess blocks overlapping runs and is reset in the follow
 * callbacks and in the error callbacks of the login steps.
 */
package com.pelratra.v2.ui.common

import android.os.Build
import android.util.Log

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.autoprovision.LoginBody
import com.pelratra.v2.repository.content.requests.getpassword.PasswordReq
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest.SocialType
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.BuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

interface ICookieErrorHandler {

    /**
     * Read afresh at each call site here, so requests made after recreateRepository go through
     * whatever it returns at that moment.
     */
    fun getCurrentRepository(): DataRepository

    fun getCurrentCd(): CompositeDisposable

    fun showRecoverySessionProgress()

    fun recreateRepository()

    fun handleErrorMessage(apiError: ApiError)

    fun reloginAtStart()

    fun updateData()

    fun handleException(apiException: ApiError)

    /**
     * Only timeouts and unknown hosts are reported, and both become API_CONNECT_EXCEPTION; any
     * other throwable is ignored here, while handleCookieError gives each type its own error.
     */
    fun handleConnectionError(t: Throwable) {
        if (t is SocketTimeoutException || t is UnknownHostException) handleException(ApiError.API_CONNECT_EXCEPTION)
    }

    fun handleCookieError(t: Throwable) {
        // Branches are tried in order. The 401 and 403 cases need an HttpException, and any other
        // HTTP code or exception type falls through to API_ANY_ERROR.
        when {
            t is UnknownHostException -> handleException(ApiError.API_UNKNOWN_HOST_EXCEPTION)
            t is ConnectException -> handleException(ApiError.API_CONNECT_EXCEPTION)
            t is SocketTimeoutException -> handleException(ApiError.API_SOCKET_TIMEOUT_EXCEPTION)
            t is HttpException && t.code() == 401 -> {
                val errorBody: String? = t.response()?.errorBody()?.string()
                try {
                    // A null body, or JSON without an error field, yields null and reports
                    // nothing, so only a parsed error string reaches error401Handle. A malformed
                    // body throws JsonParseException and goes to handleErrorMessage instead of
                    // handleException.
                    Gson().fromJson<LoginErrorBody>(errorBody, object : TypeToken<LoginErrorBody>() {}.type)?.error?.let {
                        error401Handle(it)
                    }
                } catch (e: JsonParseException) {
                    handleErrorMessage(ApiError.API_ANY_ERROR)
                }
            }
            t is HttpException && t.code() == 403 -> handleException(ApiError.API_403)
            else -> handleException(ApiError.API_ANY_ERROR)
        }
    }

    /**
     * Does nothing unless the session is private and no recovery is running, so repeated 401s
     * during recovery collapse into one attempt. isReloginAtStart is stored so that
     * updateRepositoryWithCookie, at the end of the chain, can choose between reloginAtStart and
     * updateData.
     */
    fun unauthorizedHandle(isReloginAtStart: Boolean = false) {
        if (PreferenceUtil.isPrivate && !PreferenceUtil.isReloginTokenInProcess) {
            PreferenceUtil.isReloginAtStart = isReloginAtStart
            PreferenceUtil.isReloginTokenInProcess = true
            // Cookie is cleared and the repository rebuilt before recoverySessionWithToken, which
            // is sent through getCurrentRepository().
            PreferenceUtil.cookie = null
            recreateRepository()
            showRecoverySessionProgress()
            // The first attempt reuses the stored auto token, and on success it skips straight to
            // handleFollow.
            val reLoginDisposable = getCurrentRepository().recoverySessionWithToken(PreferenceUtil.autoToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Log.d("REAUTH_TOKEN_TAG", "login info success $it")
                    handleFollow()

                }, ({
                    Log.d("REAUTH_TOKEN_TAG", "unauth error $it")
                    when {
                        // A 403 means the token was refused, so a fresh login is chosen. The
                        // isAlrarelTvPlus build fetches a password; otherwise the choice follows
                        // socialAuthProvider, with loginWithPassword as the fallback. The
                        // in-process flag stays set while that login runs.
                        it is HttpException && it.code() == 403 -> {
                            if (BuildConfig.isAlrarelTvPlus)
                                getPassword()
                            else {
                                when (PreferenceUtil.socialAuthProvider) {
                                    SocialType.Google -> refreshGoogleToken()
                                    SocialType.Facebook -> refreshFacebookToken()
                                    else -> {
                                        loginWithPassword()
                                    }
                                }
                            }
                        }
                        else -> {
                            // The flag is cleared after handleCookieError, so a 401 routed back
                            // to unauthorizedHandle does not restart recovery with the same token.
                            handleCookieError(it)
                            PreferenceUtil.isReloginTokenInProcess = false
                        }
                    }
                    Log.d(ApiError.API_UNAUTHORIZED.errorCode, "unauthorizedHandle login error: ${it.message}", it)
                }))
            // Every chain is added to getCurrentCd() so disposing it cancels the pending request and
            // its callbacks.
            getCurrentCd().add(reLoginDisposable)
        }
    }

    /**
     * Builds its own DataRepository on createCubicService rather than using the current one. It
     * stores the fetched password in passwordWeiss before calling loginWithPasswordLife, which
     * reads it back from PreferenceUtil.
     */
    fun getPassword() {
        val repository = DataRepository(ApiFactory.createCubicService(), DatabaseHolder.database().moviesDao())
        val getPasswordDisposable = repository.getPasswordSingle(PasswordReq(ottCustomerId = PreferenceUtil.customerRef))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                PreferenceUtil.passwordWeiss = it.data.passwordPortal
                loginWithPasswordLife()
            }, ({
                PreferenceUtil.isReloginTokenInProcess = false
                Log.d(ApiError.API_UNAUTHORIZED.errorCode, "getPasswordSingle login error: ${it.message}", it)
            }))
        getCurrentCd().add(getPasswordDisposable)
    }

    fun loginWithPasswordLife() {
        // Sends contractNumber as the phone, whereas loginWithPassword sends loginWeiss. On
        // success the new session is turned into a fresh token by handleAutoprovision.
        val loginDisposable = getCurrentRepository().recoverySessionLoginLife(
            phone = PreferenceUtil.contractNumber,
            password = PreferenceUtil.passwordWeiss,
            activeTab = PreferenceUtil.loginTab
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleAutoprovision()
            }, ({
                PreferenceUtil.isReloginTokenInProcess = false
                // Only a 403 is shown to the user; any other failure just ends recovery by
                // clearing the flag and logging.
                if (it is HttpException && it.code() == 403) {
                    handleException(ApiError.API_403)
                }
                Log.d(ApiError.API_UNAUTHORIZED.errorCode, "unauthorizedHandle login error: ${it.message}", it)
            }))
        getCurrentCd().add(loginDisposable)
    }

    fun loginWithPassword() {
        val loginDisposable = getCurrentRepository().recoverySessionLogin(
            phone = PreferenceUtil.loginWeiss,
            password = PreferenceUtil.passwordWeiss,
            activeTab = PreferenceUtil.loginTab
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleAutoprovision()
            }, ({
                PreferenceUtil.isReloginTokenInProcess = false
                if (it is HttpException && it.code() == 403) {
                    handleException(ApiError.API_403)
                }
                Log.d(ApiError.API_UNAUTHORIZED.errorCode, "unauthorizedHandle login error: ${it.message}", it)
            }))
        getCurrentCd().add(loginDisposable)
    }

    fun refreshFacebookToken() {
    }

    fun refreshGoogleToken() {
    }

    fun socialLogin(token : String, socialType: SocialType, uiLanguage: String) {
        val repository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        // Uses LoginType.AUTHORIZATION on a repository built over the login service. Success joins
        // the same autoprovision path as the password logins, and its failure handling matches
        // theirs.
        val getLoginDisposable = repository.socialLogin(
            token = token,
            type = socialType,
            loginType = SocialLoginRequest.LoginType.AUTHORIZATION,
            uiLanguage = uiLanguage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleAutoprovision()
            }, ({
                PreferenceUtil.isReloginTokenInProcess = false
                if (it is HttpException && it.code() == 403) {
                    handleException(ApiError.API_403)
                }
                Log.d(ApiError.API_UNAUTHORIZED.errorCode, "unauthorizedHandle login error: ${it.message}", it)
            }))
        getCurrentCd().add(getLoginDisposable)
    }

    fun handleAutoprovision() {
        // serialNumber joins Build.MODEL and deviceUUID with no separator, so model "Pixel" and
        // UUID "abc" give "Pixelabc". enabled is true here, while handleFollow sends null.
        val body = LoginBody(
            uuid = PreferenceUtil.deviceUUID,
            type = "MOBILE",
            serialNumber = Build.MODEL + PreferenceUtil.deviceUUID,
            model = Build.MODEL,
            firmwareVersion = 72.toString(),
            appVersion = "3.14",
            name = "My STB",
            brand = Build.BRAND,
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            enabled = true
        )

        val repository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        val loginDisposable = repository.autoprovision(loginBody = body)
            .flatMap {
                PreferenceUtil.autoToken = it.token
                getCurrentRepository().recoverySessionWithToken(PreferenceUtil.autoToken)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("REAUTH_TOKEN_TAG", "loginToken success $it")
                handleFollow()
            }, {
                PreferenceUtil.isReloginTokenInProcess = false
                // Of the failure paths here, only this one also logs to Crashlytics.
                FirebaseCrashlytics.getInstance().log("reauth loginToken ${it.message}")
                Log.d("REAUTH_TOKEN_TAG", "reauth loginToken error: ${it.message}", it)
            })
        getCurrentCd().add(loginDisposable)
    }

    fun handleFollow() {
        val body = LoginBody(
            uuid = PreferenceUtil.deviceUUID,
            type = "MOBILE",
            serialNumber = Build.MODEL + PreferenceUtil.deviceUUID,
            model = Build.MODEL,
            firmwareVersion = 72.toString(),
            appVersion = "3.14",
            name = "My STB",
            brand = Build.BRAND,
            platform = "Android",
            platformVersion = Build.VERSION.RELEASE,
            enabled = null
        )

        val repository = DataRepository(ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao())
        val followDisposable = repository.follow(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d("REAUTH_TOKEN_TAG", "reauth follow success $it")
                // The flag is cleared before updateRepositoryWithCookie, so a 401 during the
                // reload it triggers can start a new recovery.
                PreferenceUtil.isReloginTokenInProcess = false
                updateRepositoryWithCookie()
            }, {
                PreferenceUtil.isReloginTokenInProcess = false
                // A 409 gets its own hook; every other failure only clears the flag and logs.
                if (it is HttpException && it.code() == 409)
                    error409Handle()
                Log.d("REAUTH_TOKEN_TAG", "reauth follow error: ${it.message}", it)
            })
        getCurrentCd().add(followDisposable)
    }

    fun updateRepositoryWithCookie() {
        // Rebuilds the repository once more after recovery, then resumes on the path that
        // unauthorizedHandle chose through isReloginAtStart.
        recreateRepository()
        if (PreferenceUtil.isReloginAtStart)
            reloginAtStart()
        else
            updateData()
    }

    fun error409Handle() {
    }

    fun error401Handle(error: String) {
        val apiError = convertTabErrorCode(error)
        when (apiError) {
            // Only an exact API_UNAUTHORIZED code starts session recovery. Any other 401 error
            // string is passed to handleErrorMessage as API_ANY_ERROR.
            ApiError.API_UNAUTHORIZED -> unauthorizedHandle()
            else -> handleErrorMessage(apiError)
        }
    }

    fun convertTabErrorCode(errorCode: String): ApiError {
        // The match against API_UNAUTHORIZED.errorCode is exact and case-sensitive; any other
        // string maps to API_ANY_ERROR.
        return when (errorCode) {
            ApiError.API_UNAUTHORIZED.errorCode -> {
                ApiError.API_UNAUTHORIZED
            }
            else -> {
                ApiError.API_ANY_ERROR
            }
        }
    }
}

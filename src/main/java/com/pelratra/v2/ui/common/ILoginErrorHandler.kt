/*
 * Maps login and network failures onto two LiveData streams that a screen observes: apiErrorValue
 * for screen-wide ApiError states and fieldErrorValue for input-field FieldError states.
 * lifeLoginErrorHandle reports the throwable to Crashlytics and posts only connection or
 * authorization states. throwableHandle also parses the JSON error body of 403 and 424 responses
 * and passes its code to errorCodeHandle. errorCodeHandle converts that code with
 * convertErrorCode, then routes three results to fieldErrorValue and all others to apiErrorValue.
 */
package com.pelratra.v2.ui.common

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.exeptions.LoginExceptions
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody
import com.pelratra.v2.utils.PreferenceUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

interface ILoginErrorHandler {
    val fieldErrorValue: MutableLiveData<FieldError>
    val apiErrorValue: MutableLiveData<ApiError>

    /**
     * Posts nothing for an HttpException other than 403 or for any unlisted throwable type, and
     * reports a socket timeout the same way as a refused connection.
     */
    fun lifeLoginErrorHandle(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        when (t) {
            is ConnectException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
            is SocketTimeoutException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
            is HttpException -> {
                if (t.code() == 403) {
                    apiErrorValue.postValue(ApiError.API_UNAUTHORIZED)
                }
            }
            is UnknownHostException -> apiErrorValue.postValue(ApiError.API_UNKNOWN_HOST_EXCEPTION)
        }
    }

    /**
     * Posts one state per throwable, except a 403 or 424 whose body is null or carries no
     * errorCode, which leaves both LiveData fields unchanged.
     */
    fun throwableHandle(t: Throwable) {
        when (t) {
            is ConnectException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
            is SocketTimeoutException -> apiErrorValue.postValue(ApiError.API_SOCKET_TIMEOUT_EXCEPTION)
            is HttpException -> {
                if (t.code() == 403 || t.code() == 424) {
                    // string() consumes the body, which is null when the response or its body is
                    // absent; a null body leaves errorBody null, so nothing is posted below.
                    val errorBodyString = t.response()?.errorBody()?.string()
                    // Malformed JSON makes Gson throw, and the handler then posts
                    // API_ANY_ERROR.
                    val errorBody: LoginErrorBody? = try {
                        Gson().fromJson(errorBodyString, object : TypeToken<LoginErrorBody>(){}.type)
                    } catch (e: JsonParseException) {
                        apiErrorValue.postValue(ApiError.API_ANY_ERROR)
                        return
                    }

                    // Only these four codes save the server message through PreferenceUtil, before
                    // the code is dispatched; other codes leave any stored message as it was.
                    if (errorBody != null &&
                        (ApiError.API_RECOVERY_ERROR_4.errorCode == errorBody.errorCode ||
                                ApiError.API_RECOVERY_ERROR_2.errorCode == errorBody.errorCode ||
                                ApiError.API_EM_REGISTERED.errorCode == errorBody.errorCode ||
                                ApiError.API_PN_REGISTERED.errorCode == errorBody.errorCode)) {
                        if (errorBody.message != null) {
                            PreferenceUtil.setErrorMessage(errorBody.message)
                        }
                    }
                    errorBody?.errorCode?.let { errorCodeHandle(it) }
                } else if (t.code() == 409) {
                    apiErrorValue.postValue(ApiError.API_409)
                } else {
                    // Any other HTTP status, such as 500, becomes the generic error.
                    apiErrorValue.postValue(ApiError.API_ANY_ERROR)
                }
            }
            is UnknownHostException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
            is LoginExceptions -> {
                // A LoginExceptions is treated as an authorization failure, the same state
                // lifeLoginErrorHandle posts for a 403.
                apiErrorValue.postValue(ApiError.API_UNAUTHORIZED)
            }
            else -> apiErrorValue.postValue(ApiError.API_ANY_ERROR)
        }
    }

    /**
     * Compares the string against each listed errorCode in order and returns the first match, so
     * if two entries shared a code the earlier one would win. Any unlisted code, including codes
     * of ApiError entries missing from this list, yields API_ANY_ERROR.
     */
    fun convertErrorCode(errorCode: String): ApiError {
        return when (errorCode) {
            ApiError.API_GENERAL_ERROR.errorCode -> ApiError.API_GENERAL_ERROR
            ApiError.API_EM_REGISTERED.errorCode -> ApiError.API_EM_REGISTERED
            ApiError.API_ACCOUNT_INACTIVE.errorCode -> ApiError.API_ACCOUNT_INACTIVE
            ApiError.API_PN_REGISTERED.errorCode -> ApiError.API_PN_REGISTERED
            ApiError.API_CONTRACT_NOT_EXIST.errorCode -> ApiError.API_CONTRACT_NOT_EXIST
            ApiError.API_CONNECTION_LOST.errorCode -> ApiError.API_CONNECTION_LOST
            ApiError.API_ANY_ERROR.errorCode -> ApiError.API_ANY_ERROR
            ApiError.API_LOGIN_ERROR_1.errorCode -> ApiError.API_LOGIN_ERROR_1
            ApiError.API_LOGIN_ERROR_2.errorCode -> ApiError.API_LOGIN_ERROR_2
            ApiError.API_LOGIN_ERROR_3.errorCode -> ApiError.API_LOGIN_ERROR_3
            ApiError.API_RECOVERY_ERROR_1.errorCode -> ApiError.API_RECOVERY_ERROR_1
            ApiError.API_RECOVERY_ERROR_2.errorCode -> ApiError.API_RECOVERY_ERROR_2
            ApiError.API_RECOVERY_ERROR_3.errorCode -> ApiError.API_RECOVERY_ERROR_3
            ApiError.API_RECOVERY_ERROR_4.errorCode -> ApiError.API_RECOVERY_ERROR_4
            ApiError.API_RECOVERY_ERROR_5.errorCode -> ApiError.API_RECOVERY_ERROR_5
            ApiError.API_RECOVERY_ERROR_6.errorCode -> ApiError.API_RECOVERY_ERROR_6
            ApiError.API_UNAUTHORIZED.errorCode -> ApiError.API_UNAUTHORIZED
            else -> ApiError.API_ANY_ERROR
        }
    }

    /**
     * Assigns value directly rather than posting, so by LiveData rules it must run on the main
     * thread. For example, a code equal to API_RECOVERY_ERROR_1.errorCode converts to that entry
     * and sets fieldErrorValue to USER_NOT_FOUND, while an unknown code becomes API_ANY_ERROR on
     * apiErrorValue.
     */
    fun errorCodeHandle(errorCode: String) {
        val errorCodeFinal: ApiError = convertErrorCode(errorCode)
        when (errorCodeFinal) {
            ApiError.API_RECOVERY_ERROR_1 -> fieldErrorValue.value = FieldError.USER_NOT_FOUND
            ApiError.API_RECOVERY_ERROR_5 ->  fieldErrorValue.value = FieldError.PASSWORD_RECOVERY_ERROR_5
            ApiError.API_CONTRACT_NOT_EXIST ->  fieldErrorValue.value = FieldError.FIELD_CONTRACT_NOT_EXIST
            else -> apiErrorValue.value = errorCodeFinal
        }
    }
}

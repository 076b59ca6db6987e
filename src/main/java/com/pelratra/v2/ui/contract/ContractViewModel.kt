/*
 * Starts contract-based account recovery and turns its outcome into LiveData updates for the
 * screen. sendLoginAndContract checks the contract value, stores it and a login tab in
 * PreferenceUtil, and calls the recovery endpoint on the io scheduler, handling results on the
 * main thread. Success saves the server message and posts TO_SMS to actionLd. Failures are sorted
 * three ways: connection errors go to apiErrorLd, known recovery error codes post a message id to
 * actionLd, and every other case sends a status-and-text pair to messageLd. loadingLd,
 * fieldsErrorLd, apiErrorLd and the disposable container cd come from BaseViewModel and are shared
 * with the observing screen.
 */
package com.pelratra.v2.ui.contract

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.ui.common.IUserNameCleaner
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException

private const val TAG = "ContractViewModel"

class ContractViewModel @Inject constructor() : BaseViewModel(), IUserNameCleaner, ILoginErrorHandler {
    /**
     * Carries two kinds of Int: TO_SMS after success, or a messageId of a recovery ApiError after
     * a known failure. Observers must tell these values apart.
     */
    val actionLd: MutableLiveData<Int> = MutableLiveData()
    /**
     * Always a two-item list. Index 0 is the HTTP status as text ("0" unless the status was 403 or
     * 424), and index 1 is the message to show.
     */
    val messageLd: MutableLiveData<ArrayList<String>> = MutableLiveData()

    /**
     * Built on first use. It pairs the recovery API service with the movies DAO of the shared
     * database.
     */
    val recoveryRepository: DataRepository by lazy {
        DataRepository(
                ApiFactory.getRecoveryService(),
                DatabaseHolder.database().moviesDao()

        )
    }

    override val fieldErrorValue: MutableLiveData<FieldError>
        get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError>
        get() = apiErrorLd

    @SuppressLint("CheckResult")
    fun sendLoginAndContract(loginValue: String, contract: String, currentRecoveryTab: Int) {
        // HTTP status of a 403/424 recovery error, 0 otherwise
        var code = 0
        // An empty contract only sets a field error. No request is sent and loadingLd is left
        // unchanged.
        if (contract.isEmpty()) {
            fieldsErrorLd.value = FieldError.CONTRACT_FIELD_EMPTY
        } else {
            // Clears any earlier field error before the request starts.
            fieldsErrorLd.value = FieldError.INVALID_HIDE
            // Both preferences are written before the call, so they stay set even when recovery
            // then fails.
            PreferenceUtil.setLoginWeiss(contract)
            PreferenceUtil.setLoginTab(R.id.tel_prefix_tab)

            // Adding the subscription to cd ties its disposal to the base view model.
            // doOnSubscribe runs on the thread that calls this method, so setting loadingLd.value
            // there needs a main-thread caller.
            cd.add(recoveryRepository.recovery(getUserName(loginValue, currentRecoveryTab), contract, currentRecoveryTab)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLd.value = true }
                    .subscribe({
                        Log.d(TAG, it.toString())
                        // Keeps the server's success text for a later screen to read.
                        PreferenceUtil.setRecoverySuccessMessage(it.message)
                        loadingLd.value = false
                        actionLd.value = TO_SMS
                    }, { throwable ->
                        Log.d(TAG, "recovery error: ${throwable.message}", throwable)
                        // Loading is turned off before the error is routed, so a dialog never
                        // shows over the progress view.
                        loadingLd.value = false

                        var errorCode: String? = null
                        var errorMessage: String? = null

                        // Connection errors set no errorCode. They still go through the msgId
                        // lookup below with errorCode null, in addition to posting
                        // API_CONNECTION_LOST.
                        when (throwable) {
                            is ConnectException -> apiErrorLd.postValue(ApiError.API_CONNECTION_LOST)
                            is SocketTimeoutException -> apiErrorLd.postValue(ApiError.API_CONNECTION_LOST)
                            is HttpException -> {
                                // Only 403 and 424 bodies are parsed, and only these set code. Any
                                // other HTTP status keeps code at 0 and uses the generic error
                                // code.
                                if (throwable.code() == 403 || throwable.code() == 424) {
                                    code = throwable.code()
                                    // Null when there is no error response or body. string()
                                    // consumes the body, so it can be read only once.
                                    val errorBodyJson = throwable.response()?.errorBody()?.string() //Here we get json string
                                    // Malformed JSON gives a null errorBody. Gson also returns
                                    // null for a null string, so errorCode stays null and the
                                    // generic branch is used.
                                    val errorBody = try {
                                        Gson().fromJson<LoginErrorBody>(errorBodyJson, object : TypeToken<LoginErrorBody>() {}.type)
                                    } catch (parseError: JsonParseException) {
                                        null
                                    }

                                    errorCode = errorBody?.errorCode
                                    errorMessage = errorBody?.message //message will be used for non-specific exception
                                } else {
                                    errorCode = ApiError.API_ANY_ERROR.errorCode
                                }
                            }
                            else -> errorCode = ApiError.API_ANY_ERROR.errorCode
                        }

                        // Example: a 403 body whose errorCode equals
                        // API_CON_RECOVERY_ERROR_5.errorCode gives that entry's messageId. Any
                        // other code, or null, gives API_ANY_ERROR.messageId.
                        val msgId = when (errorCode) {
                            ApiError.API_CON_RECOVERY_ERROR_1.errorCode -> ApiError.API_CON_RECOVERY_ERROR_1.messageId
                            ApiError.API_CON_RECOVERY_ERROR_5.errorCode -> ApiError.API_CON_RECOVERY_ERROR_5.messageId
                            else -> ApiError.API_ANY_ERROR.messageId
                        }

                        // A specific recovery message goes to actionLd. Everything else is shown
                        // as raw status and text.
                        if (msgId != ApiError.API_ANY_ERROR.messageId) {
                            actionLd.value = msgId
                        } else {
                            // The server message is preferred, then the exception message. If both
                            // are null, the template below writes the text "null".
                            val msg = errorMessage ?: throwable.message
                            var list= arrayListOf<String>()

                            // Example: a 424 body with an unmapped code and message "M" posts
                            // ["424", "M"]. A generic exception with message "E" posts ["0", "E"].
                            list.add(0, "$code")
                            list.add(1, "$msg")
                            messageLd.postValue(list)
                        }
                    })
            )
        }
    }
}

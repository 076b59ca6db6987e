/*
 * Sends password recovery requests through a DataRepository built on the recovery service and
 * reports results to the fragment through LiveData. sendLogin validates and normalizes the user
 * name, stores it and the tab in PreferenceUtil, and on success publishes RECOVERY_200; its errors
 * go through throwableHandle. sendFullData sends a cleaned phone together with the stored
 * loginWeiss and maps 403/424 error bodies to message ids on actionLd. Each subscription is added
 * to cd, runs on the io scheduler and delivers on the main thread, with loadingLd set true on
 * subscribe and false on the result.
 */
package com.pelratra.v2.ui.recovery

import android.annotation.SuppressLint
import android.text.Editable
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.login.LoginErrorBody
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
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import retrofit2.HttpException

private const val TAG = "RecoveryViewModel"

class RecoveryViewModel @Inject constructor() : BaseViewModel(), ILoginErrorHandler, IUserNameCleaner,
  IFieldValidator {

  /**
   * Carries string resource ids of error messages from sendFullData.
   */
  val actionLd = MutableLiveData<Int>()
  /**
   * Set to RECOVERY_200 on success and reset to EMPTY by clearRecoveryLd once the fragment has
   * navigated.
   */
  val recoveryActionLd = MutableLiveData<RecoveryAction>()
  val messageLd = MutableLiveData<String>()


  /**
   * Built on first use, so ApiFactory and the database are reached only when a recovery request
   * runs.
   */
  val recoveryRepository: DataRepository by lazy {
    DataRepository(ApiFactory.getRecoveryService(), DatabaseHolder.database().moviesDao())
  }

  /**
   * Points the interfaces at the base class LiveData, so field and API errors reported through
   * them reach the streams the fragment observes.
   */
  override val fieldErrorValue: MutableLiveData<FieldError>
      get() = fieldsErrorLd

  override val apiErrorValue: MutableLiveData<ApiError>
      get() = apiErrorLd

  @SuppressLint("CheckResult", "LogNotTimber")
  fun sendLogin(loginValue: Editable?, currentTab: Int) {
    // Invalid input does nothing here; valid input is normalized for the tab and stored as
    // loginWeiss, which sendFullData later reuses. loginValue is dereferenced with !! only after
    // this check.
    if (isUserNameValid(loginValue, currentTab)) {
      fieldsErrorLd.postValue(FieldError.INVALID_HIDE)
      val login = getUserName(loginValue!!.toString(), currentTab)
      PreferenceUtil.loginWeiss = login
      PreferenceUtil.loginTab = currentTab
      cd.add(recoveryRepository.recovery(login, "", currentTab)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .doOnSubscribe { loadingLd.value = true }
          .subscribe(
              { res ->
                Log.d(TAG, "recovery onNext: " + res)
                // The server message is both stored in PreferenceUtil and posted to messageLd.
                PreferenceUtil.recoverySuccessMessage = res.message
                loadingLd.value = false
                messageLd.value = res.message
                recoveryActionLd.value = RecoveryAction.RECOVERY_200
                saveEvent(recoveryRepository.getUserNameType(currentTab), 200)
              },
              { e ->
                Log.d(TAG, "recovery error: " + e.message)
                loadingLd.value = false
                // Every error is reported to Crashlytics and mapped by throwableHandle; only an
                // HttpException has a status code to log, so network failures log no response-code
                // event.
                CrashlyticsRxErrorHandler.handleError(e)
                throwableHandle(e)
                if (e is HttpException) {
                  saveEvent(recoveryRepository.getUserNameType(currentTab), e.code())
                }
              }
          )
      )
    }
  }

  /**
   * Example: a 404 logs "login type = <type>; <eventValue> 404", where the type comes from
   * getUserNameType.
   */
  private fun saveEvent(loginType: String, code: Int) {
    Event.RECOVERY_RESPONSE_CODE_M.save(null,
        "login type = " + loginType + "; " + Event.RECOVERY_RESPONSE_CODE_M.eventValue + " " + code)
  }

  fun clearRecoveryLd() {
    recoveryActionLd.value = RecoveryAction.EMPTY
  }

  fun clearApiError() {
    apiErrorLd.value = ApiError.EMPTY
  }

  @SuppressLint("CheckResult")
  fun sendFullData(loginValue: Editable, currentTab: Int) {
    // Stays 0 unless the response was a 403 or 424.
    var code = 0
    cd.add(recoveryRepository.recovery(
        clearPhone(loginValue.toString()),
        PreferenceUtil.loginWeiss,
        currentTab
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { loadingLd.value = true }
        .subscribe(
            { res ->
              Log.d(TAG, res.toString() + "")
              PreferenceUtil.recoverySuccessMessage = res.message
              loadingLd.value = false
              recoveryActionLd.value = RecoveryAction.RECOVERY_200
            },
            { e ->
              Log.d(TAG, "recovery error: " + e.message, e)
              loadingLd.value = false
              var errorCode: String? = null
              var errorMessage: String? = null
              // Connection failures post API_CONNECTION_LOST and leave errorCode null, which maps
              // to API_ANY_ERROR below.
              when (e) {
                is ConnectException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
                is SocketTimeoutException -> apiErrorValue.postValue(ApiError.API_CONNECTION_LOST)
                is HttpException -> {

                  // Only 403 and 424 bodies are parsed; any other HTTP code is treated as
                  // API_ANY_ERROR.
                  if (e.code() != 403 && e.code() != 424) {
                    errorCode = ApiError.API_ANY_ERROR.errorCode
                  } else {
                    code = e.code()
                    var errorBody: LoginErrorBody?
                    var errorBodyJson: String? = null
                    val responseBody = e.response()?.errorBody()
                    if (responseBody != null) {
                      // The body is read into a string once, because string() consumes the stream.
                      errorBodyJson = responseBody.string()
                    }
                    // Malformed JSON gives null, and Gson also returns null for a null string;
                    // both end up as API_ANY_ERROR.
                    errorBody = try {
                      Gson().fromJson<LoginErrorBody>(
                          errorBodyJson,
                          object : TypeToken<LoginErrorBody>() {

                          }.type
                      )
                    } catch (parseError: JsonParseException) {
                      null
                    }
                    errorCode = errorBody?.errorCode
                    errorMessage = errorBody?.message
                  }
                }
                else -> {
                  errorCode = ApiError.API_ANY_ERROR.errorCode
                }
              }

              // Example: a 403 whose errorCode equals API_CON_RECOVERY_ERROR_5's code yields that
              // entry's message id; any other code, including null, yields the generic id.
              val messageId = if (errorCode == ApiError.API_CON_RECOVERY_ERROR_1.errorCode) {
                ApiError.API_CON_RECOVERY_ERROR_1.messageId
              } else if (errorCode == ApiError.API_CON_RECOVERY_ERROR_5.errorCode) {
                ApiError.API_CON_RECOVERY_ERROR_5.messageId
              } else {
                ApiError.API_ANY_ERROR.messageId
              }

              // Connection errors are not posted to actionLd; they were already posted
              // to apiErrorValue.
              if (messageId != ApiError.API_ANY_ERROR.messageId) {
                actionLd.value = messageId
              } else {
                // Error details are collected but not published anywhere
                val list = arrayListOf(code.toString(), (errorMessage ?: e.message).toString())
                // Example: a 500 reaches this point and posts the generic id, while a timeout does
                // not.
                if (e !is ConnectException && e !is SocketTimeoutException) {
                  actionLd.value = messageId
                }
              }
            }
        )
    )
  }

  /**
   * Lets the fragment tag empty-field events with the repository's name for the tab's login type.
   */
  fun getLoginType(currentTab: Int): String {
    return recoveryRepository.getUserNameType(currentTab)
  }
}

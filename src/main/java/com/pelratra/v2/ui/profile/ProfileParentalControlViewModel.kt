/*
 * Handles the parental-control screen state: the age-restriction choice is mirrored between
 * PreferenceUtil and a LiveData, and PIN changes go through loginRepository on an IO thread, with
 * results delivered on the main thread. Before each PIN request, the pins and an action marker are
 * saved so that updateData, called from the base error-handling flow, can repeat the same request.
 * Response codes from successes and HTTP failures are recorded as a statistics event, and errors
 * go to the Crashlytics handler and then to throwableHandle.
 */
package com.pelratra.v2.ui.profile

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ICookieErrorHandler
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

class ProfileParentalControlViewModel @Inject constructor() : BaseViewModel(),
    ILoginErrorHandler, ICookieErrorHandler {
    /**
     * Action marker for the PIN change; changePinCode sets it, and updateData compares against it
     * to decide whether to repeat the request.
     */
    private val CHANGE_PIN_CODE = -1548091566
    var loginRepository = DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )
    /**
     * The last pins passed to changePinCode are kept here for a repeat; they are lateinit, so
     * reading them before any PIN change throws.
     */
    private lateinit var oldPin: String
    private lateinit var newPin: String

    val ageRestrictionExpand = MutableLiveData(false)
    val parentalControlAgeRestrictions =
        MutableLiveData(PreferenceUtil.parentalControlAgeRestrictions)

    companion object {
        const val NONE_PIN_CODE_VALUE = "1234"
    }

    /**
     * The preference is written before the LiveData, so observers reacting to the new value find
     * it already persisted.
     */
    fun setParentalAgeRestrictions(value: String) {
        PreferenceUtil.parentalControlAgeRestrictions = value
        parentalControlAgeRestrictions.value = value
    }

    fun changePinCode(
        oldPin: String,
        newPin: String
    ) {
        this.oldPin = oldPin
        this.newPin = newPin
        setActionMarker(CHANGE_PIN_CODE)
        cd.add(
            loginRepository.pinChange(oldPin, newPin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: Response<ResponseBody> ->
                        saveStatResponse(response.code())
                        // Loading is cleared here only on success; the error path leaves it to
                        // throwableHandle.
                        loadingLd.value = false
                    },
                    { e: Throwable ->
                        if (e is HttpException) {
                            // Only HTTP errors carry a status code, so network or other failures
                            // record no statistics event.
                            saveStatResponse(e.code())
                        }
                        CrashlyticsRxErrorHandler.handleError(e)
                        throwableHandle(e)
                    }
                )
        )
    }

    private fun saveStatResponse(code: Int) {
        // The event value is the base value, a space, and the code, so a 403 response yields the
        // base value followed by " 403".
        Event.NOTIFICATION_PR_CONFIRM_M.save(
            eventValue = Event.NOTIFICATION_PR_CONFIRM_M.eventValue + " " + code
        )
    }

    override val fieldErrorValue: MutableLiveData<FieldError>
        get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError>
        get() = apiErrorLd

    override fun updateData() {
        if (actionMarker == CHANGE_PIN_CODE) changePinCode(
            oldPin = oldPin,
            newPin = newPin
        )
    }

    override fun getCurrentCd(): CompositeDisposable = cd

    override fun getCurrentRepository(): DataRepository = loginRepository

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    /**
     * changePinCode reads loginRepository at call time, so requests made after this use the new
     * instance.
     */
    override fun recreateRepository() {
        loginRepository = DataRepository(
            ApiFactory.createLoginService(), DatabaseHolder.database().moviesDao()
        )
    }

    override fun reloginAtStart() {}
    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }
}

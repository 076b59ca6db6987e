/*
 * Checks a PIN against the login service through loginRepository and reports the outcome to the UI
 * through isPinCodeSuccess, while loadingLd tracks whether a request is running. checkPinCode
 * stores the PIN and an action marker before subscribing. When the base error handling restores a
 * session, it can call updateData, which repeats the same check with the stored PIN.
 * recreateRepository replaces the repository, and getCurrentRepository then returns the new one.
 * API and field errors are routed into the base class's apiErrorLd and fieldsErrorLd.
 */
package com.pelratra.v2.ui.pin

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

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PinCodeEnterViewModel @Inject constructor() : BaseViewModel(), ILoginErrorHandler,
    ICookieErrorHandler {

    /**
     * Action marker for a pending PIN check; updateData compares the current marker against it to
     * decide whether to retry.
     */
    private val CHECK_PIN_CODE = -629703942
    /**
     * Last PIN submitted. In this class it is assigned before the marker is set, so updateData
     * reads it only after a check has started.
     */
    private lateinit var pinCode: String

    /**
     * Declared var so recreateRepository can swap in a fresh instance built the same way.
     */
    var loginRepository: DataRepository = DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )

    private val isPinCodeSuccess = MutableLiveData<Boolean>()

    fun isPinCodeSuccess(): MutableLiveData<Boolean> {
        return isPinCodeSuccess
    }

    fun checkPinCode(pinCode: String) {
        this.pinCode = pinCode
        // The marker is recorded before the request so that updateData can repeat this check if
        // the call fails and the session is recovered.
        setActionMarker(CHECK_PIN_CODE)
        loadingLd.value = true

        cd.add(
            loginRepository.pinCheck(pinCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A null response skips this block, so nothing is posted and only the loading
                    // flag is cleared.
                    it?.apply {
                        Event.NOTIFICATION_PR_CONFIRM_M.save(
                            eventValue = "${Event.NOTIFICATION_PR_CONFIRM_M.eventValue} ${it.code()}"
                        )
                        // Only status 200 counts as success; any other code, such as 204 or 401,
                        // posts false. postValue delivers later on the main thread, so loadingLd
                        // is reset before observers see the result.
                        if (it.code() == 200) {
                            isPinCodeSuccess().postValue(true)
                        } else {
                            isPinCodeSuccess().postValue(false)
                        }
                    }
                    loadingLd.value = false

                }, {
                    // On failure no result is posted. The error goes to crash reporting, then the
                    // login error handler, then the cookie error handler, in that order.
                    loadingLd.value = false
                    CrashlyticsRxErrorHandler.handleError(it)
                    throwableHandle(it)
                    handleCookieError(it)
                })
        )
    }

    override fun getCurrentCd(): CompositeDisposable = cd

    override fun getCurrentRepository(): DataRepository = loginRepository

    override fun recreateRepository() {
        loginRepository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    override val fieldErrorValue: MutableLiveData<FieldError>
        get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError>
        get() = apiErrorLd

    override fun handleErrorMessage(apiError: ApiError) {
        apiErrorLd.value = apiError
    }

    override fun handleException(apiException: ApiError) {
        apiErrorLd.value = apiException
    }

    override fun reloginAtStart() {
        //not using
    }

    override fun showRecoverySessionProgress() {
        loadingLd.value = true
    }

    /**
     * Retries only when the last recorded action was a PIN check; any other marker is ignored.
     */
    override fun updateData() {
        if (getActionMarker() == CHECK_PIN_CODE) {
            checkPinCode(pinCode)
        }
    }
}

/*
 * Runs the phone-number registration flow: attemptRegister validates the typed phone locally,
 * checks uniqueness through the repository and, if the number is free, calls createContract inside
 * the same coroutine. Navigation and popups go out as one-shot Actions on events, while validation
 * or HTTP problems stay in phoneError and request progress in isLoading. sendSmsForLogin is a
 * separate request that sends password recovery for a phone and contract pair and emits GoToLogin
 * or TryAgainLogin. Each network step writes a REGISTRATION_SUBMIT analytics entry naming the
 * method and its outcome.
 */
package com.pelratra.v2.ui.auth.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.ILoginErrorHandler
import com.pelratra.v2.ui.entrance.SingleLiveEvent
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler

import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlinx.coroutines.launch

import retrofit2.HttpException

class RegistrationViewModel @Inject constructor() : BaseViewModel(), ILoginErrorHandler {

    companion object {
        const val TAG = "RegistrationViewModel"
    }

    /**
     * Local errors come from validation and stop before any request is made; Remote carries the
     * message of an HttpException from the uniqueness check.
     */
    sealed class Error {
        sealed class Local : Error() {
            object EmptyPhone : Local()
            object InvalidPhone : Local()
        }

        class Remote(val message: String?) : Error()
    }

    private val _phoneError = MutableLiveData<Error>()
    val phoneError: LiveData<Error> = _phoneError

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _events = SingleLiveEvent<Action>()
    val events: LiveData<Action> = _events

    /**
     * Both overrides return the base class's own LiveData holders, so this interface and the base
     * view model report into the same objects.
     */
    override val fieldErrorValue: MutableLiveData<FieldError>
        get() = fieldsErrorLd

    override val apiErrorValue: MutableLiveData<ApiError>
        get() = apiErrorLd

    sealed class Action {

        sealed class ShowPopup : Action() {

            class AlreadyRegistered(
                val message: String,
                val phone: String,
                val contract: String,
            ) : ShowPopup()

            class TryAgainLogin(val phone: String, val contract: String) : ShowPopup()

            class TryAgain(val message: String?) : ShowPopup()
        }

        class ProceedToSms(
            val promoMessage: String?,
            val phone: String,
            val contract: String,
        ) : Action()

        class GoToLogin(
            val phone: String,
            val contract: String,
            val message: String,
        ) : Action()
    }

    /**
     * A null or blank phone gives EmptyPhone, and fewer than 10 characters gives InvalidPhone;
     * "12345" fails with length 5, while "5551234567" passes. The length counts raw characters, so
     * spaces or dashes count toward the 10.
     */
    fun attemptRegister(phone: CharSequence?) {
        when {
            phone.isNullOrBlank() -> {
                _phoneError.value = Error.Local.EmptyPhone
                EventManager.saveEvent(Event.REGISTRATION_SUBMIT, "user id cannot be empty")
                return
            }

            phone.length < 10 -> {
                _phoneError.value = Error.Local.InvalidPhone
                EventManager.saveEvent(Event.REGISTRATION_SUBMIT, "wrong format")
                return
            }
            else -> {
                // This is set synchronously before the launch, so an earlier error disappears as
                // soon as a valid number is submitted.
                _phoneError.value = null
            }
        }

        viewModelScope.launch {
            _isLoading.postValue(true)

            try {
                val phoneStr = phone.toString()
                val response = repository.checkUniqueness(phoneStr)
                val data = response.data
                val error = response.error

                // A successful data result is checked first, so it wins even if an error is also
                // present.
                if (data != null && data.isSuccess) {
                    createContract(phoneStr)
                } else if (error != null && error.isAlreadyRegistered) {
                    _events.postValue(Action.ShowPopup.AlreadyRegistered(
                        message = error.message ?: "",
                        phone = phoneStr,
                        contract = error.contractCode!!))
                } else {
                    // Neither success nor already-registered: the error code is logged and may
                    // print as null when there is no error object.
                    Event.REGISTRATION_SUBMIT.save(
                        null,
                        "method=checkUniqueness;response_code=${error?.code}"
                    )
                    _events.postValue(Action.ShowPopup.TryAgain(null))
                }

            } catch (e: HttpException) {
                Event.REGISTRATION_SUBMIT.save(
                    null,
                    "method=checkUniqueness;response_code=${e}"
                )
                // An HTTP failure here becomes a field error under the phone input rather than a
                // popup, unlike a timeout.
                _phoneError.postValue(Error.Remote(e.message()))
            } catch (e: SocketTimeoutException) {
                Event.REGISTRATION_SUBMIT.save(
                    null,
                    "method=checkUniqueness;response_code=server error"
                )
                _events.postValue(Action.ShowPopup.TryAgain(null))
            } catch (e: Exception) {
                // Any other failure, including anything createContract does not catch itself, is
                // reported and then passed to the base handler.
                CrashlyticsRxErrorHandler.handleError(e)
                throwableHandle(e)
            } finally {
                // This runs on every path, after createContract's own finally has already reset
                // loading.
                _isLoading.postValue(false)
            }
        }
    }

    fun sendSmsForLogin(phone: String, contract: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)

            try {
                val response = repository.passwordRecovery(phone, contract)
                val data = response.data
                val message = data?.message
                val error = response.error

                // The log entry records "success" whenever a message came back, and the error code
                // otherwise.
                Event.REGISTRATION_SUBMIT.save(
                    null,
                    "method=passwordRecovery;response_code=${if (data?.message != null) "success" else error?.code}"
                )

                if (message != null) {
                    _events.postValue(Action.GoToLogin(
                                        phone,
                                        contract,
                                        message
                                        ))
                } else {
                    _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
                }

            } catch (e: HttpException) {
                // HTTP failures are not logged here, while timeouts are.
                _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
            } catch (e: SocketTimeoutException) {
                Event.REGISTRATION_SUBMIT.save(
                    null,
                    "method=passwordRecovery;response_code=server error"
                )
                _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
            } catch (e: Exception) {
                CrashlyticsRxErrorHandler.handleError(e)
                throwableHandle(e)
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Runs inside attemptRegister's coroutine. It catches only HTTP errors and timeouts, so any
     * other exception reaches the caller's generic catch.
     */
    private suspend fun createContract(phoneStr: String) {
        _isLoading.postValue(true)

        try {
            val response = repository.createSmartTVContract(phoneStr)
            val data = response.data
            val payload = data?.payload

            // The logged outcome uses payload.isSuccess, but the branch below checks only for a
            // contract code, so the log and the navigation can disagree.
            Event.REGISTRATION_SUBMIT.save(
                null,
                "method=createContract;response_code=${if (payload?.isSuccess == true) "success" else response.error?.code}"
            )

            if (payload?.contractCode != null) {
                _events.postValue(
                    Action.ProceedToSms(
                        promoMessage = if (payload.isPromo) response.data?.message else null,
                        phone = phoneStr,
                        contract = payload.contractCode
                    )
                )
            } else {
                // The server message is shown only when isError1 is true; in every other case the
                // popup gets null and shows its generic text.
                val message =
                    response.error?.message.takeIf { response.error?.isError1 ?: false }
                _events.postValue(Action.ShowPopup.TryAgain(message))
            }

        } catch (e: HttpException) {
            _events.postValue(Action.ShowPopup.TryAgain(null))
        } catch (e: SocketTimeoutException) {
            Event.REGISTRATION_SUBMIT.save(
                null,
                "method=createContract;response_code=server error"
            )
            _events.postValue(Action.ShowPopup.TryAgain(null))
        } finally {
            _isLoading.postValue(false)
        }
    }
}

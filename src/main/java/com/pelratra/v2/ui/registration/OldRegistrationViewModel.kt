/*
 * Runs phone-number registration: it checks the input locally, asks the repository whether the
 * number is unique, then either creates a contract or reports that the number is already
 * registered. Results reach the screen through three LiveData streams: a phone error, a loading
 * flag and one-shot actions. attemptRegister is the entry point, and it calls createContract only
 * after a successful uniqueness check, inside the same coroutine. sendSmsForLogin is a separate
 * request that takes a phone and a contract code and answers with GoToLogin or a retry popup. Many
 * outcomes are also saved as REGISTRATION_SUBMIT events that record the method and its result.
 */
package com.pelratra.v2.ui.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.entrance.SingleLiveEvent

import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject

import kotlinx.coroutines.launch

import retrofit2.HttpException

class OldRegistrationViewModel @Inject constructor() : ViewModel() {
    companion object {
        const val TAG = "RegistrationViewModel"
    }

    /**
     * Built lazily, so the API service and database are first touched on the first network call,
     * not when the ViewModel is constructed.
     */
    private val repository: DataRepository by lazy {
        DataRepository(
            ApiFactory.createCubicService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    /**
     * Null means no error. Validation sets it synchronously with value, and the coroutine path
     * sets it with postValue.
     */
    private val _phoneError = MutableLiveData<Error>()
    val phoneError: LiveData<Error>
        get() = _phoneError

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    /**
     * Exposed only as LiveData, so the screen can observe actions but cannot emit its own.
     */
    private val _events = SingleLiveEvent<Action>()
    val events: LiveData<Action>
        get() = _events

    fun attemptRegister(phone: CharSequence?) {
        // Blank input is checked before length. Length counts raw characters, spaces included: "+7
        // 12" has 5 and gives InvalidPhone, while "555 123 45" has 10 and passes.
        if (phone.isNullOrBlank()) {
            _phoneError.value = Error.Local.EmptyPhone
            EventManager.saveEvent(Event.REGISTRATION_SUBMIT, "user id cannot be empty")
            return
        }
        if (phone.length < 10) {
            _phoneError.value = Error.Local.InvalidPhone
            EventManager.saveEvent(Event.REGISTRATION_SUBMIT, "wrong format")
            return
        }
        // Clears any earlier error before the network request starts.
        _phoneError.value = null

        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                val phoneString = phone.toString()
                val uniquenessResponse = repository.checkUniqueness(phoneString)
                // There are three outcomes: a successful check leads to contract creation, an
                // error flagged as already registered leads to a popup with the contract code, and
                // anything else leads to a generic retry.
                if (uniquenessResponse.data?.isSuccess == true) {
                    // IOExceptions other than timeouts are not caught inside createContract. They
                    // propagate to the IOException catch below and become TryAgain.
                    createContract(phoneString)
                } else if (uniquenessResponse.error?.isAlreadyRegistered == true) {
                    _events.postValue(
                        Action.ShowPopup.AlreadyRegistered(
                            uniquenessResponse.error.message ?: "",
                            phoneString,
                            uniquenessResponse.error.contractCode!!
                        )
                    )
                } else {
                    Event.REGISTRATION_SUBMIT.save(eventValue = "method=checkUniqueness;response_code=${uniquenessResponse.error?.code}")
                    _events.postValue(Action.ShowPopup.TryAgain(null))
                }
            } catch (ex: HttpException) {
                Event.REGISTRATION_SUBMIT.save(eventValue = "method=checkUniqueness;response_code=${ex.code()}")
                _phoneError.postValue(Error.Remote(ex.message()))
            } catch (e: SocketTimeoutException) {
                Event.REGISTRATION_SUBMIT.save(eventValue = "method=checkUniqueness;response_code=server error")
                _events.postValue(Action.ShowPopup.TryAgain(null))
            } catch (e: IOException) {
                _events.postValue(Action.ShowPopup.TryAgain(null))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    fun sendSmsForLogin(phone: String, contract: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                val loginResponse = repository.passwordRecovery(phone, contract)
                // Logs "success" when a message is present. Otherwise it logs the error code, and
                // a null code is interpolated as the text "null".
                Event.REGISTRATION_SUBMIT.save(eventValue = "method=passwordRecovery;response_code=${if (loginResponse.data?.message != null) "success" else loginResponse.error?.code}")
                if (loginResponse.data?.message != null) {
                    _events.postValue(
                        Action.GoToLogin(
                            phone,
                            contract,
                            loginResponse.data!!.message!!
                        )
                    )
                } else {
                    _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
                }
            } catch (e: retrofit2.HttpException) {
                // Here HTTP failures become a retry popup, not a field error.
                _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
            } catch (e: SocketTimeoutException) {
                Event.REGISTRATION_SUBMIT.save(eventValue = "method=passwordRecovery;response_code=server error")
                _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
            } catch (e: IOException) {
                _events.postValue(Action.ShowPopup.TryAgainLogin(phone, contract))
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Sets the loading flag itself. When attemptRegister calls it, the flag is already true, and
     * this finally clears it before the caller's finally does the same.
     */
    private suspend fun createContract(phoneString: String) {
        _isLoading.postValue(true)
        try {
            val createResponse = repository.createSmartTVContract(phoneString)
            Event.REGISTRATION_SUBMIT.save(
                eventValue = "method=createContract;response_code=${
                    if (createResponse.data?.payload?.isSuccess == true) "success" else
                        createResponse.error?.code
                }"
            )

            // The branch depends on a contract code being present, not on the isSuccess value that
            // was just logged.
            if (createResponse.data?.payload?.contractCode != null) {
                // The response message is passed on as a promo text only when the payload is
                // marked as a promo.
                val promoMessage = if (createResponse.data!!.payload!!.isPromo)
                    createResponse.data!!.message
                else
                    null
                val phone = phoneString
                val contract = createResponse.data!!.payload!!.contractCode!!

                _events.postValue(Action.ProceedToSms(promoMessage, phone, contract))
            } else {
                // The server's message reaches the popup only when isError1 is set. Otherwise the
                // popup gets a null message.
                val errorMessage =
                    if (createResponse.error?.isError1 == true) createResponse.error.message else null
                _events.postValue(
                    Action.ShowPopup.TryAgain(
                        message = errorMessage
                    )
                )
            }
        } catch (e: HttpException) {
            _events.postValue(Action.ShowPopup.TryAgain(null))
        } catch (e: SocketTimeoutException) {
            Event.REGISTRATION_SUBMIT.save(eventValue = "method=createContract;response_code=server error")
            _events.postValue(Action.ShowPopup.TryAgain(null))
        } finally {
            _isLoading.postValue(false)
        }
    }

    /**
     * Local errors come from input validation, and Remote carries the HttpException message.
     */
    sealed class Error {
        sealed class Local : Error() {
            object EmptyPhone : Local()
            object InvalidPhone : Local()
        }

        class Remote(val message: String?) : Error()
    }

    sealed class Action {
        sealed class ShowPopup : Action() {
            class AlreadyRegistered(val message: String, val phone: String, val contract: String) :
                ShowPopup()

            /**
             * Carries the same phone and contract that were given to sendSmsForLogin.
             */
            class TryAgainLogin(val phone: String, val contract: String) : ShowPopup()
            class TryAgain(val message: String?) : ShowPopup()
        }

        class ProceedToSms(
            val promoMessage: String?,
            val phone: String,
            val contract: String
        ) : Action()

        class GoToLogin(val phone: String, val contract: String, val message: String) : Action()
    }
}

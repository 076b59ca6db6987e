/*
 * Sends a password change for the stored contract number and reports the outcome to the UI as a
 * ChangePassType through changePasswordLD. requestChangePassword runs in viewModelScope and wraps
 * the repository call in loading indicators. It passes the response to parseChangePassResponse,
 * which turns the server text into an enum value via changePassType. Any thrown exception becomes
 * UNKNOWN_ERROR instead.
 */
package com.pelratra.v2.ui.auth.recovery_password

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.change_pass.RequestChangePassword
import com.pelratra.v2.repository.content.requests.change_pass.ResponseChangePassword
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.utils.CrashlyticsRxErrorHandler
import com.pelratra.v2.utils.PreferenceUtil

import javax.inject.Inject

import kotlinx.coroutines.launch

class RecoveryPassViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Receives the outcome of each request; nothing is posted when the response carries neither
     * data nor error.
     */
    val changePasswordLD = MutableLiveData<ChangePassType>()

    fun requestChangePassword(oldPass: String, newPass: String){
        viewModelScope.launch{
            try {
                showLoading()
                val request = RequestChangePassword(
                    PreferenceUtil.getContractNumber(),
                    oldPass,
                    newPass
                )
                val response = repository.requestChangePassword(request)
                parseChangePassResponse(response)
            } catch (err: Exception) {
                Log.d(TAG, err.toString())
                CrashlyticsRxErrorHandler.handleError(err)
                showErrorContactSupport()
            } finally {
                // Runs after both the normal and the exception path, so the loading indicator is
                // cleared either way.
                hideLoading()
            }
        }
    }

    private fun showErrorContactSupport() {
        changePasswordLD.postValue(ChangePassType.UNKNOWN_ERROR)
    }

    /**
     * The saved event follows which field is present, not which ChangePassType the text maps to.
     */
    private fun parseChangePassResponse(response: ResponseChangePassword) {
        val data = response.data
        if (data != null) {
            val changePassResp = changePassType(data.message.toString())
            changePasswordLD.postValue(changePassResp)
            EventManager.saveEvent(Event.PROFILE_CHANGE_PASSWORD_RESPONSE_SUCCESS)

        } else if (response.error != null) {
            // A null messageDetailed becomes the string "null", which contains no id and so yields
            // UNKNOWN_ERROR.
            val changePassResp = changePassType(response.error?.messageDetailed.toString())
            changePasswordLD.postValue(changePassResp)
            EventManager.saveEvent(Event.PROFILE_CHANGE_PASSWORD_RESPONSE_ERROR)
        }
    }

    /**
     * Checks by substring in branch order, so the first id found wins; for example "PSE011: wrong
     * password" gives INCORRECT_OLD_PASS, and any text containing "success" gives SUCCESS before
     * the error codes are checked.
     */
    private fun changePassType(messageDetailed: String): ChangePassType {
        return when {
            messageDetailed.contains(ChangePassType.SUCCESS.id) -> {
                ChangePassType.SUCCESS
            }
            messageDetailed.contains(ChangePassType.INCORRECT_OLD_PASS.id) -> {
                ChangePassType.INCORRECT_OLD_PASS
            }
            messageDetailed.contains(ChangePassType.INCORRECT_NEW_PASS.id) -> {
                ChangePassType.INCORRECT_NEW_PASS
            }
            messageDetailed.contains(ChangePassType.CONTRACT_NOT_FOUND.id) -> {
                ChangePassType.CONTRACT_NOT_FOUND
            }
            else -> {
                ChangePassType.UNKNOWN_ERROR
            }
        }
    }
}

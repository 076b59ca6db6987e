/*
 * A mixin for screens that show API errors. Implementers supply the views, the login value and the
 * activity context. The default methods fill in text and make groups visible. showApiError is the
 * entry point. It first chooses a message for the error, then routes it to an alert, a button
 * group, a label, or the implementer's own handler.
 */
package com.pelratra.v2.ui.common

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

interface IApiErrorMessage {
    val alertTextView: TextView
    val alertGroup: Group
    val buttonTextView: TextView
    val buttonGroup: Group
    val buttonGroupActionButton: TextView
    val loginValue: String

    /**
     * The property simply calls localContext(), so implementers override only the function. It is
     * read on each use, never cached.
     */
    val localContext: FragmentActivity
        get() = localContext()

    fun localContext(): FragmentActivity

    fun handleActionError(it: ApiError)
    fun showLabelMessage(message: String)

    /**
     * Only sets text and makes the group visible. Nothing here hides it again.
     */
    fun showAlertMessage(message: String) {
        alertTextView.text = message
        alertGroup.visibility = View.VISIBLE
    }

    /**
     * With "inactive", the action button is relabelled to registration. Any other value leaves the
     * button's current text as it is.
     */
    fun showAlertMessageButton(message: String, s: String) {
        if (s == "inactive"){
            buttonTextView.text = message
            buttonGroup.visibility = View.VISIBLE
            buttonGroupActionButton.text = localContext.getString(R.string.registration)
        } else {
            buttonTextView.text = message
            buttonGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Always relabels the action button to repeat, whatever it said before.
     */
    fun showAlertDefMessageButton(message: String) {
        buttonTextView.text = message
        buttonGroup.visibility = View.VISIBLE
        buttonGroupActionButton.text = localContext.getString(R.string.repeat)
    }

    fun showApiError(it: ApiError) {
        // The message is resolved for every error, even the ones below that never use it. EMPTY,
        // CASCADE, recovery and exception kinds fall to api_any_error. API_CONNECTION_LOST uses
        // pf_connection_lost_message rather than its enum messageId.
        val errorCode = when (it) {
            ApiError.API_GENERAL_ERROR -> localContext.getString(R.string.api_general_error)
            ApiError.API_EM_REGISTERED ->
                localContext.getString(R.string.api_em_registered, loginValue)
            ApiError.API_ACCOUNT_INACTIVE ->
                localContext.getString(R.string.api_account_inactive)
            ApiError.API_PN_REGISTERED ->
                localContext.getString(R.string.api_pn_registered, loginValue)
            ApiError.API_CONTRACT_NOT_EXIST ->
                localContext.getString(R.string.api_contract_not_exist)
            ApiError.API_CONNECTION_LOST ->
                localContext.getString(R.string.pf_connection_lost_message)
            ApiError.API_LOGIN_ERROR_1 ->
                localContext.getString(R.string.api_login_error_1)
            ApiError.API_LOGIN_ERROR_2 ->
                localContext.getString(R.string.api_login_error_2)
            ApiError.API_LOGIN_ERROR_3 ->
                localContext.getString(R.string.api_login_error_3)
            else ->
                localContext.getString(R.string.api_any_error)
        }

        when (it) {
            // These build a message with loginValue above, but show the stored PreferenceUtil
            // error message instead.
            ApiError.API_PN_REGISTERED, ApiError.API_EM_REGISTERED ->
                showAlertMessage(PreferenceUtil.getErrorMessage())
            ApiError.API_GENERAL_ERROR, ApiError.API_CONNECTION_LOST ->
                showAlertMessageButton(errorCode,"error")
            ApiError.API_ACCOUNT_INACTIVE ->
                showAlertMessageButton(errorCode, "inactive")
            // Cascade shows the generic api_any_error text with a repeat button.
            ApiError.API_CASCADE_ERROR ->
                showAlertDefMessageButton(errorCode)
            ApiError.API_LOGIN_ERROR_1, ApiError.API_LOGIN_ERROR_2, ApiError.API_LOGIN_ERROR_3,
            ApiError.API_RECOVERY_ERROR_3, ApiError.API_RECOVERY_ERROR_6 ->
                showLabelMessage(errorCode)
            // These skip the resolved text and pass the enum to the implementer.
            ApiError.API_RECOVERY_ERROR_2, ApiError.API_RECOVERY_ERROR_4 ->
                handleActionError(it)
            else ->
                showAlertMessageButton(errorCode,"error")
        }
    }
}

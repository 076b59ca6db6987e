/*
 * Validates login form fields. Each check also posts either a show or a hide FieldError to
 * fieldErrorValue, so the implementing screen can toggle the matching message, and isUserNameValid
 * picks the check from the active tab.
 */
package com.pelratra.v2.ui.common

import android.text.Editable
import android.text.TextUtils
import android.util.Patterns

import androidx.lifecycle.MutableLiveData

import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.voliatv.R

interface IFieldValidator {

    val fieldErrorValue: MutableLiveData<FieldError>

    fun isEmailValid(email: Editable?): Boolean {
        val isValid = Patterns.EMAIL_ADDRESS.matcher(email.toString().replace("\\s".toRegex(), "")).matches()
        // Assigning value directly means these checks must run on the main thread.
        fieldErrorValue.value = if (!isValid) FieldError.INVALID_EMAIL else FieldError.INVALID_EMAIL_HIDE
        return isValid
    }

    fun isPasswordValid(password: Editable?): Boolean {
        // Any non-empty text passes, including text made only of spaces.
        val isValid = !TextUtils.isEmpty(password)
        fieldErrorValue.value = if (!isValid) FieldError.INVALID_PASSWORD else FieldError.INVALID_PASSWORD_HIDE
        return isValid
    }

    fun isPhoneValid(phone: Editable?): Boolean {
        val isValid = Patterns.PHONE.matcher(phone.toString()).matches()
        fieldErrorValue.value = if (!isValid) FieldError.INVALID_PHONE else FieldError.INVALID_PHONE_HIDE
        return isValid
    }

    fun isContractValid(userName: Editable?): Boolean {
        val isValid = userName.toString().isNotEmpty()
        fieldErrorValue.value =
            if (!isValid) FieldError.CONTRACT_NOT_FOUND else FieldError.HIDE_CONTRACT_NOT_FOUND
        return isValid
    }

    fun isUserNameValid(userName: Editable?, activeTab: Int): Boolean {
        // Either a view id or a LoginFragment constant selects each check, so callers may pass
        // either. Any other value falls back to email.
        return when (activeTab) {
            R.id.loginPhoneTv, LoginFragment.ACTIVE_PHONE -> isPhoneValid(userName)
            R.id.tabContract, LoginFragment.ACTIVE_CONTRACT -> isContractValid(userName)
            else -> isEmailValid(userName)
        }
    }
}

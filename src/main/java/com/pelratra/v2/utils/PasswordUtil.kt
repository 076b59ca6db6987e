/*
 * Validates password fields on a form and shows the outcome on the fields themselves. Each check
 * returns whether its rule holds and passes the result to showPasswordCorrectStatus. That method
 * switches the field's background and shows or hides the alert text. Because every passing check
 * hides the alert, the order of checks on one field decides which message stays visible.
 */
package com.pelratra.v2.utils

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.pelratra.voliatv.R

/**
 * Both bounds are inclusive: lengths 4 through 20 pass checkIsMore4SymbolsInPassField, while
 * lengths 3 and 21 fail.
 */
const val MIN_PASSWORD_LENGTH = 4
const val MAX_PASSWORD_LENGTH = 20

fun isNewPasswordAndConfirmedSame(
    etNewPassword: AppCompatEditText,
    etConfirmPassword: AppCompatEditText,
    tvPasswordAlert: TextView
): Boolean {
    // Compares the exact text, case included. Two empty fields count as equal, and only the
    // confirm field gets marked.
    val isPasswordsSame = etNewPassword.text.toString() == etConfirmPassword.text.toString()
    if (!isPasswordsSame) {
        showPasswordCorrectStatus(etConfirmPassword, tvPasswordAlert, R.string.entered_password_not_match)
    } else {
        showPasswordCorrectStatus(etConfirmPassword, tvPasswordAlert)
    }
    return isPasswordsSame
}

fun checkIsPassFieldNotEmpty(etPassword: AppCompatEditText, tvPasswordAlert: TextView): Boolean {
    var isNotEmpty = true
    if (etPassword.text.isNullOrBlank()) {
        showPasswordCorrectStatus(etPassword, tvPasswordAlert, R.string.cf_contract_empty)
        isNotEmpty = false
    } else {
        showPasswordCorrectStatus(etPassword, tvPasswordAlert)
    }
    return isNotEmpty
}


fun checkIsMore4SymbolsInPassField(etPassword: AppCompatEditText, tvPasswordAlert: TextView): Boolean {
    var isNotLessThan4 = true
    // A blank field passes here and leaves emptiness to checkIsPassFieldNotEmpty. Run this check
    // after that one, because a pass here hides the alert it showed.
    if (!etPassword.text.isNullOrBlank()&&(etPassword.text.toString().length < MIN_PASSWORD_LENGTH||etPassword.text.toString().length>MAX_PASSWORD_LENGTH)) {
        showPasswordCorrectStatus(etPassword, tvPasswordAlert, R.string.password_must_contain_from_characters)
        isNotLessThan4 = false
    } else {
        showPasswordCorrectStatus(etPassword, tvPasswordAlert)
    }
    return isNotLessThan4
}


fun showPasswordCorrectStatus(etPassword: AppCompatEditText, tvPasswordAlert: TextView, resInvalidId: Int? = null) {
    // A non-null resource id selects the alert background and a visible alert. Null restores the
    // normal background and hides the alert but leaves its old text in place.
    val (bgDrawableResId, alertVisibility) = if (resInvalidId != null) {
        R.drawable.bg_login_et_alert to View.VISIBLE
    } else {
        R.drawable.bg_login_et to View.GONE
    }
    val resValidBackground = ContextCompat.getDrawable(
        etPassword.context,
        bgDrawableResId
    )

    if (resInvalidId != null)
        tvPasswordAlert.setText(resInvalidId)

    tvPasswordAlert.visibility = alertVisibility
    etPassword.background = resValidBackground
}

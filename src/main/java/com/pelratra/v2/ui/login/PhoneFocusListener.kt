/*
 * Tracks focus of the fragment's phone field through OldLoginFragment's public members. On focus
 * it clears a shown login error and moves the caret to the first blank of the mask; on blur it
 * asks the fragment to hide the keyboard.
 */
package com.pelratra.v2.ui.login

import android.view.View
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.voliatv.R

internal class PhoneFocusListener(private val fragment: OldLoginFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        fragment.phoneMetFocused = hasFocus
        if (hasFocus) {
            if (!fragment.loginValid) {
                fragment.showLoginError(null, false)
            }
            val text = fragment.requireView().findViewById<MaskedEditText>(R.id.phoneMet).text.toString()
            val pos = fragment.getAllowedPosition(text)

            fragment.requireView().findViewById<MaskedEditText>(R.id.phoneMet).requestFocus()
            // Posted so that the caret is set after focus handling ends; for EMPTY_PHONE_NUMBER,
            // pos is 4.
            fragment.requireView().findViewById<MaskedEditText>(R.id.phoneMet).post(Runnable { fragment.requireView().findViewById<MaskedEditText>(R.id.phoneMet).setSelection(pos) })

        } else {
            fragment.hideKeyboardIfNeed()
        }
    }
}

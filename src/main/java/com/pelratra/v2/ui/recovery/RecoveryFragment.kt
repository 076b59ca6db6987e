/*
 * Turns the old login screen layout into a password recovery form: the user enters either a masked
 * phone number or an email/login on two tabs. Submitting with the send button or the keyboard Done
 * key checks the active field locally. It then goes through setLoginAction, which stores the time,
 * login and tab in PreferenceUtil and hands the text to RecoveryViewModel.sendLogin. Observers
 * turn the view model's LiveData into field errors, API alerts, a preloader and, on RECOVERY_200,
 * either a PIN popup or navigation to the SMS screen, depending on
 * PreferenceUtil.recoveryModeOpen. Detaching posts a return event to the injected events stream.
 */
package com.pelratra.v2.ui.recovery

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.contract.ContractFragment
import com.pelratra.v2.ui.pin.PinPopupOkDialog
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEvent
import com.pelratra.v2.ui.recovery.events.RecoveryScreenEventsStream
import com.pelratra.v2.ui.smspassword.SmsFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.defineLoginType
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import com.pelratra.v2.ui.login.OldLoginFragment
import kotlinx.android.synthetic.main.login_old_fragment.*
import com.pelratra.v2.utils.lifecycleActivity

private const val TAG = "RecoveryFragment"

/**
 * Fields such as currentTab, tabs, loginText, loginValid and apiError, and the hooks
 * injectFragment, setViewModel, initUi and initObservers, come from OldLoginFragment; the
 * overrides here adapt them for recovery.
 */
class RecoveryFragment : OldLoginFragment(), PinPopupOkDialog.PinCodePopupOkListener {

    /**
     * Filled by AndroidSupportInjection in injectFragment; onDetach depends on it being set.
     */
    @Inject
    lateinit var recoveryScreenEventsStream : RecoveryScreenEventsStream

    /**
     * Assigned in setViewModel; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: RecoveryViewModel

    companion object {
        /**
         * Compared with PreferenceUtil.recoveryModeOpen after a successful recovery: OPEN_FROM_PIN
         * shows the PIN popup, and any other value pushes the SMS screen.
         */
        const val OPEN_FROM_PIN = "open_from_pin"
        const val OPEN_FROM_LOGIN = "open_from_login"
        /**
         * Name passed to pushFragment for the contract screen and popped inclusively in
         * onPinOkDialogClosed.
         */
        const val RECOVERY_BACKSTACK = "recovery_backstack"

        fun newInstance(): RecoveryFragment {
            return RecoveryFragment()
        }

        /**
         * Returns the visibility of the first RecoveryFragment found, so a hidden first instance
         * gives false even if a later one is visible; with no instance the result is false.
         */
        fun hasVisibleInstance(fragmentManager: FragmentManager): Boolean {
            fragmentManager.fragments.forEach() {
                if (it is RecoveryFragment) return it.isVisible
            }
            return false
        }
    }

    override fun onDetach() {
        // Posted on every detach, whatever caused it; postValue delivers it later on the main
        // thread.
        recoveryScreenEventsStream.events.postValue(RecoveryScreenEvent.UserReturnFromRecoveryEvent)
        super.onDetach()
    }

    override fun injectFragment() {
        AndroidSupportInjection.inject(this)
    }

    override fun setViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[RecoveryViewModel::class.java]
    }

    override fun initUi() {
        // Breaks the title at each space so every word sits on its own line; the title is null
        // when there is no context.
        val loginTitleStr = context?.getString(R.string.recovery_title)?.replace(" ", "\n")
        loginTitleTv.text = loginTitleStr
        chooseModeTv.setText(R.string.recovery_phone_or_email)
        loginTv.setText(R.string.send_password)
        // Recovery needs only the login or phone, so the password field, eye toggle, contract
        // number and registration controls are hidden and the recovery margins are shown.
        passwordEt.visibility = View.GONE
        passwordRecoveryTv.visibility = View.GONE
        loginContractNumTv.visibility = View.GONE
        eyeIv.visibility = View.GONE
        registrationContainer.visibility = View.GONE
        recoveryBottomMargin.visibility = View.VISIBLE
        recoveryTopMargin.visibility = View.VISIBLE
        // Restores the tab saved by setLoginAction or saveCurrentTab; currentTab and tabs must
        // both be set before initCurrentTab runs.
        currentTab = PreferenceUtil.currentRecoveryTab
        tabs = arrayListOf(loginPhoneTv, loginEmailTv)
        // Switching tabs hides the keyboard and clears any empty-field alert before setUiParams
        // applies the clicked tab.
        loginPhoneTv.setOnClickListener {
            lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
            hideLoginEmptyField()
            setUiParams(it.id)
        }
        loginEmailTv.setOnClickListener {
            lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
            hideLoginEmptyField()
            setUiParams(it.id)
        }
        initCurrentTab()
        alertCloseIv.setOnClickListener {
            alertGroup.visibility = View.GONE
            // Only API_RECOVERY_ERROR_2 also opens the contract screen and resets the error to
            // EMPTY; any other error just closes the alert.
            when (apiError) {
                ApiError.API_RECOVERY_ERROR_2 -> {
                    lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                    FragmentTransactions.pushFragment(requireActivity(), ContractFragment.newInstance(), RECOVERY_BACKSTACK, false)
                    viewModel.clearApiError()
                }
                else -> {}
            }
        }
        loginTv.setOnClickListener {
            clearFocusFromEt()
            // Any tab other than the phone tab reads loginEt; the phone tab reads the masked
            // phoneMet.
            loginText = if (currentTab != R.id.loginPhoneTv) {
                loginEt.text
            } else {
                phoneMet.text
            }
            PreferenceUtil.loginWeiss
            if (currentTab != R.id.loginPhoneTv) {
                loginWithLogin()
            } else {
                loginWithPhone()
            }
        }
        alertWithButtonClose.setOnClickListener {
            alertWithButtonGroup.visibility = View.GONE
        }
        alertWithButtonBt.setOnClickListener {
            alertWithButtonGroup.visibility = View.GONE
            // Retries with the loginText captured at the last submit, without validating it again.
            setLoginAction()
        }
        phoneMet.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // A field left invalid gets its error cleared by showLoginError(null, false) as
                // soon as it is focused again.
                if (!loginValid)
                    showLoginError(null, false)
                val text = phoneMet.text.toString()
                val index = getAllowedPosition(text)
                phoneMet.requestFocus()
                // Posted so the cursor is placed after the focus change has been handled, at the
                // first position getAllowedPosition permits.
                phoneMet.post {
                    phoneMet.setSelection(index)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }
        // Keep the cursor behind the fixed country code prefix of the mask
        phoneMet.setOnClickListener {
            // Example: a tap at index 2, inside "+38(", moves the cursor to 4, just after the
            // bracket.
            if (phoneMet.getSelectionStart() < 4) {
                phoneMet.setSelection(4)
            }
        }
        loginEt.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!loginValid)
                    showLoginError(null, false)
            } else {
                hideKeyboardIfNeed()
            }
        }
        phoneMet.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An untouched mask is shown in the hint color
                if (phoneMet.text.toString() != "+38(___) _______"){
                    phoneMet.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_white_100))
                } else {
                    phoneMet.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_gray_60))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })
        // Done submits like the send button but does not clear focus first; returning true
        // consumes the action.
        phoneMet.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                loginText = if (currentTab != R.id.loginPhoneTv) {
                    loginEt.text
                } else {
                    phoneMet.text
                }
                if (currentTab != R.id.loginPhoneTv) {
                    loginWithLogin()
                } else {
                    loginWithPhone()
                }
                return@OnEditorActionListener true
            }
            false
        })
        loginEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                // Same logic as the phone handler: the active tab, not the field that has focus,
                // decides what is sent.
                loginText = if (currentTab != R.id.loginPhoneTv) {
                    loginEt.text
                } else {
                    phoneMet.text
                }
                if (currentTab != R.id.loginPhoneTv) {
                    loginWithLogin()
                } else {
                    loginWithPhone()
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    private fun loginWithPhone() {
        // Both an empty field and the untouched mask count as empty and only show the empty-field
        // alert.
        if (phoneMet.text?.isEmpty() == true || phoneMet.text.toString() == "+38(___) _______") {
            showLoginEmptyField()
            return
        }
        // A remaining underscore means the number is incomplete; for example "+38(067) 12345__"
        // shows INVALID_PHONE and logs a wrong-format event tagged MSISDN.
        if (phoneMet.text?.contains("_") == true) {
            showLoginError(FieldError.INVALID_PHONE.messageId, true)
            Event.RECOVERY_WRONG_FORMAT.save(null, "login type = MSISDN; ${Event.RECOVERY_WRONG_FORMAT.eventValue}")
        } else {
            hideLoginEmptyField()
            setLoginAction()
        }
    }

    private fun isSavedNameItsContract(): Boolean {
        val loginSave = if (PreferenceUtil.loginWeiss.isNotEmpty()) {
            PreferenceUtil.loginWeiss
        } else {
            PreferenceUtil.loginValue
        }
        val loginType = defineLoginType(loginSave)
        return loginType == R.id.loginContractNumTv
    }

    private fun loginWithLogin() {
        // Empty text shows the empty alert; text rejected by isEmailValid shows INVALID_EMAIL and
        // logs a wrong-format event tagged login; anything else is sent.
        if (loginEt.text?.isEmpty() == true) {
            showLoginEmptyField()
            return
        }
        if (!viewModel.isEmailValid(loginEt.text)) {
            showLoginError(FieldError.INVALID_EMAIL.messageId, true)
            Event.RECOVERY_WRONG_FORMAT.save(null, "login type = login; ${Event.RECOVERY_WRONG_FORMAT.eventValue}")
        } else {
            hideLoginEmptyField()
            setLoginAction()
        }
    }

    private fun showLoginEmptyField() {
        // Setting loginValid to false makes the focus listeners clear the alert when the user
        // returns to a field. The alert also stops the preloader, paints both inputs red and
        // records an empty-field event for the current tab's login type.
        loginValid = false
        clearFocusFromEt()
        val bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
        showPreloader(false)
        phoneMet.background = bg
        loginEt.background = bg
        loginAlertTv.text = this.getString(R.string.cf_contract_empty)
        loginAlertTv.visibility = View.VISIBLE
        EventManager.saveLoginEmptyEvent(Event.RECOVERY_UICBE, viewModel.getLoginType(currentTab))
    }

    private fun hideLoginEmptyField() {
        // Reverses showLoginEmptyField for both inputs, whichever tab is active.
        loginValid = true
        loginAlertTv.visibility = View.GONE
        val bg = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
        phoneMet.background = bg
        loginEt.background = bg
    }

    override fun initObservers() {
        // Observers are bound to the fragment's own lifecycle.
        viewModel.fieldsErrorLd.observe(this) {
            showFieldsError(it, true)
        }
        viewModel.apiErrorLd.observe(this) {
            showApiError(it)
        }
        viewModel.recoveryActionLd.observe(this) {
            Log.d("RecoveryFragment", "$it")
            when (it) {
                RecoveryAction.RECOVERY_200 -> {
                    // On success, recovery started from the PIN screen shows the PIN popup, and
                    // any other start pushes the SMS screen.
                    lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                    when (PreferenceUtil.recoveryModeOpen) {
                        OPEN_FROM_PIN -> showPinPopup()
                        else -> FragmentTransactions.pushFragment(
                            requireActivity(),
                            SmsFragment.newInstance(),
                            SmsFragment::class.java.simpleName,
                            false
                        )
                    }
                    // Resets to EMPTY, which the else branch ignores, so re-attaching the observer
                    // does not navigate a second time.
                    viewModel.clearRecoveryLd()
                }
                else -> {}
            }
        }
        viewModel.loadingLd.observe(this) {
            // The loading flag drives the preloader through showPreloader.
            if (it) showProgress() else hideProgress()
        }
    }

    private fun showPinPopup() {
        val pinPopup = PinPopupOkDialog.newInstance()
        // Registers this fragment as the popup's PinCodePopupOkListener; the popup is shown
        // through the child fragment manager and can be dismissed.
        pinPopup.setPinCodePopupOkListener(this)
        pinPopup.isCancelable = true
        pinPopup.show(this.childFragmentManager.beginTransaction(), "dialog")
    }

    private fun hideProgress() {
        showPreloader(false)
    }

    private fun showProgress() {
        showPreloader(true)
    }

    override fun setLoginAction() {
        // Saves the request time, loginValue and tab before sending; loginText must already be set
        // by a submit handler, because it is what reaches the view model.
        PreferenceUtil.recoveryTime = System.currentTimeMillis()
        PreferenceUtil.loginValue = loginValue.toString()
        PreferenceUtil.currentRecoveryTab = currentTab
        viewModel.sendLogin(loginText, currentTab)
    }

    override fun saveCurrentTab() {
        PreferenceUtil.currentRecoveryTab = currentTab
    }

    /**
     * The phone tab id gives the phone background; any other id gives the email one.
     */
    override fun getBgId(tab: Int): Int =
        if (tab == R.id.loginPhoneTv) R.drawable.bg_recovery_phone_active else R.drawable.bg_recovery_email_active

    override fun onPinOkDialogClosed() {
        // Pops the RECOVERY_BACKSTACK entry and everything above it, leaving the recovery flow.
        lifecycleActivity?.let { (it.supportFragmentManager).popBackStack(RECOVERY_BACKSTACK, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
    }
}

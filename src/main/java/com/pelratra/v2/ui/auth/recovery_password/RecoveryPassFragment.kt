/*
 * Runs a password-change screen with three fields (current, new, confirm): it checks the input
 * locally, sends a change request to a view model and reacts to the result status the view model
 * publishes. onCreate injects the factory, onCreateView stores the binding, and onViewCreated then
 * sets hints, listeners and the result observer, in that order. A tap on the change button runs
 * three checks in turn (not empty, then length, then new and confirm matching), and each check
 * marks the first field that fails. Touching a field resets its alert, and each eye icon toggles
 * masking of its own field.
 */
package com.pelratra.v2.ui.auth.recovery_password

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.checkIsMore4SymbolsInPassField
import com.pelratra.v2.utils.checkIsPassFieldNotEmpty
import com.pelratra.v2.utils.isNewPasswordAndConfirmedSame
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.v2.utils.showPasswordCorrectStatus
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.CustomPasswordFieldBinding
import com.pelratra.voliatv.databinding.FragmentRecoveryPasswordBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RecoveryPassFragment : Fragment() {

    companion object {
        fun newInstance() = RecoveryPassFragment()
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so the factory is read only on first use (setObservers, after onCreate has injected
     * it); reading it earlier would throw because viewModelFactory is lateinit.
     */
    internal val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RecoveryPassViewModel::class.java] }

    private lateinit var binding: FragmentRecoveryPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so viewModelFactory is set before anything can
        // touch viewModel.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned only here, so every method that reads binding needs the view to
        // exist first.
        return FragmentRecoveryPasswordBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        setListeners()
        setObservers()
    }

    private fun setObservers() {
        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no update reaches a stale binding. CONTRACT_NOT_FOUND and UNKNOWN_ERROR show the same
        // dialog, and any other status does nothing.
        viewModel.changePasswordLD.observe(viewLifecycleOwner) { status ->
            when (status) {
                ChangePassType.SUCCESS -> showPasswordSuccessfullyChanged()
                ChangePassType.INCORRECT_NEW_PASS -> showIncorrectNewPass()
                ChangePassType.INCORRECT_OLD_PASS -> showIncorrectOldPass()
                ChangePassType.CONTRACT_NOT_FOUND -> showSupportDialog()
                ChangePassType.UNKNOWN_ERROR -> showSupportDialog()
                else -> {}
            }
        }
    }

    private fun showIncorrectNewPass() {
        binding.incNewPass.apply {
            // The alert text goes on the new-password field even though the view model, not the
            // local checks, rejected it.
            showPasswordCorrectStatus(this.etPassword, this.tvPasswordAlert, R.string.password_must_contain_from_characters)
        }
    }

    private fun showIncorrectOldPass() {
        binding.incCurrentPass.apply {
            showPasswordCorrectStatus(this.etPassword, this.tvPasswordAlert, R.string.invalid_password)
        }
    }

    private fun showPasswordSuccessfullyChanged() {
        // All three fields are emptied and focus returns to the current-password field, ready for
        // another change.
        clearAllFields()
        Toast.makeText(requireContext(), R.string.password_successfully_changed, Toast.LENGTH_LONG).show()
    }

    private fun clearAllFields() {
        binding.incCurrentPass.etPassword.text?.clear()
        binding.incNewPass.etPassword.text?.clear()
        binding.incConfirmPass.etPassword.text?.clear()
        binding.incCurrentPass.etPassword.requestFocus()
    }

    private fun showSupportDialog() {
        val message = getString(R.string.obd_any_error_message)
        showMessageDialog(message = message, firstButtonTextId = null)
    }

    private fun setListeners() {
        binding.also { bind ->
            setEditTextDefaultListenerIfUserInputText(bind)
            bind.tvBtnChange.setOnClickListener {
                // Because && short-circuits, each check runs only if the earlier ones passed, so a
                // tap shows at most one kind of alert. For example, an empty confirm field stops
                // the chain before the length and match checks run.
                if (checkIsAllFieldsNotEmpty() && checkIsAllFieldsHasMore4Symbols() && isNewPasswordAndConfirmCorrectly()) {
                    val oldPassword = bind.incCurrentPass.etPassword.text.toString()
                    // The new password is read from the confirm field, which the match check has
                    // just compared with the new-password field.
                    val newPassword = bind.incConfirmPass.etPassword.text.toString()
                    viewModel.requestChangePassword(oldPassword, newPassword)
                    hideKeyboard()
                }
            }
            bind.mainContainer.setOnClickListener { hideKeyboard() }
        }
        setEyeListeners()
    }

    private fun setEditTextDefaultListenerIfUserInputText(bind: FragmentRecoveryPasswordBinding) {
        bind.apply {
            setEditTextClickListener(this.incCurrentPass.etPassword, this.incCurrentPass.tvPasswordAlert)
            setEditTextClickListener(this.incConfirmPass.etPassword, this.incConfirmPass.tvPasswordAlert)
            setEditTextClickListener(this.incNewPass.etPassword, this.incNewPass.tvPasswordAlert)
        }
    }

    private fun setEditTextClickListener(etPassword: AppCompatEditText, tvPasswordAlert: TextView) {
        // Any touch first resets the field to its default state. Returning false leaves the event
        // unconsumed, so the EditText still takes focus and places the cursor.
        etPassword.setOnTouchListener { v, event ->
            setDefaultFieldStatus(etPassword, tvPasswordAlert)
            v.performClick()
            false
        }
    }

    internal fun hideKeyboard() {
        KeyboardUtil.hideKeyboard(requireActivity())
    }

    /**
     * Checks the current, new and confirm fields in that order. The return inside the inline
     * also/apply blocks exits this method at the first failing field, so later fields are not
     * checked or marked.
     */
    internal fun checkIsAllFieldsNotEmpty(): Boolean {
        binding.also { bind ->
            bind.incCurrentPass.apply {
                if (!checkIsPassFieldNotEmpty(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }
            }
            bind.incNewPass.apply {
                if (!checkIsPassFieldNotEmpty(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }
            }
            bind.incConfirmPass.apply {
                if (!checkIsPassFieldNotEmpty(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }

            }
            return true
        }
    }

    /**
     * Same early-exit order as the emptiness check, but it uses the length helper, which receives
     * each field and its alert view.
     */
    internal fun checkIsAllFieldsHasMore4Symbols(): Boolean {
        binding.also { bind ->
            bind.incCurrentPass.apply {
                if (!checkIsMore4SymbolsInPassField(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }
            }
            bind.incNewPass.apply {
                if (!checkIsMore4SymbolsInPassField(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }
            }
            bind.incConfirmPass.apply {
                if (!checkIsMore4SymbolsInPassField(this.etPassword, this.tvPasswordAlert)) {
                    return false
                }
            }
            return true
        }
    }

    private fun setDefaultFieldStatus(etPassword: AppCompatEditText, tvPasswordAlert: TextView) {
        // Calls the same helper as the error paths but without a message id.
        showPasswordCorrectStatus(etPassword, tvPasswordAlert)
    }

    internal fun isNewPasswordAndConfirmCorrectly(): Boolean {
        binding.apply {
            val incConfirmPass = this.incConfirmPass
            val etConfirmPassword = incConfirmPass.etPassword
            val etNewPassword = this.incNewPass.etPassword
            val tvPasswordAlert = incConfirmPass.tvPasswordAlert
            // A mismatch is reported on the confirm field's alert, not on the new-password field.
            return isNewPasswordAndConfirmedSame(etNewPassword, etConfirmPassword, tvPasswordAlert)
        }
    }

    private fun setEyeListeners() {
        // Each eye listener toggles only the EditText inside the same included layout.
        binding.incCurrentPass.apply { this.ivEye.setOnClickListener { updateEyeStatus(this.etPassword, this.ivEye) } }
        binding.incNewPass.apply { this.ivEye.setOnClickListener { updateEyeStatus(this.etPassword, this.ivEye) } }
        binding.incConfirmPass.apply { this.ivEye.setOnClickListener { updateEyeStatus(this.etPassword, this.ivEye) } }
    }

    internal fun updateEyeStatus(etPassword: AppCompatEditText, ivEye: AppCompatImageView) {
        var eyeIcon = R.drawable.ic_eye
        // Compares against the shared singleton instance. A masked field switches to visible text
        // with the ic_eye icon. Any other method, including one never set, switches to masked with
        // ic_eye_crossed.
        if (etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
            etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            eyeIcon = R.drawable.ic_eye_crossed
        }
        ivEye.setImageDrawable(ContextCompat.getDrawable(requireContext(), eyeIcon))
        // Puts the cursor at the end of the text after the toggle. A null text gives position 0.
        etPassword.setSelection(etPassword.text?.length ?: 0)
    }

    private fun initUi() {
        setTextFieldsDefaultNames()
    }

    /**
     * The three included fields share one layout, so each gets its hint here rather than from the
     * layout itself.
     */
    private fun setTextFieldsDefaultNames() {
        binding.also { bind ->
            bind.incCurrentPass.etPassword.setHint(R.string.current_password)
            bind.incNewPass.etPassword.setHint(R.string.new_password)
            bind.incConfirmPass.etPassword.setHint(R.string.confirm_password)
        }
    }
}

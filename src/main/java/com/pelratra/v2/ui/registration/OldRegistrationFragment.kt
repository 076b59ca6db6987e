/*
 * Runs a phone-number registration screen: it inflates a view binding, sets up listeners on the
 * masked phone field, and sends Next taps to viewModel.attemptRegister. It observes the view
 * model's phoneError, isLoading and events LiveData on the view lifecycle, turning errors into the
 * error label and actions into dialogs or navigation to SmsFragment. Before it navigates, it
 * writes the phone, contract, a timestamp and a message into PreferenceUtil. Keyboard hiding is
 * deferred through a Handler, and onDetach removes the pending Runnable. The binding is only valid
 * between onCreateView and onDestroyView.
 */
package com.pelratra.v2.ui.registration

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.pelratra.v2.ui.common.MessageDialog
import com.pelratra.v2.ui.common.MessagePopupContent
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.smspassword.SmsFragment
import com.pelratra.v2.ui.views.LoadingViewWrapper
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.FragmentOldRegistrationBinding

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject
import com.pelratra.v2.utils.lifecycleActivity

class OldRegistrationFragment : Fragment() {

    companion object {
        const val TAG = "RegistrationFragment"

        /**
         * Takes no arguments, so the fragment gets no Bundle and all its data comes from the
         * injected view model.
         */
        fun newInstance(): OldRegistrationFragment {
            return OldRegistrationFragment()
        }
    }

    /**
     * Filled by AndroidSupportInjection in onCreate, which runs before onViewCreated starts
     * observing it.
     */
    @Inject
    lateinit var viewModel: OldRegistrationViewModel

    private lateinit var loadingWrapper: LoadingViewWrapper
    private var _binding: FragmentOldRegistrationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; code that can run late reads
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Holds the last delayed hide-keyboard task, which onDetach removes from the handler.
     */
    private var handler: Handler? = null
    private var function: Runnable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOldRegistrationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view references when the view is destroyed; the delayed Runnable checks
        // _binding for null.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Removes a pending hide-keyboard task so that it does not run after the fragment has left
        // its activity.
        function?.let {
            handler?.removeCallbacks(it)
        }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The four progress views are shown together while isLoading is true.
        loadingWrapper = LoadingViewWrapper(
            with(binding) {
                listOf(
                    progress1,
                    progress2,
                    progress3,
                    progress4
                )
            }
        )

        val phoneEt = binding.fRegistrationPhoneEt

        // Tapping outside the field schedules a keyboard hide, which is skipped if the field still
        // has focus.
        binding.root.setOnClickListener {
            hideKeyboardIfNeed()
        }

        phoneEt.apply {
            setOnClickListener {
                // Keeps the cursor out of the four-character prefix of the mask: with "+38(___)
                // _______", a tap at index 2 moves the cursor to 4.
                if (this.length() >= 4 && this.selectionStart < 4) {
                    this.setSelection(4)
                }
            }
        }

        phoneEt.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                Log.d(TAG, "OnFocusChangeListener: $hasFocus, ${lifecycleActivity?.currentFocus}")
                if (hasFocus) {
                    showInputError(null)
                    // Posting defers the cursor move until the current focus handling has
                    // finished.
                    post {
                        setSelection(findAllowedSelection(phoneEt))
                    }
                } else {
                    // Losing focus schedules a keyboard hide.
                    hideKeyboardIfNeed()
                }
            }
        }

        phoneEt.addTextChangedListener(object : TextWatcher {
            // Reads the field's whole text rather than s, so the colour follows the mask as it is
            // currently displayed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty mask means nothing has been typed yet
                if (phoneEt.text?.toString() == "+38(___) _______") {
                    showInputError(null)
                    phoneEt.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_gray_60
                        )
                    )

                } else {
                    phoneEt.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_white_100
                        )
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })


        binding.fRegistrationNextTv.setOnClickListener {
            // Moves focus to the root view if it can take focus, which runs the focus listener's
            // hide-keyboard branch before the request.
            binding.root.requestFocus()
            viewModel.attemptRegister(phone = getPhone(phoneEt))
        }

        viewModel.phoneError.observe(viewLifecycleOwner) {
            // Local errors map to string resources, a Remote error shows its message as given, and
            // null clears the error.
            val errorText = when (it) {
                OldRegistrationViewModel.Error.Local.EmptyPhone -> {
                    getString(R.string.f_registration_empty_error)
                }
                OldRegistrationViewModel.Error.Local.InvalidPhone -> {
                    getString(R.string.f_registration_invalid_input_error)
                }
                is OldRegistrationViewModel.Error.Remote -> {
                    it.message
                }
                null -> {
                    null
                }
            }

            showInputError(errorText)
        }

        // Disables the field and Next while a request runs, so a second attempt cannot start.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            phoneEt.isEnabled = !isLoading
            binding.fRegistrationNextTv.isEnabled = !isLoading

            loadingWrapper.show(isLoading)
        }

        // Each Action subtype is routed to its own handler below.
        viewModel.events.observe(viewLifecycleOwner) { action ->
            when (action) {
                is OldRegistrationViewModel.Action.ProceedToSms -> {
                    proceedToSms(action)
                }
                is OldRegistrationViewModel.Action.ShowPopup.AlreadyRegistered -> {
                    showAlreadyRegisteredDialog(action)
                }
                is OldRegistrationViewModel.Action.ShowPopup.TryAgain -> {
                    showTryAgainDialog(action.message)
                }
                is OldRegistrationViewModel.Action.GoToLogin -> {
                    gotoLogin(action)
                }
                is OldRegistrationViewModel.Action.ShowPopup.TryAgainLogin -> {
                    showTryAgainLoginDialog(action)
                }
            }
        }
    }

    /**
     * Stores the data for the SMS step, then replaces this screen with SmsFragment in the
     * "FLOW_REGISTRATION" flow.
     */
    private fun proceedToSms(action: OldRegistrationViewModel.Action.ProceedToSms) {
        // The time is stored in milliseconds since the epoch.
        PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
        PreferenceUtil.setLoginValue(action.phone)
        PreferenceUtil.setContractNumber(action.contract)
        // If promoMessage is null, the placeholder string is used, formatted with the phone.
        PreferenceUtil.setRecoverySuccessMessage(
            action.promoMessage
                ?: getString(R.string.f_registration_sms_placeholder, action.phone)
        )
        FragmentTransactions.replaceFragment(
            requireActivity(),
            SmsFragment.newInstance("FLOW_REGISTRATION"),
            SmsFragment::class.simpleName
        )
    }

    /**
     * A null message falls back to the default try-again title; the button reads the field again
     * and retries registration.
     */
    private fun showTryAgainDialog(message: String?) {
        MessageDialog.newInstance(
            MessagePopupContent(
                message ?: getString(R.string.registration_try_again_title),
                getString(R.string.registration_try_again_button),
                R.drawable.bg_obd_button_orange,
                null,
                null
            )
        ).apply {
            setOneButtonCallback(object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    viewModel.attemptRegister(phone = getPhone(binding.fRegistrationPhoneEt))
                }
            })
        }.show(parentFragmentManager, null)
    }

    /**
     * Always shows the default title, and the button resends the login SMS with the action's phone
     * and contract.
     */
    private fun showTryAgainLoginDialog(action: OldRegistrationViewModel.Action.ShowPopup.TryAgainLogin) {
        MessageDialog.newInstance(
            MessagePopupContent(
                getString(R.string.registration_try_again_title),
                getString(R.string.registration_try_again_button),
                R.drawable.bg_obd_button_orange,
                null,
                null
            )
        ).apply {
            setOneButtonCallback(object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    viewModel.sendSmsForLogin(action.phone, action.contract)
                }
            })
        }.show(parentFragmentManager, null)
    }

    /**
     * Shows the server's message with a log-in button that sends the login SMS for the phone and
     * contract that are already registered.
     */
    private fun showAlreadyRegisteredDialog(action: OldRegistrationViewModel.Action.ShowPopup.AlreadyRegistered) {
        MessageDialog.newInstance(
            MessagePopupContent(
                action.message,
                getString(R.string.log_in),
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true
            )
        ).apply {
            setOneButtonCallback(object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    viewModel.sendSmsForLogin(
                        action.phone,
                        action.contract
                    )
                }
            })
        }.show(parentFragmentManager, null)
    }

    /**
     * Same steps as proceedToSms, but it stores action.message directly with no fallback string.
     */
    private fun gotoLogin(action: OldRegistrationViewModel.Action.GoToLogin) {
        PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
        PreferenceUtil.setLoginValue(action.phone)
        PreferenceUtil.setContractNumber(action.contract)
        PreferenceUtil.setRecoverySuccessMessage(action.message)
        FragmentTransactions.replaceFragment(
            requireActivity(),
            SmsFragment.newInstance("FLOW_REGISTRATION"),
            SmsFragment::class.simpleName
        )
    }

    /**
     * Null restores the normal background and empties the error label; any other text switches to
     * the error background.
     */
    fun showInputError(text: String?) {
        if (text == null) {
            binding.fRegistrationPhoneEt.setBackgroundResource(R.drawable.f_registration_input)
            binding.fRegistrationErrorTv.text = null
        } else {
            binding.fRegistrationPhoneEt.setBackgroundResource(R.drawable.f_registration_input_error)
            binding.fRegistrationErrorTv.text = text
        }
    }

    /**
     * Returns the index of the first '_' placeholder, or the end of the text when every slot is
     * filled: "+38(05_) _______" gives 6.
     */
    fun findAllowedSelection(editText: MaskedEditText): Int {
        val selection = editText.text?.indexOf('_') ?: editText.length()
        Log.d(TAG, "findAllowedSelection: ${editText.text}, $selection")
        return if (selection == -1) editText.length() else selection
    }

    private fun getPhone(editText: MaskedEditText): String {
        // Removes any '_' placeholders left in unmaskedText, so a partial entry yields only the
        // characters that were typed.
        return editText.unmaskedText.replace("_", "")
    }

    fun hideKeyboardIfNeed() {
        // Uses the calling thread's looper; if it has none, the handler is null and nothing is
        // posted.
        this.handler = Looper.myLooper()?.let { Handler(it) }
        // Hide the keyboard shortly after, unless the phone field holds focus by then
        function = Runnable {
            // A null _binding counts as not focused, and isAdded makes sure the fragment still has
            // an activity before the keyboard is hidden.
            if (_binding?.fRegistrationPhoneEt?.hasFocus() != true) {
                if (isAdded) KeyboardUtil.hideKeyboard(lifecycleActivity)
            }
        }
        function?.let {
            // Delays the task by 50 ms.
            handler?.postDelayed(it, 50)
        }
    }
}

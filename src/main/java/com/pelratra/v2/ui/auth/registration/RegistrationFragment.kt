/*
 * Runs the phone-number registration screen. The user fills a masked phone field, and the next
 * button sends the digits to RegistrationViewModel.attemptRegister. The screen then reacts to four
 * LiveData streams: field errors, loading state, navigation and popup events, and connection
 * errors. Setup order matters: onCreate injects dependencies and creates the Facebook callback
 * manager, then onViewCreated builds the loading wrapper and assigns fbLoginButton before wiring
 * listeners and observers. The handler, function and functionRunnable fields hold one delayed
 * keyboard-hide task, and onDetach cancels it. Both routes onward to the SMS screen save the
 * phone, contract and message through PreferenceUtil before replacing this fragment with
 * SmsFragment.
 */
package com.pelratra.v2.ui.auth.registration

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
import androidx.core.widget.TextViewCompat
import com.pelratra.v2.ui.auth.social.SocialFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.MessageDialog
import com.pelratra.v2.ui.common.MessagePopupContent
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.EntranceViewModel
import com.pelratra.v2.ui.smspassword.SmsFragment
import com.pelratra.v2.ui.views.LoadingViewWrapper
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.FragmentRegistrationBinding
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import com.pelratra.v2.utils.lifecycleActivity

/**
 * Supplies the viewModelEntrance, fbLoginButton and callbackManager members that SocialFragment
 * declares as overridable, and wires the Google and Facebook icons to its signInWithGoogle and
 * signInWithFacebook.
 */
class RegistrationFragment : SocialFragment() {

    companion object {
        const val TAG = "RegistrationFragment"
        fun newInstance(): RegistrationFragment {
            return RegistrationFragment()
        }
    }

    @Inject
    lateinit var viewModel: RegistrationViewModel
    @Inject
    override lateinit var viewModelEntrance: EntranceViewModel

    private var _binding: FragmentRegistrationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because of the !! operator.
     */
    private val binding get() = _binding!!

    private lateinit var loadingWrapper: LoadingViewWrapper
    override lateinit var fbLoginButton: LoginButton
    override lateinit var callbackManager: CallbackManager
    /**
     * Each call to hideKeyboardIfNeed replaces these three fields, so only the most recently
     * posted runnable is remembered for removal in onDetach.
     */
    private var handler: Handler? = null
    private var function : (() -> Unit)? = null
    private var functionRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the callback manager are both set before super.onCreate runs, so they are
        // initialized by the time the base class's onCreate executes.
        AndroidSupportInjection.inject(this)
        callbackManager = CallbackManager.Factory.create()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegistrationBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here is why hideKeyboardIfNeed reads _binding with safe calls: its
        // delayed task may run after the view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // Removes the pending delayed keyboard-hide task so it does not run against a fragment
        // that is no longer attached.
        functionRunnable?.let { handler?.removeCallbacks(it) }
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingWrapper = LoadingViewWrapper(
            listOf(
                binding.progress1,
                binding.progress2,
                binding.progress3,
                binding.progress4
            )
        )
        fbLoginButton = binding.nativeLoginByFacebook
        initView()
        setListeners()
        setObservers()
    }

    private fun initView() {
        // On tablets the subtitle and info texts get larger sizes.
        if (resources.getBoolean(R.bool.isTablet)) {
            with(binding) {
                fRegistrationSubtitleTv.apply {
                    // The text appearance is applied first because it may carry its own size;
                    // setting textSize afterwards makes 21f the value that wins.
                    TextViewCompat.setTextAppearance(this, R.style.Text16GraySemibold)
                    textSize = 21f
                }
                tvRegisterInfo.textSize = 18f
            }
        }
    }

    private fun setListeners() {
        val phoneEt = binding.fRegistrationPhoneEt
        binding.root.setOnClickListener {
            hideKeyboardIfNeed()
        }
        phoneEt.setOnClickListener {
            // Keeps the cursor out of the fixed prefix "+38(", which is four characters long. For
            // example, a tap that lands at position 2 is moved to position 4.
            if (phoneEt.length() >= 4 && phoneEt.selectionStart < 4) {
                phoneEt.setSelection(4)
            }
        }
        phoneEt.setOnFocusChangeListener { _, hasFocus ->
            Log.d(
                TAG,
                "OnFocusChangeListener: $hasFocus, ${lifecycleActivity?.currentFocus}"
            )
            if (hasFocus) {
                showInputError(null)
                phoneEt.apply {
                    // Posted so the cursor is placed on a later pass of the message queue, after
                    // the current focus event has been handled.
                    post {
                        phoneEt.setSelection(findAllowedSelection(this))
                    }
                }
            } else {
                hideKeyboardIfNeed()
            }
        }
        phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text equal to the bare mask means no digit has been entered. In that case any
                // error is cleared and the text is dimmed; otherwise it is shown in white.
                if (phoneEt.text.toString() == "+38(___) _______") {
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

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.fRegistrationNextTv.setOnClickListener {
            // Taking focus away from the phone field (when the root can take focus) fires its
            // focus listener, which schedules the keyboard hide.
            binding.root.requestFocus()
            viewModel.attemptRegister(getPhone(phoneEt))
        }
        with(binding) {
            ivRegisterGoogle.setOnClickListener { signInWithGoogle() }
            ivRegisterFacebook.setOnClickListener { signInWithFacebook() }
        }
    }

    override fun showPreloader(show: Boolean) {
        loadingWrapper.show(show)
    }
    private fun setObservers() {
        // EmptyPhone and InvalidPhone map to local strings, and Remote uses its own message. Any
        // other value maps to null, which clears the error display.
        viewModel.phoneError.observe(viewLifecycleOwner, { error ->
            val message = when (error) {
                is RegistrationViewModel.Error.Local.EmptyPhone -> {
                    getString(R.string.f_registration_empty_error)
                }
                is RegistrationViewModel.Error.Local.InvalidPhone -> {
                    getString(R.string.f_registration_invalid_input_error)
                }
                is RegistrationViewModel.Error.Remote -> {
                    error.message
                }
                else -> null
            }
            showInputError(message)
        })

        // Both the input field and the next button are disabled while a request is in progress,
        // which prevents a second submission during loading.
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            binding.fRegistrationPhoneEt.isEnabled = !isLoading
            binding.fRegistrationNextTv.isEnabled = !isLoading
            loadingWrapper.show(isLoading)
        })
        viewModel.events.observe(viewLifecycleOwner, {
            when (it) {
                is RegistrationViewModel.Action.ProceedToSms -> proceedToSms(it)
                is RegistrationViewModel.Action.ShowPopup.TryAgain -> showTryAgainDialog(it.message)
                is RegistrationViewModel.Action.ShowPopup.AlreadyRegistered -> showAlreadyRegisteredDialog(
                    it
                )
                is RegistrationViewModel.Action.ShowPopup.TryAgainLogin -> showTryAgainLoginDialog(
                    it
                )
                is RegistrationViewModel.Action.GoToLogin -> gotoLogin(it)
            }
        })
        // Only connection-lost and socket-timeout errors are handled here; every other ApiError
        // value is ignored by this observer.
        viewModel.apiErrorLd.observe(viewLifecycleOwner, { apiError ->
            if (apiError in setOf(
                    ApiError.API_CONNECTION_LOST,
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION
                )
            ) {
                onConnectionLost()
                showPreloader(false)
            }
        })
    }

    private fun onConnectionLost() {
        val title = getString(R.string.pf_connection_lost_message)
        val buttonText = getString(R.string.repeat)
        val buttonDrawable = R.drawable.bg_obd_button_orange

        // The retry button re-reads the phone field at the moment it is tapped, so any edits made
        // meanwhile are what get submitted.
        this.showMessageDialog(
            callback = {
                viewModel.attemptRegister(getPhone(binding.fRegistrationPhoneEt))
            },
            message = title,
            firstButtonText = buttonText,
            firstButtonBgId = buttonDrawable
        )
    }

    private fun proceedToSms(it: RegistrationViewModel.Action.ProceedToSms) {
        // The preferences are written before the fragment transaction. When promoMessage is null,
        // the stored message is the placeholder string formatted with the phone.
        PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
        PreferenceUtil.setLoginValue(it.phone)
        PreferenceUtil.setContractNumber(it.contract)
        PreferenceUtil.setRecoverySuccessMessage(it.promoMessage ?: getString(
            R.string.f_registration_sms_placeholder,
            it.phone
        ))
        FragmentTransactions.replaceFragment(
            requireActivity(),
            SmsFragment.newInstance("FLOW_REGISTRATION"),
            SmsFragment::class.simpleName
        )
    }

    private fun showTryAgainDialog(messageExt: String?) {
        // A null message from the event falls back to the generic try-again title.
        val message = messageExt ?: getString(R.string.registration_try_again_title)
        val buttonText = getString(R.string.registration_try_again_button)
        MessageDialog.newInstance(
            MessagePopupContent(
                message,
                buttonText,
                R.drawable.bg_obd_button_orange,
                null,
                null
            )
        ).apply {
            setOneButtonCallback(
                object : OneButtonDialog.Callback {
                    override fun obdFirstButtonClick() {
                        viewModel.attemptRegister(getPhone(binding.fRegistrationPhoneEt))
                    }
                }
            )
        }
            .show(parentFragmentManager, null)
    }

    /**
     * Ignores any message carried by the action and always shows the generic title. Retrying calls
     * sendSmsForLogin with the action's phone and contract, not attemptRegister.
     */
    private fun showTryAgainLoginDialog(it: RegistrationViewModel.Action.ShowPopup.TryAgainLogin) {
        val message = getString(R.string.registration_try_again_title)
        val buttonText = getString(R.string.registration_try_again_button)
        MessageDialog.newInstance(
            MessagePopupContent(
                message,
                buttonText,
                R.drawable.bg_obd_button_orange,
                null,
                null
            )
        ).apply {
            setOneButtonCallback(
                object : OneButtonDialog.Callback {
                    override fun obdFirstButtonClick() {
                        viewModel.sendSmsForLogin(it.phone, it.contract)
                    }
                }
            )
        }
            .show(parentFragmentManager, null)
    }

    /**
     * The button is labelled as a login, and tapping it requests a login SMS for the already
     * registered phone and contract.
     */
    private fun showAlreadyRegisteredDialog(it: RegistrationViewModel.Action.ShowPopup.AlreadyRegistered) {
        MessageDialog.newInstance(
            MessagePopupContent(
                message = it.message,
                firstButtonText = getString(R.string.log_in),
                firstButtonBgId = R.drawable.bg_obd_button_orange
            )
        ).apply {
            setOneButtonCallback(
                object : OneButtonDialog.Callback {
                    override fun obdFirstButtonClick() {
                        viewModel.sendSmsForLogin(it.phone, it.contract)
                    }
                }
            )
        }.show(parentFragmentManager, null)
    }

    /**
     * Does the same as proceedToSms, except that the action's message is stored as is, with no
     * placeholder fallback. It opens SmsFragment with the same "FLOW_REGISTRATION" flow value.
     */
    private fun gotoLogin(it: RegistrationViewModel.Action.GoToLogin) {
        PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
        PreferenceUtil.setLoginValue(it.phone)
        PreferenceUtil.setContractNumber(it.contract)
        PreferenceUtil.setRecoverySuccessMessage(it.message)
        FragmentTransactions.replaceFragment(
            requireActivity(),
            SmsFragment.newInstance("FLOW_REGISTRATION"),
            SmsFragment::class.simpleName
        )
    }

    /**
     * Null restores the normal input background and empties the error text. Any other value
     * switches to the error background and shows the message.
     */
    fun showInputError(message: String?) {
        if (message == null) {
            binding.fRegistrationPhoneEt.setBackgroundResource(R.drawable.f_registration_input)
            binding.fRegistrationErrorTv.text = null
        } else {
            binding.fRegistrationPhoneEt.setBackgroundResource(R.drawable.f_registration_input_error)
            binding.fRegistrationErrorTv.text = message
        }
    }

    /**
     * Returns the index of the first unfilled '_' slot. For "+38(050) _______" that is 9. A fully
     * filled mask has no '_', so indexOf gives -1 and the cursor goes to the end; null text also
     * yields length().
     */
    fun findAllowedSelection(phoneEt: MaskedEditText): Int {
        val index = phoneEt.text?.indexOf('_') ?: phoneEt.length()
        Log.d(TAG, "findAllowedSelection: ${phoneEt.text}, $index")
        return if (index == -1) phoneEt.length() else index
    }

    /**
     * Removes every '_' left in unmaskedText, so a partly filled field yields only the digits
     * typed so far.
     */
    private fun getPhone(phoneEt: MaskedEditText) =
        phoneEt.unmaskedText.replace("_", "")

    /**
     * Waits 50 ms and then hides the keyboard only if the phone field still lacks focus and the
     * fragment is added. This lets a focus move finish before checking. Without a Looper on the
     * current thread, the handler is null and nothing is posted.
     */
    fun hideKeyboardIfNeed() {
        handler = Looper.myLooper()?.let { Handler(it) }
        function = {
            val isFocused = _binding?.fRegistrationPhoneEt?.hasFocus() ?: false

            if (!isFocused && isAdded)
                KeyboardUtil.hideKeyboard(lifecycleActivity)

        }
        // The runnable reads the function field when it runs rather than capturing the lambda. An
        // older pending runnable therefore executes whichever function was assigned last.
        val runnable = Runnable { function?.invoke() }
        functionRunnable = runnable
        handler?.postDelayed(runnable, 50)
    }
}

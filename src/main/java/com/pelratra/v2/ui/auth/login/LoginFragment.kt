/*
 * Runs a sign-in screen with three tabs (phone, contract, email) that share one password field.
 * Switching tabs swaps which login field is shown and keeps the contract number or email typed so
 * far. The login button or the keyboard's done action checks the fields locally, then hands the
 * text to LoginViewModel. LoginViewModel answers through LiveData observed in initObservers, which
 * logs analytics, stores the returned customer data in PreferenceUtil, sends the FCM token and
 * opens TabsActivity. Errors come back as FieldError values drawn under the fields or as ApiError
 * values handled through the IApiErrorMessage members. While a request runs, a four-dot preloader
 * loops by chaining one AnimatorSet pair per dot.
 */
package com.pelratra.v2.ui.auth.login

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.auth.AuthViewModel
import com.pelratra.v2.ui.auth.social.SocialFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.IApiErrorMessage
import com.pelratra.v2.ui.contract.ContractFragment
import com.pelratra.v2.ui.entrance.EntranceViewModel
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.views.MaskedEditText
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import com.pelratra.v2.utils.lifecycleActivity

private const val EMAIL: String = "email"

private const val PROFILE: String = "public_profile"

private const val TAG: String = "LoginFragment"

private const val USER_FRIENDS: String = "user_friends"

/**
 * Open, with protected open hooks (injectFragment, setViewModel, initObservers, initUi) that a
 * subclass may override; the alert members near the end satisfy IApiErrorMessage.
 */
open class LoginFragment : SocialFragment(), IApiErrorMessage {

    companion object {
        /**
         * Assigned only inside newInstance, so it points at the fragment most recently built by
         * that factory; reading it before any newInstance call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: LoginFragment
            private set

        /**
         * Tab indexes come from EnumLoginTabs ordinals; the tab listener compares TabLayout
         * positions against the same ordinals, so tab order in the layout and in the enum must
         * agree.
         */
        val ACTIVE_PHONE = EnumLoginTabs.PHONE.ordinal
        val ACTIVE_CONTRACT = EnumLoginTabs.CONTRACT.ordinal
        val ACTIVE_EMAIL = EnumLoginTabs.EMAIL.ordinal
        /**
         * Posted to AuthViewModel.changeTabPosition when the alert button reads the registration
         * string.
         */
        const val TAB_CONTRACT_POSITION = 1
        /**
         * The phone mask as it looks with no digits typed; processPhone treats this text the same
         * as an empty field.
         */
        const val EMPTY_PHONE_NUMBER = "+38(___) _______"
        /**
         * Minimum length of the phone text once spaces are removed; shorter input is rejected as
         * an invalid phone.
         */
        const val PHONE_LENGTH = 15
        /**
         * Value on LoginViewModel.actionLd that makes the observer open TabsActivity with a
         * cleared task.
         */
        const val ACTION_START_TABS = 1

        fun newInstance() : LoginFragment {
            instance = LoginFragment()

            return instance
        }
    }

    /**
     * Filled by AndroidSupportInjection in injectFragment, so every ViewModelProvider call below
     * depends on onCreate having run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var authViewModel: AuthViewModel
    protected lateinit var tabs: EnumLoginTabs
    /**
     * Text kept for the contract and email tabs while the other tab is shown, because both tabs
     * edit the same loginEt; null until first saved, and setText(null) then leaves the field
     * empty.
     */
    private var contractNumber: String? = null
    private var email: String? = null
    /**
     * Handler and runnable of the latest delayed keyboard-hide check from hideKeyboardIfNeed, kept
     * so onDetach can remove the pending runnable.
     */
    private var handler: Handler? = null
    private var function: Runnable? = null
    /**
     * The Editable of whichever login field was active when login was requested; passed to
     * LoginViewModel.login and read back through loginValue.
     */
    protected var loginText: Editable? = null
    /**
     * False while an error is shown under that field; the focus listeners use these flags to clear
     * the error when the user returns to the field.
     */
    protected var loginValid = true
    protected var passwordValid = true
    /**
     * Focus state of each input, kept by the focus listeners; the delayed check in
     * hideKeyboardIfNeed hides the keyboard only when all three are false.
     */
    internal var phoneMetFocused = false
    private var loginEtFocused = false
    private var passwordEtFocused = false
    /**
     * Last error passed to handleActionError.
     */
    protected var apiError : ApiError = ApiError.EMPTY
    /**
     * Index of the shown tab, set by setUiParams; setLoginAction, processPhone and the analytics
     * label all branch on it.
     */
    protected var currentTabPosition = 0
    override lateinit var fbLoginButton: LoginButton

    override lateinit var callbackManager: CallbackManager

    /**
     * Built on first access, so it needs viewModelFactory injected and must not be read before
     * onCreate.
     */
    override val viewModelEntrance: EntranceViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(EntranceViewModel::class.java)
    }

    private var passwordCraft = ""
    private var loginCraft = ""

    /**
     * Injection runs before super.onCreate so viewModelFactory is ready by the time the view is
     * created; the CallbackManager is made once per fragment instance for the Facebook login
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectFragment()
        super.onCreate(savedInstanceState)
        callbackManager = CallbackManager.Factory.create()
    }

    protected open fun injectFragment() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.login_fragment, container, false)

    /**
     * setViewModel must run first, because initObservers reads loginViewModel and initUi's
     * handlers call into it; initUi ends by selecting a tab, which runs that tab's click handler
     * at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel()
        getFirebaseToken()
        initUi()
        initObservers()
    }

    /**
     * Fetches the FCM token asynchronously and stores it; a failed task returns early and leaves
     * any earlier stored token as it was. sendFcmToken reads whatever is stored at the moment a
     * login succeeds.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            PreferenceUtil.setFcmToken(token)
        }
    }

    /**
     * The four preloader dots, rebuilt on each showPreloader(true).
     */
    var ivs = arrayListOf<ImageView>()
    /**
     * In and out animations of the dot now animating; setAnimation replaces both for each dot, and
     * stopAnimation acts on the current pair.
     */
    var animatorSetIn = AnimatorSet()
    var animatorSetOut = AnimatorSet()
    val cd = CompositeDisposable()

    /**
     * New empty sets on each start give stopAnimation something to act on before any preloader has
     * run; SIGN_IN_SHOW is logged every time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()
        EventManager.saveEvent(Event.SIGN_IN_SHOW)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cd.clear()
    }

    /**
     * Removes the pending keyboard-hide runnable so it does not fire after the fragment leaves its
     * activity; the runnable also checks isAdded.
     */
    override fun onDetach() {
        function?.let { handler?.removeCallbacks(it) }
        super.onDetach()
    }

    /**
     * loginViewModel is scoped to this fragment; authViewModel is scoped to the activity, so other
     * fragments of that activity see the same changeTabPosition.
     */
    protected open fun setViewModel() {
        loginViewModel = ViewModelProvider(this, viewModelFactory)
            .get(LoginViewModel::class.java)
        authViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(AuthViewModel::class.java)
    }

    protected open fun initObservers() {
        // Successful login: logs the login kind by the tab shown, then stores the customer data
        // and sends the FCM token.
        loginViewModel.loginLd.observe(viewLifecycleOwner, Observer {
            when (currentTabPosition) {
                ACTIVE_CONTRACT -> {
                    val activity = lifecycleActivity
                    if (activity != null) {
                        AnalyticsUtil.eventLogin(activity, "Contract_Number")
                    }
                }

                ACTIVE_EMAIL -> {
                    val activity = lifecycleActivity
                    if (activity != null) {
                        AnalyticsUtil.eventLogin(activity, "Email")
                    }
                }

                ACTIVE_PHONE -> {
                    val activity = lifecycleActivity
                    if (activity != null) {
                        AnalyticsUtil.eventLogin(activity, "Phone")
                    }
                }
            }

            // Takes the first user's login, so the response must hold at least one user; an empty
            // list throws IndexOutOfBoundsException here.
            loginCraft = it.users[0].login
            val customerRef = it.customerRef
            PreferenceUtil.setCustomerRef(customerRef)
            // The device id is stored only when the response carries one; otherwise the earlier
            // stored value stays.
            if (it.lannebexId != null) {
                PreferenceUtil.setDeviceId(it.lannebexId!!)
            }
            PreferenceUtil.setLoginCraft(loginCraft)
            sendFcmToken(customerRef)
            PreferenceUtil.setContractNumber(it.contractNumber)
        })

        loginViewModel.fieldsErrorLd.observe(viewLifecycleOwner, Observer { showFieldsError(it) })

        // Any API error also stops and hides the preloader started by the login click.
        loginViewModel.apiErrorLd.observe(viewLifecycleOwner, Observer { showApiError(it); showPreloader(false) })

        loginViewModel.actionLd.observe(viewLifecycleOwner, Observer {
            when (it) {
                ACTION_START_TABS -> TabsActivity.startWithClearTask(requireActivity(), true)
            }
        })
    }

    /**
     * Sends the stored FCM token with the customer reference, the current locale from
     * LanguageManager and the stored device UUID.
     */
    private fun sendFcmToken(customerRef: String) {
        loginViewModel.sendFcmToken(PreferenceUtil.getFcmToken(),
            customerRef, LanguageManager
                .getInstance(lifecycleActivity).locale, PreferenceUtil.getDeviceUUID())
    }

    @SuppressLint("ClickableViewAccessibility")
    protected open fun initUi() {

        // The password starts masked; the eye toggle below compares against this same singleton
        // instance.
        requireView().findViewById<EditText>(R.id.passwordEt).apply {
            transformationMethod = PasswordTransformationMethod.getInstance()

        }

        // Routes tab selection to the matching click handler by position; reselecting the shown
        // tab does nothing.
        requireView().findViewById<TabLayout>(R.id.tlTabs).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    EnumLoginTabs.PHONE.ordinal -> {
                        clickedPhone()
                    }

                    EnumLoginTabs.CONTRACT.ordinal -> {
                        clickedContract()
                    }

                    EnumLoginTabs.EMAIL.ordinal -> {
                        clickedEmail()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Toggles between masked and plain password. The comparison works because both
        // transformation methods come from getInstance singletons. The icon becomes ic_eye while
        // the text is plain, and the cursor is put back at the end because swapping the
        // transformation method resets the selection.
        requireView().findViewById<ImageView>(R.id.eyeIv).setOnClickListener {

            val iconRes: Int

            if (requireView().findViewById<EditText>(R.id.passwordEt).transformationMethod ==
                PasswordTransformationMethod.getInstance()
            ) {
                requireView().findViewById<EditText>(R.id.passwordEt)
                    .transformationMethod = HideReturnsTransformationMethod.getInstance()
                iconRes = R.drawable.ic_eye
            } else {
                requireView().findViewById<EditText>(R.id.passwordEt)
                    .transformationMethod = PasswordTransformationMethod.getInstance()
                iconRes = R.drawable.ic_eye_crossed
            }

            val icon: Drawable? = ContextCompat.getDrawable(requireContext(), iconRes)

            requireView().findViewById<ImageView>(R.id.eyeIv).setImageDrawable(icon)

            requireView().findViewById<EditText>(R.id.passwordEt).setSelection(requireView().findViewById<EditText>(R.id.passwordEt).text.length)
        }

        requireView().findViewById<ImageView>(R.id.alertCloseIv).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertGroup).visibility = View.GONE
        }

        requireView().findViewById<ImageView>(R.id.alertWithButtonClose).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertWithButtonGroup).visibility = View.GONE
        }

        // The button's text picks the action: the registration string asks AuthViewModel to switch
        // to TAB_CONTRACT_POSITION; any other text retries login by clicking loginTv.
        requireView().findViewById<TextView>(R.id.alertWithButtonBt).setOnClickListener {
            requireView().findViewById<Group>(R.id.alertWithButtonGroup).visibility = View.GONE

            if (requireView().findViewById<TextView>(R.id.alertWithButtonBt).text.equals(getString(R.string.registration))) {
                authViewModel.changeTabPosition.postValue(TAB_CONTRACT_POSITION)
            } else {
                requireView().findViewById<Group>(R.id.alertWithButtonGroup).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.loginTv).callOnClick()
            }
        }

        // Clearing focus first fires the fields' focus listeners. loginText is captured from
        // phoneMet on the phone tab and from loginEt otherwise. The preloader stays visible until
        // a validation error, an API error or onPause hides it.
        requireView().findViewById<TextView>(R.id.loginTv).setOnClickListener {

            clearFocusFromEt()
            loginText =
                if (currentTabPosition == ACTIVE_PHONE) {
                    requireView().findViewById<MaskedEditText>(R.id.phoneMet).text
                } else {
                    requireView().findViewById<EditText>(R.id.loginEt).text
                }
            showPreloader(true)
            setLoginAction()
        }

        // Logs the recovery event and marks recovery as opened from login before pushing
        // RecoveryFragment.
        requireView().findViewById<TextView>(R.id.passwordRecoveryTv).setOnClickListener {
            EventManager.saveEvent(Event.SIGN_IN_RECOVERY)
            PreferenceUtil.setRecoveryModeOpen("open_from_login")
            FragmentTransactions.pushFragment(
                requireActivity(),
                RecoveryFragment.newInstance(),
                RecoveryFragment::class.java.simpleName,
                false
            )
        }

        // Focusing a field that shows an error clears that error; losing focus schedules the
        // delayed keyboard check.
        requireView().findViewById<EditText>(R.id.passwordEt).setOnFocusChangeListener { _, hasFocus ->

            passwordEtFocused = hasFocus
            if (hasFocus) {
                if (!passwordValid) {
                    showInvalidPassword(null, false)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        requireView().findViewById<EditText>(R.id.loginEt).setOnFocusChangeListener { _, hasFocus ->

            loginEtFocused = hasFocus
            if (hasFocus) {
                if (!loginValid) {
                    showLoginError(null, false)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        // On focus the cursor jumps to the first "_" of the mask. For "+38(___) _______" that is
        // index 4. The selection is posted so it runs after the focus change finishes.
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).setOnFocusChangeListener { _, hasFocus ->

            phoneMetFocused = hasFocus
            if (hasFocus) {
                if (!loginValid) {
                    showLoginError(null, false)
                }
                val str = requireView().findViewById<MaskedEditText>(R.id.phoneMet).text.toString()
                val pos = getAllowedPosition(str)
                requireView().findViewById<MaskedEditText>(R.id.phoneMet).requestFocus()
                requireView().findViewById<MaskedEditText>(R.id.phoneMet).post {
                    requireView().findViewById<MaskedEditText>(R.id.phoneMet).setSelection(pos)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        requireView().findViewById<MaskedEditText>(R.id.phoneMet).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The phone text turns gray while it equals the untouched mask and white once any
            // digit is typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (requireView().findViewById<MaskedEditText>(R.id.phoneMet).text.toString() != "+38(___) _______") {
                    requireView().findViewById<MaskedEditText>(R.id.phoneMet)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_white_100
                            )
                        )
                } else {
                    requireView().findViewById<MaskedEditText>(R.id.phoneMet)
                        .setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.text_gray_60
                            )
                        )
                }
            }
        })

        // A tap inside the first four characters ("+38(") moves the cursor to index 4 so the fixed
        // prefix cannot be edited.
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).setOnClickListener {
            if (requireView().findViewById<MaskedEditText>(R.id.phoneMet).length() >= 4 && requireView().findViewById<MaskedEditText>(R.id.phoneMet).selectionStart < 4) {
                requireView().findViewById<MaskedEditText>(R.id.phoneMet).setSelection(4)
            }
        }

        // The keyboard's done action starts the same login flow as loginTv, but hides the keyboard
        // directly instead of clearing focus.
        requireView().findViewById<EditText>(R.id.passwordEt).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                        loginText =
                            if (currentTabPosition == ACTIVE_PHONE) {
                                requireView().findViewById<MaskedEditText>(R.id.phoneMet).text
                            } else {
                                requireView().findViewById<EditText>(R.id.loginEt).text
                            }
                        showPreloader(true)
                        setLoginAction()
                        true
                    }
                    else -> false
                }
            }
        })

        requireView().findViewById<AppCompatImageView>(R.id.ivLoginGoogle).setOnClickListener {
            signInWithGoogle()
        }

        requireView().findViewById<AppCompatImageView>(R.id.ivLoginFacebook).setOnClickListener {
            signInWithFacebook()
        }

        // Binds the hidden Facebook LoginButton from the layout to the overridden fbLoginButton.
        fbLoginButton = requireView().findViewById(R.id.native_login_by_facebook)

        // Selects position 1 on every view creation; the listener then sets up whichever
        // EnumLoginTabs ordinal equals 1.
        requireView().findViewById<TabLayout>(R.id.tlTabs).selectTab(requireView().findViewById<TabLayout>(R.id.tlTabs).getTabAt(1))

    }

    /**
     * Stores the text of the tab being left, clears the password and shows phoneMet; the phone
     * number lives in its own field, so it needs no saving.
     */
    private fun clickedPhone() {

        hideLoginEmptyField()
        hidePasswordEmptyField()
        lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }

        when (currentTabPosition) {
            ACTIVE_CONTRACT -> saveContractNumber()
            ACTIVE_EMAIL -> saveEmail()
        }

        requireView().findViewById<EditText>(R.id.passwordEt).setText("")
        setUiParams(EnumLoginTabs.PHONE)
    }

    private fun clickedContract() {

        hideLoginEmptyField()
        hidePasswordEmptyField()
        lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }

        // When leaving the email tab, the text in loginEt is stored as the email, then the saved
        // contract number (null clears the field) is shown.
        if (currentTabPosition == ACTIVE_EMAIL) saveEmail()
        requireView().findViewById<EditText>(R.id.loginEt).setText(contractNumber)
        requireView().findViewById<EditText>(R.id.passwordEt).setText("")
        setUiParams(EnumLoginTabs.CONTRACT)
    }

    private fun clickedEmail() {
        hideLoginEmptyField()
        hidePasswordEmptyField()
        lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }

        // When leaving the contract tab, the text in loginEt is stored as the contract number,
        // then the saved email is shown.
        if (currentTabPosition == ACTIVE_CONTRACT) saveContractNumber()
        requireView().findViewById<EditText>(R.id.loginEt).setText(email)
        requireView().findViewById<EditText>(R.id.passwordEt).setText("")
        setUiParams(EnumLoginTabs.EMAIL)
    }

    /**
     * Each call makes a Handler on the calling thread's looper and posts the check 50 ms later,
     * giving the next field time to take focus. Moving focus from one input to another therefore
     * keeps the keyboard open. With no looper on the thread, nothing is posted.
     */
    protected fun hideKeyboardIfNeed() {

        handler = Looper.myLooper()?.let { Handler(it) }
        function = Runnable {
            if (!phoneMetFocused && !loginEtFocused && !passwordEtFocused && isAdded) {
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
        function?.let { handler?.postDelayed(it, 50) }
    }

    /**
     * Moving focus to the root layout takes it from whichever input held it, which fires that
     * input's focus listener.
     */
    protected fun clearFocusFromEt() {
        requireView().findViewById<ConstraintLayout>(R.id.loginRoot).requestFocus()
    }

    /**
     * Maps a FieldError to the field it marks. With isRecovery set, the lookup errors show
     * api_login_error_1 on the phone tab and api_login_error_2 otherwise, in place of the error's
     * own message. The *_HIDE values clear the login error. FIELD_CONTRACT_NOT_EXIST is shown
     * under the password. Any other value is ignored.
     */
    protected fun showFieldsError(it: FieldError, isRecovery: Boolean = false) {
        when(it) {
            FieldError.INVALID_PHONE,
            FieldError.INVALID_EMAIL,
            FieldError.USER_NOT_FOUND,
            FieldError.CONTRACT_NOT_FOUND,
            FieldError.PASSWORD_RECOVERY_ERROR_5 -> {
                if (!isRecovery)
                    showLoginError(it.messageId, true)
                else
                    if (currentTabPosition == ACTIVE_PHONE)
                        showLoginError(R.string.api_login_error_1, true)
                    else
                        showLoginError(R.string.api_login_error_2, true)
            }

            FieldError.INVALID_PHONE_HIDE,
            FieldError.INVALID_EMAIL_HIDE,
            FieldError.HIDE_CONTRACT_NOT_FOUND -> showLoginError(null, false)

            FieldError.INVALID_PASSWORD -> {
                showInvalidPassword(it.messageId, true)
            }

            FieldError.INVALID_PASSWORD_HIDE -> {
                showInvalidPassword(null, false)
            }

            FieldError.FIELD_CONTRACT_NOT_EXIST -> {
                showInvalidPassword(it.messageId, true)
            }

            FieldError.INVALID_HIDE -> {
                showLoginError(null, false)
                showInvalidPassword(null, false)
            }
            else -> {}
        }
    }

    /**
     * passwordValid is reset to true and set false only when an error is shown. A null message
     * keeps the earlier alert text, and showing an error also stops the preloader.
     */
    private fun showInvalidPassword(invalidPassword: Int?, invalid: Boolean) {
        passwordValid = true

        val iconRes: Int
        val visibility: Int

        if (invalid) {
            iconRes = R.drawable.bg_login_et_alert
            passwordValid = false
            visibility = View.VISIBLE
            showPreloader(false)
        } else {
            iconRes = R.drawable.bg_login_et
            visibility = View.GONE
        }
        val icon: Drawable? = ContextCompat.getDrawable(requireContext(), iconRes)
        invalidPassword?.let { requireView().findViewById<TextView>(R.id.passwordAlertTv).setText(it) }
        requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = visibility
        requireView().findViewById<EditText>(R.id.passwordEt).background = icon
    }

    /**
     * Same pattern as showInvalidPassword, but the background goes on both phoneMet and loginEt,
     * so the hidden field matches as well.
     */
    protected fun showLoginError(invalidPhone: Int?, invalid: Boolean) {

        loginValid = true

        val iconRes: Int
        val visibility: Int

        if (invalid) {
            iconRes = R.drawable.bg_login_et_alert
            loginValid = false
            visibility = View.VISIBLE
            showPreloader(false)
        } else {
            iconRes = R.drawable.bg_login_et
            visibility = View.GONE
        }
        val icon: Drawable? = ContextCompat.getDrawable(requireContext(), iconRes)
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).background = icon
        requireView().findViewById<EditText>(R.id.loginEt).background = icon
        invalidPhone?.let { requireView().findViewById<TextView>(R.id.loginAlertTv).setText(it) }
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = visibility
    }

    /**
     * Marks the login field as empty, drops focus and the preloader, and logs SIGN_IN_UICBE with
     * the login type LoginViewModel derives from the current tab.
     */
    private fun showLoginEmptyField() {
        loginValid = false
        clearFocusFromEt()
        val icon: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
        showPreloader(false)
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).background = icon
        requireView().findViewById<EditText>(R.id.loginEt).background = icon
        requireView().findViewById<TextView>(R.id.loginAlertTv).text = getString(R.string.cf_contract_empty)
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.VISIBLE
        EventManager.saveLoginEmptyEvent(Event.SIGN_IN_UICBE, loginViewModel.getLoginType(currentTabPosition))
    }

    /**
     * Password counterpart of showLoginEmptyField; logs SIGN_IN_PCBE.
     */
    private fun showPasswordEmptyField() {
        passwordValid = false
        clearFocusFromEt()
        showPreloader(false)
        val icon: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
        requireView().findViewById<EditText>(R.id.passwordEt).background = icon
        requireView().findViewById<TextView>(R.id.passwordAlertTv).text = getString(R.string.cf_contract_empty)
        requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.VISIBLE
        EventManager.saveLoginEmptyEvent(Event.SIGN_IN_PCBE, loginViewModel.getLoginType(currentTabPosition))
    }

    /**
     * Shows free text from showLabelMessage under the login field, with the alert background on
     * both login inputs.
     */
    private fun showLoginErrorField(message : String) {
        loginValid = false
        clearFocusFromEt()
        val icon: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
        showPreloader(false)
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).background = icon
        requireView().findViewById<EditText>(R.id.loginEt).background = icon
        requireView().findViewById<TextView>(R.id.loginAlertTv).text = message
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.VISIBLE
    }

    /**
     * Clears both the error flag and the alert drawing of the login fields; the tab handlers call
     * it on each switch.
     */
    private fun hideLoginEmptyField() {
        loginValid = true
        requireView().findViewById<TextView>(R.id.loginAlertTv).visibility = View.GONE
        val icon: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
        requireView().findViewById<EditText>(R.id.loginEt).background = icon
        requireView().findViewById<MaskedEditText>(R.id.phoneMet).background = icon
    }

    private fun hidePasswordEmptyField() {
        passwordValid = true
        requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.GONE
        val icon: Drawable? =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
        requireView().findViewById<EditText>(R.id.passwordEt).background = icon
    }

    /**
     * Hides the preloader whenever the fragment pauses, so it is not still running when the
     * fragment returns.
     */
    override fun onPause() {
        super.onPause()
        showPreloader(false)
    }

    private fun saveEmail() {
        email = requireView().findViewById<EditText>(R.id.loginEt).text.toString()
    }

    private fun saveContractNumber() {
        contractNumber = requireView().findViewById<EditText>(R.id.loginEt).text.toString()
    }

    // данный метод возвращает индекс первой вводимой цифры
    protected fun getAllowedPosition(str: String): Int {

        var pos = 0
        for (ch in str.toCharArray()) {
            if ("_".equals("$ch")) {
                return pos
            }
            pos++
        }
        return str.toCharArray().size
    }

    /**
     * Phone goes to processPhone, email to processUsername with the email format check, and
     * contract or any other index to processUsername without it.
     */
    fun setLoginAction() {
        when (currentTabPosition) {
            ACTIVE_PHONE -> {
                processPhone()
            }

            ACTIVE_EMAIL -> {
                processUsername(true)
            }

            else -> {
                processUsername()
            }
        }
    }

    /**
     * Three outcomes. The untouched mask counts as empty. "+38(067) 123____" becomes
     * "+38(067)123____", which still holds "_" and is invalid. "+38(067) 1234567" becomes
     * "+38(067)1234567", 15 characters, and passes. The password is checked in every case so both
     * errors can show at once, but login is attempted only on the valid path.
     */
    private fun processPhone() {
        val loginValue = requireView().findViewById<MaskedEditText>(R.id.phoneMet).text?.toString() ?: ""
        val prepareLogin = loginValue.trim().replace(" ", "")
        val password = requireView().findViewById<EditText>(R.id.passwordEt).text?.toString() ?: ""
        if (loginValue.isEmpty() || loginValue == EMPTY_PHONE_NUMBER) {
            showLoginEmptyField()
            processPassword(password)
        } else if (prepareLogin.contains("_") || prepareLogin.length < PHONE_LENGTH) {
            showLoginError(FieldError.INVALID_PHONE.messageId, true)
            Event.SIGN_IN_WRONG_FORMAT.save(eventValue = "login type = MSISDN; ${Event.SIGN_IN_WRONG_FORMAT.eventValue}")
            processPassword(password)
        } else {
            hideLoginEmptyField()
            processPassword(password, true)
        }
    }

    /**
     * An empty login marks the field empty. With shouldValidateEmail, text the view model rejects
     * as an email is an error. In both cases the password is still checked, and login proceeds
     * only when the login text is accepted.
     */
    private fun processUsername(shouldValidateEmail: Boolean = false) {
        val loginValue = requireView().findViewById<EditText>(R.id.loginEt).text?.toString() ?: ""
        val password = requireView().findViewById<EditText>(R.id.passwordEt).text?.toString() ?: ""

        if (loginValue.isEmpty()) {
            showLoginEmptyField()
            processPassword(password)
        } else {
            if (shouldValidateEmail && !loginViewModel.isEmailValid((requireView().findViewById<EditText>(R.id.loginEt).text))) {
                showLoginError(FieldError.INVALID_EMAIL.messageId, true)
                Event.SIGN_IN_WRONG_FORMAT.save(eventValue = "login type = login; ${Event.SIGN_IN_WRONG_FORMAT.eventValue}")
                processPassword(password)
            } else {
                hideLoginEmptyField()
                processPassword(password, true)
            }
        }
    }

    /**
     * Login is sent only when the caller passed shouldPerformLogin and the password is not empty;
     * an empty password hides the preloader through showPasswordEmptyField.
     */
    private fun processPassword(password: String, shouldPerformLogin: Boolean = false) {
        if (password.isEmpty()) {
            showPasswordEmptyField()
        } else {
            hidePasswordEmptyField()
            if (shouldPerformLogin) {
                // Sends the loginText captured by the caller, the live password Editable and the
                // tab index that tells the view model which login kind this is.
                loginViewModel.login(loginText, requireView().findViewById<EditText>(R.id.passwordEt).text, currentTabPosition)
            }
        }
    }

    /**
     * The phone tab shows phoneMet in loginEt's place (loginEt keeps its place, hidden). loginEt
     * gets the contract hint on the contract tab and the email hint on every other tab.
     */
    protected fun setUiParams(loginTabs: EnumLoginTabs) {

        // Every later branch on currentTabPosition depends on this assignment, so each tab handler
        // must end by calling setUiParams.
        currentTabPosition = loginTabs.ordinal

        val phoneVisibility = if (currentTabPosition == ACTIVE_PHONE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val contractHint = if (currentTabPosition == ACTIVE_CONTRACT) {
            R.string.enter_contract
        } else {
            R.string.enter_email
        }

        requireView().findViewById<MaskedEditText>(R.id.phoneMet).visibility = phoneVisibility
        requireView().findViewById<EditText>(R.id.loginEt).visibility = if (phoneVisibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<EditText>(R.id.loginEt).setHint(contractHint)
    }

    /**
     * Stores the error; the two recovery errors open ContractFragment, and any other error needs
     * nothing more here.
     */
    override fun handleActionError(it: ApiError) {
        apiError = it

        when (it) {
            ApiError.API_RECOVERY_ERROR_4, ApiError.API_RECOVERY_ERROR_2 -> {
                showContractFragment()
            }
            else -> {}
        }
    }

    /**
     * Label messages appear under the login field rather than in an alert.
     */
    override fun showLabelMessage(message: String) {
        showLoginErrorField(message)
    }

    private fun showContractFragment() {
        FragmentTransactions.pushFragment(
            requireActivity(),
            ContractFragment.newInstance(),
            ContractFragment::class.java.simpleName,
            false
        )
    }

    /**
     * Each getter looks the view up on access through requireView, so it works only while the
     * fragment's view exists.
     */
    override val alertTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.alertTv)

    override val alertGroup: Group
        get() = requireView().findViewById<Group>(R.id.alertGroup)

    override val buttonGroup: Group
        get() = requireView().findViewById<Group>(R.id.alertWithButtonGroup)

    override val buttonTextView: TextView
        get() = requireView().findViewById<TextView>(R.id.alertWithButtonTv)

    override val buttonGroupActionButton: TextView
        get() = requireView().findViewById<TextView>(R.id.alertWithButtonBt)

    override fun localContext(): FragmentActivity = requireActivity()

    /**
     * Before any login attempt loginText is null, and Kotlin's toString then yields the text
     * "null".
     */
    override val loginValue: String
        get() = loginText.toString()

    /**
     * Showing stops any running chain, collects the four dots again and starts the chain at the
     * first dot. Hiding stops the chain, which resets every dot, then hides the group.
     */
    override fun showPreloader(show: Boolean) {
        if (show) {
            stopAnimation()
            ivs = arrayListOf()
            ivs.add(requireView().findViewById(R.id.progress1))
            ivs.add(requireView().findViewById(R.id.progress2))
            ivs.add(requireView().findViewById(R.id.progress3))
            ivs.add(requireView().findViewById(R.id.progress4))
            animatePreloader(true)
            requireView().findViewById<Group>(R.id.preloaderGroup).visibility = View.VISIBLE
        } else {
            stopAnimation()
            requireView().findViewById<Group>(R.id.preloaderGroup).visibility = View.GONE
        }
    }

    @SuppressLint("InvalidColorFromResource")
    private fun animatePreloader(show: Boolean) {
        // Always starts the chain from the first dot.
        setAnimation(0)
    }

    /**
     * For dot i, the in set tints from label_accent to grey_preloader and shrinks the dot to 0.7.
     * The out set reverses both. Each step takes 400 ms. When the in set ends, this dot's out set
     * starts together with the next dot's in set. A NullPointerException is caught and printed; if
     * it comes before the listener is added, the chain stops at that dot.
     */
    private fun setAnimation(i: Int) {
        val view = ivs[i]
        val list = arrayListOf<Animator>()
        val list2 = arrayListOf<Animator>()

        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()

        try {
            // mutate gives this view its own drawable state, so tinting it does not change other
            // views that share the same background resource.
            val bg1 = view.background.mutate()
            val bgAnim1 = ObjectAnimator.ofObject(
                bg1,
                "tint",
                ArgbEvaluator(),
                context?.let {
                    ContextCompat.getColor(
                        it, R.color.label_accent
                    )
                },
                context?.let { ContextCompat.getColor(it, R.color.grey_preloader) })
                .setDuration(400)
            list.add(bgAnim1)

            val anim1 = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
            ).setDuration(400)
            list.add(anim1)

            val bg2 = view.background.mutate()
            val bgAnim2 = ObjectAnimator.ofObject(
                bg2, "tint", ArgbEvaluator(),
                context?.let {
                    ContextCompat.getColor(
                        it,
                        R.color.grey_preloader
                    )
                },
                context?.let { ContextCompat.getColor(it, R.color.label_accent) })
                .setDuration(400)
            list2.add(bgAnim2)

            val anim2 = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            ).setDuration(400)
            list2.add(anim2)

            animatorSetIn.playTogether(list)
            animatorSetIn.start()
            animatorSetOut.playTogether(list2)

            animatorSetIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    animatorSetOut.start()
                    nextElement(i)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

        } catch (npe: NullPointerException) {
            npe.printStackTrace()
        }
    }

    /**
     * Listeners are removed before end() because end() would otherwise fire onAnimationEnd and
     * start the next dot again. Afterwards every dot is reset to full size and the accent tint.
     */
    @SuppressLint("InvalidColorFromResource")
    private fun stopAnimation() {
        animatorSetIn.removeAllListeners()
        animatorSetIn.end()
        animatorSetIn.setupStartValues()
        animatorSetIn.cancel()
        animatorSetOut.removeAllListeners()
        animatorSetOut.end()
        animatorSetOut.setupStartValues()
        animatorSetOut.cancel()
        for (i in 0 until ivs.size) {
            ivs[i].scaleX = 1f
            ivs[i].scaleY = 1f
            if (context != null) {
                val color = context?.let { ContextCompat.getColor(it, R.color.label_accent) }
                ivs[i].background.setTint(color!!)
            }
        }
    }

    /**
     * Wraps after the fourth dot: i = 3 gives j = 4, so the chain returns to 0.
     */
    private fun nextElement(i: Int) {
        val j = i + 1

        val next = if (j == 4) 0 else j
        setAnimation(next)
    }


    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
     */
    fun getUUID(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }


}

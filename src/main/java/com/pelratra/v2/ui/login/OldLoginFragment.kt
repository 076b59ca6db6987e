/*
 * Runs a login screen with three tabs, phone, contract number and email, which share one password
 * field. The phone tab has a masked phone field, and the contract and email tabs share one text
 * field. Tab clicks stash and restore text and restyle the inputs. A login tap copies the active
 * field into loginText, shows a four-dot preloader, validates locally and asks OldLoginViewModel
 * to log in only when both fields pass. Observers on that view model store the returned account
 * data in PreferenceUtil, send the FCM token, show field or API errors and open TabsActivity when
 * the action value is 1. The view model must be set before initUi and initObservers run, and the
 * active tab is saved on pause and restored on the next initUi.
 */
package com.pelratra.v2.ui.login

import com.pelratra.voliatv.R
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelratra.managers.LanguageManager
import com.pelratra.network.BaseServer
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.common.IApiErrorMessage
import com.pelratra.v2.ui.contract.ContractFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.registration.OldRegistrationFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.facebook.CallbackManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.login_old_fragment.*
import com.pelratra.v2.utils.lifecycleActivity

/**
 * Value of actionLd that makes the observer in initObservers open TabsActivity; that observer
 * compares against the literal 1.
 */
const val ACTION_START_TABS = 1
private const val TAG = "LoginFragment"
private const val PROFILE = "public_profile"
private const val USER_FRIENDS = "user_friends"
private const val EMAIL = "email"
/**
 * Aliases for the view ids of the three login-mode labels.
 */
const val ACTIVE_EMAIL = R.id.email_login_label
const val ACTIVE_PHONE = R.id.phone_login_label
const val ACTIVE_CONTRACT = R.id.contract_login_label

/**
 * Open so that subclasses can replace injection, view model setup, UI setup, observers, the tab
 * background and tab saving through the protected open methods; it also supplies the alert views
 * and login value that IApiErrorMessage asks for.
 */
open class OldLoginFragment : Fragment(), IApiErrorMessage {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set only by setViewModel; because it is lateinit, any use before onActivityCreated throws.
     */
    private lateinit var viewModelOld: OldLoginViewModel
    protected lateinit var tabs: ArrayList<TextView>
    /**
     * View id of the active tab label (loginPhoneTv, loginContractNumTv or loginEmailTv), saved to
     * PreferenceUtil on pause and read back in initUi.
     */
    protected var currentTab: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects first so that viewModelFactory is set well before setViewModel reads it in
        // onActivityCreated.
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
    ): View? {
        return inflater.inflate(R.layout.login_old_fragment, container, false)
    }

    private lateinit var callbackManager: CallbackManager
    /**
     * Editable of the active login field, captured when login is tapped or Done is pressed;
     * processPassword sends it to the view model.
     */
    protected var loginText: Editable? = null
    /**
     * False while the login field shows an error; the focus listeners of loginEt and phoneMet
     * clear that error when either field gains focus.
     */
    var loginValid = true
        protected set
    protected var passwordValid = true
    protected var apiError = ApiError.EMPTY
    /**
     * Handler and runnable from the latest hideKeyboardIfNeed call; onDetach can remove only this
     * latest runnable.
     */
    private var handler: Handler? = null
    private var function: Runnable? = null
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs the delayed resize
     * check and is emptied in onPause.
     */
    private val resizeHandler = Handler()
    /**
     * Focus flags for the three inputs; the delayed runnable in hideKeyboardIfNeed hides the
     * keyboard only when all three are false.
     */
    var phoneMetFocused = false
    private var loginEtFocused = false
    private var passwordEtFocused = false
    /**
     * Text stashed from the shared loginEt when the email or contract tab is left and restored on
     * return; it starts as null, which setText shows as an empty field.
     */
    private var email: String? = null
    private var contractNumber: String? = null
    private var passwordCraft = ""
    private var loginCraft = ""
    /**
     * Cleared in onDestroyView, so any subscription added here ends with the view.
     */
    val cd = CompositeDisposable()
    private var isReadSmsAsked = PreferenceUtil.isReadSmsAsked()

    /**
     * Gets the view model through the injected factory, scoped to this fragment, so it outlives
     * configuration changes of the fragment.
     */
    protected open fun setViewModel() {
        viewModelOld = ViewModelProviders.of(
            this, viewModelFactory
        ).get(OldLoginViewModel::class.java)
    }

    protected open fun initObservers() {
        // On a successful login it logs the login method for analytics by tab. It then stores the
        // first user's login, the customer reference, the device id (only when present) and the
        // contract number, and registers the FCM token under the customer reference.
        viewModelOld.loginLd.observe(viewLifecycleOwner, Observer {
            when (currentTab) {
                R.id.loginEmailTv -> {
                    lifecycleActivity?.let { AnalyticsUtil.eventLogin(it as Context, "Email") }
                }
                R.id.loginPhoneTv -> {
                    lifecycleActivity?.let { AnalyticsUtil.eventLogin(it as Context, "Phone") }
                }
                R.id.loginContractNumTv -> {
                    lifecycleActivity?.let {
                        AnalyticsUtil.eventLogin(
                            it as Context,
                            "Contract_Number"
                        )
                    }
                }
            }
            // Reads the first entry of users, so the response is expected to carry at least one
            // user.
            loginCraft = it.users[0].login
            val customerRef = it.customerRef
            PreferenceUtil.setCustomerRef(customerRef)
            if (it.lannebexId != null) PreferenceUtil.setDeviceId(it.lannebexId)
            PreferenceUtil.setLoginCraft(loginCraft)
            sendFcmToken(customerRef)
            PreferenceUtil.setContractNumber(it.contractNumber)
        })
        // Field errors from the view model go through showFieldsError with recovery left false.
        viewModelOld.getFieldsErrorLd().observe(viewLifecycleOwner, Observer {
            showFieldsError(it)
        })
        // API errors also stop the preloader that the login tap started.
        viewModelOld.getApiErrorLd().observe(viewLifecycleOwner, Observer {
            showApiError(it)
            showPreloader(false)
        })
        viewModelOld.actionLd.observe(viewLifecycleOwner, Observer {
            // Navigation after login arrives here: 1 (ACTION_START_TABS) starts TabsActivity with
            // a cleared task, and any other value is ignored.
            if (it == 1) {
                TabsActivity.startWithClearTask(requireActivity(), true)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the view model must exist before initObservers subscribes to it, and
        // initUi sets currentTab, which the loginLd observer reads.
        setViewModel()
        getFirebaseToken()
        initUi()
        initObservers()
    }

    /**
     * Fetches the current FCM token asynchronously and caches it in PreferenceUtil; a failed task
     * or a null result leaves the stored token unchanged.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { PreferenceUtil.setFcmToken(it) }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Fresh sets here mean stopAnimation never acts on sets left from an earlier start. The
        // shown event depends on whether this instance is a RecoveryFragment.
        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()
        if (this is RecoveryFragment) {
            EventManager.saveEvent(Event.RECOVERY_SHOW)
        } else {
            EventManager.saveEvent(Event.SIGN_IN_SHOW)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cd.clear()
    }

    override fun onDetach() {
        // Drops the pending keyboard-hide runnable so that it does not run after detach; the
        // runnable also checks isAdded itself.
        function?.let { handler?.removeCallbacks(it) }
        super.onDetach()
    }

    protected open fun initUi() {

        // initCurrentTab treats any stored value other than the phone or contract ids as the email
        // tab.
        currentTab = PreferenceUtil.getCurrentLoginTab()

        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        // The labels that setUiParams recolors, one of them in the accent color.
        tabs =
            arrayListOf(loginPhoneTv, loginContractNumTv, loginEmailTv)

        // loginEt is shared by the email and contract tabs, so every tab switch first stashes that
        // field's text under the tab being left.
        loginPhoneTv.setOnClickListener {

            hideLoginEmptyField()
            hidePasswordEmptyField()

            lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it as Activity) }

            // Stashes according to the tab being left; leaving the phone tab stores nothing,
            // because phoneMet is a separate field.
            when (currentTab) {
                R.id.loginContractNumTv -> saveContractNumber()
                R.id.loginEmailTv -> saveEmail()
            }

            // Every tab switch clears the password.
            passwordEt.setText("")
            setUiParams(it.id)
        }
        loginContractNumTv.setOnClickListener {

            hideLoginEmptyField()
            hidePasswordEmptyField()

            lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it as Activity) }

            saveEmail()

            // Puts the stashed contract number back into the shared field.
            loginEt.setText(contractNumber)

            passwordEt.setText("")
            setUiParams(it.id)
        }
        loginEmailTv.setOnClickListener {

            hideLoginEmptyField()
            hidePasswordEmptyField()

            lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it as Activity) }

            saveContractNumber()

            loginEt.setText(email)

            passwordEt.setText("")
            setUiParams(it.id)
        }

        // Replays a click on the restored tab, so the same stash, restore and styling code runs at
        // start-up.
        initCurrentTab()

        eyeIv.setOnClickListener {
            // A masked password becomes readable and shows ic_eye, and a readable one is masked
            // again and shows ic_eye_crossed.
            val img: Int = if (passwordEt.transformationMethod ==
                PasswordTransformationMethod.getInstance()
            ) {
                passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                R.drawable.ic_eye
            } else {
                passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                R.drawable.ic_eye_crossed
            }
            eyeIv.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), img)
            )
            // Puts the caret back at the end of the password after the transformation change.
            passwordEt.setSelection(passwordEt.text.length)
        }

        alertCloseIv.setOnClickListener {
            alertGroup.visibility = View.GONE
        }

        alertWithButtonClose.setOnClickListener {
            alertWithButtonGroup.visibility = View.GONE
        }
        // Swallows taps on the dialog background
        alertWithButtonBg.setOnClickListener { }

        // The button's label decides the action. If it reads the registration string, the screen
        // is replaced by registration (not pushed); otherwise the login tap is repeated.
        alertWithButtonBt.setOnClickListener {
            alertWithButtonGroup.visibility = View.GONE
            if (alertWithButtonBt.text.equals(getString(R.string.registration)))
                FragmentTransactions.replaceFragment(
                    requireActivity(),
                    OldRegistrationFragment.newInstance() as Fragment,
                    "RegistrationFragment"
                )
            else {
                alertWithButtonGroup.visibility = View.GONE
                loginTv.callOnClick()
            }
        }
        loginTv.setOnClickListener {
            clearFocusFromEt()
            // Clearing focus first ends editing and lets the focus listeners schedule the keyboard
            // hide. On the phone tab the login comes from phoneMet, on every other tab from
            // loginEt.
            loginText = if (currentTab != R.id.loginPhoneTv) {
                loginEt.text
            } else {
                phoneMet.text
            }

            // The preloader stays until a validation error, an API error or onPause hides it.
            showPreloader(true)
            setLoginAction()
        }
        // Logs the event, marks the recovery screen as opened from login and pushes
        // RecoveryFragment.
        passwordRecoveryTv.setOnClickListener {
            EventManager.saveEvent(Event.SIGN_IN_RECOVERY)
            PreferenceUtil.setRecoveryModeOpen("open_from_login")
            FragmentTransactions.pushFragment(
                requireActivity(), RecoveryFragment.newInstance() as Fragment,
                RecoveryFragment::class.java.simpleName, false
            )
        }

        // Gaining focus resets the field's error styling. Losing focus schedules the delayed
        // keyboard check instead of hiding at once, so the keyboard stays open while focus moves
        // between fields.
        passwordEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            passwordEtFocused = hasFocus
            if (hasFocus) {
                if (!passwordValid) {
                    showInvalidPassword(null, false)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        // Same pattern as passwordEt, but it clears the login error, which is drawn on both
        // loginEt and phoneMet.
        loginEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            loginEtFocused = hasFocus
            if (hasFocus) {
                if (!loginValid) {
                    showLoginError(null, false)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        phoneMet.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            phoneMetFocused = hasFocus
            if (hasFocus) {
                if (!loginValid) {
                    showLoginError(null, false)
                }
            } else {
                hideKeyboardIfNeed()
            }
        }

        phoneMet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Gray text while the field still equals the untouched mask, white once anything
                // has been typed.
                if (phoneMet.text.toString() != EMPTY_PHONE_NUMBER) {
                    phoneMet.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_white_100
                        )
                    )
                } else {
                    phoneMet.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_gray_60
                        )
                    )
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        phoneMet.setOnClickListener {
            // Keeps a tap from placing the caret inside the first four characters, which in
            // EMPTY_PHONE_NUMBER are the prefix before the first blank.
            if (phoneMet.length() >= 4 && phoneMet.selectionStart < 4) {
                phoneMet.setSelection(4)
            }
        }

        passwordEt.setOnEditorActionListener { _, actionId, _ ->

            when (actionId) {
                // Done on the password keyboard runs the same path as the login button, but hides
                // the keyboard instead of clearing focus; returning true consumes the action.
                EditorInfo.IME_ACTION_DONE -> {
                    lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it as Activity) }
                    loginText = if (currentTab != R.id.loginPhoneTv) {
                        loginEt.text
                    } else {
                        phoneMet.text
                    }
                    showPreloader(true)
                    setLoginAction()
                    true
                }
                else -> false
            }
        }

        registration.visibility = if (PreferenceUtil.isWa()) View.GONE else View.VISIBLE
        registration.setOnClickListener { openRegistrationFragment() }

    }

    /**
     * Builds a screen-space rectangle from the view's on-screen top-left corner plus its measured
     * size; before the view is measured, that size is zero.
     */
    private fun calculateRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return RectF(left, top, right, bottom)
    }

    /**
     * Logs the sign-up event and analytics, then pushes the registration screen.
     */
    private fun openRegistrationFragment() {
        EventManager.saveEvent(Event.AUTHORIZATION_SIGN_UP)
        lifecycleActivity?.let { AnalyticsUtil.eventSignUp(it as Context) }
        FragmentTransactions.pushFragment(
            requireActivity(), OldRegistrationFragment.newInstance() as Fragment,
            "RegistrationFragment", true
        )
    }

    /**
     * Sends whatever FCM token PreferenceUtil holds at this moment, with the app locale and the
     * device UUID.
     */
    private fun sendFcmToken(customerRef: String) {
        viewModelOld.sendFcmToken(
            PreferenceUtil.getFcmToken(),
            customerRef,
            LanguageManager.getInstance(lifecycleActivity as Context).locale,
            PreferenceUtil.getDeviceUUID()
        )
    }

    private fun sendEmail() {

        val accountId: String = if (BaseServer.USER_DATA != null)
            BaseServer.USER_DATA.userName.toString()
        else ""

        var body = "%0D%0A%0D%0A%0D%0A"
        body += " App Version: 3.14" + "%0D%0A"
        body += "${context?.getString(R.string.label_account_id)}: $accountId" + "%0D%0A"
        body += "${context?.getString(R.string.label_device_id)}: ${if (BaseServer.DEVICE_DATA != null)
            BaseServer.DEVICE_DATA.deviceId else ""}"
        body += "%0D%0AUDID: ${Settings.Secure.getString(
            requireContext().contentResolver, Settings.Secure.ANDROID_ID
        )}" + "%0D%0A"
        body += "${context?.getString(R.string.label_device_name)}: ${if (BaseServer.DEVICE_DATA != null)
            BaseServer.DEVICE_DATA.deviceName else ""}" + "%0D%0A"
        body += "${context?.getString(R.string.label_os)}: ${android.os.Build.VERSION.RELEASE}" + "%0D%0A"
        body += "${context?.getString(R.string.label_device_build)}: ${android.os.Build.MANUFACTURER} ${android.os.Build.DEVICE}"

        val send = Intent(Intent.ACTION_SENDTO)
        send.data = Uri.parse("mailto:" + Uri.encode("support@operator.example") +
                "?subject=" + Uri.encode("the subject") +
                "&body=" + Uri.encode(body))

        context?.startActivity(Intent.createChooser(send, "Send email..."))
    }

    /**
     * Each call replaces handler and function. The 50 ms delay lets focus settle on the next field
     * before the flags are checked. For example, when focus moves from loginEt to passwordEt,
     * passwordEtFocused is already true when the runnable runs, so nothing is hidden. If the
     * thread has no looper, nothing is posted.
     */
    fun hideKeyboardIfNeed() {

        handler = Looper.myLooper()?.let { looper ->
            Handler(
                looper
            )
        }
        function = Runnable {

            if (!phoneMetFocused && !loginEtFocused && !passwordEtFocused && isAdded) {
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
        function?.let {
            handler?.postDelayed(it, 50)
        }
    }

    /**
     * Moves focus to the root layout, so whichever input had focus gets its lose-focus callback.
     */
    protected fun clearFocusFromEt() {
        loginRoot.requestFocus()
    }

    /**
     * Maps a FieldError to the field it concerns. The plain variants show an error on the login or
     * password field, the _HIDE variants clear it, and all others are ignored. With recovery true,
     * the login message is chosen by tab: api_login_error_1 on the phone tab, api_login_error_2
     * otherwise.
     */
    protected fun showFieldsError(fieldsError: FieldError, recovery: Boolean = false) {

        when (fieldsError) {
            FieldError.INVALID_PHONE,
            FieldError.INVALID_EMAIL,
            FieldError.USER_NOT_FOUND,
            FieldError.CONTRACT_NOT_FOUND,
            FieldError.PASSWORD_RECOVERY_ERROR_5 -> {
                if (!recovery) showLoginError(fieldsError.messageId, true)
                else {
                    if (currentTab == R.id.loginPhoneTv)
                        showLoginError(R.string.api_login_error_1, true)
                    else
                        showLoginError(R.string.api_login_error_2, true)
                }
            }
            FieldError.INVALID_PHONE_HIDE,
            FieldError.INVALID_EMAIL_HIDE,
            FieldError.HIDE_CONTRACT_NOT_FOUND,
            -> {
                showLoginError(null, false)
            }
            FieldError.FIELD_CONTRACT_NOT_EXIST -> {
                showInvalidPassword(fieldsError.messageId, true)
            }
            FieldError.INVALID_PASSWORD -> {
                showInvalidPassword(fieldsError.messageId, true)
            }
            FieldError.INVALID_PASSWORD_HIDE -> {
                showInvalidPassword(null, false)
            }
            FieldError.INVALID_HIDE -> {
                showLoginError(null, false)
                showInvalidPassword(null, false)
            }
            else -> {
            }
        }
    }

    /**
     * Resets passwordValid and the normal background, then applies the alert state only when
     * invalid is true. A null message keeps the current alert text, and showing an error also
     * stops the preloader.
     */
    private fun showInvalidPassword(invalidPassword: Int?, invalid: Boolean) {
        passwordValid = true
        var bg = R.drawable.bg_login_et
        var hintVisibility = View.GONE

        if (invalid) {
            bg = R.drawable.bg_login_et_alert
            hintVisibility = View.VISIBLE
            passwordValid = false

            showPreloader(false)
        }

        val drawable = ContextCompat.getDrawable(requireContext(), bg)

        invalidPassword?.let { passwordAlertTv.setText(it) }
        passwordAlertTv.visibility = hintVisibility
        passwordEt.background = drawable
    }

    /**
     * Same scheme as showInvalidPassword for the login side. It styles loginEt and phoneMet
     * together, since only one of them is shown on a given tab.
     */
    fun showLoginError(invalidPhone: Int?, invalid: Boolean) {
        loginValid = true
        var bg = R.drawable.bg_login_et
        var hintVisibility = View.GONE

        if (invalid) {
            bg = R.drawable.bg_login_et_alert
            hintVisibility = View.VISIBLE
            loginValid = false

            showPreloader(false)
        }

        val drawable = ContextCompat.getDrawable(requireContext(), bg)

        phoneMet.background = drawable
        loginEt.background = drawable
        invalidPhone?.let { loginAlertTv.setText(it) }
        loginAlertTv.visibility = hintVisibility
    }

    /**
     * Flags an empty login: alert styling with the empty-field message, focus cleared, preloader
     * stopped, and an event logged with the login type the view model derives from currentTab.
     */
    private fun showLoginEmptyField() {
        loginValid = false

        clearFocusFromEt()

        val bg = R.drawable.bg_login_et_alert
        val drawable = ContextCompat.getDrawable(requireContext(), bg)

        showPreloader(false)


        phoneMet.background = drawable
        loginEt.background = drawable

        loginAlertTv.text = getString(R.string.cf_contract_empty)
        loginAlertTv.visibility = View.VISIBLE

        EventManager.saveLoginEmptyEvent(Event.SIGN_IN_UICBE, viewModelOld.getLoginType(currentTab))
    }

    /**
     * Password counterpart of showLoginEmptyField, logged under its own event.
     */
    private fun showPasswordEmptyField() {
        passwordValid = false

        clearFocusFromEt()

        showPreloader(false)

        val bg = R.drawable.bg_login_et_alert
        val drawable = ContextCompat.getDrawable(requireContext(), bg)

        passwordEt.background = drawable

        passwordAlertTv.text = getString(R.string.cf_contract_empty)
        passwordAlertTv.visibility = View.VISIBLE

        EventManager.saveLoginEmptyEvent(Event.SIGN_IN_PCBE, viewModelOld.getLoginType(currentTab))
    }

    /**
     * Shows a server-supplied message under the login field; it is reached through
     * showLabelMessage.
     */
    private fun showLoginErrorField(message: String) {
        loginValid = false

        clearFocusFromEt()

        val bg = R.drawable.bg_login_et_alert
        val drawable = ContextCompat.getDrawable(requireContext(), bg)

        showPreloader(false)


        phoneMet.background = drawable
        loginEt.background = drawable

        loginAlertTv.text = message
        loginAlertTv.visibility = View.VISIBLE
    }

    /**
     * Restores normal login styling and validity; it runs on every tab switch and before a login
     * request.
     */
    private fun hideLoginEmptyField() {
        loginValid = true

        loginAlertTv.visibility = View.GONE

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)

        loginEt.background = drawable
        phoneMet.background = drawable
    }

    private fun hidePasswordEmptyField() {
        passwordValid = true

        passwordAlertTv.visibility = View.GONE

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)

        passwordEt.background = drawable
    }

    override fun onResume() {
        super.onResume()
        startTimer()
        // Delayed by 50 ms so that the layout gets a pass first and calculateRectOnScreen reads
        // measured positions.
        resizeHandler.postDelayed({
            resizeScreenIfNeeded()
        }, 50)
    }

    // Tightens the margins on small phones when the registration link overlaps the recovery link
    private fun resizeScreenIfNeeded() {
        val registrationRect = calculateRectOnScreen(registration)
        val passwordRecoveryRect = calculateRectOnScreen(passwordRecoveryTv)
        val registrationBottom = registrationRect.top
        val passwordRecoveryTop = passwordRecoveryRect.bottom
        // A collision means the top edge of the registration link lies above the bottom edge of
        // the recovery link. For example, a top of 900 and a bottom of 920 give -20, which is
        // below 0.
        val hasCollision = (registrationBottom - passwordRecoveryTop) < 0
        val density = PreferenceUtil.getDensity()
        if (registration.visibility == View.VISIBLE && !PreferenceUtil.isTablet()) {
            if (hasCollision) {
                val registrationLayout =
                    registration.layoutParams as ConstraintLayout.LayoutParams
                val chooseModeTvlp = chooseModeTv.layoutParams as ConstraintLayout.LayoutParams
                val loginPhoneTvlp = loginPhoneTv.layoutParams as ConstraintLayout.LayoutParams
                val loginTitleTvlp = loginTitleTv.layoutParams as ConstraintLayout.LayoutParams
                // Margins are in dp and scaled by density; with density 2.0 this bottom margin
                // becomes 20 px and the tab top margin becomes 14 px.
                registrationLayout.bottomMargin = (10 * density).toInt()
                loginPhoneTvlp.topMargin = (7 * density).toInt()
                chooseModeTvlp.topMargin = loginPhoneTvlp.topMargin
                loginTitleTvlp.topMargin = 0
                // Assigning the params again makes each view lay out with the new margins.
                registration.layoutParams = registrationLayout
                chooseModeTv.layoutParams = chooseModeTvlp
                loginPhoneTv.layoutParams = loginPhoneTvlp
                loginTitleTv.layoutParams = loginTitleTvlp
            }
        }
    }

    /**
     * The login timer runs from onResume to onPause and is skipped when this instance is a
     * RecoveryFragment.
     */
    private fun startTimer() {
        if (this !is RecoveryFragment) {
            EventManager.startTimer("login", System.currentTimeMillis())
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the tab, drops the preloader, closes the timer and cancels a resize check still
        // pending from onResume.
        saveCurrentTab()
        showPreloader(false)
        endTimer()
        resizeHandler.removeCallbacksAndMessages(null)
    }

    private fun endTimer() {
        if (this !is RecoveryFragment) {
            EventManager.endTimer("login", System.currentTimeMillis())
        }
    }

    private fun saveEmail() {

        email = loginEt.text.toString()
    }

    private fun saveContractNumber() {

        contractNumber = loginEt.text.toString()
    }

    /**
     * Returns the index of the first underscore, which is the first blank of the phone mask, or
     * the text length when there is none. For example, "+38(012) 34_____" gives 11 and
     * EMPTY_PHONE_NUMBER gives 4.
     */
    fun getAllowedPosition(s: String): Int {
        var count = 0
        for (c in s.toCharArray()) {
            if ("_".equals(c.toString())) return count else count++
        }

        return s.toCharArray().size
    }

    open fun setLoginAction() {

        // The email tab checks format as well as emptiness, and the phone tab checks the mask.
        // Every other tab, the contract tab included, only checks for empty input.
        when (currentTab) {
            R.id.loginEmailTv -> processUsername(true)
            R.id.loginPhoneTv -> processPhone()
            else -> processUsername()
        }
    }

    /**
     * Both fields are checked on every path, so an empty login and an empty password are flagged
     * together; only a complete phone reaches processPassword with isLogin true.
     */
    private fun processPhone() {
        val phone = phoneMet.text?.toString() ?: ""
        val trimPhone = phone.trim().replace(" ", "")
        val password = passwordEt.text?.toString() ?: ""
        when {
            phone.isEmpty() || phone == EMPTY_PHONE_NUMBER -> {
                showLoginEmptyField()
                processPassword(password)
            }
            // Spaces are removed before the length test. A full mask such as "+38(012) 3456789"
            // trims to 15 characters with no underscore and passes, while "+38(012) 345____" still
            // contains "_" and fails.
            trimPhone.contains("_") || trimPhone.length < PHONE_LENGTH -> {
                showLoginError(FieldError.INVALID_PHONE.messageId, true)
                Event.SIGN_IN_WRONG_FORMAT.save(
                    eventValue = "login type = MSISDN; ${Event.SIGN_IN_WRONG_FORMAT.eventValue}"
                )
                processPassword(password)
            }
            else -> {
                hideLoginEmptyField()
                processPassword(password, true)
            }
        }
    }

    /**
     * checkValidation is true only from the email tab, where isEmailValid must also pass.
     */
    private fun processUsername(checkValidation: Boolean = false) {
        val login = loginEt.text?.toString() ?: ""
        val password = passwordEt.text?.toString() ?: ""
        when {
            login.isEmpty() -> {
                showLoginEmptyField()
                processPassword(password)
            }
            checkValidation && !viewModelOld.isEmailValid(loginEt.text) -> {
                showLoginError(FieldError.INVALID_EMAIL.messageId, true)
                Event.SIGN_IN_WRONG_FORMAT.save(
                    eventValue = "login type = login; ${Event.SIGN_IN_WRONG_FORMAT.eventValue}"
                )
                processPassword(password)
            }
            else -> {
                hideLoginEmptyField()
                processPassword(password, true)
            }
        }
    }

    // Requests login only when isLogin is true and the password is not empty. It sends loginText,
    // which the caller must set first (see loginTv and the IME Done action).
    private fun processPassword(password: String, isLogin: Boolean = false) {
        when {
            password.isEmpty() -> {
                showPasswordEmptyField()
            }
            else -> {
                hidePasswordEmptyField()
                if (isLogin) viewModelOld.login(loginText, passwordEt.text, currentTab)
            }
        }
    }

    private fun loginWithPhone() {
        val password = passwordEt.text
        when {
            ((password.isEmpty()) && ((phoneMet.text?.isEmpty() == true) || (phoneMet.text.toString()
                ==
                EMPTY_PHONE_NUMBER)))
            -> {
                showPasswordEmptyField()
                showLoginEmptyField()
            }
            (password.isEmpty()) -> {
                showPasswordEmptyField()
                hideLoginEmptyField()
            }
            (phoneMet.text?.isEmpty() == true || (phoneMet.text.toString() == EMPTY_PHONE_NUMBER)) -> {
                showLoginEmptyField()
                hidePasswordEmptyField()
            }
            else -> {

                hideLoginEmptyField()
                hidePasswordEmptyField()

                viewModelOld.login(loginText, passwordEt.text, currentTab)
            }
        }
    }

    private fun loginWithLogin() {
        val password = passwordEt.text
        when {

            ((password.isEmpty()) && (loginEt.text.isEmpty())
                    ) -> {
                showPasswordEmptyField()
                showLoginEmptyField()
            }
            (password.isEmpty()) -> {
                showPasswordEmptyField()
                hideLoginEmptyField()
            }
            (loginEt.text.isEmpty()) -> {
                showLoginEmptyField()
                hidePasswordEmptyField()
            }
            else -> {

                hideLoginEmptyField()
                hidePasswordEmptyField()

                viewModelOld.login(loginText, passwordEt.text, currentTab)
            }
        }
    }

    protected fun initCurrentTab() {
        when (currentTab) {
            R.id.loginPhoneTv -> loginPhoneTv.callOnClick()
            R.id.loginContractNumTv -> loginContractNumTv.callOnClick()
            else -> loginEmailTv.callOnClick()
        }
    }

    /**
     * Sets currentTab, highlights the chosen label, picks the background of the field group and
     * swaps which input is shown; the hint on loginEt follows the tab.
     */
    protected fun setUiParams(id: Int) {

        currentTab = id

        for (tv in tabs) {
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (tv.id == id) R.color.label_accent else R.color.text_gray_60
                )
            )
        }

        // The contract tab always uses its own background; the other two go through getBgId, which
        // subclasses may override.
        val bg = when (id) {
            R.id.loginPhoneTv -> getBgId(id)
            R.id.loginContractNumTv -> R.drawable.bg_login_contract_active
            else -> getBgId(id)
        }

        editTextGroupBg.setBackgroundResource(bg)

        phoneMet.visibility = if (id == R.id.loginPhoneTv) View.VISIBLE else View.GONE
        loginEt.visibility = if (id == R.id.loginPhoneTv) View.INVISIBLE else View.VISIBLE // phoneMet takes its place

        loginEt.hint = getString(
            if (id == R.id.loginContractNumTv) R.string.enter_contract else R.string.enter_email
        )
    }

    override fun handleActionError(it: ApiError) {

        // Remembers the last API error; the two recovery errors listed open ContractFragment, and
        // all other errors are only stored.
        apiError = it

        when (it) {
            ApiError.API_RECOVERY_ERROR_2, ApiError.API_RECOVERY_ERROR_4 -> {
                showContractFragment()
            }
            else -> {
            }
        }
    }

    override fun showLabelMessage(message: String) {
        showLoginErrorField(message)
    }

    private fun showContractFragment() {
        FragmentTransactions.pushFragment(
            requireActivity(),
            ContractFragment.newInstance() as Fragment,
            ContractFragment::class.java.simpleName, false
        )
    }

    protected open fun saveCurrentTab() {
        PreferenceUtil.setCurrentLoginTab(currentTab)
    }

    /**
     * The views and values below are those that IApiErrorMessage asks for.
     */
    override val alertTextView: TextView get() {
        return alertTv
    }

    override val alertGroup: Group get() {
        // Looked up from the view on each access, so this throws when the fragment has no view.
        return requireView().findViewById(R.id.alertGroup)
    }

    override val buttonGroup: Group get() {
        return alertWithButtonGroup
    }

    override val buttonTextView: TextView get() {
        return alertWithButtonTv
    }

    override val buttonGroupActionButton: TextView get() {
        return alertWithButtonBt
    }

    override fun localContext(): FragmentActivity {
        return requireActivity()
    }

    // Before any login attempt loginText is null, and this returns the string "null".
    override val loginValue: String get() {
        return loginText.toString()
    }

    /**
     * Showing rebuilds the list of four dots and starts the cycle at the first one; hiding stops
     * the animators and resets every dot.
     */
    protected fun showPreloader(show: Boolean) {
        if (show) {
            ivs = ArrayList()
            ivs.add(progress1)
            ivs.add(progress2)
            ivs.add(progress3)
            ivs.add(progress4)
            animatePreloader(true)
            preloaderGroup.visibility = View.VISIBLE
        } else {
            stopAnimation()
            preloaderGroup.visibility = View.GONE
        }
    }

    /**
     * The preloader dots in cycle order, filled by showPreloader(true).
     */
    var ivs = ArrayList<ImageView>()

    /**
     * The current shrink and grow sets. setAnimation replaces both at every step, so they always
     * refer to the latest dot.
     */
    var animatorSetIn: AnimatorSet = AnimatorSet()
    var animatorSetOut: AnimatorSet = AnimatorSet()


    private fun animatePreloader(start: Boolean) {
        setAnimation(0)
    }

    /**
     * One step of the cycle: the dot at index fades from accent to grey while it shrinks to 0.7
     * over 400 ms. When that ends, its grow-back set starts and the next dot begins, so
     * neighbouring dots overlap for 400 ms.
     */
    private fun setAnimation(index: Int) {
        val imgView = ivs[index]
        val animatorSetInList = ArrayList<Animator>()
        val animatorSetOutList = ArrayList<Animator>()
        animatorSetIn = AnimatorSet()
        animatorSetOut = AnimatorSet()
        try {
            // mutate() gives this dot its own drawable state, so tinting it leaves other views
            // that share the background unchanged.
            animatorSetInList.add(
                ObjectAnimator.ofObject(
                    imgView.background.mutate(),
                    "tint",
                    ArgbEvaluator(),
                    context?.let { ContextCompat.getColor(it, R.color.label_accent) },
                    context?.let { ContextCompat.getColor(it, R.color.grey_preloader) }
                )
                    .setDuration(400)
            )
            animatorSetInList.add(
                ObjectAnimator.ofPropertyValuesHolder(
                    imgView,
                    PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.7f)
                ).setDuration(400)
            )
            animatorSetOutList.add(
                ObjectAnimator.ofObject(
                    imgView.background.mutate(),
                    "tint",
                    ArgbEvaluator(),
                    context?.let { ContextCompat.getColor(it, R.color.grey_preloader) },
                    context?.let { ContextCompat.getColor(it, R.color.label_accent) }
                ).setDuration(400)
            )
            animatorSetOutList.add(
                ObjectAnimator.ofPropertyValuesHolder(
                    imgView,
                    PropertyValuesHolder.ofFloat("scaleX", 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f)
                ).setDuration(400)
            )
            animatorSetIn.playTogether(animatorSetInList)
            animatorSetIn.start()

            animatorSetOut.playTogether(animatorSetOutList)
            // This end listener is what keeps the loop going; stopAnimation removes it to break
            // the chain.
            animatorSetIn.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    animatorSetOut.start()
                    nextElement(index)
                }
                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        } catch (e: NullPointerException) {
            // If a dot has no background, the exception is printed and no end listener gets
            // attached, so the cycle stops at that dot.
            e.printStackTrace()
        }
    }

    private fun stopAnimation() {
        // Listeners are removed first because end() fires onAnimationEnd, which would otherwise
        // start the grow set and the next dot. Afterwards every dot returns to full size and
        // accent tint, which covers dots left mid-step.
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
            // Drawable.setTint exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                context?.let {
                    val color = ContextCompat.getColor(it, R.color.label_accent)
                    ivs[i].background.setTint(color)
                }
            }
        }
    }

    /**
     * Advances through the four dots and wraps around, so index 3 is followed by 0.
     */
    private fun nextElement(index: Int) {
        var index = index
        index++
        index = if (index == 4) 0 else index
        setAnimation(index)
    }

    /**
     * Returns Settings.Secure.ANDROID_ID through the given context's content resolver.
     */
    fun getUUID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Background of the field group for the phone and email tabs; it is open so subclasses can
     * supply their own.
     */
    protected open fun getBgId(id: Int): Int {
        return when (id) {
            R.id.loginPhoneTv -> R.drawable.bg_login_phone_active
            else -> R.drawable.bg_login_email_active
        }
    }

    companion object {

        /**
         * Points at the fragment that newInstance made most recently; calling getInstance before
         * any newInstance call throws, because the lateinit is unset.
         */
        private lateinit var instance: OldLoginFragment

        fun getInstance(): OldLoginFragment {
            return instance
        }

        fun newInstance(): OldLoginFragment {
            instance = OldLoginFragment()
            return instance
        }

        /**
         * Length of a fully filled mask once spaces are removed; processPhone uses it as the
         * minimum.
         */
        const val PHONE_LENGTH = 15
        /**
         * The phone field's blank mask; processPhone treats it like empty input and the
         * TextWatcher shows it in gray.
         */
        const val EMPTY_PHONE_NUMBER = "+38(___) _______"
    }
}

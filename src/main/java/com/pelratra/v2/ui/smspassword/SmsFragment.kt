/*
 * Runs the screen where a user enters a password received by SMS and logs in, with a resend button
 * held back by a countdown. onViewCreated gets the view model, then initUi wires the clicks and
 * starts the timer, and setObservers turns the view model's LiveData into UI: countdown text,
 * field errors, an error dialog, a four-dot preloader, and, after login, stored account values, an
 * FCM token upload and a jump to TabsActivity. User input leaves as viewModel.login or
 * resendRecovery calls, and results come back only through those observers. A delayed handler
 * hides the keyboard after focus leaves the password field, and onDetach drops it.
 */
package com.pelratra.v2.ui.smspassword

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.managers.LanguageManager
import com.pelratra.voliatv.R
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.FieldError
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.SmsBus
import com.pelratra.v2.utils.isEmail
import com.pelratra.v2.utils.showMessageDialog
import com.google.firebase.messaging.FirebaseMessaging
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SmsFragment : Fragment() {
    companion object {
        /**
         * FLOW_REGISTRATION is the only flow value this fragment compares against; any other
         * value, or null, counts as the recovery flow.
         */
        const val FLOW_REGISTRATION = "FLOW_REGISTRATION"
        private const val KEY_FLOW_TYPE = "SmsFragment.KEY_FLOW_TYPE"

        /**
         * flowType may be null; it is stored in the arguments bundle so it survives recreation,
         * and it is read back both in onViewCreated and by the lazy flowType property.
         */
        fun newInstance(flowType: String? = null): SmsFragment {
            val instance = SmsFragment()
            val args = Bundle().apply {
                putString(KEY_FLOW_TYPE, flowType)
            }
            instance.arguments = args
            return instance
        }
    }

    /**
     * Holds the pending keyboard-hide action. The posted Runnable reads this field when it runs,
     * so nulling it in onDetach turns an already posted callback into a no-op.
     */
    private var function: (() -> Unit)? = null
    private var handler: Handler? = null

    /**
     * Mirrors the password field's focus, set by its focus listener and read after the 50 ms delay
     * in hideKeyboardIfNeed.
     */
    private var passwordEtFocused = false
    /**
     * Set to false only by the contract-field errors, and back to true when the field regains
     * focus or the error LiveData carries anything else.
     */
    private var passwordValid = true
    private var passwordCraft: String = ""
    private var loginCraft: String = ""

    /**
     * The four preloader dots, rebuilt each time the preloader is shown; nextElement's wrap at 4
     * depends on this count.
     */
    private var ivs = ArrayList<ImageView>()
    /**
     * Both sets are replaced on every animation step, so these fields always point at the current
     * dot's animators and stopAnimation acts on them.
     */
    private var animatorSetIn: AnimatorSet = AnimatorSet()
    private var animatorSetOut: AnimatorSet = AnimatorSet()
    private val cd: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: SmsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads viewModelFactory.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sms_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before initUi and setObservers run, since both call into it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SmsViewModel::class.java)
        viewModel.setFlowType(arguments?.getString(KEY_FLOW_TYPE))
        initUi()
        setObservers()
    }

    private val flowType: String? by lazy {
        arguments?.getString(KEY_FLOW_TYPE)
    }

    override fun onStart() {
        super.onStart()
        cd.add(
            SmsBus.incomingSms().subscribe({
                Log.d("SmsFragment", it)
            }, {
                Log.d("SmsFragment", it.message, it)
            })
        )
    }

    override fun onResume() {
        super.onResume()
        // Requesting focus on the root view means the password field is not focused when the
        // screen resumes.
        view?.requestFocus()
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscriptions but keeps the composite usable, so onStart can add a
        // new one next time.
        cd.clear()
    }

    override fun onDetach() {
        // Removes any pending keyboard-hide callback so it cannot touch the activity after the
        // fragment is detached.
        handler?.removeCallbacksAndMessages(null)
        function = null
        super.onDetach()
    }

    private fun setObservers() {
        val repeatSmsMessage = getText(R.string.send_again)
        viewModel.run {
            // When the countdown value is 1 the label shows only the send_again text and the
            // button gets enabled. Any other value is appended after a space, so 30 makes the text
            // end in " 30".
            timerLd.observe(viewLifecycleOwner, Observer {
                var timerString = repeatSmsMessage.toString()
                if (it == 1L) {
                    requireView().findViewById<TextView>(R.id.resendTimerTv).apply {
                        text = timerString
                    }
                } else {
                    timerString += " $it"
                    requireView().findViewById<TextView>(R.id.resendTimerTv).apply {
                        text = timerString
                    }
                }
                if (it == 1L) {
                    requireView().findViewById<TextView>(R.id.resendTimerTv).apply {
                        setBackgroundResource(R.drawable.bg_registration)
                    }
                    requireView().findViewById<TextView>(R.id.resendTimerTv).apply {
                        isEnabled = true
                    }
                }
            })
            // The analytics label comes from the recovery tab the user picked. Both a view id and
            // a LoginFragment constant map to each label, and an unknown value is logged as
            // "Phone".
            loginLd.observe(viewLifecycleOwner, Observer {
                when (PreferenceUtil.currentRecoveryTab) {
                    R.id.tabContactNumber, LoginFragment.ACTIVE_CONTRACT -> {
                        activity?.let { AnalyticsUtil.eventLogin(it, "Contract_Number") }
                    }
                    R.id.tabEmail, LoginFragment.ACTIVE_EMAIL -> {
                        activity?.let { AnalyticsUtil.eventLogin(it, "Email") }
                    }
                    R.id.tabPhone, LoginFragment.ACTIVE_PHONE -> {
                        activity?.let { AnalyticsUtil.eventLogin(it, "Phone") }
                    }
                    else -> {
                        activity?.let { AnalyticsUtil.eventLogin(it, "Phone") }
                    }
                }

                // Requires the response to hold at least one user; an empty users list throws
                // here. The first user's login is the one stored.
                loginCraft = it.users[0].login
                PreferenceUtil.setCustomerRef(it.customerRef)
                PreferenceUtil.setDeviceId(it.lannebexId)
                PreferenceUtil.setLoginCraft(loginCraft)
                PreferenceUtil.setContractNumber(it.contractNumber)
                // Runs after the account values are saved, so the token upload uses this login's
                // customerRef.
                sendFcmToken(it.customerRef)
            })
            actionLd.observe(viewLifecycleOwner, Observer {
                // Only action 1 leads anywhere: TabsActivity is started with the task cleared,
                // which removes this screen from the back stack. Other values are ignored.
                if (it == 1) {
                    TabsActivity.startWithClearTask(requireActivity(), true)
                }
            })
            loadingLd.observe(viewLifecycleOwner, Observer {
                if (it) {
                    showProgerss()
                } else {
                    hideProgerss()
                }
            })
            fieldsErrorLd.observe(viewLifecycleOwner, Observer {
                // INVALID_PASSWORD shows its text but leaves passwordValid and the field
                // background alone. The two contract errors also flag the field, so refocusing it
                // clears them.
                if (it != null) {
                    when (it) {
                        FieldError.INVALID_PASSWORD -> {
                            requireView().findViewById<TextView>(R.id.passwordAlertTv).text = getString(R.string.invalid_password)
                            requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.VISIBLE
                            return@Observer
                        }
                        FieldError.CONTRACT_FIELD_EMPTY, FieldError.FIELD_CONTRACT_NOT_EXIST -> {
                            passwordValid = false
                            requireView().findViewById<TextView>(R.id.passwordAlertTv).text = getString(it.messageId)
                            requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.VISIBLE
                            requireView().findViewById<EditText>(R.id.passwordEt).background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et_alert)
                            return@Observer
                        }
                        else -> {
                        }
                    }
                }
                // Reached for null or any other FieldError, and it resets the field to its normal
                // look.
                passwordValid = true
                requireView().findViewById<EditText>(R.id.passwordEt).background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
                requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.GONE
            })
            apiErrorLd.observe(viewLifecycleOwner, Observer { error ->
                handleError(error)
            })
        }
    }

    private fun handleError(error: ApiError) {
        when (error) {
            // Only a lost connection gets its own message; every other ApiError shows the generic
            // one. Either dialog's button calls viewModel.repeat().
            ApiError.API_CONNECTION_LOST -> showDialog(getString(R.string.obd_lost_internet_message))
            else -> showDialog(getString(R.string.obd_any_error_message))
        }
    }

    private fun showDialog(message: String) {
        this.showMessageDialog(
            message = message,
            firstButtonTextId = R.string.repeat,
            firstButtonBgId = R.drawable.bg_obd_button_orange,
            isCancelable = true,
            callback = { viewModel.repeat() })
    }

    private fun initUi() {
        // The resend button starts disabled and is only enabled by the timer observer when the
        // countdown reaches 1.
        viewModel.startTimer()
        requireView().findViewById<EditText>(R.id.passwordEt).transformationMethod = PasswordTransformationMethod.getInstance()
        requireView().findViewById<TextView>(R.id.resendTimerTv).isEnabled = false
        requireView().findViewById<TextView>(R.id.smsMessageTv).text = PreferenceUtil.getRecoverySuccessMessage()

        requireView().findViewById<ImageView>(R.id.eyeIv).setOnClickListener {
            // Compares against the shared PasswordTransformationMethod instance. While the text is
            // masked, a tap switches to HideReturnsTransformationMethod, which shows the text, and
            // sets the open-eye icon; otherwise it masks the text again.
            if (requireView().findViewById<EditText>(R.id.passwordEt).transformationMethod == PasswordTransformationMethod.getInstance()) {
                requireView().findViewById<EditText>(R.id.passwordEt).transformationMethod = HideReturnsTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.eyeIv).setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye))
            } else {
                requireView().findViewById<EditText>(R.id.passwordEt).transformationMethod = PasswordTransformationMethod.getInstance()
                requireView().findViewById<ImageView>(R.id.eyeIv)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_eye_crossed))
            }
            // Puts the cursor after the last character once the display mode changes.
            requireView().findViewById<EditText>(R.id.passwordEt).setSelection(requireView().findViewById<EditText>(R.id.passwordEt).length())
        }

        requireView().findViewById<TextView>(R.id.resendTimerTv).setOnClickListener {
            // The resend event is saved on every tap outside the registration flow, even while the
            // button is disabled.
            if (flowType != FLOW_REGISTRATION) {
                EventManager.saveEvent(Event.RECOVERY_SEND_AGAIN)
            }
            if (requireView().findViewById<TextView>(R.id.resendTimerTv).isEnabled) {
                // The current time is saved as the moment of this resend.
                PreferenceUtil.setRecoveryTime(System.currentTimeMillis())
                requireView().findViewById<TextView>(R.id.resendTimerTv).setBackgroundResource(R.drawable.bg_login_dis)
                requireView().findViewById<TextView>(R.id.resendTimerTv).isEnabled = false
                val loginValue = PreferenceUtil.getLoginValue().run {
                    // Emails and values with neither '(' nor ')' are sent unchanged. Otherwise the
                    // first three characters are dropped and parentheses and spaces are removed,
                    // so "+7 (999) 123 45 67" becomes "9991234567".
                    if (this.isEmail() || !this.contains('(') && !this.contains(')')) this else this.substring(3).replace("(", "").replace(")", "")
                        .replace(" ", "")
                }
                viewModel.resendRecovery(loginValue, PreferenceUtil.getContractNumber(), PreferenceUtil.currentRecoveryTab)
            }
        }

        requireView().findViewById<EditText>(R.id.passwordEt).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.let { KeyboardUtil.hideKeyboard(it) }
                viewModel.login(requireView().findViewById<EditText>(R.id.passwordEt).text.toString())
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        requireView().findViewById<TextView>(R.id.enterTv).setOnClickListener {
            // Moving focus to the root fires the password field's focus listener with hasFocus
            // false, which schedules the keyboard hide before login starts.
            clearFocusFromEt()
            viewModel.login(requireView().findViewById<EditText>(R.id.passwordEt).text.toString())
        }

        requireView().findViewById<EditText>(R.id.passwordEt).setOnFocusChangeListener(View.OnFocusChangeListener { _, hasFocus ->
            passwordEtFocused = hasFocus
            if (hasFocus) {
                // The error is cleared only on focus gain, and only if a contract error had
                // flagged the field.
                if (!passwordValid) hidePasswordError()
            } else {
                hideKeyboardIfNeed()
            }
        })
    }

    private fun sendFcmToken(customerRef: String) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                viewModel.autoprovision()
                return@addOnCompleteListener
            }

            val token = task.result
            // The token is saved locally before it is sent together with the customer ref, the
            // current locale and the stored device UUID.
            PreferenceUtil.setFcmToken(token)
            val deviceId = PreferenceUtil.getDeviceUUID()
            viewModel.sendFcmToken(token, customerRef, LanguageManager.getInstance(activity).getLocale(), deviceId)
        }
    }

    fun setLoginAction() {
    }

    protected fun hideKeyboardIfNeed() {
        // A new Handler on the current thread's looper replaces the field on each call; with no
        // looper the handler is null and nothing is posted.
        handler = Looper.myLooper()?.let { Handler(it) }
        function = {
            if (!passwordEtFocused && isAdded) {
                KeyboardUtil.hideKeyboard(requireActivity())
            }
        }
        handler?.postDelayed(Runnable { function?.invoke() }, 50)
    }

    private fun hidePasswordError() {
        passwordValid = true
        requireView().findViewById<EditText>(R.id.passwordEt).background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_login_et)
        requireView().findViewById<TextView>(R.id.passwordAlertTv).visibility = View.GONE
    }

    private fun clearFocusFromEt() {
        requireView().findViewById<ConstraintLayout>(R.id.smsRoot).requestFocus()
    }

    private fun hideProgerss() {
        showPreloader(false)
    }

    private fun showProgerss() {
        showPreloader(true)
    }

    protected fun showPreloader(visible: Boolean) {
        if (visible) {
            // The dots are looked up afresh, then the cycle starts at the first dot before the
            // group is made visible.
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

    private fun animatePreloader(visible: Boolean) {
        // Always starts the cycle at dot 0; the visible argument does not change what happens.
        setAnimation(0)
    }

    private fun setAnimation(index: Int) {
        // A NullPointerException while building the animators is printed and ends the cycle,
        // because the listener that moves to the next dot is never attached.
        try {

            val view = ivs[index]
            val animIn: MutableCollection<Animator> = ArrayList()
            val animOut: MutableCollection<Animator> = ArrayList()
            animatorSetIn = AnimatorSet()
            animatorSetOut = AnimatorSet()

            // The "in" tint runs over 400 ms from the accent colour to the grey preloader colour
            // on a mutated copy of the background, so other users of the same drawable are not
            // tinted.
            var colorAnim = ObjectAnimator.ofObject(
                view.background.mutate(),
                "tint",
                ArgbEvaluator(),
                getContext()?.let { ContextCompat.getColor(it, R.color.label_accent) },
                getContext()?.let { ContextCompat.getColor(it, R.color.grey_preloader) })
            colorAnim.duration = 400
            animIn.add(colorAnim)

            colorAnim = ObjectAnimator.ofObject(
                view.background.mutate(),
                "tint",
                ArgbEvaluator(),
                getContext()?.let { ContextCompat.getColor(it, R.color.grey_preloader) },
                getContext()?.let { ContextCompat.getColor(it, R.color.label_accent) })
            colorAnim.duration = 400
            animOut.add(colorAnim)

            // The "in" step shrinks the dot to 70%; the "out" set below brings it back to full
            // size and the accent colour.
            var scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 0.7f),
                PropertyValuesHolder.ofFloat("scaleY", 0.7f)
            ).setDuration(400)
            animIn.add(scaleAnim)

            scaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("scaleX", 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f)
            ).setDuration(400)
            animOut.add(scaleAnim)

            animatorSetIn.playTogether(animIn)
            animatorSetIn.start()

            animatorSetOut.playTogether(animOut)
            // Attached after start(), but still called when the set ends. The end handler plays
            // the "out" set for this dot and starts the "in" set for the next one, so the dots
            // keep cycling until stopAnimation removes the listeners.
            animatorSetIn.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationEnd(animator: Animator) {
                        animatorSetOut.start()
                        nextElement(index)
                    }

                    override fun onAnimationCancel(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {}
                }
            )
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun stopAnimation() {
        // Listeners are removed first so that end() cannot fire onAnimationEnd and start the next
        // dot.
        animatorSetIn.removeAllListeners()
        animatorSetIn.end()
        animatorSetIn.setupStartValues()
        animatorSetIn.cancel()
        animatorSetOut.removeAllListeners()
        animatorSetOut.end()
        animatorSetOut.setupStartValues()
        animatorSetOut.cancel()

        // The dots are then reset by hand to full scale and, on API 21 and up, to the accent tint,
        // whatever step the cycle had reached.
        for (index in ivs.indices) {
            ivs[index].scaleX = 1f
            ivs[index].scaleY = 1f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val color = getContext()?.let { ContextCompat.getColor(it, R.color.label_accent) }
                color?.let { ivs[index].background.setTint(it) }
            }

        }
    }

    private fun nextElement(previousIndex: Int) {
        val nextIndex = previousIndex + 1
        // Wraps after the fourth dot: index 3 gives 4, which becomes 0.
        setAnimation(if (nextIndex == 4) 0 else nextIndex)
    }


    fun getUUID(context: Context): String {
        // Returns the Settings.Secure ANDROID_ID value read through the given context's content
        // resolver.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

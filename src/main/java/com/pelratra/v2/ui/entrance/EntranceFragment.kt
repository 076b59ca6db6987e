/*
 * Runs the entrance screen: Facebook and Google social sign-in, a link to the plain login form,
 * and a link to the terms page. Each social sign-in yields a token, which goes to
 * EntranceViewModel.socialAuthorization together with the provider and the uppercased UI language.
 * Results come back through LiveData observers that are registered on every resume. loginLd saves
 * the profile to PreferenceUtil and sends the FCM token, actionLd 1 opens TabsActivity, and
 * loginErrorLd and apiErrorLd open dialogs. Dialog answers go through two controllers:
 * SignUpRoutineController starts social registration, while the TryAgainRoutineController
 * singleton re-runs the provider sign-in recorded by socialTypeLd. It does this through callbacks
 * that are set in onViewCreated and cleared in onDestroyView.
 */
package com.pelratra.v2.ui.entrance

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.pelratra.PelratraApplication
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.login.LoginErrorRes
import com.pelratra.v2.repository.content.requests.login.LoginErrorRes.LoginErrorCode
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest.SocialType
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.login.OldLoginFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.video_asset.WebViewFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.EntranceFragmentBinding
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import java.util.Locale

const val GOOGLE_SIGN_IN_DISMISSED = 12501
const val GOOGLE_SIGN_NO_INTERNET = 7
private const val TAG = "EntranceFragment"

class EntranceFragment : Fragment() {
    /**
     * Assigned in onCreateView. Every later callback reads the views through it.
     */
    lateinit var binding: EntranceFragmentBinding

    private lateinit var callbackManager: CallbackManager

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Marks the Google sign-in intent so that onActivityResult can tell its result apart from
     * Facebook's.
     */
    private val RC_SIGN_IN = 1241

    private val auth: FirebaseAuth by lazy { Firebase.auth }

    /**
     * Holds the Facebook user id or Google email of the latest attempt.
     */
    private var attemptedAccount = ""
    /**
     * Set on each resume. Sign-in callbacks read it, which relies on them running after the first
     * onResume.
     */
    private lateinit var uiLanguage: String
    /**
     * Posts the 1 s click-blocker timeout. onPause cancels it.
     */
    private val handler = Handler()
    /**
     * Delays loading-view changes by 100 ms. onPause clears it so no queued update touches the
     * views afterwards.
     */
    internal val loadingHandler = Handler()

    /**
     * The provider the user last tapped. Its observer copies it into both controllers, so reAuth
     * knows what to re-run.
     */
    private val socialTypeLd = MutableLiveData<SocialType>()
    private val viewModel: EntranceViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EntranceViewModel::class.java]
    }
    /**
     * Lazy because viewModel can only be built after injection in onCreate.
     */
    private val signUpRoutineController: SocialRoutineController<Boolean> by lazy {
        SignUpRoutineController(viewModel)
    }
    /**
     * A singleton: its type and sign-in callbacks are shared by every instance of this fragment.
     */
    private val reTryRoutineController: SocialRoutineController<Boolean> = TryAgainRoutineController


    override fun onCreate(savedInstanceState: Bundle?) {
            // Injection runs before super.onCreate, so viewModelFactory is ready before any
            // restored state is handled.
            AndroidSupportInjection.inject(this)
        // Used both for registering the Facebook button and for forwarding non-Google activity
        // results.
        callbackManager = CallbackManager.Factory.create()
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = EntranceFragmentBinding.inflate(inflater).also { this.binding = it }.root

    /**
     * Listeners need binding, which exists once onCreateView has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setClickListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These lambdas capture this fragment, so onDestroyView nulls them to stop the singleton
        // from holding a destroyed view.
        TryAgainRoutineController.onFacebookSignIn = {signInWithFacebook()}
        TryAgainRoutineController.onGoogleSignIn = {signInWithGoogle()}
        redrawGoogleText()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (signUpRoutineController as? SignUpRoutineController)?.cancelPrompts()
        TryAgainRoutineController.cancelPrompts()
        TryAgainRoutineController.onFacebookSignIn = null
        TryAgainRoutineController.onGoogleSignIn = null
    }

    /**
     * Lines up the Google label's x with the Facebook label's x. If the Facebook label is not laid
     * out yet, the change waits for its next layout pass.
     */
    private fun redrawGoogleText() = binding.run {
        loginByFacebookTv.run {

            if(ViewCompat.isLaidOut(this) && !isLayoutRequested){
                loginByGoogleTv.x = x
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the alignment runs only once.
                        view.removeOnLayoutChangeListener(this)
                        binding.loginByGoogleTv.x = view.x
                    }

                })
            }
        }
    }


    override fun onResume() {
        super.onResume()
        uiLanguage = LanguageManager.getInstance(requireContext())
            .locale.uppercase(Locale.getDefault())

        // Runs on every resume, each time with viewLifecycleOwner.
        initObservers()
        // Clears any blocker still shown from a navigation tap made before leaving.
        binding.clickBlocker.visibility = GONE
        if (PreferenceUtil.autoLoginError){
            showAutoLoginError()
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(clickBlockerCallback)
        loadingHandler.removeCallbacksAndMessages(null)
    }

    val clickBlockerCallback = Runnable {
        binding.clickBlocker.visibility = GONE
    }

    private fun clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000)
    }

    private fun showAutoLoginError() {
        binding.efAlertGroup.visibility = VISIBLE
    }

    private fun initObservers() {
        // Keeps both controllers' type in step with the last tapped provider.
        socialTypeLd.observe(viewLifecycleOwner){
            reTryRoutineController.type = it
            signUpRoutineController.type = it
        }

        viewModel.loadingLd.observe(viewLifecycleOwner){
            // Debounces changes: each one cancels the pending update and applies after 100 ms.
            // Example: true then false within 100 ms shows only false.
            loadingHandler.removeCallbacksAndMessages(null)
            loadingHandler.postDelayed({
                binding.run {
                    entranceScreen.visibility = if (it) VISIBLE else GONE
                    entranceProgressPv.visibility = if (it) VISIBLE else GONE
                    if (it) entranceProgressPv.showProgress()
                    else entranceProgressPv.hideProgress()
                }
            }, 100)
        }

        viewModel.loginErrorLd.observe(viewLifecycleOwner){
            // The value is reset to null after handling, so a re-registered observer does not
            // replay an old error. The null check skips that reset value.
            if(it == null) return@observe
            handleLoginError(it)
            viewModel.loginErrorLd.value = null
        }

        viewModel.loginLd.observe(viewLifecycleOwner){loginInfo->
            if (loginInfo == null) return@observe
            // Requires at least one entry in users, since only the first login is stored.
            val login = loginInfo.users[0].login
            val leRef = loginInfo.customerRef
            PreferenceUtil.run {
                // Falls back to the controller's type when socialTypeLd has no value.
                socialAuthProvider = socialTypeLd.value ?: reTryRoutineController.type
                customerRef = leRef
                // A missing id leaves the stored deviceId unchanged.
                if(loginInfo.lannebexId != null)
                    deviceId = loginInfo.lannebexId
                loginCraft = login

            }


            sendFcmToken(leRef)
            PreferenceUtil.contractNumber = loginInfo.contractNumber

            viewModel.loginLd.value = null
        }
        viewModel.actionLd.observe(viewLifecycleOwner){
            if (it == null) return@observe
            // Only action 1 is handled. It suppresses lifecycle events for a while and restarts
            // the app in TabsActivity with a cleared task.
            if(it == 1){
                EventManager.disableLifecycleEventsFor5Sec()
                TabsActivity.startWithClearTask(requireActivity(), true)
            }
        }
        viewModel.apiErrorLd.observe(viewLifecycleOwner){
            if (it == null) return@observe
            // Only an unknown-host error gets the retry prompt. Every other value shows the
            // general error dialog.
            when (it){
                ApiError.API_GENERAL_ERROR -> showGeneralApiError()
                ApiError.API_UNKNOWN_HOST_EXCEPTION -> showConnectionError()
                else -> showGeneralApiError()
            }

            viewModel.apiErrorLd.value = null
        }
    }

    /**
     * Goes through the try-again controller, so pressing Repeat re-runs the last provider's
     * sign-in.
     */
    private fun showConnectionError() {
        reTryRoutineController.startSocialRoutine(
            TryAgainPromptDelegate(
                getString(R.string.obd_lost_internet_message),
                this))
    }

    private fun sendFcmToken(leRef: String){
        viewModel.sendFcmToken(PreferenceUtil.fcmToken, leRef,
            LanguageManager.getInstance(activity).locale,
            PreferenceUtil.deviceUUID
        )
    }

    private fun handleLoginError(errorRes: LoginErrorRes) {
        Log.d(javaClass.simpleName, "handleLoginError() called with: errorCode = [$errorRes]")

        // Each server error code picks a dialog. Retry-type prompts re-run the provider sign-in,
        // while NOT_FOUND_IN_DB offers registration instead.
        when (errorRes.errorCode){

            // no error code: nothing to show
            null -> {}

            LoginErrorCode.NOT_FOUND_IN_DB.value -> {
                signUpRoutineController.startSocialRoutine(
                    ReAuthPromptDelegate(
                        errorRes.message, this))
            }

            LoginErrorCode.ACCOUNT_INACTIVE.value,
            LoginErrorCode.KEYS_ERROR.value,
            LoginErrorCode.TOKEN_EXPIRED.value -> {

                reTryRoutineController.startSocialRoutine(
                    TryAgainPromptDelegate(
                        errorRes.message, this))
            }

            LoginErrorCode.MISSING_PROFILE_EMAIL.value -> {
                showSignUpAttemptFailedMessage(errorRes.message)
            }

            // Re-running sign-in gives the user another chance to grant the email permission.
            LoginErrorCode.MISSING_EMAIL_PERMISSION.value -> {
                reTryRoutineController.startSocialRoutine(
                    AllowEmailPromptDelegate(
                        errorRes.message, this))
            }

            LoginErrorCode.UNSUPPORTED_AUTHORIZATION_METHOD.value ->{
                showSignUpAttemptFailedMessage(errorRes.message)
            }

            else -> {
                showGeneralApiError()
            }
        }

        // Also cleared here, so a direct call leaves no stale value behind.
        viewModel.loginErrorLd.value = null
    }

    /**
     * Turns the dialog into a Flow that emits true each time the dialog invokes its callback.
     */
    class AllowEmailPromptDelegate(private val message: String,
                                           val fragment: Fragment)
        : SocialRoutineController.PromptDelegate<Boolean> {
        override fun showPrompt(): Flow<Boolean> = callbackFlow {
            fragment.showMessageDialog(
                {  trySend(true) },
                message = message,
                firstButtonTextId = R.string.sing_up_email_permit,
                firstButtonBgId = R.drawable.bg_obd_button_orange,
                secondButtonTextId = R.string.sign_up_cancel,
                secondButtonBgId = R.drawable.bg_obd_button_cancel,
                isCancelable = true,
                isCloseNeed = true)
            // Keeps the flow open while the dialog exists. The flow never completes by itself, so
            // collection ends only when the scope's children are cancelled.
            awaitClose { close() }
        }

    }

    class TryAgainPromptDelegate(
        private val message: String,
        val fragment: Fragment,
    ) : SocialRoutineController.PromptDelegate<Boolean>{
        override fun showPrompt(): Flow<Boolean> {
            Log.d("EntranceFragment", "showPrompt([$message]) called")
            return callbackFlow {
                fragment.showMessageDialog(
                    {  trySend(true) },
                    message = message,
                    firstButtonTextId = R.string.repeat,
                    firstButtonBgId = R.drawable.bg_obd_button_orange,
                    secondButtonTextId = null,
                    secondButtonBgId = null,
                    isCancelable = true)
                awaitClose { close() }
            }
        }

    }

    class ReAuthPromptDelegate(
        private val message: String,
        val fragment: Fragment,
    ) : SocialRoutineController.PromptDelegate<Boolean>{
        override fun showPrompt(): Flow<Boolean> = callbackFlow {
            // With isWa set, the sign-up button has no text or background, leaving only Cancel.
            val isWa = PreferenceUtil.isWa
            fragment.showMessageDialog(
                { trySend(true) },
                message = message,
                firstButtonTextId = if(isWa) null else R.string.sign_up,
                firstButtonBgId = if(!isWa) R.drawable.bg_obd_button_orange else null,
                secondButtonTextId = R.string.sign_up_cancel,
                secondButtonBgId = R.drawable.bg_obd_button_cancel,
                isCancelable = true)
            awaitClose { close() }
        }
    }

    //if authorized user not found in DB
    class SignUpRoutineController(val viewModel: EntranceViewModel)
        : SocialRoutineController<Boolean> {
        override var type: SocialType? = null

        /**
         * Parent of all prompt coroutines. The scope has no dispatcher, so launch uses
         * Dispatchers.Default, and withContext(Main) then moves dialog work to the main thread.
         */
        private val job = Job()
        private val scope = CoroutineScope(job)

        override fun startSocialRoutine(promptDelegate: SocialRoutineController.PromptDelegate<Boolean>) {
            val socialRoutineController = this

            scope.launch {
                withContext(Main){
                    promptDelegate.showPrompt()
                        .collect {
                            // Only a true emission triggers the follow-up action. Dismissing the
                            // dialog emits nothing.
                            if (it) socialRoutineController.reAuth()
                        }
                }
            }
        }

        fun cancelPrompts() {
            job.cancelChildren()
        }

        override fun reAuth(){
            viewModel.socialRegistration()
        }
    }

    //if authorized user login failed due known reason
    object TryAgainRoutineController : SocialRoutineController<Boolean> {

        var onFacebookSignIn : (() -> Unit)? = null
        var onGoogleSignIn : (() -> Unit)? = null

        private val job = Job()
        private val scope = CoroutineScope(job)
        override var type: SocialType? = null

        override fun startSocialRoutine(promptDelegate: SocialRoutineController.PromptDelegate<Boolean>) {
            Log.d("EntranceFragment", "startSignUpRoutine() called")
            val socialRoutineController = this
            scope.launch {
                withContext(Main){
                    promptDelegate.showPrompt()
                        .collect {
                            if (it) socialRoutineController.reAuth()
                        }
                }
            }
        }

        fun cancelPrompts() {
            job.cancelChildren()
        }

        /**
         * With a null or unknown type, or a callback already cleared, nothing happens.
         */
        override fun reAuth(){
            when (type){
                SocialType.Facebook -> onFacebookSignIn?.invoke()
                SocialType.Google -> onGoogleSignIn?.invoke()
                else -> {}
            }
        }

    }

    /**
     * Shows a one-button dialog whose button does nothing but close it.
     */
    private fun showSignUpAttemptFailedMessage(message: String) {
        showMessageDialog(
            callback = null,
            firstButtonTextId = R.string.sign_up_cancel,
            firstButtonBgId = R.drawable.bg_obd_button_orange,
            secondButtonTextId = null,
            secondButtonBgId = null,
            message = message,
            isCloseNeed = true,
            isCancelable = true,
        )
    }

    private fun showGeneralApiError() {
        // Its only button calls viewModel.repeat.
        showOneButtonDialog(object : OneButtonDialog.Callback{
            override fun obdFirstButtonClick() {
                viewModel.repeat()
            }
        },
            R.string.an_error_ccoured,
            R.string.repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true, false, false
        )
    }

    private fun setClickListeners(){

        // Asks Facebook for the email and public profile permissions.
        binding.nativeLoginByFacebook.setPermissions(listOf("email", "public_profile"))
        binding.nativeLoginByFacebook.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    Log.d("EntranceFragment", "onSuccess() called with: loginResult = [$loginResult]")
                    // If loginResult or its token is null, toString() yields the text "null", and
                    // that text is sent on as the token.
                    val token = loginResult?.accessToken?.token.toString()
                    val userId = loginResult?.accessToken?.userId.toString()
                    val accessToken = token
                    attemptedAccount = userId
                    viewModel.socialAuthorization(accessToken, SocialType.Facebook, uiLanguage)
                }

                override fun onCancel() {
                    Log.d("EntranceFragment", "onCancel() called")
                }

                override fun onError(exception: FacebookException) {
                    Log.e("EntranceFragment", "LoginFragment: ", exception)

                    showGeneralApiError()
                }
            })
        // The button's login result arrives in this fragment's onActivityResult, which forwards it
        // to callbackManager.
        binding.nativeLoginByFacebook.setFragment(this)


        binding.login.setOnClickListener {
            EventManager.saveEvent(Event.AUTHORIZATION_SIGN_IN)
            binding.clickBlocker.visibility = VISIBLE
            // The blocker stops repeated taps until the timer hides it 1 s later.
            clickBlockerGoneTimer()
            FragmentTransactions.replaceFragment(
                requireActivity(),
                OldLoginFragment.newInstance(),
                OldLoginFragment::class.java.simpleName
            )
        }

        binding.publicAssignmentTv.setOnClickListener {
            FragmentTransactions.replaceFragment(requireActivity(),
                WebViewFragment.newInstance(getString(R.string.terms_url)),
                WebViewFragment::class.java.simpleName)
        }

        binding.efAlertCloseIv.setOnClickListener {
            binding.efAlertGroup.visibility = GONE
        }

        // The Google button gets a listener only when the application reports Play Services as
        // available. Otherwise tapping it does nothing.
        if(requireActivity().let {
                it.application is PelratraApplication &&
                (it.application as PelratraApplication).isGooglePlayServicesAvailable()
            } ) binding.loginByGoogle.setOnClickListener {
                socialTypeLd.value = SocialType.Google
            signInWithGoogle()
        }

        binding.loginByFacebook.setOnClickListener {
            socialTypeLd.value = SocialType.Facebook
            signInWithFacebook()
        }
    }

    private fun signInWithFacebook() {
        // Ends any current Facebook session first, so the hidden native button starts a fresh
        // login.
        LoginManager.getInstance().logOut()
        binding.nativeLoginByFacebook.performClick()
    }

    private fun signInWithGoogle(){

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        val gsc = GoogleSignIn.getClient(requireContext(), gso)

        // Signing out of both Firebase and the Google client makes the account chooser appear
        // again.
        auth.signOut()
        gsc.signOut()

        val signInIntent = gsc.getSignInIntent()
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(javaClass.simpleName, "onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        super.onActivityResult(requestCode, resultCode, data)

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)!!
                Log.d(javaClass.simpleName, "firebaseAuthWithGoogle:" + account.id)
                attemptedAccount = account.email.toString()
                val accessToken = account.idToken!!
                firebaseAuthWithGoogle(accessToken)
            } catch (e: ApiException) {
                Log.e(javaClass.simpleName, "Google sign in failed", e)
                // A network error opens the retry prompt, a user cancel shows nothing, and any
                // other status shows the general error dialog.
                when (e.statusCode){
                    CommonStatusCodes.NETWORK_ERROR -> showConnectionError()
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        //do nothing
                    }
                    else -> {
                        showGeneralApiError()
                    }
                }
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)

        }
    }
    private fun firebaseAuthWithGoogle(token: String) {
        // After Firebase sign-in succeeds, the Google id token itself, not a Firebase token, is
        // sent to the backend.
        val credential = GoogleAuthProvider.getCredential(token, null)
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    Log.d(javaClass.simpleName, "signInWithCredential:success")
                    val user = auth.currentUser
                    viewModel.socialAuthorization(token, SocialType.Google, uiLanguage)
                } else {
                    // If sign in fails, display a message to the user.
                    viewModel.apiErrorLd.setValue(task.exception?.message?.run {
                        if (contains("host")) ApiError.API_UNKNOWN_HOST_EXCEPTION
                        else ApiError.API_GENERAL_ERROR
                    } ?: ApiError.API_GENERAL_ERROR)

                    Log.w(javaClass.simpleName, "signInWithCredential:failure", task.exception)
                }
            }
    }



    private fun setVisibleRegistration() {


    }

    companion object {

        fun newInstance() = EntranceFragment()

    }
}

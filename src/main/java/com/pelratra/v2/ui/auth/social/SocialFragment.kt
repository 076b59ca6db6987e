/*
 * Shared base for sign-in screens that runs Google and Facebook sign-in and turns the provider
 * token into a backend social authorization through EntranceViewModel. A Google token first passes
 * through a Firebase credential sign-in, while a Facebook token goes straight from the SDK
 * callback; both end in viewModelEntrance.socialAuthorization. The view model's LiveData then
 * drive this fragment's observers, which save the session into PreferenceUtil, show retry or
 * sign-up prompts, or open TabsActivity. Subclasses supply the Facebook button, callback manager,
 * view model and preloader, and uiLanguage must be set in onResume before any sign-in callback
 * reads it.
 */
package com.pelratra.v2.ui.auth.social

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.login.LoginErrorRes
import com.pelratra.v2.repository.content.requests.login.LoginInfo
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.login.User
import com.pelratra.v2.ui.auth.registration.RegistrationFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.EntranceFragment
import com.pelratra.v2.ui.entrance.EntranceViewModel
import com.pelratra.v2.ui.entrance.SocialRoutineController
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelratra.v2.utils.lifecycleActivity
import java.util.Locale

private const val TAG = "SocialFragment"
/**
 * Compared with ApiException.statusCode in onActivityResult; this code leads to no dialog at all.
 */
private const val GOOGLE_SIGN_IN_DISMISSED = 12501
/**
 * Compared with ApiException.statusCode in onActivityResult; this code leads to the connection
 * retry prompt instead of the general error dialog.
 */
private const val GOOGLE_SIGN_NO_INTERNET = 7

abstract class SocialFragment : Fragment() {

    abstract var fbLoginButton: LoginButton
    abstract var callbackManager: CallbackManager
    abstract val viewModelEntrance: EntranceViewModel
    abstract fun showPreloader(show: Boolean)

    /**
     * Assigned in init to the shared EntranceFragment.TryAgainRoutineController object, so every
     * SocialFragment instance drives the same retry prompts and reads the same type.
     */
    private val reTryRoutineController: SocialRoutineController<Boolean>
    /**
     * Built per instance in onCreate, because it needs viewModelEntrance, which the subclass
     * overrides and which is read only after construction has finished.
     */
    private lateinit var signUpRoutineController: SocialRoutineController<Boolean>
    /**
     * Upper-cased UI locale sent with every social authorization; set in onResume, so the sign-in
     * callbacks depend on onResume having run first.
     */
    private lateinit var uiLanguage: String

    // Variables for social
    private val RC_SIGN_IN = 1241
    val auth: FirebaseAuth by lazy { Firebase.auth }
    /**
     * Provider chosen by the last sign-in button on this instance; the login observer stores it as
     * the auth provider, so it must be set before the sign-in flow starts.
     */
    private val socialTypeLd = MutableLiveData<SocialLoginRequest.SocialType>()

    init {
        reTryRoutineController = EntranceFragment.TryAgainRoutineController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signUpRoutineController = EntranceFragment.SignUpRoutineController(viewModelEntrance)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (signUpRoutineController as? EntranceFragment.SignUpRoutineController)?.cancelPrompts()
        EntranceFragment.TryAgainRoutineController.cancelPrompts()
    }

    // ****** SOCIAL LOGIN DECLARATIVE ******

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers use viewLifecycleOwner, so they are registered here, after the view exists.
        setEntranceObservers()
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        fbLoginButton.apply {
            // The email permission is requested up front; a login without it comes back as
            // MISSING_EMAIL_PERMISSION and is handled in handleLoginError.
            setPermissions(listOf("email", "public_profile"))
            registerCallback(callbackManager, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult?) {
                    Log.d(TAG, "onSuccess() called with: loginResult = [$loginResult]")
                    val fbToken = loginResult?.accessToken?.token.toString()
                    viewModelEntrance.socialAuthorization(
                        fbToken,
                        SocialLoginRequest.SocialType.Facebook,
                        uiLanguage,
                        this@SocialFragment is RegistrationFragment
                    )
                }

                override fun onCancel() {
                    Log.d(TAG, "onCancel() called")
                }

                override fun onError(exception: FacebookException) {
                    Log.e(TAG, "LoginFragment: ", exception)
                    // A Facebook SDK error shows the general error dialog, whose button calls
                    // viewModelEntrance.repeat().
                    showGeneralApiError()
                }
            })
            // Makes the button start the Facebook activity from this fragment, so the result comes
            // back to onActivityResult, which hands it to callbackManager and then to the callback
            // above.
            setFragment(this@SocialFragment)
        }
    }

    fun signInWithGoogle() {

        socialTypeLd.value = SocialLoginRequest.SocialType.Google

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        // Build a GoogleSignInClient with the options specified by gso
        val mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Signing out of both Firebase and the Google client first clears the last session, so the
        // sign-in starts from no signed-in account.
        auth.signOut()
        mGoogleSignInClient.signOut()

        val signInIntent = mGoogleSignInClient.signInIntent
        // The result arrives in onActivityResult under RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)


    }

    fun signInWithFacebook() {
        socialTypeLd.value = SocialLoginRequest.SocialType.Facebook

        // Clears any cached Facebook session before the click, so the registered callback receives
        // a new access token.
        LoginManager.getInstance().logOut()
        fbLoginButton.performClick()
    }

    // ****** SOCIAL LOGIN LOGIC ******

    private fun setEntranceObservers() {

        viewModelEntrance.loginLd.observe(viewLifecycleOwner, object : Observer<LoginInfo?> {
            override fun onChanged(info: LoginInfo?) {
                // Each observer clears its LiveData after handling a value, and this guard skips
                // the null that results, so a consumed value is not handled again when a new view
                // re-observes.
                if (info == null) return

                val loginCraft: String = (info.users.get(0) as User).login
                val customerRef = info.customerRef

                // When this instance has started no sign-in, socialTypeLd is null and the provider
                // falls back to the shared retry controller's type.
                PreferenceUtil.socialAuthProvider = socialTypeLd.value
                    ?: reTryRoutineController.type
                PreferenceUtil.customerRef = customerRef
                // The stored device id is replaced only when the response carries lannebexId;
                // otherwise the earlier value is kept.
                info.lannebexId?.let {
                    PreferenceUtil.deviceId = it
                }
                PreferenceUtil.loginCraft = loginCraft

                // Uses the customerRef from this same response, not the earlier stored one.
                sendFcmToken(customerRef)

                PreferenceUtil.contractNumber = info.contractNumber

                viewModelEntrance.loginLd.value = null

            }
        })

        viewModelEntrance.loginErrorLd.observe(viewLifecycleOwner, object : Observer<LoginErrorRes?> {
            override fun onChanged(res: LoginErrorRes?) {
                if (res == null) return

                handleLoginError(res)

                viewModelEntrance.loginErrorLd.value = null

            }
        })

        viewModelEntrance.apiErrorLd.observe(viewLifecycleOwner, object : Observer<ApiError?> {
            override fun onChanged(e: ApiError?) {
                if (e == null) return

                when (e) {
                    ApiError.API_UNKNOWN_HOST_EXCEPTION -> {
                        showConnectionError()
                    }
                    else -> {
                        showGeneralApiError()
                    }
                }

                viewModelEntrance.apiErrorLd.value = null

            }
        })

        viewModelEntrance.actionLd.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {

                // 1 is the successful login action
                when (integer) {
                    // Only 1 triggers navigation; any other value, null included, does nothing.
                    // Lifecycle events are turned off for five seconds before TabsActivity starts
                    // with a cleared task stack.
                    1 -> {
                        EventManager.disableLifecycleEventsFor5Sec()
                        TabsActivity.startWithClearTask(requireActivity(), true)
                    }
                }
            }
        })


        viewModelEntrance.loadingLd.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                showPreloader(b!!)
            }
        })
    }

    private fun sendFcmToken(customerRef: String) {
        // Every value but customerRef comes from PreferenceUtil and the current LanguageManager
        // locale.
        viewModelEntrance.sendFcmToken(
            token = PreferenceUtil.fcmToken,
            contractId = customerRef,
            locale = LanguageManager.getInstance(
                lifecycleActivity
            ).locale,
            uuid = PreferenceUtil.deviceUUID
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {

            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.id)
                // When the account has no ID token, nothing more happens: no Firebase sign-in and
                // no dialog.
                account.idToken?.let {
                    firebaseAuthWithGoogle(it)
                }
            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.e(TAG, "Google sign in failed", e)
                // Maps the Google status code to a UI reaction: connection retry prompt, nothing,
                // or the general error dialog for any other code.
                when (e.statusCode) {
                    GOOGLE_SIGN_NO_INTERNET -> {
                        showConnectionError()
                    }
                    GOOGLE_SIGN_IN_DISMISSED -> {
                        // do nothing
                    }
                    else -> {
                        showGeneralApiError()
                    }
                }
            }

        } else {

            // Pass the activity result back to the Facebook SDK
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showConnectionError() {
        // Opens the shared retry routine with the lost-internet message, bound to this fragment.
        reTryRoutineController.startSocialRoutine(EntranceFragment.TryAgainPromptDelegate(
            message = getString(R.string.obd_lost_internet_message),
            fragment = this@SocialFragment
        ))
    }

    private fun firebaseAuthWithGoogle(idToken: String) {

        // Only the ID token is used; the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        // The listener is tied to the activity, so it is removed when the activity stops.
        auth.signInWithCredential(credential)
            .addOnCompleteListener(requireActivity(), OnCompleteListener<AuthResult?> { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d(TAG, "signInWithCredential:success")
                    auth.currentUser
                    // The Google ID token, not a Firebase token, is what gets sent to the backend.
                    viewModelEntrance.socialAuthorization(
                        idToken,
                        SocialLoginRequest.SocialType.Google,
                        uiLanguage,
                        this is RegistrationFragment
                    )

                } else {
                    // If sign in fails, display a message to the user.
                    val e = task.exception
                    // Errors are routed through apiErrorLd so its observer picks the dialog.
                    // Example: a message containing "host" gives API_UNKNOWN_HOST_EXCEPTION and
                    // the retry prompt; a null message makes the check null, which falls to
                    // API_GENERAL_ERROR.
                    viewModelEntrance.apiErrorLd.value = when (e?.message?.contains("host")) {
                        true -> ApiError.API_UNKNOWN_HOST_EXCEPTION
                        else -> ApiError.API_GENERAL_ERROR
                    }
                    Log.w(TAG, "signInWithCredential:failure", task.exception)
                }
            })

    }

    override fun onResume() {
        // Example: a locale of "en" becomes "EN". Set before super.onResume so it is ready for any
        // sign-in callback after this point.
        uiLanguage = LanguageManager.getInstance(requireContext()).locale.uppercase(Locale.getDefault())
        super.onResume()
    }

    private fun handleLoginError(error: LoginErrorRes) {
        Log.d(TAG, "handleLoginError() called with: errorCode = [$error]")

        // Handle common error cases
        error.errorCode?.let {
            // Error codes are compared with each LoginErrorCode's value. A null errorCode shows no
            // prompt and only clears the LiveData below.
            when (it) {
                LoginErrorRes.LoginErrorCode.NOT_FOUND_IN_DB.value -> {
                    // An account not found in the database leads to the per-instance sign-up
                    // routine rather than the shared retry routine.
                    signUpRoutineController.startSocialRoutine(EntranceFragment.ReAuthPromptDelegate(error.message, this@SocialFragment))
                }
                LoginErrorRes.LoginErrorCode.ACCOUNT_INACTIVE.value,
                LoginErrorRes.LoginErrorCode.KEYS_ERROR.value,
                LoginErrorRes.LoginErrorCode.TOKEN_EXPIRED.value -> {
                    // Inactive account, key and expired-token errors all show the same try-again
                    // prompt with the server's message.
                    reTryRoutineController.startSocialRoutine(EntranceFragment.TryAgainPromptDelegate(error.message, this@SocialFragment))
                }
                LoginErrorRes.LoginErrorCode.MISSING_PROFILE_EMAIL.value -> {
                    showSignUpAttemptFailedMessage(error.message)
                }
                LoginErrorRes.LoginErrorCode.MISSING_EMAIL_PERMISSION.value -> {
                    // Runs on the retry controller, with a prompt that asks for the email
                    // permission.
                    reTryRoutineController.startSocialRoutine(EntranceFragment.AllowEmailPromptDelegate(error.message, this@SocialFragment))
                }
                LoginErrorRes.LoginErrorCode.UNSUPPORTED_AUTHORIZATION_METHOD.value -> {
                    showSignUpAttemptFailedMessage(error.message)
                }
                else -> {
                    showGeneralApiError()
                }
            }
        }

        // Also clears the value when handleLoginError is called from the observer, which clears it
        // again after this returns.
        viewModelEntrance.loginErrorLd.value = null

    }

    private fun showGeneralApiError() {
        // One-button dialog whose button repeats the last view-model request through
        // viewModelEntrance.repeat().
        this@SocialFragment.showOneButtonDialog(
            object : OneButtonDialog.Callback {
                override fun obdFirstButtonClick() {
                    viewModelEntrance.repeat()
                }
            },
            R.string.an_error_ccoured,
            R.string.repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            false,
            false
        )
    }

    private fun showSignUpAttemptFailedMessage(message: String) {
        // Shows the server's message with only a cancel button; no callback is passed, so closing
        // it starts no request.
        this@SocialFragment.showMessageDialog(
            null,
            null,
            message,
            R.string.sign_up_cancel,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            false,
            true
        )
    }

}

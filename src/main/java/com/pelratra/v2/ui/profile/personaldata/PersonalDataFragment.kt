/*
 * Shows the user's linked social accounts, links a Facebook or Google account on request, stores
 * the personal-data PIN switch and opens the password change screen. onAttach builds a
 * locale-adjusted context and asks the view model for accounts; its LiveData, observed between
 * onResume and onPause, drives the adapter, the loader and error dialogs. Tapping an account
 * records its provider in the routine controller and starts that provider's sign-in; the token
 * then goes to viewModel.addSocialAccount, and a successful add reloads the list. Key or token
 * errors show a retry prompt that reruns the recorded provider's sign-in. initContext must run
 * before uiLanguage is read.
 */
package com.pelratra.v2.ui.profile.personaldata

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.PelratraApplication
import com.pelratra.managers.LanguageManager
import com.pelratra.voliatv.R
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.login.SocialLoginRequest
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.auth.recovery_password.RecoveryPassFragment
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.entrance.SocialRoutineController
import com.pelratra.v2.ui.profile.personaldata.model.ErrorData
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showMessageDialog
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect

class PersonalDataFragment : Fragment(){

    /**
     * Created with the fragment, so its init block registers on the fragment lifecycle from the
     * start; its type field remembers the last provider tapped so reAuth can repeat that sign-in.
     */
    private val personalDataRoutineController : SocialRoutineController<Boolean> = PersonalDataRoutineController()

    private lateinit var personalDataAdapter: PersonalDataAdapter
    private lateinit var dataProtectionPinSwitchView: DataProtectionPinSwitchView

    /**
     * Shared by the LoginButton callback registered in initFacebook and by onActivityResult, which
     * forwards every non-Google result here.
     */
    private val callbackManager by lazy {
        CallbackManager.Factory.create()
    }

    /**
     * Context whose configuration carries the app-chosen locale; assigned only in initContext, and
     * uiLanguage reads it, so uiLanguage throws if read before onAttach.
     */
    private lateinit var newContext: Context

    private val auth : FirebaseAuth by lazy { Firebase.auth }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the same view model and its
     * LiveData values outlive a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(PersonalDataViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View
    = inflater.inflate(R.layout.personal_data_fragment,
            container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        // initContext runs first because uiLanguage depends on newContext; the accounts request
        // starts before the view exists, and its result is picked up by the observers added in
        // onResume.
        viewModel.getSocialAccountsData(uiLanguage)
    }

    override fun onResume() {
        super.onResume()
        // Observers are attached here and removed in onPause, so nothing is delivered while
        // paused; on the next resume LiveData hands each new observer its latest value, which
        // reapplies the list and loading state.
        initObservers()
    }

    private fun initUi() {
        initFacebook()
        // Must be assigned before onResume, because initObservers uses this lateinit field without
        // a check.
        dataProtectionPinSwitchView = requireView().findViewById(R.id.personalDataProtectionView)
        // The adapter reports taps through handleItemClicked, which chooses the provider to link.
        personalDataAdapter = PersonalDataAdapter(::handleItemClicked)
        requireView().findViewById<RecyclerView>(R.id.personalDataAccountsRv)
                .apply {
                    layoutManager = LinearLayoutManager(requireContext(),
                        RecyclerView.VERTICAL,
                        false)
                    adapter = personalDataAdapter
                }
        setListeners()
    }

    private fun setListeners() {
        requireView().findViewById<TextView>(R.id.tvChangePassword).setOnClickListener { openRecoveryPassFragment() }
    }

    private fun openRecoveryPassFragment() {
        EventManager.saveEvent(Event.PROFILE_OPEN_PASSWORD_CHANGE_SCREEN)
        // add rather than replace keeps this fragment under the password screen, and
        // addToBackStack lets Back return to it.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
            .add(R.id.fragmentContainer, RecoveryPassFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun initContext() {
        // Works on a copy of the configuration so the fragment's own resources keep their locale;
        // only newContext gets the one from LanguageManager.
        val configuration: Configuration = Configuration(requireContext().resources.configuration)
        val lang = LanguageManager.getInstance(context).locale
        val locale = Locale(lang)
        configuration.setLocale(locale)
        newContext = requireContext().createConfigurationContext(configuration)
    }

    private fun initObservers() {
        // The switch is primed from the stored preference before its LiveData is observed; every
        // later change is written straight back to PreferenceUtil.
        dataProtectionPinSwitchView
                .prepare(
                    PreferenceUtil.isPersonalDataPinEnabled()
                )

        dataProtectionPinSwitchView
            .checkedLd
            .observe(viewLifecycleOwner){ isChecked ->
                PreferenceUtil
                        .setPersonalDataPinEnabled(
                                isChecked
                        )
            }

        viewModel.loadingLd.observe(viewLifecycleOwner){ loading ->
            if (loading) showLoader() else hideLoader()
        }

        viewModel.socialAccountsLd.observe(viewLifecycleOwner){ socialAccounts ->
            personalDataAdapter.setData(socialAccounts)
        }

        // Any emission reloads the list, rebuilding newContext first so the language sent matches
        // the current setting.
        viewModel.addSocialAccountLd.observe(viewLifecycleOwner){
            initContext()
            viewModel.getSocialAccountsData(uiLanguage)
        }

        // The value is reset to null once handled, which fires this observer again with null,
        // hence the early return; the reset also stops an old error from reappearing when
        // observers are re-added on the next resume.
        viewModel.errorLd.observe(viewLifecycleOwner){ data ->
            if (data == null) return@observe
            handleError(data)
            viewModel.errorLd.value = null
        }


        viewModel.apiErrorLd.observe(viewLifecycleOwner){ error ->
            if (error == null) return@observe

            // Only an unknown-host failure gets the lost-connection text; every other ApiError
            // gets the generic dialog, and both offer viewModel.repeat().
            when (error) {
                    ApiError.API_UNKNOWN_HOST_EXCEPTION -> showConnectionLostMessage()
                    else -> showAnyErrorMessage()

            }

            viewModel.apiErrorLd.value = null
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterObservers()
    }

    /**
     * Removes every observer owned by viewLifecycleOwner on each of the six LiveData that
     * initObservers observes, so the next onResume does not stack duplicates.
     */
    private fun unregisterObservers() {
        dataProtectionPinSwitchView.checkedLd.removeObservers(viewLifecycleOwner)
        viewModel.apiErrorLd.removeObservers(viewLifecycleOwner)
        viewModel.errorLd.removeObservers(viewLifecycleOwner)
        viewModel.addSocialAccountLd.removeObservers(viewLifecycleOwner)
        viewModel.socialAccountsLd.removeObservers(viewLifecycleOwner)
        viewModel.loadingLd.removeObservers(viewLifecycleOwner)
    }

    private fun showConnectionLostMessage() {
        // The first callback repeats the view model's last action; the second leaves the screen
        // only when that action was loading the accounts, and otherwise just closes the dialog.
        showMessageDialog(
                {viewModel.repeat()},
                { when(viewModel.action)
                        {
                            is PersonalDataViewModel.Action.GetAccounts -> requireActivity().supportFragmentManager.popBackStack()
                            else -> {}
                        }
                                },

                getString(R.string.obd_lost_internet_message),
                R.string.repeat,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true
        )
    }

    /**
     * Upper-cases the LanguageManager locale string, for example "en" becomes "EN", and sends it
     * with each accounts request.
     */
    private val uiLanguage: String
        get() = LanguageManager
                .getInstance(newContext)
                .locale.uppercase(Locale.getDefault())

    private fun handleItemClicked(viewState: SocialAccountItemViewState) {
        when (viewState.socialType) {
            SocialLoginRequest.SocialType.Facebook -> {
                // The provider is stored before signing in so a later retry prompt knows which
                // sign-in to rerun; any other social type is ignored.
                personalDataRoutineController.type = SocialLoginRequest.SocialType.Facebook
                signInWithFacebook()
            }
            SocialLoginRequest.SocialType.Google -> {
                val insideApplication = requireActivity().application

                // Google linking only starts when the application is PelratraApplication and reports
                // Play services available. Otherwise the click does nothing.
                if (insideApplication is PelratraApplication
                        && insideApplication.isGooglePlayServicesAvailable()
                ) {
                    personalDataRoutineController.type = SocialLoginRequest.SocialType.Google
                    signInWithGoogle()
                } else return
            }
            else -> {}
        }
    }

    private fun handleError(data: ErrorData) {
        // Compares the numeric code against each ErrorData.Type value. An already-added account
        // shows the server message; key and token errors show a retry prompt. All three also
        // reload the list at once, without waiting for the prompt. Unknown codes get the generic
        // dialog.
        when(data.code) {
            ErrorData.Type.ACCOUNT_ALREADY_ADDED.value -> {
                showErrorMessage(
                        message = data.message
                )
                viewModel.getSocialAccountsData(uiLanguage)
            }

            ErrorData.Type.KEYS_ERROR.value -> {
                // On confirmation the controller calls reAuth, which reruns sign-in for the
                // provider recorded in handleItemClicked.
                personalDataRoutineController
                        .startSocialRoutine(
                                TryAgainPromptDelegate(
                                        message =
                                            data.message
                                )
                        )

                viewModel.getSocialAccountsData(uiLanguage)
            }

            ErrorData.Type.TOKEN_EXPIRED.value -> {
                personalDataRoutineController
                        .startSocialRoutine(
                                TryAgainPromptDelegate(
                                        message =
                                        data.message
                                )
                        )

                viewModel.getSocialAccountsData(uiLanguage)
            }
            else -> showAnyErrorMessage()
        }

        viewModel.errorLd.value = null
    }

    private fun showErrorMessage(
            message: String
    ) {
        // Shows the server's message with a single callback that repeats the view model's last
        // action.
        showMessageDialog(
                {
                    viewModel.repeat()
                },
                null,
                message,
                null as Int?,
                null,
                null,
                null,
                true,
                false,
                true
        )
    }

    private fun showAnyErrorMessage() {
        // Same choice as the lost-connection dialog (repeat, or pop the screen only after a failed
        // accounts load), but with the generic error text and different trailing flags.
        showMessageDialog(
                {viewModel.repeat()},
                {when(viewModel.action)
                {
                    is PersonalDataViewModel.Action.GetAccounts -> requireActivity().supportFragmentManager.popBackStack()
                    else -> {}
                }
                },
                getString(R.string.an_error_ccoured),
                R.string.repeat,
                R.drawable.bg_obd_button_orange,
                null,
                null,
                true,
                true,
                false
        )
    }

    private fun showLoader() {
        // The view is made visible before the progress starts, and hideLoader stops the progress
        // before hiding it.
        requireView().findViewById<ProgressView>(R.id.personalDataProgressPv).visibility = View.VISIBLE
        requireView().findViewById<ProgressView>(R.id.personalDataProgressPv).showProgress()
    }

    private fun hideLoader() {
        requireView().findViewById<ProgressView>(R.id.personalDataProgressPv).hideProgress()
        requireView().findViewById<ProgressView>(R.id.personalDataProgressPv).visibility = View.GONE
    }

    private fun signInWithFacebook() {
        // Logging out first lets the programmatic click on the LoginButton start a fresh login
        // instead of acting on an existing Facebook session.
        LoginManager.getInstance().logOut()

        requireView().findViewById<LoginButton>(R.id.nativePersonalDataFacebookButton).performClick()
    }

    private fun initFacebook() {
        val EMAIL = "email"
        val PUBLIC_PROFILE = "public_profile"
        // Requests the email and public_profile permissions; the result reaches the callback only
        // after onActivityResult passes it to callbackManager.
        requireView().findViewById<LoginButton>(R.id.nativePersonalDataFacebookButton).setPermissions(listOf(EMAIL, PUBLIC_PROFILE))
        requireView().findViewById<LoginButton>(R.id.nativePersonalDataFacebookButton).registerCallback(
                callbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult?) {
                        Log.d(
                                "PersonalDataFragment",
                                "onSuccess() called with: loginResult = [$loginResult]"
                        )

                        // The Facebook access token string is sent with the Facebook type; success
                        // then arrives through addSocialAccountLd, which reloads the list.
                        viewModel.addSocialAccount(
                                loginResult?.accessToken?.token.toString(),
                                SocialLoginRequest.SocialType.Facebook,
                                uiLanguage
                        )
                    }

                    // A cancelled login is only logged, with no dialog.
                    override fun onCancel() {
                        Log.d("PersonalDataFragment", "onCancel() called")
                    }


                    override fun onError(exception: FacebookException) {
                        Log.e("PersonalDataFragment", "LoginFragment: ", exception)
                        showAnyErrorMessage()

                    }
                }
        )

        // Ties the button to this fragment so the login result comes back through this fragment's
        // onActivityResult.
        requireView().findViewById<LoginButton>(R.id.nativePersonalDataFacebookButton).setFragment(this)
    }

    private fun signInWithGoogle() {
        // Asks for an ID token for the client id in default_web_client_id, which
        // firebaseAuthWithGoogle later turns into a Firebase credential.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

        val googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)

        // Both sign-outs clear the previous session so the sign-in intent asks for an account
        // again.
        auth.signOut()
        googleSignInClient.signOut()
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(
                "PersonalDataFragment",
                "onActivityResult() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]"
        )
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is the only thing that tells the two providers apart: 1242 means
        // Google, anything else goes to the Facebook callbackManager.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in failed; on success the account's ID
                // token goes to Firebase.
                val account = task.getResult(
                        ApiException::class.java
                )
                Log.d(
                        "PersonalDataFragment",
                        "firebaseAuthWithGoogle:" + account!!.id
                )

                    firebaseAuthWithGoogle(account.idToken!!)

            } catch (e: ApiException) { // Google Sign In failed, update UI appropriately
                Log.e(
                        "PersonalDataFragment",
                        "Google sign in failed",
                        e
                )
                // Status 12501 is ignored silently, status 7 shows a retry prompt with the
                // lost-connection text that reruns the recorded provider's sign-in, and any other
                // status shows the generic dialog.
                when(e.statusCode) {
                    12501 -> {//do nothing
                    }
                    7 -> personalDataRoutineController.startSocialRoutine(TryAgainPromptDelegate(getString(R.string.obd_lost_internet_message)))
                    else -> showAnyErrorMessage()
                }

            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun firebaseAuthWithGoogle(
            idToken: String
    ) {
            // The listener is bound to the activity, so it is dropped if the activity stops before
            // the task completes.
            val credential = GoogleAuthProvider.getCredential(idToken, null)
            auth.signInWithCredential(credential)
                    .addOnCompleteListener(requireActivity()) { task ->
                        if (task.isSuccessful) {
                            Log.d("PersonalDataFragment", "firebaseAuthWithGoogle:success")

                            // The Google ID token, not a Firebase token, is what gets sent to the
                            // view model; a failed Firebase sign-in is only logged, with no
                            // dialog.
                            viewModel.addSocialAccount(
                                    idToken,
                                    SocialLoginRequest
                                    .SocialType
                                    .Google,
                                    uiLanguage
                            )
                        } else {
                            Log.e(
                                    "PersonalDataFragment",
                                    "firebaseAuthWithGoogle:failure",
                                    task.exception
                            )
                        }
                    }
    }

    /**
     * Inner class so it can reach the fragment's lifecycle and its sign-in methods.
     */
    inner class PersonalDataRoutineController
        : SocialRoutineController<Boolean> {
        override var type: SocialLoginRequest.SocialType? = null

        private val job = Job()
        // The scope has no dispatcher of its own, so each launch runs on the default dispatcher
        // and switches to Main for the prompt; cancelling the job at ON_DESTROY ends any prompt
        // still being collected.
        private val scope = CoroutineScope(job)

        init {
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
            })
        }

        override fun startSocialRoutine(promptDelegate: SocialRoutineController.PromptDelegate<Boolean>) {
            scope.launch {
                withContext(Dispatchers.Main) {
                    // Collection lasts until the flow closes or the job is cancelled, so every
                    // confirmation from the same prompt triggers another reAuth.
                    promptDelegate.showPrompt()
                            .collect {
                                if (it) reAuth()
                            }
                }
            }
        }

        override fun reAuth() {
            // A null or unlisted type does nothing, so a retry before any provider was tapped has
            // no effect.
            when(type) {
                SocialLoginRequest.SocialType.Facebook
                -> signInWithFacebook()

                SocialLoginRequest.SocialType.Google
                -> signInWithGoogle()

                else -> {}
            }
        }
    }

    /**
     * Turns the retry dialog into a Flow: nothing is shown until the flow is collected, and only
     * true is ever emitted.
     */
    inner class TryAgainPromptDelegate(

            private val message: String
    ) : SocialRoutineController.PromptDelegate<Boolean> {

        override fun showPrompt(): Flow<Boolean>
        = callbackFlow{
                this@PersonalDataFragment.showMessageDialog(
                    {
                       // trySend does not suspend, so it can be called from the dialog's plain
                       // callback; each confirmation sends one true.
                       trySend(true)
                    },
                    null,
                    message,
                    R.string.repeat,
                    R.drawable.bg_obd_button_orange,
                    null,
                    null,
                    true,
                    false,
                    true
                )

            // Keeps the flow open after the dialog is shown, so it ends only when the collector is
            // cancelled or the channel closes.
            awaitClose { close() }
        }
    }

    companion object {
        /**
         * Request code passed to startActivityForResult and matched in onActivityResult to pick
         * out the Google sign-in result.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 1242

        fun newInstance(): PersonalDataFragment
        = PersonalDataFragment()
    }
}

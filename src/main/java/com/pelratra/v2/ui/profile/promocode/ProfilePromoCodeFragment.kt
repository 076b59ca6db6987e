/*
 * Lets the user enter and activate a promo code, or, when PreferenceUtil.isPrivate() is false,
 * offers sign-in and sign-up instead. Each edit of the code field is copied into the view model,
 * and activation starts from either the keyboard Done action or the use_now button. The view model
 * answers through LiveData: loading drives a delayed progress view, errorLd chooses inline, dialog
 * or replenish handling, result shows a popup that exits the screen, and tokenLd opens a web view.
 * One Handler is shared by the loading observer and onPause, so pending loader posts are cancelled
 * from both places.
 */
package com.pelratra.v2.ui.profile.promocode

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.pelratra.managers.LanguageManager
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.profile.ProfileWebViewFragment
import com.pelratra.v2.ui.profile.events.PromoCodeErrorEvent
import com.pelratra.v2.ui.views.ProgressView
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.KeyboardUtil
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showMessageDialog
import com.pelratra.voliatv.R
import com.pelratra.v2.utils.lifecycleActivity

class ProfilePromoCodeFragment : Fragment() {

    companion object {
        private const val TAG = "ProfilePromoCodeFragmen"

        fun newInstance(): ProfilePromoCodeFragment {
            return ProfilePromoCodeFragment()
        }
    }

    private lateinit var viewModel: ProfilePromoCodeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance
        // survives view recreation and configuration changes.
        viewModel = ViewModelProvider(this).get(ProfilePromoCodeViewModel::class.java)
        viewModel.language = LanguageManager.getInstance(requireActivity()).locale
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater
                .inflate(
                        R.layout.fragment_profile_promo_code,
                        container,
                        false
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again each time a new view is created.
        initUI()
        initObservers()
        initListeners()
    }

    override fun onPause() {
        super.onPause()
        // Removing all callbacks with a null token drops a pending showLoading, so the loader
        // cannot appear after the screen is paused.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initUI() {
        // Exactly one of the two containers is visible, chosen from the stored private flag.
        if (PreferenceUtil.isPrivate()) {
            requireView().findViewById<ConstraintLayout>(R.id.authorized_layout_container).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.unauthorized_layout_container).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.authorized_layout_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.unauthorized_layout_container).visibility = View.VISIBLE
        }
    }

    /**
     * A Handler built with no arguments uses the looper of the creating thread; here that is the
     * thread the fragment is constructed on.
     */
    val handler = Handler()

    private fun initObservers() {
        viewModel.result.observe(viewLifecycleOwner, Observer { s: String -> showExitMessagePopup(s) })
        viewModel.loading.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                // Example: if loading turns false after 400 ms, the removeCallbacks call cancels
                // the post and no loader is shown; if it lasts 1500 ms, the loader appears at 1000
                // ms and is hidden when loading ends.
                if (loading) {
                    // The loader is shown only if loading lasts longer than LOADER_DELAY
                    handler.postDelayed({ showLoading() }, LOADER_DELAY)
                } else {
                    requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
                    handler.removeCallbacksAndMessages(null)
                    hideLoading()
                }
            }
        })
        viewModel.errorLd.observe(viewLifecycleOwner, Observer<PromoCodeErrorEvent> { error ->
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.GONE
            if (error is PromoCodeErrorEvent.ApiError) {
                showApiError()
            } else if (error is PromoCodeErrorEvent.FormattingError) {
                showFormatError()
            } else if (error is PromoCodeErrorEvent.RequestError) {
                val requestError = error as PromoCodeErrorEvent.RequestError
                // These three codes lead to a replenish dialog whose button asks the view model
                // for a landing token; any other code is shown under the field.
                when (requestError.code) {
                    "orderTm_error_1", "orderSubTm_error_1", "orderTm_error_4" -> showReplenishDialog(requestError.message)
                    else -> showError(requestError.message)
                }
            } else if (error is PromoCodeErrorEvent.Default) {
                // Default only clears the error styling and shows no message.
                hideError()
            }
        })
        // Each token received opens the landing web view with that token.
        viewModel.tokenLd.observe(viewLifecycleOwner, Observer { token: String ->
            openLanding(token)
        })
    }

    private fun initListeners() {
        requireView().findViewById<EditText>(R.id.promo_code_value).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The view model always holds the current field text, so activation reads it
                // without touching the view.
                viewModel.promoCode = s?.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // Only IME_ACTION_DONE is consumed; returning false for other actions leaves them to the
        // default handling. This path hides the keyboard but does not reset errorLd or show the
        // click blocker.
        requireView().findViewById<EditText>(R.id.promo_code_value).setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    lifecycleActivity?.let { KeyboardUtil.hideKeyboard(it) }
                    viewModel.activatePromoCode()
                    return@setOnEditorActionListener true
                }
            }
            false
        }

        requireView().findViewById<TextView>(R.id.use_now).setOnClickListener {
            requireView().findViewById<View>(R.id.clickBlocker).visibility = View.VISIBLE
            // setValue delivers to the active errorLd observer straight away, so the Default
            // branch clears any earlier error before the new request starts.
            viewModel.errorLd.setValue(PromoCodeErrorEvent.Default)
            viewModel.activatePromoCode()
        }

        requireView().findViewById<TextView>(R.id.rbLogin).setOnClickListener {
            StartActivity.start(requireContext())
            EventManager.saveEvent(Event.PROMO_SIGN_IN)
        }

        requireView().findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
            lifecycleActivity?.let { AnalyticsUtil.eventSignUp(it) }
            // The extra true is the only difference from the sign-in path, which calls start
            // without it.
            StartActivity.start(requireContext(), true)
            EventManager.saveEvent(Event.PROMO_SIGN_UP)
        }
    }

    private fun openLanding(token: String) {
        // The web view fragment is pushed under the tag "PROFILE_WEB" and receives the token from
        // tokenLd.
        FragmentTransactions.pushFragment(requireActivity(), ProfileWebViewFragment.newInstance(token, true, null, null), "PROFILE_WEB", true)
    }

    private fun showReplenishDialog(message: String) {
        showMessageDialog(
                callback = { viewModel.getTokenForLanding() },
                message = message,
                firstButtonTextId = R.string.replenish,
                firstButtonBgId = R.drawable.bg_obd_button_orange)
    }

    /**
     * Confirming this popup leaves the screen through exit.
     */
    private fun showExitMessagePopup(message: String) {
        showMessageDialog(
                callback = { exit() },
                message = message,
                firstButtonTextId = R.string.go_to_main,
                firstButtonBgId = R.drawable.bg_obd_button_orange)
    }

    /**
     * Normally reached through the delayed handler post, not directly from the observer.
     */
    fun showLoading() {
        requireView().findViewById<ProgressView>(R.id.pcfProgressPv).visibility = View.VISIBLE
        requireView().findViewById<ProgressView>(R.id.pcfProgressPv).showProgress()
    }

    fun hideLoading() {
        requireView().findViewById<ProgressView>(R.id.pcfProgressPv).visibility = View.GONE
        requireView().findViewById<ProgressView>(R.id.pcfProgressPv).hideProgress()
    }

    private fun showFormatError() {
        val message = getString(R.string.invalid_promo_code)
        showError(message)
        EventManager.saveEvent(Event.PROMO_FCBE)
    }

    /**
     * With a null first button text, the dialog's callback still leads to exit.
     */
    private fun showApiError() {
        val message = getString(R.string.server_is_not_accessible)
        showMessageDialog(
                callback = { exit() },
                message = message,
                firstButtonTextId = null)
    }

    private fun showError(message: String) {
        // The alert background set here stays until hideError restores the normal one.
        requireView().findViewById<EditText>(R.id.promo_code_value).setBackgroundResource(R.drawable.bg_login_et_alert)
        requireView().findViewById<TextView>(R.id.promo_code_error).setText(message)
        requireView().findViewById<TextView>(R.id.promo_code_error).visibility = View.VISIBLE
    }

    private fun hideError() {
        requireView().findViewById<EditText>(R.id.promo_code_value).setBackgroundResource(R.drawable.bg_login_et)
        requireView().findViewById<TextView>(R.id.promo_code_error).visibility = View.GONE
    }

    private fun exit() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name, this pops every
        // entry on the back stack, not just this fragment.
        parentFragmentManager.popBackStack(null, 1)
    }
}

/**
 * Delay in milliseconds before the progress view may appear.
 */
private const val LOADER_DELAY: Long = 1000

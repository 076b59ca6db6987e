/*
 * Runs an entrance screen whose links lead to login, password recovery, registration and the terms
 * page. Views are looked up by id on each use, and every lookup tolerates a missing view. The
 * registration link is made visible only when PreferenceUtil.isWa() is false. The view model's
 * loading state only toggles the entranceScreen view. Navigation taps show a click blocker, which
 * handler hides after one second, and onPause cancels that pending hide.
 */
package com.pelratra.v2.ui.entrance

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.login.OldLoginFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.ui.registration.OldRegistrationFragment
import com.pelratra.v2.ui.video_asset.WebViewFragment
import com.pelratra.v2.utils.AnalyticsUtil
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import com.pelratra.v2.utils.lifecycleActivity

class EntranceFragmentOld : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lazy, so it is created after injection in onCreate.
     */
    private val viewModel: EntranceViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EntranceViewModel::class.java)
    }

    companion object {
        fun newInstance(): EntranceFragmentOld {
            return EntranceFragmentOld()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.entrance_fragment_old, container, false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All three calls need the inflated view, which exists by the time onActivityCreated runs.
        initUi()
        if(!PreferenceUtil.isWa()) setVisibleRegistration()
        initObservers()

    }

    override fun onResume() {
        super.onResume()
        // Hides any blocker left over from a tap made before leaving the screen.
        requireView().findViewById<View>(R.id.clickBlocker)?.visibility = View.GONE
        if (PreferenceUtil.getAutoLoginError()) {
            showAutoLoginError()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the 1 s callback from running after the screen pauses.
        handler.removeCallbacks(clickBlockerCallback)
    }

    val clickBlockerCallback: Runnable = Runnable {
        requireView().findViewById<View>(R.id.clickBlocker)?.visibility = View.GONE
    }

    private fun clickBlockerGoneTimer() {
        handler.postDelayed(clickBlockerCallback, 1000)
    }

    private fun showAutoLoginError() {
        requireView().findViewById<Group>(R.id.efAlertGroup)?.visibility = View.VISIBLE
    }

    /**
     * Shared by clickBlockerGoneTimer and onPause, so removeCallbacks can find the posted
     * runnable.
     */
    val handler = Handler()

    /** Init Observers */
    private fun initObservers() {
        viewModel.getLoadingLd().observe(getViewLifecycleOwner(), Observer {
            requireView().findViewById<View>(R.id.entranceScreen)?.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    /** Init UI */
    private fun initUi() {
        requireView().findViewById<TextView>(R.id.logInTv)?.setOnClickListener {
            EventManager.saveEvent(Event.AUTHORIZATION_SIGN_IN)
            requireView().findViewById<View>(R.id.clickBlocker)?.visibility = View.VISIBLE
            clickBlockerGoneTimer()
            FragmentTransactions.replaceFragment(requireActivity(), OldLoginFragment.newInstance(), OldLoginFragment::class.java.simpleName)
        }
        requireView().findViewById<TextView>(R.id.passwordRecoveryTv)?.setOnClickListener {
            EventManager.saveEvent(Event.AUTHORIZATION_RECOVERY)
            requireView().findViewById<View>(R.id.clickBlocker)?.visibility = View.VISIBLE
            clickBlockerGoneTimer()
            // Records where recovery was opened from before the recovery screen appears.
            PreferenceUtil.setRecoveryModeOpen("open_from_login")
            FragmentTransactions.replaceFragment(requireActivity(), RecoveryFragment.newInstance(), RecoveryFragment::class.java.simpleName)
        }
        requireView().findViewById<TextView>(R.id.publicAssignmentTv)?.setOnClickListener {
            FragmentTransactions.replaceFragment(requireActivity(), WebViewFragment.newInstance(getString(R.string.terms_url)), WebViewFragment::class.java.simpleName)
        }

        requireView().findViewById<TextView>(R.id.registrationTv)?.setOnClickListener {
            EventManager.saveEvent(Event.AUTHORIZATION_SIGN_UP)
            // The event is saved on every tap, but navigation happens only when the link is
            // visible.
            if (requireView().findViewById<TextView>(R.id.registrationTv)?.visibility == View.VISIBLE) {
                // lifecycleActivity may be null, in which case the analytics call is skipped.
                lifecycleActivity?.let { AnalyticsUtil.eventSignUp(it) }
                FragmentTransactions.replaceFragment(requireActivity(), OldRegistrationFragment.newInstance(), "RegistrationFragment")
            }
        }

        requireView().findViewById<ImageView>(R.id.efAlertCloseIv)?.setOnClickListener {
            requireView().findViewById<Group>(R.id.efAlertGroup)?.visibility = View.GONE
        }
    }

    fun setVisibleRegistration(){
        requireView().findViewById<TextView>(R.id.registrationTv)?.visibility = View.VISIBLE
    }

}

/*
 * Hosts the login and registration screens as child fragments under a two-button radio group and
 * restyles the selected tab. The starting tab comes from the creation arguments. It can be changed
 * later through an activity-scoped AuthViewModel, so other screens in the same activity can switch
 * tabs. Every checked-change on the group restyles the buttons and swaps in a new child fragment.
 */
package com.pelratra.v2.ui.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.pelratra.v2.ui.auth.login.LoginFragment
import com.pelratra.v2.ui.auth.registration.RegistrationFragment
import com.pelratra.v2.ui.video_asset.WebViewFragment
import com.pelratra.v2.utils.FragmentTransactions
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.pelratra.voliatv.databinding.AuthFragmentBinding
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AuthFragment : Fragment() {

    private lateinit var binding: AuthFragmentBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AuthFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        // Listeners must be attached before setDefaultTabs checks a button, because that check is
        // what triggers setSelectedTab and loads the first child fragment.
        initListeners()
        setDefaultTabs()
        hideElementsForWa()
    }

    private fun initObservers() {
        // Scoped to the activity, so the view model and its tab value are shared with anything
        // else in that activity.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(AuthViewModel::class.java)
        // LiveData delivers only once the view lifecycle is started, so a value already stored
        // overrides the tab chosen from the arguments.
        viewModel.changeTabPosition.observe(viewLifecycleOwner) {
            // Only 1 selects registration. Null, 0 or any other value falls back to login.
            val isRegistrationCalled = it != null && it == REGISTRATION_FRAGMENT_POSITION
            setCheckTabsPosition(isRegistrationCalled)
        }
    }

    private fun hideElementsForWa() {
        val wa = PreferenceUtil.isWa()
        binding.rbRegistration
            .visibility = when(wa){
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }
    }

    private fun setCheckTabsPosition(isRegistrationCalled: Boolean) {
        val rb = when (isRegistrationCalled) {
            true -> binding.rbRegistration
            else -> binding.rbLogin
        }
        // RadioGroup.check fires the checked-change listener, so this restyles the tabs and
        // replaces the child fragment.
        binding.rgSignInUp.check(rb.id)
    }

    private fun setDefaultTabs() {
        // Missing arguments or a missing key default to the login tab.
        val isRegistrationCalled = arguments?.getBoolean(AUTH_KEY_REGISTRATION, false) ?: false
        setCheckTabsPosition(isRegistrationCalled)
    }

    private fun initListeners() {
        binding.rgSignInUp.setOnCheckedChangeListener { _, checkedId ->
            setSelectedTab(binding, checkedId)
        }

        binding.publicAssignmentTv.setOnClickListener {
            openWebViewPrivacyPolicy()
        }
    }

    private fun setSelectedTab(
        binding: AuthFragmentBinding,
        checkedId: Int
    ) {
        // Clearing both buttons first ensures the previously selected tab loses its bold style and
        // background.
        resetRadioButtons(binding)

        when (checkedId) {
            binding.rbLogin.id -> {
                TextViewCompat.setTextAppearance(binding.rbLogin, R.style.Text17OrangeBold)
                binding.rbLogin.setBackgroundResource(R.drawable.ic_tab_left_selected)
                // The container background's corner shape is paired with the selected tab's side.
                binding.flContainer.setBackgroundResource(R.drawable.ic_background_with_right_around_corners)
            }
            binding.rbRegistration.id -> {
                TextViewCompat.setTextAppearance(binding.rbRegistration, R.style.Text17OrangeBold)
                binding.rbRegistration.setBackgroundResource(R.drawable.ic_tab_right_selected)
                binding.flContainer.setBackgroundResource(R.drawable.ic_background_with_left_around_corners)
            }
        }

        setSelectedFragment(binding, checkedId)
    }

    private fun setSelectedFragment(
        binding: AuthFragmentBinding,
        checkedId: Int
    ) {
        when (checkedId) {
            binding.rbLogin.id -> replaceTabFragment(LoginFragment.newInstance())
            binding.rbRegistration.id -> replaceTabFragment(RegistrationFragment.newInstance())
        }
    }

    private fun resetRadioButtons(binding: AuthFragmentBinding) {
        TextViewCompat.setTextAppearance(binding.rbLogin, R.style.Text16White)
        TextViewCompat.setTextAppearance(binding.rbRegistration, R.style.Text16White)

        binding.rbLogin.setBackgroundResource(0)
        binding.rbRegistration.setBackgroundResource(0)
    }

    private fun replaceTabFragment(fragment: Fragment) {
        // Uses the child manager, so tab fragments live inside this fragment's flContainer. Each
        // switch creates a fresh fragment, so the previous tab's state is not kept.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            R.id.flContainer,
            fragment
        ).commit()
    }

    private fun openWebViewPrivacyPolicy() {
        // Opens the terms page over the whole activity, not inside the tab container.
        FragmentTransactions.replaceFragment(
            requireActivity(),
            WebViewFragment.newInstance(getString(R.string.terms_url)),
            WebViewFragment::class.java.simpleName
        )
    }

    companion object {

        /**
         * Holds the most recent fragment from newInstance. Reading it before any newInstance call
         * throws.
         */
        private lateinit var instance: AuthFragment

        fun getInstance() = instance

        private const val AUTH_KEY_REGISTRATION = "AUTH_KEY_REGISTRATION"

        const val LOGIN_FRAGMENT_POSITION = 0
        const val REGISTRATION_FRAGMENT_POSITION = 1

        fun newInstance(isRegistration: Boolean): AuthFragment {
            // Passed through arguments, so the framework restores the choice if the fragment is
            // recreated.
            val bundle = Bundle().apply {
                putBoolean(AUTH_KEY_REGISTRATION, isRegistration)
            }
            instance = AuthFragment().apply {
                arguments = bundle
            }
            return instance
        }
    }
}

/*
 * Shows a profile screen for parental controls: a switch that stores whether purchases need a PIN,
 * an expandable list of age limits, and a card that opens a PIN change dialog. Age choices go to
 * the view model, whose LiveData drives the fragment: one value opens or closes the list, a second
 * triggers a repaint from the stored preference, and an error value picks a dialog or returns to
 * the start screen. The fragment listens to both the PIN dialog and the one-button dialog, so PIN
 * changes, recovery requests, dismissals and retries all come back here. Every listener is wired
 * through requireView(), so setup must wait until the view exists.
 */
package com.pelratra.v2.ui.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.pin.PinCodeChangeDialogFragment
import com.pelratra.v2.ui.recovery.RecoveryFragment
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.R
import kotlinx.android.synthetic.main.fragment_profile_parental_control.view.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import javax.inject.Inject

class ProfileParentalControlFragment : Fragment(), PinCodeChangeDialogFragment.PinCodeChangeListener, OneButtonDialog.Callback {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var profileParentalControlViewModel: ProfileParentalControlViewModel

    /**
     * Old PIN sent with each change request, seeded in onCreate from the arguments.
     */
    private var currentPinCode = ""
    /**
     * Written only by the keyboard listener; hideKeyboard reads it because toggleSoftInput flips
     * state and would open a closed keyboard.
     */
    private var isKeyboardVisible = false
    /**
     * Handle to the keyboard listener, kept so it can be removed in onDestroyView and never
     * registered twice.
     */
    private var keyboardUnregistrar: Unregistrar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPinCode = arguments?.getString(CURRENT_PIN_CODE).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout is inflated and ties the listener to the activity; the previous
        // handle is unregistered first, so a recreated view does not stack listeners.
        setKeyboardVisibilityListener()
        return inflater.inflate(R.layout.fragment_profile_parental_control, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so the view model outlives a recreated view.
        profileParentalControlViewModel = ViewModelProviders.of(this)
            .get(ProfileParentalControlViewModel::class.java)

        setObservers()
        // Paints the current selection straight from the preference instead of waiting for a
        // LiveData emission.
        setSelectedAgeRestrictionView()

        // The stored state is applied before the listener is attached, so restoring it neither
        // logs an event nor writes the preference back.
        requireView().toogle_pin.isChecked = PreferenceUtil.parentalControlPinDuringPurchase
        requireView().toogle_pin.setOnCheckedChangeListener { _, isChecked ->
            hideExpandView()
            PreferenceUtil.parentalControlPinDuringPurchase = isChecked
            if (isChecked) {
                EventManager.saveEvent(Event.PROFILE_PURCHASES_PROTECTION_ON)
            } else {
                EventManager.saveEvent(Event.PROFILE_PURCHASES_PROTECTION_OFF)
            }
        }

        requireView().card_age_restrictions.setOnClickListener {
            // Only flips the flag; the observer in setObservers swaps the chevron and shows or
            // hides the list.
            profileParentalControlViewModel.ageRestrictionExpand.value = !profileParentalControlViewModel.ageRestrictionExpand.value!!
        }

        requireView().text_age_restrictions_off.setOnClickListener {
            EventManager.saveEvent(Event.PROFILE_AGE_RESTRICTIONS_0)
            // These keys must match the ones setSelectedAgeRestrictionView compares against, so a
            // new option needs an entry in both of its when blocks.
            profileParentalControlViewModel.setParentalAgeRestrictions("age_restrictions_off")
            hideExpandView()
        }

        requireView().text_age_restrictions_18.setOnClickListener {
            EventManager.saveEvent(Event.PROFILE_AGE_RESTRICTIONS_18)
            profileParentalControlViewModel.setParentalAgeRestrictions("age_restrictions_18")
            hideExpandView()
        }

        requireView().text_age_restrictions_16.setOnClickListener {
            EventManager.saveEvent(Event.PROFILE_AGE_RESTRICTIONS_16)
            profileParentalControlViewModel.setParentalAgeRestrictions("age_restrictions_16")
            hideExpandView()
        }

        requireView().text_age_restrictions_12.setOnClickListener {
            EventManager.saveEvent(Event.PROFILE_AGE_RESTRICTIONS_12)
            profileParentalControlViewModel.setParentalAgeRestrictions("age_restrictions_12")
            hideExpandView()
        }

        requireView().card_change_pin.setOnClickListener {
            hideExpandView()
            EventManager.saveEvent(Event.NOTIFICATION_PR_CREDENTIALS_RECOVERY)
            // The fragment registers itself as listener, so onPinCodeChange,
            // onOpenRecoveryPassword and onDialogDismissed are called back here; the dialog lives
            // in the child fragment manager.
            PinCodeChangeDialogFragment.newInstance().apply {
                setPinCodeChangeListener(this@ProfileParentalControlFragment)
            }.show(childFragmentManager.beginTransaction(), "dialog")
        }

        // Taps on the background collapse the age list.
        requireView().container.setOnClickListener {
            hideExpandView()
        }

        requireView().scrollContainer.setOnClickListener {
            hideExpandView()
        }
    }

    private fun setKeyboardVisibilityListener() {
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(requireActivity(), object :
            KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                isKeyboardVisible = isOpen
            }
        })
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (isKeyboardVisible) {
            // Guarded by isKeyboardVisible because a toggle while the keyboard is hidden would
            // show it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    private fun setObservers() {
        // Observers use viewLifecycleOwner, so they stop once the view is destroyed.
        profileParentalControlViewModel.ageRestrictionExpand.observe(viewLifecycleOwner, Observer {
            if (it) {
                requireView().imgDropAgeRestrictions.setImageResource(R.drawable.ic_chevron_up)
                requireView().linExpandAgeRestrictions.visibility = View.VISIBLE
            } else {
                requireView().imgDropAgeRestrictions.setImageResource(R.drawable.ic_chevron_down)
                requireView().linExpandAgeRestrictions.visibility = View.GONE
            }
        })

        profileParentalControlViewModel.parentalControlAgeRestrictions.observe(viewLifecycleOwner, Observer {
            // The emitted value is ignored; the repaint reads
            // PreferenceUtil.parentalControlAgeRestrictions.
            setSelectedAgeRestrictionView()
        })

        profileParentalControlViewModel.apiErrorLd.observe(viewLifecycleOwner, Observer {
            // Timeout and generic errors show the any-error dialog, unknown host and connect
            // errors show the lost-internet dialog, 403 leaves for the start screen, and every
            // other value is ignored.
            when (it) {
                ApiError.API_SOCKET_TIMEOUT_EXCEPTION -> showAnyErrorDialog()
                ApiError.API_UNKNOWN_HOST_EXCEPTION,
                ApiError.API_CONNECT_EXCEPTION -> showLostInternetDialog()
                ApiError.API_403 -> {
                    // The flag is set before the start screen is launched and this activity is
                    // finished.
                    PreferenceUtil.autoLoginError = true
                    StartActivity.start(requireActivity())
                    requireActivity().finish()
                }
                ApiError.API_ANY_ERROR -> showAnyErrorDialog()
                else -> Unit
            }
        })
    }

    private fun showAnyErrorDialog() {
        // The two dialogs differ only in their message text; with the fragment passed as owner,
        // the button leads to obdFirstButtonClick.
        showOneButtonDialog(
            this,
            R.string.obd_any_error_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            true,
            false
        )
    }

    private fun showLostInternetDialog() {
        showOneButtonDialog(
            this,
            R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            true,
            false
        )
    }

    override fun obdFirstButtonClick() {
        // The retry button reloads data through the view model.
        profileParentalControlViewModel.updateData()
    }

    override fun onDestroyView() {
        // The listener is removed before super so it does not outlive the view that registered it.
        keyboardUnregistrar?.unregister()
        keyboardUnregistrar = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when the recovery fragment replaces this one.
        profileParentalControlViewModel.clearLd()

    }

    /**
     * Resets all four options to white, then highlights the stored one; a missing or unknown value
     * falls back to off. For example, a stored "age_restrictions_16" turns only the 16 option
     * accent and sets the card label to profile_parent_age_restrictions_16.
     */
    private fun setSelectedAgeRestrictionView() {
        // When the fragment is detached the colouring is skipped, but requireView() still needs a
        // live view.
        activity?.let {
            requireView().text_age_restrictions_off.setTextColor(ContextCompat.getColor(it, R.color.text_white_100))
        }
        activity?.let {
            requireView().text_age_restrictions_18.setTextColor(ContextCompat.getColor(it, R.color.text_white_100))
        }
        activity?.let {
            requireView().text_age_restrictions_16.setTextColor(ContextCompat.getColor(it, R.color.text_white_100))
        }
        activity?.let {
            requireView().text_age_restrictions_12.setTextColor(ContextCompat.getColor(it, R.color.text_white_100))
        }

        activity?.let {
            val color = ContextCompat.getColor(it, R.color.label_accent)
            when(PreferenceUtil.parentalControlAgeRestrictions){
                "age_restrictions_off" ->
                    requireView().text_age_restrictions_off.setTextColor(color)
                "age_restrictions_18" ->
                    requireView().text_age_restrictions_18.setTextColor(color)
                "age_restrictions_16" ->
                    requireView().text_age_restrictions_16.setTextColor(color)
                "age_restrictions_12" ->
                    requireView().text_age_restrictions_12.setTextColor(color)
                else ->
                    requireView().text_age_restrictions_off.setTextColor(color)
            }
        }

        // Card label, with the same fallback to off as the colouring above.
        requireView().text_age_restrictions.text = when(PreferenceUtil.parentalControlAgeRestrictions){
            "age_restrictions_off" -> getString(R.string.profile_parent_off)
            "age_restrictions_18" -> getString(R.string.profile_parent_age_restrictions_18)
            "age_restrictions_16" -> getString(R.string.profile_parent_age_restrictions_16)
            "age_restrictions_12" -> getString(R.string.profile_parent_age_restrictions_12)
            else -> getString(R.string.profile_parent_off)
        }
    }

    companion object {
        const val CURRENT_PIN_CODE = "current_pin_code"
        /**
         * The PIN goes into the arguments, so it is read again in onCreate when the fragment is
         * recreated.
         */
        fun newInstance(pinCode: String): ProfileParentalControlFragment = ProfileParentalControlFragment().apply {
            arguments = Bundle().apply {
                putString(CURRENT_PIN_CODE, pinCode)
            }
        }
    }

    override fun onPinCodeChange(newPinCode: String) {
        // currentPinCode starts from the value given to newInstance and follows each change made
        // here.
        profileParentalControlViewModel.changePinCode(currentPinCode, newPinCode)
        currentPinCode = newPinCode
    }

    override fun onOpenRecoveryPassword() {
        EventManager.saveEvent(Event.NOTIFICATION_PR_CREDENTIALS_RECOVERY)
        openRecoveryPassword()
    }

    override fun onDialogDismissed() {
        // Hides the keyboard that the PIN dialog may have left open.
        hideKeyboard()
    }

    private fun openRecoveryPassword() {
        openRecoveryFragment()
    }

    private fun openRecoveryFragment() {
        // The recovery mode flag is set before the transaction that opens the recovery screen.
        PreferenceUtil.recoveryModeOpen = "open_from_pin"
        // Replaces the activity's fragmentContainer and adds to the back stack, so Back returns to
        // this screen; nothing happens if the fragment is detached.
        activity?.supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            ?.replace(
                R.id.fragmentContainer,
                RecoveryFragment.newInstance()
            )
            ?.addToBackStack("recovery_backstack")
            ?.commit()
    }

    private fun hideExpandView() {
        // Only writes the flag; the observer does the visual collapse.
        profileParentalControlViewModel.ageRestrictionExpand.value = false
    }

}

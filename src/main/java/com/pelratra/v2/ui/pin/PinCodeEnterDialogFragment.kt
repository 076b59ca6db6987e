/*
 * Shows a PIN entry dialog, titles it from a PinViewState passed through the arguments, sends the
 * entered PIN to PinCodeEnterViewModel for checking and reports the outcome to a listener the
 * caller sets. Callers build it with newInstance and then call setPinCodeEnterListener. onCreate
 * injects the factory and gets the view model, and onViewCreated sets the title before wiring
 * input and observers. A complete PIN goes to checkPinCode. The success LiveData either notifies
 * the listener and dismisses, or marks the field as wrong. API errors either send the user back to
 * StartActivity or open a one-button dialog whose button calls updateData.
 */
package com.pelratra.v2.ui.pin

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.common.ApiError
import com.pelratra.v2.ui.common.OneButtonDialog
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.ui.views.PinEntryEditText
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.v2.utils.showOneButtonDialog
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.pin_code_enter_fragment.*
import com.pelratra.v2.utils.lifecycleActivity

class PinCodeEnterDialogFragment : DialogFragment(), OneButtonDialog.Callback {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PinCodeEnterViewModel
    /**
     * Plain field set only by setPinCodeEnterListener. A fragment rebuilt by the system starts
     * with it null, so every listener call is skipped until the caller sets it again.
     */
    private var pinCodeEnterListener: PinCodeEnterListener? = null

    /**
     * Parcelable so a state can be stored in the arguments Bundle by newInstance and read back in
     * onViewCreated.
     */
    sealed class PinViewState : Parcelable {
        class Content(val age: Int) : PinViewState() {
            override fun describeContents() = 0

            /**
             * Only the age is written, and createFromParcel reads that one int back into a new
             * Content.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(age)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Content> {
                    override fun createFromParcel(parcel: Parcel): Content = Content(parcel.readInt())

                    override fun newArray(size: Int) = arrayOfNulls<Content>(size)
                }
            }
        }
        object ParentalControl : PinViewState() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ParentalControl> {
                // The object writes a marker of 1. Reading returns the same singleton when the
                // marker is nonzero, so the identity branches in onViewCreated still match after
                // the Bundle is unparceled.
                override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) ParentalControl else null

                override fun newArray(size: Int) = arrayOfNulls<ParentalControl>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
        object Subscribe : PinViewState() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Subscribe> {
                override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) Subscribe else null

                override fun newArray(size: Int) = arrayOfNulls<Subscribe>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
        object PersonalData : PinViewState() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PersonalData> {
                override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) PersonalData else null

                override fun newArray(size: Int) = arrayOfNulls<PersonalData>(size)
            }

            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
    }

    interface PinCodeEnterListener {
        fun onPinCodeEnterSuccess(pinCode: String)
        fun onPinCodeDialogDismissed() {}
        fun onOpenRecoveryPassword()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.pin_code_enter_fragment, container, false)

    companion object {
        private const val KEY_SOURCE = "key_source"
        // Bundle(1) is sized for the single KEY_SOURCE entry.
        fun newInstance(viewState: PinViewState) = PinCodeEnterDialogFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable(KEY_SOURCE, viewState)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment, so the same view model and its pending results are kept across
        // recreation of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PinCodeEnterViewModel::class.java)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.get(KEY_SOURCE) as? PinViewState)?.let { pinViewState ->
            view.findViewById<TextView>(R.id.tvTitle).text = when (pinViewState) {
                // The when is exhaustive over the sealed class. A missing argument, or one that is
                // not a PinViewState, leaves the layout's own title text. For Content the age
                // fills the format string, for example 18 in enter_pin_content.
                PinViewState.ParentalControl -> getString(R.string.enter_pin_parental_control)
                PinViewState.Subscribe -> getString(R.string.enter_pin_subscribe)
                PinViewState.PersonalData -> getString(R.string.personal_data_pin)
                is PinViewState.Content -> getString(R.string.enter_pin_content, pinViewState.age)
            }
        }
        initListeners()
        initObservers()
    }

    private fun initObservers() {
        // On true, the text still in pinEntry is passed to the listener before dismissing. On
        // false, the error label and the field's error state are turned on.
        viewModel.isPinCodeSuccess().observe(this, Observer {
            if (it) {
                pinCodeEnterListener?.onPinCodeEnterSuccess(pinEntry.text.toString())
                dismiss()
            } else {
                setErrorPin()
            }
        })
        viewModel.apiErrorLd.observe(this, Observer { apiError ->
            apiError?.let {
                when (it) {
                    // A 403 sets the auto-login error flag, opens StartActivity and finishes the
                    // host activity, so the dialog goes away with it.
                    ApiError.API_403 -> {
                        PreferenceUtil.setAutoLoginError(true)
                        requireActivity().apply {
                            StartActivity.start(this)
                            finish()
                        }
                    }
                    // Connection failures get the lost-internet dialog. Its button comes back
                    // through obdFirstButtonClick.
                    ApiError.API_UNKNOWN_HOST_EXCEPTION,
                    ApiError.API_CONNECT_EXCEPTION -> {
                        showLostInternetDialog()
                    }
                    // Timeouts and generic errors share the any-error dialog, which also retries
                    // through obdFirstButtonClick.
                    ApiError.API_SOCKET_TIMEOUT_EXCEPTION,
                    ApiError.API_ANY_ERROR -> {
                        showAnyErrorDialog()
                    }
                    else -> { //just ignore
                    }
                }
            }
        })
        // The cast requires the host to be TabsActivity. Any other host throws a
        // ClassCastException when loading changes.
        viewModel.loadingLd.observe(viewLifecycleOwner, Observer {
            (requireActivity() as TabsActivity).showPreloader(it, null)
        })
    }

    /**
     * Runs on every dismissal: after success, close, or recovery. A listener can therefore receive
     * onPinCodeEnterSuccess or onOpenRecoveryPassword followed by onPinCodeDialogDismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        pinCodeEnterListener?.onPinCodeDialogDismissed()
    }

    /**
     * Same message layout as showLostInternetDialog, but it passes two extra true arguments to
     * showOneButtonDialog.
     */
    private fun showAnyErrorDialog() {
        showOneButtonDialog(
            this@PinCodeEnterDialogFragment,
            R.string.obd_any_error_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null,
            true,
            true
        )
    }

    private fun showLostInternetDialog() {
        showOneButtonDialog(
            this@PinCodeEnterDialogFragment,
            R.string.obd_lost_internet_message,
            R.string.obd_lost_internet_repeat,
            R.drawable.bg_obd_button_orange,
            null,
            null
        )
    }


    private fun initListeners() {
        // The preloader is hidden after dismissing, because once the dialog is gone nothing here
        // would clear it.
        img_close.setOnClickListener {
            dismiss()
            (lifecycleActivity as TabsActivity).showPreloader(false, null)
        }
        pinEntry.onPinEnteredListener = object : PinEntryEditText.OnPinEnteredListener {
            // Called by PinEntryEditText with the entered code. The result comes back through
            // isPinCodeSuccess.
            override fun onPinEntered(pinCode: CharSequence) {
                viewModel.checkPinCode(pinCode.toString())
            }

            override fun onPinChanged(pinCode: CharSequence?) {
                // Clearing the field resets the error look. INVISIBLE keeps the error label's
                // space, so the layout does not jump.
                if (pinCode.isNullOrEmpty()) {
                    pinEntry.setErrorUnfield(false)
                    text_error.visibility = View.INVISIBLE
                }
            }
        }
        // This build flag hides the recovery link, but the click listener below is still attached.
        if (BuildConfig.isAlrarelTvPlus) {
            pinRecoveryTv.isVisible = false
        }
        // The event is saved and the listener is notified before dismiss, so
        // onOpenRecoveryPassword comes before onPinCodeDialogDismissed.
        pinRecoveryTv.setOnClickListener {
            EventManager.saveEvent(Event.PROFILE_PIN_CHANGE)
            (lifecycleActivity as TabsActivity).showPreloader(false, null)
            pinCodeEnterListener?.onOpenRecoveryPassword()
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on each resume, so the keyboard that onStart forces visible types
        // into the PIN field.
        pinEntry.requestFocus()
    }

    fun setPinCodeEnterListener(pinCodeEnterListener: PinCodeEnterListener) {
        this.pinCodeEnterListener = pinCodeEnterListener
    }

    private fun setErrorPin() {
        text_error.isVisible = true
        pinEntry.setErrorUnfield(true)
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.apply {
            window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    /**
     * The button of both error dialogs retries the view model's data request.
     */
    override fun obdFirstButtonClick() {
        viewModel.updateData()
    }
}

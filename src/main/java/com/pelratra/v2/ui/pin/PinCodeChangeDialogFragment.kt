/*
 * Shows a dialog that reads a new PIN from a PinEntryEditText, checks it and passes it to a
 * PinCodeChangeListener. Submit validates the text in order: empty, then shorter than four
 * characters, else a callback and dismissal. The recovery link logs an event, asks the listener to
 * open password recovery and dismisses. Every dismissal ends in onDismiss, which tells the
 * listener, so a successful submit yields onPinCodeChange followed by onDialogDismissed.
 */
package com.pelratra.v2.ui.pin

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.pelratra.v2.repository.content.common.EventManager
import com.pelratra.v2.repository.content.requests.seostat.Event
import com.pelratra.v2.ui.views.PinEntryEditText
import com.pelratra.voliatv.R

class PinCodeChangeDialogFragment : DialogFragment() {

    interface PinCodeChangeListener {
        fun onPinCodeChange(newPinCode: String)
        fun onDialogDismissed()
        fun onOpenRecoveryPassword()
    }

    /**
     * Every call goes through ?., so with no listener set, submit and recovery still dismiss the
     * dialog silently.
     */
    private var pinCodeChangeListener: PinCodeChangeListener? = null

    fun setPinCodeChangeListener(pinCodeChangeListener: PinCodeChangeListener) {
        this.pinCodeChangeListener = pinCodeChangeListener
    }

    companion object {
        fun newInstance(): PinCodeChangeDialogFragment {
            return PinCodeChangeDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.pin_code_change_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            val pinEntryEditText = requireView().findViewById<PinEntryEditText>(R.id.pinEntry)
            val pinStr = pinEntryEditText.text.toString()
            // Empty is checked before length: "" shows cf_contract_empty, "12" shows the format
            // error, "1234" is accepted; only a lower bound is enforced here.
            when {
                pinStr.isEmpty() -> {
                    requireView().findViewById<TextView>(R.id.text_error)
                            .text = getString(R.string.cf_contract_empty)
                    requireView().findViewById<TextView>(R.id.text_error)
                            .visibility = View.VISIBLE
                    requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setError(true)
                }
                pinStr.length < 4 -> {
                    requireView().findViewById<TextView>(R.id.text_error)
                            .text = getString(R.string.profile_parent_incorrect_format)
                    requireView().findViewById<TextView>(R.id.text_error)
                            .visibility = View.VISIBLE
                    requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setError(true)
                }
                else -> {
                    pinCodeChangeListener?.onPinCodeChange(pinStr)
                    // dismiss leads to onDismiss, so the listener also receives onDialogDismissed
                    // right after the new PIN.
                    dismiss()
                }
            }
        }

        requireView().findViewById<PinEntryEditText>(R.id.pinEntry)
                .setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
                    override fun onPinChanged(str: CharSequence?) {
                        // The error text is hidden only once the field is cleared; INVISIBLE keeps
                        // its layout space so the dialog does not resize.
                        if (str.isNullOrEmpty()) {
                            requireView().findViewById<TextView>(R.id.text_error)
                                    .visibility = View.INVISIBLE
                        }
                    }

                    override fun onPinEntered(str: CharSequence?) {

                    }
                })

        requireView().findViewById<TextView>(R.id.pinRecoveryTv).setOnClickListener {
            // The event is saved before the listener is notified and the dialog closes.
            EventManager.saveEvent(Event.PROFILE_PIN_CHANGE)
            pinCodeChangeListener?.onOpenRecoveryPassword()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reached on every way the dialog closes: close icon, submit, recovery link, or cancel.
        pinCodeChangeListener?.onDialogDismissed()
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on each resume; together with the soft-input mode set in onStart, the
        // keyboard is shown for the PIN field.
        requireView().findViewById<PinEntryEditText>(R.id.pinEntry).requestFocus()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // A transparent window background leaves only the inflated layout visible as the dialog.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}

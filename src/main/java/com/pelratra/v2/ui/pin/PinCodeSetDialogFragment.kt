/*
 * Shows a dialog where the user types a new PIN. Once the PIN passes validation, the dialog hands
 * it to the registered PinCodeSetListener and closes. Validation runs only when the submit button
 * is tapped. An empty entry, or one shorter than four characters, shows an error message and marks
 * the field. Clearing the field hides the message again. onStart makes the window background
 * transparent and asks for the keyboard, and onResume puts focus on the PIN field.
 */
package com.pelratra.v2.ui.pin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.pelratra.v2.ui.views.PinEntryEditText
import com.pelratra.voliatv.R

class PinCodeSetDialogFragment : DialogFragment() {

    /**
     * Optional receiver of the accepted PIN. If it is not set before submit, a valid PIN is
     * dropped but the dialog still dismisses.
     */
    private var pinCodeSetListener: PinCodeSetListener? = null

    companion object {

        fun newInstance(): PinCodeSetDialogFragment {
            return PinCodeSetDialogFragment()
        }
    }

    fun setPinCodeSetListener(pinCodeSetListener: PinCodeSetListener) {
        this.pinCodeSetListener = pinCodeSetListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pin_code_set_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.submit).setOnClickListener {
            // For example, "12" fails the length check and shows the format message, while "1234"
            // reaches the listener.
            val contractNumber = requireView().findViewById<PinEntryEditText>(R.id.pinEntry).text.toString()
            // Empty input is checked first, so it gets its own message instead of the format one.
            if (contractNumber.isEmpty()) {
                requireView().findViewById<TextView>(R.id.text_error).text = getString(R.string.cf_contract_empty)
                requireView().findViewById<TextView>(R.id.text_error).visibility = View.VISIBLE
                requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setError(true)
            } else if (contractNumber.length < 4) {
                requireView().findViewById<TextView>(R.id.text_error).text = getString(R.string.profile_parent_incorrect_format)
                requireView().findViewById<TextView>(R.id.text_error).visibility = View.VISIBLE
                requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setError(true)
            } else {
                // The listener runs before dismiss, so it receives the PIN while the dialog is
                // still attached.
                pinCodeSetListener?.onPinCodeSet(contractNumber)
                dismiss()
            }
        }

        requireView().findViewById<PinEntryEditText>(R.id.pinEntry).setOnPinEnteredListener(object : PinEntryEditText.OnPinEnteredListener {
            // Completing the PIN does nothing here; submission happens only through the submit
            // button.
            override fun onPinEntered(pinCode: CharSequence?) {
            }

            override fun onPinChanged(pinCode: CharSequence?) {
                // The message hides only once the field is fully cleared, not on every edit.
                // INVISIBLE keeps its space, so the layout does not shift.
                if (TextUtils.isEmpty(pinCode)) {
                    requireView().findViewById<TextView>(R.id.text_error).visibility = View.INVISIBLE
                }
            }
        })

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the PIN field on every resume, so the keyboard requested in onStart
        // types into it.
        requireView().findViewById<PinEntryEditText>(R.id.pinEntry).requestFocus()
    }

    interface PinCodeSetListener {
        fun onPinCodeSet(pinCode: String)
    }
}

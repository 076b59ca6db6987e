package com.pelratra.v2.ui.pin

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelratra.voliatv.databinding.PinCodePopupOkFragmentBinding

/**
 * Tells the user that the PIN was sent (after a recovery started from the PIN dialog). Its OK
 * button and its close icon both close it; the listener hears every close.
 */
class PinPopupOkDialog : DialogFragment() {

    interface PinCodePopupOkListener {
        fun onPinOkDialogClosed()
    }

    private var pinCodePopupOkListener: PinCodePopupOkListener? = null

    fun setPinCodePopupOkListener(listener: PinCodePopupOkListener) {
        pinCodePopupOkListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PinCodePopupOkFragmentBinding.inflate(inflater, container, false)
        binding.imgClose.setOnClickListener { dismiss() }
        binding.submit.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        pinCodePopupOkListener?.onPinOkDialogClosed()
    }

    companion object {
        fun newInstance() = PinPopupOkDialog()
    }
}

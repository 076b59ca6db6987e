/*
 * newInstance stores the message in the fragment's arguments and onCreateView reads it back from
 * there, so a dialog that the system recreates after a configuration change still shows its text.
 * The close icon only dismisses the dialog.
 */
package com.pelratra.v2.ui.error

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelratra.voliatv.databinding.ErrorDialogFragmentBinding

/**
 * Shows an error message with a close icon.
 */
class ErrorDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ErrorDialogFragmentBinding.inflate(inflater, container, false)
        binding.textError.text = arguments?.getString(KEY_MESSAGE)
        binding.imgClose.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog window exists, so that only the inflated layout's own
        // background is visible around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private const val KEY_MESSAGE = "ErrorDialogFragment.message"

        fun newInstance(message: String?) = ErrorDialogFragment().apply {
            arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
        }
    }
}

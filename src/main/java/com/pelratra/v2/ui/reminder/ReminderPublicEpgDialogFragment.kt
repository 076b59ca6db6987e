/*
 * Shows a dialog with close, sign-up and log-in actions, each of which first dismisses the dialog.
 * Sign-up opens StartActivity with a true flag. Log-in stores a preference flag and then opens
 * StartActivity from the host activity. The dialog window's background is cleared when the
 * fragment starts.
 */
package com.pelratra.v2.ui.reminder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R

class ReminderPublicEpgDialogFragment : DialogFragment() {

    companion object {

        fun newInstance(): ReminderPublicEpgDialogFragment {
            return ReminderPublicEpgDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reminder_public_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.signup).setOnClickListener {
            dismiss()
            StartActivity.start(requireContext(), true)
        }

        requireView().findViewById<Button>(R.id.login).setOnClickListener {
            dismiss()
            // The preference flag is written before StartActivity is launched.
            PreferenceUtil.setToLogin(true)
            StartActivity.start(requireActivity())
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is available by onStart, so the background is cleared here and only
        // the inflated layout stays visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/*
 * A small dialog with a close icon and two actions, log in and sign up. Each action launches
 * StartActivity and then dismisses itself. The dialog is built on an activity context with a
 * no-minimum-width window theme. When it starts, the window gets a transparent background and is
 * sized to its content, so only the inflated layout shows.
 */
package com.pelratra.v2.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelratra.v2.ui.entrance.StartActivity
import com.pelratra.v2.utils.PreferenceUtil
import com.pelratra.voliatv.R
import com.pelratra.v2.utils.lifecycleActivity

class FavoritesNonPrivateDialog: DialogFragment() {
    companion object {
        /**
         * Takes no arguments, so there is nothing to save or restore across re-creation.
         */
        fun newInstance() = FavoritesNonPrivateDialog()
    }

    /**
     * Wraps the activity in Theme_Window_NoMinWidth so the window is not stretched to the
     * platform's minimum dialog width. The fragment's own theme is passed as the dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            ContextThemeWrapper(lifecycleActivity, R.style.Theme_Window_NoMinWidth),
            theme
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_non_private_dialog, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.obdCloseIv).setOnClickListener {
            dismiss()
        }

        // The toLogin flag is set before StartActivity is launched, so it is already stored when
        // the activity opens.
        requireView().findViewById<TextView>(R.id.rbLogin).setOnClickListener {
            PreferenceUtil.toLogin = true
            StartActivity.start(requireActivity())
            dismiss()
        }

        // Unlike login, this path leaves toLogin unchanged and passes true to StartActivity.start
        // instead.
        requireView().findViewById<TextView>(R.id.tvSignUp).setOnClickListener {
            StartActivity.start(requireContext(), true)
            dismiss()
        }
    }

    /**
     * The dialog's window is shown during super.onStart, so the background and size are set after
     * it. A null dialog skips both steps.
     */
    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // WRAP_CONTENT in both directions, together with the no-minimum-width theme, lets the
            // layout decide the dialog's size.
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

}

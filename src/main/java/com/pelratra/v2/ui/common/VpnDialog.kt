/*
 * Shows a dismissible dialog with a close button and a repeat button, full width on a transparent
 * window. Close unwinds navigation by popping the activity's back stack or, with nothing to pop,
 * restarting the tabs screen. Repeat hands control back to the caller through VpnDialogListener.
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
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.voliatv.R
import com.pelratra.v2.utils.lifecycleActivity

class VpnDialog : DialogFragment() {

    /**
     * The listener is held only in this field, so it has to be set through setVpnDialogListener
     * after newInstance. While it is null, repeat just dismisses.
     */
    private var vpnDialogListener: VpnDialogListener? = null

    fun setVpnDialogListener(vpnDialogListener: VpnDialogListener?) {
        this.vpnDialogListener = vpnDialogListener
    }

    companion object {
        fun newInstance(): VpnDialog {
            return VpnDialog()
        }
    }

    interface VpnDialogListener {
        fun onRepeat()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Wraps the host in a window style before building the dialog, and passes the fragment's
        // own theme as the dialog theme.
        val dialog = Dialog(ContextThemeWrapper(lifecycleActivity, R.style.Theme_Window_NoMinWidth), theme)
        isCancelable = true
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vpn_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
                requireActivity().supportFragmentManager.popBackStack()
            } else
                TabsActivity.startWithClearTask(requireActivity())
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvRepeat).setOnClickListener {
            vpnDialogListener?.onRepeat()
            dismiss()
        }
    }

    /**
     * Window setup waits until onStart, when the dialog and its window exist. Clearing the
     * background leaves only the inflated layout visible.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }
}

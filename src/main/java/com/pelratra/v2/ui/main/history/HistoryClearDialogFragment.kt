/*
 * Confirmation dialog for clearing watch history, with one fixed prompt. The close icon and Cancel
 * only dismiss it, while Clear calls the listener and then dismisses. onStart makes the window
 * transparent and sized to its content.
 */
package com.pelratra.v2.ui.main.history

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
import com.pelratra.v2.utils.lifecycleActivity
import com.pelratra.voliatv.R

class HistoryClearDialogFragment : DialogFragment() {

    companion object {
        fun newInstance() : HistoryClearDialogFragment{
            return HistoryClearDialogFragment()
        }
    }

    /**
     * Set by the caller after creation and not stored in arguments, so a dialog rebuilt by the
     * system has none and Clear only dismisses.
     */
    private var historyClearListener: HistoryClearListener? = null

    fun setHistoryClearListener(historyClearListener: HistoryClearListener) {
        this.historyClearListener = historyClearListener
    }

    interface HistoryClearListener {
        fun onClearHistory()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(
            ContextThemeWrapper(
                lifecycleActivity,
                R.style.Theme_Window_NoMinWidth),
                theme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.history_clear_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.img_close).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.clear).setOnClickListener {
            // The listener runs before the dismiss; with no listener set, the button only closes
            // the dialog.
            historyClearListener?.onClearHistory()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, which is why it is configured
        // in onStart.
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}

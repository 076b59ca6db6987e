/*
 * Shows a MessagePopupContent either as a full dialog with up to two buttons and a close icon, or
 * as a toast-style dialog that shows only the message. The content travels in the fragment
 * arguments and is read back in onCreate. It then sets cancelability in onCreateDialog and drives
 * the view setup in onViewCreated. Button, close and cancel actions dismiss the dialog or call the
 * matching callbacks, and onDismiss runs when the fragment is destroyed.
 */
package com.pelratra.v2.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.pelratra.utils.Utils
import com.pelratra.voliatv.R
import com.pelratra.v2.utils.lifecycleActivity

private const val TAG = "OneButtonDialog"
private const val MESSAGE_CONTENT = "MESSAGE_CONTENT"

class MessageDialog : OneButtonDialog() {

    /**
     * Called from onCancel, for example on back press or an outside tap when the dialog is
     * cancelable; closeCallback is called only from the close icon.
     */
    private var cancelCallback: Callback? = null
    private var closeCallback: Callback? = null
    /**
     * Set only by newToastInstance; selects the toast layout in onCreateView and initToastUi in
     * onViewCreated.
     */
    private var displayAsToast = false
    private var isLandscapeStyle = true

    companion object {
        fun newInstance(popupContent: MessagePopupContent): MessageDialog {
            return MessageDialog().apply {
                arguments = Bundle(1).apply {
                    putParcelable(MESSAGE_CONTENT, popupContent)
                }
            }
        }

        /**
         * needLandscapeStyle pins the window to the bottom of the screen; with false the window
         * gravity is left unchanged.
         */
        fun newToastInstance(popupContent: MessagePopupContent, needLandscapeStyle: Boolean = true): MessageDialog {
            return newInstance(popupContent).apply {
                isLandscapeStyle = needLandscapeStyle
                displayAsToast = true
            }
        }
    }

    private var popupContent: MessagePopupContent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without the key, popupContent stays null, so onViewCreated sets up no views and the
            // dialog keeps its default cancelability.
            if (it.containsKey(MESSAGE_CONTENT)){
                popupContent = it.getParcelable(MESSAGE_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        popupContent?.let {
            if (displayAsToast) {
                initToastUi(it)
            } else {
                initUI(it)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(
                ContextThemeWrapper(lifecycleActivity, R.style.Theme_Window_NoMinWidth),
                theme)
        // Runs after onCreate, so popupContent has already been read from the arguments here.
        if (popupContent != null) setCancelable(popupContent!!.isCancelable)
        return dialog
    }

    private var onDismiss: Runnable? = null

    /**
     * onDismiss fires on destruction rather than on dismiss, so it also runs when the fragment is
     * destroyed for any other reason.
     */
    override fun onDestroy() {
        super.onDestroy()
        onDismiss?.run()
    }

    fun setOnDismissCallback(onDismiss: Runnable?) {
        this.onDismiss = onDismiss
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // layoutId is set before the parent's onCreateView runs. Bottom gravity goes on the dialog
        // window, which onCreateDialog has already built by this point.
        if (displayAsToast) {
            layoutId = R.layout.fragment_message_dialog
            if (isLandscapeStyle) {
                val window = this.dialog?.window ?: null
                val lp: WindowManager.LayoutParams? = window?.attributes
                lp?.gravity = Gravity.BOTTOM
                window?.attributes = lp
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initToastUi(content: MessagePopupContent) {
        requireView().findViewById<TextView>(R.id.obdMessageTv).text = content.message
    }

    private fun initUI(content: MessagePopupContent) {
        // Each button group is shown only when both its text and its background are set; otherwise
        // the whole group is gone.
        if (content.secondButtonTextId != null && content.secondButtonBgId != null) {
            requireView().findViewById<TextView>(R.id.obdSButtonTv).text =
                    getText(content.secondButtonTextId!!)
            requireView().findViewById<TextView>(R.id.obdSButtonTv).background =
                    ContextCompat.getDrawable(requireContext(), content.secondButtonBgId!!)
            requireView().findViewById<Group>(R.id.obdSButtonGroup).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.obdSButtonGroup).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.obdMessageTv).text = content.message
        if (content.firstButtonText != null && content.firstButtonBgId != null) {
            requireView().findViewById<TextView>(R.id.obdFButtonTv).text =
                content.firstButtonText
            requireView().findViewById<TextView>(R.id.obdFButtonTv).background =
                ContextCompat.getDrawable(requireContext(), content.firstButtonBgId!!)
            requireView().findViewById<Group>(R.id.obdFButtonGroup).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Group>(R.id.obdFButtonGroup).visibility = View.GONE
        }
        // The close icon dismisses and then calls closeCallback; when the icon is hidden, the
        // message instead gets a fixed top margin.
        if (content.isCloseNeed) {
            requireView().findViewById<ImageView>(R.id.obdCloseIv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.obdCloseIv).setOnClickListener{
                dismiss()
                closeCallback?.obdFirstButtonClick()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.obdCloseIv).visibility = View.GONE
            val params: ConstraintLayout.LayoutParams =
                requireView().findViewById<TextView>(R.id.obdMessageTv).layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = Utils.pixelsToDp(24f, requireContext()).toInt()
        }
        if (content.isAutoRepeatNeed) {
            startAutoRepeatTimer()
        }
        // The first button calls callback before dismissing, while the second button only
        // dismisses and calls no callback.
        requireView().findViewById<TextView>(R.id.obdFButtonTv).setOnClickListener {
            callback?.obdFirstButtonClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.obdSButtonTv).setOnClickListener {
            dismiss()
        }
    }

    fun setCloseCallback(callback: Callback) {
        this.closeCallback = callback
    }

    fun setCancelCallback(callback: Callback) {
        this.cancelCallback = callback
    }

    /**
     * Reuses obdFirstButtonClick as the cancel notification, on the separate cancelCallback.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelCallback?.obdFirstButtonClick()
    }
}

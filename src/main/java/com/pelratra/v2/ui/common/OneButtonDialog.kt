/*
 * Shows a popup dialog built from content passed in its arguments: a message, up to two buttons,
 * an optional close icon and an optional automatic press of the first button. newInstance stores
 * the content in the arguments Bundle, onCreate reads it back, onCreateDialog applies its
 * cancelable flag, and initUi, run from onViewCreated, fills the views and starts the timer. The
 * first button reports to the Callback and then dismisses, while the second button and the close
 * icon only dismiss. The delayed press is posted on the handler and removed in onStop.
 */
package com.pelratra.v2.ui.common

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.pelratra.voliatv.R
import kotlinx.android.synthetic.main.fragment_one_button_dialog.*
import com.pelratra.v2.utils.lifecycleActivity

/**
 * Delay before the first button is pressed automatically: 30000 ms, which is 30 seconds.
 */
private const val REPEAT_TIMEOUT = 30000L
const val CONNECTION_ERROR = "connection_error"

open class OneButtonDialog : DialogFragment() {


    /**
     * Set through setOneButtonCallback. It is not stored in the arguments, so it stays null until
     * it is set on each instance.
     */
    protected var callback: Callback? = null
    private var popupContent: PopupContent? = null

    /**
     * Subclasses may swap the layout, but it must still contain the obd views that initUi looks
     * up.
     */
    open var layoutId: Int = R.layout.fragment_one_button_dialog

    private val handler = Handler()

    /**
     * Reuses the first button's click listener, so an automatic press both notifies the callback
     * and dismisses the dialog.
     */
    private val autoRepeatCallback = Runnable {
        val button = obdFButtonTv
        button.callOnClick()
    }

    fun setOneButtonCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(ContextThemeWrapper(lifecycleActivity, R.style.Theme_Window_NoMinWidth), theme).apply {
            // Relies on onCreate having already read popupContent. Without content, the dialog
            // keeps the default cancelable setting.
            if (popupContent != null) {
                isCancelable = popupContent!!.isCancelable
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(POPUP_CONTENT)) {
                popupContent = args.getParcelable(POPUP_CONTENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        popupContent?.let { popupContent ->
            if (popupContent.secondButtonTextId != null && popupContent.secondButtonBgId != null) {
                obdSButtonTv.text = getText(popupContent.secondButtonTextId)
                obdSButtonTv.background = ContextCompat.getDrawable(requireContext(), popupContent.secondButtonBgId)
                obdSButtonGroup.visibility = View.VISIBLE
            } else {
                obdSButtonGroup.visibility = View.GONE
            }
            obdMessageTv.text = getText(popupContent.messageId)
            if (popupContent.firstButtonTextId != null && popupContent.firstButtonBgId != null) {
                obdFButtonTv.text = getText(popupContent.firstButtonTextId)
                obdFButtonTv.background = ContextCompat.getDrawable(requireContext(), popupContent.firstButtonBgId)
                obdFButtonGroup.visibility = View.VISIBLE
            } else {
                obdFButtonGroup.visibility = View.GONE
            }
            if (popupContent.isCloseNeed) {
                obdCloseIv.visibility = View.VISIBLE
                obdCloseIv.setOnClickListener {
                    dismiss()
                }
            } else {
                obdCloseIv.visibility = View.GONE
            }
            if (popupContent.isAutoRepeatNeed) {
                startAutoRepeatTimer()
            }
        }
        // These listeners are set even when there is no content, so the layout's default buttons
        // still work.
        obdFButtonTv.setOnClickListener {
            callback?.obdFirstButtonClick()
            dismiss()
        }
        obdSButtonTv.setOnClickListener {
            dismiss()
        }
    }

    protected fun startAutoRepeatTimer() {
        handler.postDelayed(autoRepeatCallback, REPEAT_TIMEOUT)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onStop() {
        super.onStop()
        // Cancels a pending automatic press so it cannot fire on a stopped dialog. Nothing posts
        // it again when the dialog restarts.
        handler.removeCallbacks(autoRepeatCallback)
    }

    interface Callback {
        fun obdFirstButtonClick()
    }

    companion object {

        private const val POPUP_CONTENT = "popup_content"


        fun newInstance(popupContent: PopupContent): OneButtonDialog {
            return OneButtonDialog().apply {
                Bundle(1).also {
                    it.putParcelable(POPUP_CONTENT, popupContent)
                    arguments = it
                }
            }
        }

    }
}

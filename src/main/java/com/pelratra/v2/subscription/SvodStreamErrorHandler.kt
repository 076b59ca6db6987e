/*
 * Turns a stream error code into a UI action through callbacks passed to getInstance, which picks
 * one of two private implementations from a build flag. Both map the same three codes to string
 * resources. AlrarelHandler opens a landing screen when no streams are purchased and ignores
 * unknown codes. VoliaHandler gathers a message and an optional reason, then calls onShowPopup
 * once after any code. A null delegate means the matching action is skipped.
 */
package com.pelratra.v2.subscription

import androidx.annotation.StringRes
import com.pelratra.voliatv.BuildConfig
import com.pelratra.voliatv.R

sealed class SvodStreamErrorHandler {

    private class AlrarelHandler : SvodStreamErrorHandler() {
        override fun handle(errorCode: String) {
            when (errorCode) {
                "PURCHASED_STREAMS_EXCEEDED" -> {
                    // For PURCHASED_STREAMS_EXCEEDED the popup gets both a message and an
                    // explanatory text resource.
                    @StringRes val reason = R.string.purchased_streams_exceeded_text
                    onShowPopup?.invoke(
                        R.string.purchased_streams_exceeded_message, reason
                    )
                }
                "PURCHASABLE_STREAMS_EXCEEDED" -> {
                    // Null as the second argument means the popup shows only the message.
                    onShowPopup?.invoke(R.string.purchasable_streams_exceeded_message, null)
                }
                "NO_STREAMS_PURCHASED" -> {
                    // Only this handler leaves the popup path for NO_STREAMS_PURCHASED and opens
                    // the landing screen instead.
                    onOpenLanding?.invoke()
                }
                else -> {
                }
            }
        }
    }

    private class VoliaHandler : SvodStreamErrorHandler() {
        override fun handle(errorCode: String) {
            // Both values are filled in by the when below and consumed by the single popup call at
            // the end.
            @StringRes var messageRes = 0
            @StringRes var reasonRes: Int? = null
            when (errorCode) {
                "PURCHASED_STREAMS_EXCEEDED" -> {
                    messageRes = R.string.purchased_streams_exceeded_message
                    reasonRes = R.string.purchased_streams_exceeded_text
                }
                "PURCHASABLE_STREAMS_EXCEEDED" -> {
                    messageRes = R.string.purchasable_streams_exceeded_message
                    reasonRes = null
                }
                "NO_STREAMS_PURCHASED" -> {
                    messageRes = R.string.no_streams_purchased_message
                    reasonRes = R.string.no_streams_purchased_button_text
                }
                else -> {
                }
            }
            onShowPopup?.invoke(messageRes, reasonRes)
        }

    }

    /**
     * Assigned only by getInstance. They take a message string resource id and an optional second
     * resource id.
     */
    protected var onShowPopup: ((messageRes: Int, reasonRes: Int?) -> Unit)? = null
    protected var onOpenLanding: (() -> Unit)? = null

    abstract fun handle(errorCode: String)

    companion object {
        fun getInstance(
            onShowPopUpDelegate: ((Int, Int?) -> Unit)? = null,
            onOpenLandingDelegate: (() -> Unit)? = null
        ): SvodStreamErrorHandler {
            // The flag is fixed at build time, so one build always uses the same subclass and code
            // mapping.
            val handler =if (BuildConfig.isAlrarelTvPlus) AlrarelHandler() else VoliaHandler()
            handler.onShowPopup = onShowPopUpDelegate
            handler.onOpenLanding = onOpenLandingDelegate
            return handler
        }
    }
}

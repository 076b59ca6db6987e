/*
 * Logs a failed dynamic-link lookup as a warning under the activity's log tag, with the exception
 * attached.
 */
package com.pelratra.v2.ui.tabs

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal object DynamicLinkFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            Log.w("TabsActivity", "getDynamicLink:onFailure", e)
        }
    }

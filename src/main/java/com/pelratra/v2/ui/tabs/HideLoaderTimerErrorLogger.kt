/*
 * RxJava error consumer that logs a failure of the hide-loader timer at debug level, with its
 * message and stack trace.
 */
package com.pelratra.v2.ui.tabs

import android.util.Log
import io.reactivex.functions.Consumer

internal object HideLoaderTimerErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Log.d("TabsActivity", "startHideLoaderTimer onError: ${t.message}", t)
        }
    }

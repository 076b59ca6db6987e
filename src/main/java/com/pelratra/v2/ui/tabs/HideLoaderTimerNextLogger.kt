/*
 * RxJava consumer that logs each tick value of the hide-loader timer at debug level.
 */
package com.pelratra.v2.ui.tabs

import android.util.Log
import io.reactivex.functions.Consumer

internal object HideLoaderTimerNextLogger : Consumer<Long> {
        override fun accept(t: Long) {
            Log.d("TabsActivity", "startHideLoaderTimer onNext: $t")
        }
    }

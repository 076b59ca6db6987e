package com.pelratra.v2.ui.epg

import android.util.Log
import io.reactivex.functions.Consumer

object CheckSubscriptionErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are only logged at debug level, never rethrown.
     */
    override fun accept(t: Throwable) {
        Log.d("EpgViewModel", "checkSubscription error $t")
    }
}

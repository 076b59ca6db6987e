package com.pelratra.v2.ui.epg

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

object GetTokenErrorConsumer : Consumer<Throwable> {
    /**
     * Records to Crashlytics and logs; the error is not rethrown.
     */
    override fun accept(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
        Log.d("EpgViewModel", "getToken error:", t)
    }
}

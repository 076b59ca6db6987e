package com.pelratra.v2.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.HttpException

object CrashlyticsRxErrorHandler {

    /**
     * Отправляет в Firebase Crashlytics ошибки RxJava. При ошибке 401 не отправляет.
     */
    fun handleError(e: Throwable) {
        // Records every throwable except an HttpException with code 401.
        if (e is HttpException && e.code() != 401 || e !is HttpException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}

package com.pelratra.v2.ui.epg

import com.pelratra.v2.exeptions.LocationExceptions
import com.pelratra.v2.ui.common.WaErrorHandler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeoutException
import retrofit2.HttpException

object CheckWaErrorMapper: Function<Throwable, SingleSource<out Any>> {
    // Timeouts and non-500 HTTP errors while online are reported as a location restriction
    override fun apply(it: Throwable): SingleSource<out Any> {
        val timeOut = it is TimeoutException
        // && binds before ||, so a timeout maps to the location error even offline; HTTP 500
        // passes through.
        return if (it is HttpException && it.code() != 500 && WaErrorHandler.isOnline() || timeOut) {
            Single.error(LocationExceptions("You are not in Ukraine"))
        } else {
            // Everything else, including offline HTTP errors, is re-emitted unchanged.
            Single.error(it)
        }
    }
}

/*
 * Uploads stored stat events in the background and then clears them. createWork loads the events
 * from statRepository and converts each one to a SeoStatEventRequest. It sends them with seoStat,
 * calls clearStats, and logs the response.
 */
package com.pelratra.v2.broadcast

import android.content.Context
import android.util.Log
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.pelratra.v2.repository.content.requests.seostat.SeoStatEventRequest
import io.reactivex.Single

class StatWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        return statRepository.getStatEvents()
            .flatMap { events ->
                return@flatMap statRepository.seoStat(events.map { SeoStatEventRequest.createFromSeoStatEvent(it) })
            }
            .flatMap { seoStatRes ->
                statRepository.clearStats()
                // Reached only after seoStat succeeds, so a failed upload leaves the stored events
                // in place.
                return@flatMap Single.just(seoStatRes)
            }
            .doOnSuccess { statRes -> Log.d(STAT_WORKER_TAG, "seoStat Success: $statRes") }
            .map { Result.success() }
            .onErrorReturn { t ->
                Log.d(STAT_WORKER_TAG, "seoStat error: " + t.message, t)
                // An error at any step becomes failure rather than retry, so WorkManager does not
                // rerun this job.
                Result.failure()
            }
    }
}

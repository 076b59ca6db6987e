/*
 * Fires finishLd once, on the main thread, when the current EPG event should be over. updateEvent
 * replaces the event and cancels any pending timer before it schedules a new one. calculateDelay
 * uses the time left until the end for an event still running, or the whole event length for one
 * already past, each plus EXTRA_DELAY_MS. Events without usable times schedule nothing.
 */
package com.pelratra.v2.ui.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.utils.EpgUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgEventFinishHandler {


    private lateinit var currentEpg: EpgChannelResponse
    private var disposable: Disposable? = null
    private val _finishLd = MutableLiveData<EpgChannelResponse>()
    val finishLd: LiveData<EpgChannelResponse> = _finishLd


    fun updateEvent(newEvent: EpgChannelResponse) {
        this.currentEpg = newEvent
        // Disposing first means an event with no usable times still cancels the previous event's
        // timer.
        disposable?.dispose()
        val delay = calculateDelay(currentEpg)
        // A result of -1 means there is no end time, or the event is past and has no start time.
        if (delay < 0) return
        // The wait is cut to whole seconds and take(1) keeps only the first tick. An event ending
        // 1.5 s from now gives 1500 + 2000 = 3500 ms, so it fires after 3 s.
        disposable = Observable.interval(delay / 1000, TimeUnit.SECONDS)
            .take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _finishLd.postValue(currentEpg)
            }
    }


    /**
     * Stops any pending timer; finishLd keeps its last value.
     */
    fun cancelHandler() {
        disposable?.dispose()
    }


    private fun calculateDelay(epgChannelResponse: EpgChannelResponse): Long {
        val endTime = epgChannelResponse.endTime?.let {
            EpgUtils.getTimeInMillisFromEndTime(it)
        }

        if (endTime != null) {
            val currentTime = Date().time

            if (currentTime <= endTime) {
                return getLiveDelay(currentTime, endTime)
            } else {
                val startTime = epgChannelResponse.startTime?.let {
                    EpgUtils.getTimeInMillisFromStartTime(it)
                }
                if (startTime != null) {
                    return getCatchupDelay(startTime, endTime)
                }
            }
        }
        return -1
    }

    /**
     * A finished 60-minute event gives 3,600,000 + 2,000 ms, counted from this call rather than
     * from the event's end.
     */
    private fun getCatchupDelay(start: Long, end: Long): Long {
        return end - start + EXTRA_DELAY_MS
    }

    private fun getLiveDelay(currentTime: Long, end: Long): Long {
        return end - currentTime + EXTRA_DELAY_MS
    }

}

package com.pelratra.v2.ui.epg

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.content.requests.carelements.CarouselItem
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.observers.DisposableSingleObserver

class FindReminderObserver(private val carouselItem: CarouselItem,
                           private val mutableLiveData: MutableLiveData<NotificationEpg>
) : DisposableSingleObserver<List<NotificationEpg>>() {
    /**
     * Errors are recorded and logged only; the live data is not updated.
     */
    override fun onError(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.d("EpgViewModel", "fetchNotificationEpgAndFitWithEpg error:", e)
    }

    /**
     * Empty list or no matching id posts nothing, so observers keep their previous value.
     */
    override fun onSuccess(list: List<NotificationEpg>) {
        if (list.isNotEmpty()) {
            val fitEpg = list.find { notificationEpg ->
                carouselItem.epgEventId == notificationEpg.epgChannelResponse?.id
            }
            if (fitEpg != null) {
                // postValue lets this run off the main thread.
                mutableLiveData.postValue(fitEpg)
            }
        }
    }
}

/*
 * Keeps stored EPG reminder records in step with the screen: it looks them up by id, saves new
 * ones, removes them and finds the next reminder to show, all through a DataRepository. Each
 * repository call runs on the IO scheduler, delivers its result on the main thread and is added to
 * cd. Results reach observers through LiveData: one record by id, a newly saved record carrying
 * its generated id, and the earliest reminder that has not ended for each of three show-next
 * cases. A successful save goes on to run the show-next lookup for the remind-later case. Failures
 * are logged, and removal failures are also reported to Crashlytics.
 */
package com.pelratra.v2.ui.reminder.reminder5minutes

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.v2.utils.ReminderUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * These three keys choose which LiveData getNotificationsForShowNext posts to; any other string
 * makes it post nothing.
 */
const val SHOW_NEXT_WHEN_REMIND_LATER = "show_next_when_remind_later"
const val SHOW_NEXT_WHEN_CLOSE = "show_next_when_close"
const val SHOW_NEXT_WHEN_WATCH = "show_next_when_watch"
const val TAG = "Reminder5MinutesEpgViewModel"

class Reminder5MinutesEpgViewModel @Inject
constructor() : BaseViewModel() {
    // Built in init from the login service and the movies DAO rather than injected.
    var loginRepository: DataRepository

    val notificationEpg = MutableLiveData<NotificationEpg>()
    val notificationEpgWorker = MutableLiveData<NotificationEpg>()
    val notificationEpgForShowNextWhenClose = MutableLiveData<NotificationEpg?>()
    val notificationEpgForShowNextWhenRemindLater = MutableLiveData<NotificationEpg?>()
    val notificationEpgForShowNextWhenWatch = MutableLiveData<NotificationEpg?>()

    init {
        loginRepository = DataRepository(
            ApiFactory.createLoginService(),
            DatabaseHolder.database().moviesDao()
        )
    }

    // Posts the matching record on success; on error it only logs, and notificationEpg keeps its
    // previous value.
    fun getNotificationEpgById(id : Long) {
        cd.add(loginRepository.getNotificationEpgById(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                notificationEpg.postValue(it)
            }, {
                Log.d(TAG, "getNotificationEpgById: ${it.message}", it)
            })
        )
    }


    fun saveNotificationEpg(item: EpgChannelResponse, channelResponse: ChannelResponse) {

        val notificationEpgToSave: NotificationEpg =
            ReminderUtils.prepareNotificationEpg(item, channelResponse, false)

        cd.add(loginRepository.saveNotificationEpg(notificationEpgToSave)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Long>() {
                override fun onSuccess(idNotification: Long) {
                    // update id of obj
                    notificationEpgToSave.idNotification = idNotification

                    notificationEpgWorker.postValue(notificationEpgToSave)

                    // Reached only after a successful save; a failed save posts nothing and skips
                    // this lookup.
                    getNotificationsForShowNext(SHOW_NEXT_WHEN_REMIND_LATER)
                }

                override fun onError(e: Throwable) {
                    Log.d("EpgViewModel", "saveNotificationEpg error:", e)
                }
            }))
    }

    fun removeNotificationEpg(notificationEpg: NotificationEpg) {

        cd.add(loginRepository.removeNotificationEpg(notificationEpg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {

                // Nothing is posted on completion, so no LiveData is refreshed after a removal.
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.d("EpgViewModel", "removeNotificationEpg error:", e)
                }
            }))
    }

    fun getNotificationsForShowNext(type: String) {
        // Read once, so the repository query and the end-time filter below use the same instant.
        val currentTime = Date().time
        cd.add(loginRepository.getNotificationsForShowNext(currentTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // keep reminders that have not ended yet, earliest start first
                val list = it.filter {
                    // A record is kept only if its end lies after now: with now at 20:30, a show
                    // ending at 21:00 stays and one ending at 20:00 is dropped. A record with no
                    // epgChannelResponse or endTime throws here; in the sort, a missing start time
                    // gives a null key, which sorts first.
                    currentTime <
                            EpgUtils.getTimeInMillisFromEndTime(
                                it.epgChannelResponse?.endTime!!
                            )
                }.sortedBy { it.epgChannelResponse?.startTime?.let { it1 ->
                    EpgUtils.getTimeInMillisFromStartTime(
                        it1
                    )
                } }

                // Each branch posts the first, earliest-starting entry, or posts null when no
                // reminder is left.
                when (type) {
                    SHOW_NEXT_WHEN_REMIND_LATER -> {
                        if (list.isNotEmpty()) {
                            notificationEpgForShowNextWhenRemindLater.postValue(list[0])
                        } else {
                            notificationEpgForShowNextWhenRemindLater.postValue(null)
                        }
                    }
                    SHOW_NEXT_WHEN_CLOSE -> {
                        if (list.isNotEmpty()) {
                            notificationEpgForShowNextWhenClose.postValue(list[0])
                        } else {
                            notificationEpgForShowNextWhenClose.postValue(null)
                        }
                    }
                    SHOW_NEXT_WHEN_WATCH -> {
                        if (list.isNotEmpty()) {
                            notificationEpgForShowNextWhenWatch.postValue(list[0])
                        } else {
                            notificationEpgForShowNextWhenWatch.postValue(null)
                        }
                    }
                }

            }, {
                // On failure none of the three show-next LiveData is posted, so their observers
                // keep their previous values.
                Log.d(TAG, "getNotificationsForShowNext: ${it.message}", it)
            })
        )
    }
}

/*
 * Loads, deletes and picks upcoming EPG reminders through a DataRepository, running each query on
 * the RxJava IO scheduler and observing results on the Android main thread. Results reach
 * observers only through three LiveData fields: one for a reminder fetched by id, and two for the
 * next reminder, chosen by the type string the caller passes. Errors are logged and never posted,
 * so observers keep their last value when a call fails.
 */
package com.pelratra.v2.ui.reminder

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.pelratra.v2.repository.DataRepository
import com.pelratra.v2.repository.api.ApiFactory
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.repository.db.DatabaseHolder
import com.pelratra.v2.ui.common.BaseViewModel
import com.pelratra.v2.utils.EpgUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject

/**
 * Top-level constants, visible across the package; the two type strings decide which LiveData
 * getNotificationsForShowNext writes to.
 */
const val TAG = "ReminderStartEpgViewModel"
const val SHOW_NEXT_WHEN_WATCH = "show_next_when_watch"
const val SHOW_NEXT_WHEN_CLOSE = "show_next_when_close"

class ReminderStartEpgViewModel @Inject constructor() : BaseViewModel() {
    /**
     * Built at construction from the login API service and the movies DAO, so creating this
     * ViewModel calls DatabaseHolder.database(); it is a var and can be reassigned.
     */
    var loginRepository = DataRepository(
        ApiFactory.createLoginService(),
        DatabaseHolder.database().moviesDao()
    )

    val notificationEpg = MutableLiveData<NotificationEpg>()
    val notificationEpgForShowNextWhenClose = MutableLiveData<NotificationEpg?>()
    val notificationEpgForShowNextWhenWatch = MutableLiveData<NotificationEpg?>()

    /**
     * Whatever the repository emits, including null, is posted unchanged to notificationEpg; a
     * failure is only logged.
     */
    fun getNotificationEpgById(id: Long) {
        cd.add(
                loginRepository.getNotificationEpgById(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ twoFAData: NotificationEpg? ->
                            notificationEpg.postValue(twoFAData)
                        }) { throwable: Throwable ->
                            Log.d(TAG, "getNotificationEpgById: " + throwable.message, throwable)
                        }
        )
    }

    /**
     * Completion needs no action; failures are sent to Crashlytics and logged, and nothing is
     * posted.
     */
    fun removeNotificationEpg(notificationEpg: NotificationEpg) {
        cd.add(
                loginRepository.removeNotificationEpg(notificationEpg)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                            }
                            override fun onError(e: Throwable) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Log.d("EpgViewModel", "saveNotificationEpg error:", e)
                            }
                        })
        )
    }

    // Posts the earliest-starting reminder that has not ended yet (or null) to the LiveData for the given type.
    fun getNotificationsForShowNext(type: String) {
        // Captured once so the repository query and the end-time filter below use the same
        // instant.
        val currentTime = Date().time
        cd.add(
                loginRepository.getNotificationsForShowNext(currentTime)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ items: List<NotificationEpg?> ->
                            val list = items.filter { data: NotificationEpg? -> currentTime < EpgUtils.getTimeInMillisFromEndTime(data?.epgChannelResponse?.endTime!!) }
                            // Kotlin's sortedBy puts null keys first, so start times 10:00, 09:00
                            // and a missing one sort as missing, 09:00, 10:00, and the first of
                            // these is picked.
                            val sortedList = list.sortedBy { o: NotificationEpg? ->
                                o?.epgChannelResponse?.startTime?.let {
                                    EpgUtils.getTimeInMillisFromStartTime(it)
                                }
                            }

                            // Any type other than the two constants posts nothing.
                            if (type == SHOW_NEXT_WHEN_WATCH) {
                                if (sortedList.isNotEmpty()) {
                                    notificationEpgForShowNextWhenWatch.postValue(sortedList[0])
                                } else {
                                    // Null is posted so observers learn that no upcoming reminder
                                    // is left.
                                    notificationEpgForShowNextWhenWatch.postValue(null)
                                }
                            } else if (type == SHOW_NEXT_WHEN_CLOSE) {
                                if (sortedList.isNotEmpty()) {
                                    notificationEpgForShowNextWhenClose.postValue(sortedList[0])
                                } else {
                                    notificationEpgForShowNextWhenClose.postValue(null)
                                }
                            }

                        }) { throwable: Throwable ->
                            Log.d(
                                    TAG,
                                    "getNotificationsForShowNext: " + throwable.message,
                                    throwable
                            )
                        }
        )
    }

}

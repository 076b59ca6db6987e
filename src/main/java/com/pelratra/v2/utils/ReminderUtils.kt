/*
 * Builds reminder records for programme-guide events and schedules them as one-shot background
 * jobs that run a ReminderWorker at the reminder time. prepareNotificationEpg works out the firing
 * time from the event's start time. The two set methods then enqueue the worker, delayed by the
 * gap between now and that time, and pass it only the notification id. cancelNotification removes
 * a shown notification by its id.
 */
package com.pelratra.v2.utils

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.pelratra.v2.broadcast.ReminderWorker
import com.pelratra.v2.repository.content.requests.channels.ChannelResponse
import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import java.util.Date
import java.util.concurrent.TimeUnit

object ReminderUtils {

    fun prepareNotificationEpg(
        item: EpgChannelResponse,
        channelResponse: ChannelResponse,
        isReminder5MinutesBeforeEvent: Boolean,
    ): NotificationEpg {
        // The five-minute variant fires 300000 ms earlier, so an event starting at 20:00:00 gives
        // 19:55:00. The last constructor argument is true only for the start-of-event reminder.
        val time = if (isReminder5MinutesBeforeEvent) {
            EpgUtils.getDateObjFromStartTime(item.startTime!!).time - 60000 * 5
        } else {
            EpgUtils.getDateObjFromStartTime(item.startTime!!).time
        }
        return NotificationEpg(
            time,
            item,
            channelResponse.copy(listEpgChannelInfo = emptyList()),
            !isReminder5MinutesBeforeEvent,
        )
    }

    fun isEventWillStartInLessThan5Minutes(epgChannelResponse: EpgChannelResponse): Boolean {
        val date = Date(System.currentTimeMillis()).time
        val diff = EpgUtils.getDateObjFromStartTime(epgChannelResponse.startTime!!).time - date
        // toMinutes truncates, so a start 5 min 59 s away gives 5 and returns true. An event that
        // has already started gives a negative difference and also returns true.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        return minutes <= 5
    }

    fun setRemind5MinutesBeforeEvent(context: Context, notificationEpg: NotificationEpg) {
        // The worker receives only the notification id, under the key "notificationWorkerId".
        val data = Data.Builder().run {
            putLong("notificationWorkerId", notificationEpg.idNotification)
            build()
        }
        // The shared tag lets every reminder job be looked up or cancelled as a group.
        val simpleRequest = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setInitialDelay(
                getInitialDelay(notificationEpg.timeInMillis!!),
                TimeUnit.MILLISECONDS
            )
            .setInputData(data)
            .addTag("notificationsWorker")
            .build()
        WorkManager.getInstance(context).enqueue(simpleRequest)
    }

    fun setRemindStartEvent(context: Context, notificationEpg: NotificationEpg) {
        val data = Data.Builder().run {
            putLong("notificationWorkerId", notificationEpg.idNotification)
            build()
        }
        val simpleRequest = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setInitialDelay(
                getInitialDelay(notificationEpg.timeInMillis!!),
                TimeUnit.MILLISECONDS
            )
            .setInputData(data)
            .addTag("notificationsWorker")
            .build()
        WorkManager.getInstance(context).enqueue(simpleRequest)
    }

    /**
     * Milliseconds from now until the given time. For example, a time 60000 ms ahead yields a
     * delay of 60000.
     */
    private fun getInitialDelay(eventTimeInMillis: Long) =
        eventTimeInMillis - Date(System.currentTimeMillis()).time

    fun cancelNotification(context: Context, id: Int) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(id)
    }
}

/*
 * Runs a background WorkManager job that loads one stored reminder by the id in its input data and
 * alerts the user if the program has not yet ended. createWork fetches the NotificationEpg from
 * the shared dataRepository and compares the current time with the program's start and end. It
 * then passes the reminder to sendNotification, which builds the tap intent, the message text and
 * the notification channel, and posts a ReminderEvent on the default EventBus. The job's output
 * repeats the id, the start flag it chose and the optional time in millis.
 */
package com.pelratra.v2.broadcast

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.pelratra.v2.events.ReminderEvent
import com.pelratra.v2.repository.content.requests.channels.notification.NotificationEpg
import com.pelratra.v2.ui.tabs.TabsActivity
import com.pelratra.v2.utils.EpgUtils
import com.pelratra.voliatv.R
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import java.util.Date

class ReminderWorker(context: Context, workerParams: WorkerParameters) :
    RxWorker(context, workerParams) {

    override fun createWork(): Single<Result> {
        // An absent id reads as 0L.
        val notificationId = inputData.getLong(NOTIFICATION_WORKER_EXTRA_ID, 0L)

        return dataRepository.getNotificationEpgById(notificationId)
            .map {
                // Посылаем нотификация до конца эфира
                val currentDate = Date()

                // The start and end times must both be present: each !! throws if
                // epgChannelResponse, startTime or endTime is null, and that error ends the
                // Single.
                val epgStartDate = EpgUtils.getDateObjFromStartTime(it.epgChannelResponse?.startTime!!)
                val epgEndDate = EpgUtils.getDateObjFromEndTime(it.epgChannelResponse!!.endTime!!)

                var isNotificationOnStart = it.isNotificationOnStart
                // Only a program that has not ended gets a notification. Once it has started, the
                // start wording is forced. For example, a 20:00–21:00 program checked at 20:10
                // gives true even if the stored flag was false.
                if (currentDate.before(epgEndDate)) {
                    if (currentDate.after(epgStartDate)) {
                        isNotificationOnStart = true
                    }

                    sendNotification(applicationContext, it, isNotificationOnStart)
                    val reminderEvent = ReminderEvent(it)
                    EventBus.getDefault().post(reminderEvent)
                }

                // The output is built even when nothing was sent, and it carries the flag as
                // possibly overridden above, not the stored value.
                val builder = Data.Builder()
                builder.putLong(NOTIFICATION_WORKER_EXTRA_ID, it.idNotification)
                builder.putBoolean(NOTIFICATION_WORKER_EXTRA_IS_NOTIFICATION_ON_START_EPG, isNotificationOnStart)
                // The time in millis is added only when present, so anyone reading the output must
                // treat that key as optional.
                if(it.timeInMillis != null)
                    builder.putLong(NOTIFICATION_WORKER_EXTRA_TIME_IN_MILLIS, it.timeInMillis!!)

                Result.success(
                    builder.build()
                )
            }
    }

    private fun sendNotification(context: Context, notificationEpg: NotificationEpg, isNotificationOnStart: Boolean) {
        // Tapping the notification opens TabsActivity, clearing the activities above it. The
        // extras mark this as a reminder launch and carry the channel id.
        val intent = Intent(context, TabsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("extra_key_launch_type", "reminder_launch_type")
        intent.putExtra("extra_key_notification_epg", notificationEpg.channelResponse.id)

        // The channel id also serves as the request code, so reminders for the same channel share
        // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
        val pendingIntent = PendingIntent.getActivity(context, notificationEpg.channelResponse.id!!,
            intent, PendingIntent.FLAG_UPDATE_CURRENT)


        // Строка для отображения в сообщении пуш уведомления
        val timeEpgSub = notificationEpg.epgChannelResponse?.startTime?.let { EpgUtils.getDuration(it) }.toString()

        // A program that has started gets the start text; otherwise the text also includes the
        // duration string from above.
        val strPushText = if (isNotificationOnStart) {
            context.getString(
                R.string.reminder_epg_start2, notificationEpg.epgChannelResponse?.title,
                notificationEpg.channelResponse.title
            )
        } else
            context.getString(
                R.string.reminder_5min_title, notificationEpg.epgChannelResponse?.title,
                notificationEpg.channelResponse.title, timeEpgSub
            )

        // One string resource serves as the channel id for both the builder and the channel
        // created below.
        val channelName = context.getString(R.string.volia_tv_notification_channel_id)
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val builder = NotificationCompat.Builder(context, channelName)
            .setSmallIcon(R.drawable.ic_notification_push)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(strPushText)
            .setAutoCancel(true)
            .setSound(alarmSound)
            .setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O onward; creating a channel whose id already exists
        // does not make a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelName, "Воля TV", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The notification id is the reminder id truncated to Int, so a later notification with
        // the same id replaces the one shown.
        notificationManager.notify(notificationEpg.idNotification.toInt(), builder.build())
    }
}

/*
 * Each intent is handled on the IntentService worker thread. It asks the Notifications store for
 * programme ids due soon relative to the current time. For each one it posts a notification,
 * records an analytics event with the channel id and removes the entry from the store. Tapping a
 * notification opens StartActivity with the channel id and a fullscreen flag in its extras.
 */
package com.pelratra.managers;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.pelratra.models.ChannelSchedule;
import com.pelratra.v2.repository.content.common.EventManager;
import com.pelratra.v2.repository.content.requests.seostat.Event;
import com.pelratra.v2.ui.entrance.StartActivity;
import com.pelratra.voliatv.R;

import java.util.ArrayList;
import java.util.Calendar;

public class NotificationScheduleService extends IntentService {
    public NotificationScheduleService() {
        super("NotificationScheduleService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Notifications notifications = Notifications.getInstance(getApplicationContext());
        long now = Calendar.getInstance().getTimeInMillis();
        ArrayList<String> programIds = notifications.getSoon(now);
        for (int i = 0; i < programIds.size(); i++) {
            String programId = programIds.get(i);
            // Null ids are skipped without being removed from the store.
            if (programId != null) {
                // The current time is truncated to int and the loop index is added, so ids within
                // one run differ. The same value is the PendingIntent request code, which keeps
                // each notification's intent separate instead of letting FLAG_UPDATE_CURRENT
                // replace another one's extras.
                int notificationId = (int) System.currentTimeMillis() + i;
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                ChannelSchedule schedule = notifications.getInfo(programId);
                Notification notification = buildNotification(schedule, notificationId);
                manager.notify(notificationId, notification);
                // The entry's info is read and used before removeNotification is called for that
                // id.
                saveEvent(schedule.getChannelId());
                notifications.removeNotification(programId);
            }
        }
    }

    private void saveEvent(String channelId) {
        // The event detail is a semicolon-separated list of key=value pairs; only channel_id
        // varies.
        EventManager.INSTANCE.saveEvent(
                Event.NOTIFICATION_RPN_SHOW,
                Event.NOTIFICATION_RPN_SHOW.getEventValue(),
                "vod_asset_id=null;" + "channel_id=" + channelId
                        + ";" + "content_type=CHANNEL;" + "type=VOD_ASSET;" + "epgEventState=FUTURE"
        );

    }

    private Notification buildNotification(ChannelSchedule channelScheduleInfo, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_notification_volia_2)
                .setContentTitle(channelScheduleInfo.getTitle() + getString(R.string.label_starting_soon))
                .setContentText(channelScheduleInfo.getDescription())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(channelScheduleInfo.getDescription()));
        Intent intent = new Intent(this, StartActivity.class);
        Bundle bundle  = new Bundle();
        // The channel id goes under the key "channel_url".
        bundle.putString("channel_url", channelScheduleInfo.getChannelId());
        bundle.putBoolean("is_fullscreen", true);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }
}

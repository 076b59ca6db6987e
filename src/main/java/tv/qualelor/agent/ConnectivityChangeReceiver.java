package tv.qualelor.agent;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

/**
 * Handles both connectivity broadcasts and its own alarm. The first online event starts a settle
 * delay, and the settle alarm's delivery sends cached data and clears the state. The flags are
 * static, so they last only as long as the process.
 */
public class ConnectivityChangeReceiver extends BroadcastReceiver {
    public static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();
    private static final int REQUEST_CODE = 941012596;
    private static boolean firstConnect = true;     // first connect to network
    private static boolean timerWasStarted = false; // delay for collect network data is started

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "CONNECTIVITY_CHANGE");
        if (MonitorUtils.isOnline(context)) {
            // first connection
            if (firstConnect) {
                // Only the alarm (an explicit intent without an action) reaches this branch.
                // Going offline clears timerWasStarted, so after a drop the delay starts again.
                if (timerWasStarted && intent.getAction() == null) {
                    Log.i(TAG, "CONNECTIVITY_CHANGE start send cached events");
                    if (MonitorAgent.getInstance().getLoginManager().isLoggedIn()) {
                        // send only when logged in
                        NetworkManager.sendCollectedData(context);
                    }
                    cancel(context);
                    firstConnect = false;
                    timerWasStarted = false;
                } else if (!timerWasStarted) {
                    // start delay to collect all network info before collecting data
                    scheduleAlarm(context, MonitorAgent.getInstance().getCurrentConfig().getLong("delay_playback_settle"));
                    timerWasStarted = true;
                }
            }
        } else {
            // Marks the next online event as a first connection and drops any pending settle
            // alarm.
            firstConnect = true;
            timerWasStarted = false;
            cancel(context);
        }
    }

    private void scheduleAlarm(Context context, long timeInMilliseconds) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, ConnectivityChangeReceiver.class);
        // FLAG_CANCEL_CURRENT with a fixed request code keeps at most one pending alarm.
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, REQUEST_CODE,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AlarmManagerStartNewApiWrapper.start(alarmManager, timeInMilliseconds, pIntent);
        } else {
            alarmManager.set(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + timeInMilliseconds, pIntent);
        }

    }

    /**
     * A separate class keeps setExact referenced only on API 19+, where set became inexact. RTC
     * uses wall-clock time and does not wake the device.
     */
    @TargetApi(19)
    static class AlarmManagerStartNewApiWrapper {
        static void start(AlarmManager alarmManager, long timeInMilliseconds, PendingIntent pendingIntent) {
            alarmManager.setExact(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + timeInMilliseconds, pendingIntent);
        }
    }

    /**
     * The intent and request code must match those in scheduleAlarm for the alarm to be cancelled.
     */
    static void cancel(Context context) {
        Log.d(TAG, "cancel");
        Intent intent = new Intent(context, ConnectivityChangeReceiver.class);
        final PendingIntent pIntent = PendingIntent.getBroadcast(context, REQUEST_CODE,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pIntent);
        context.stopService(intent);
    }
}

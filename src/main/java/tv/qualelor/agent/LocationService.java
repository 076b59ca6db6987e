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
 * @hide
 */
public class LocationService extends BroadcastReceiver {

    public static final String TAG = "LocationService";

    /**
     * start and cancel build the same broadcast with this code, so cancel matches the scheduled
     * alarm.
     */
    private static final int SERVICE_REQUEST_CODE = 654138899;

    @Override
    public void onReceive(Context context, Intent intent) {
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();

        long interval = configuration.getLong("location_interval");

        // Rescheduling happens before the location_active check, so the chain keeps running while
        // inactive. Only an interval of 0 or less stops it.
        start(context, interval);

        if (configuration.is("location_active")) MonitorAgent.getInstance().locationUpdate(context);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static class AlarmManagerStartNewApiWrapper{
        static void start(AlarmManager alarmManager, long interval, PendingIntent pendingIntent){
            // setExact fires at the set time on KITKAT and later, where set may be deferred. RTC
            // does not wake the device.
            alarmManager.setExact(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + interval, pendingIntent);
        }
    }


    static void start(Context context, long interval){
        Log.d(TAG, "scheduled (interval=" + interval + ")");

        if(0 < interval) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, so only one alarm is
            // outstanding.
            PendingIntent pending = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE, new Intent(context, LocationService.class), PendingIntent.FLAG_CANCEL_CURRENT);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                AlarmManagerStartNewApiWrapper.start(alarmManager, interval, pending);
            else alarmManager.set(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + interval, pending);
        } else {
            Log.w(TAG, "Wrong update interval " + interval + ". Service will be stopped");

            cancel(context);
        }
    }

    static void cancel(Context context){
        Log.d(TAG, "cancel");
        Intent intent = new Intent(context, LocationService.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);

        context.stopService(intent);
    }
}

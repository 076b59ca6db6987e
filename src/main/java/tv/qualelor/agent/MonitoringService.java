/*
 * Runs monitoring on a one-shot alarm that delivers a broadcast back to this receiver. Each
 * delivery rearms the alarm from the current heartbeat_interval and runs the updates the
 * configuration enables. start and cancel build the PendingIntent from the same request code and
 * target class, so a new schedule replaces the pending one and cancel matches it. A non-positive
 * interval ends the cycle.
 */
package tv.qualelor.agent;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

/**
 * This class implements subscribing for monitoring event.
 */
public class MonitoringService extends BroadcastReceiver {

  public static final String TAG = MonitoringService.class.getSimpleName();
  private static final int SERVICE_REQUEST_CODE = 654138898;

  @Override
  public void onReceive(Context context, Intent intent) {

    // The configuration is read on every alarm, so a changed interval or switch takes effect from
    // this delivery on.
    Configuration cfg = MonitorAgent.getInstance().getCurrentConfig();
    start(context, cfg.getLong("heartbeat_interval"));

    // This method is called for every alarm update and starts the collection of monitoring data
    //set alarm again because it doesn't repeat automatically
    if (cfg.is("heartbeat_active")) {
      MonitorAgent.getInstance().heartbeatUpdate(context);
    }
    if (cfg.is("cpu_active")) {
      MonitorAgent.getInstance().cpuLoadUpdate(context);
    }
    if (cfg.is("memory_active")) {
      MonitorAgent.getInstance().memoryUsageUpdate(context);
    }
    if (cfg.is("network_active")) {
      MonitorAgent.getInstance().networkStatsUpdate(context);
    }
  }

  /**
   * Start and subscribe a service.
   *
   * @param interval preferred update interval
   */
  static void start(Context context, long interval) {
    Log.d(TAG, "scheduled (interval=" + interval + ")");
    // interval is in milliseconds added to wall-clock time, so 60000 fires about a minute later; 0
    // or negative cancels instead.
    if (0 < interval) {
      AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // FLAG_CANCEL_CURRENT discards the earlier PendingIntent for this request code, so each call
      // replaces the previous schedule.
      PendingIntent alarmIntent = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE,
              new Intent(context, MonitoringService.class),
              PendingIntent.FLAG_CANCEL_CURRENT);
      // From KitKat on, set() may be deferred by the system, so setExact is used there. RTC alarms
      // do not wake a sleeping device.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        AlarmManagerStartNewApiWrapper.start(alarmMgr, interval, alarmIntent);
      } else {
        alarmMgr.set(AlarmManager.RTC, Calendar.getInstance().getTimeInMillis() + interval, alarmIntent);
      }
    } else {
      Log.w(TAG, "Wrong update interval " + interval + ". Service will be stopped");
      cancel(context);
    }
  }

  /**
   * Cancel the service.
   */
  static void cancel(Context context) {
    Log.d(TAG, "cancel");
    Intent intent = new Intent(context, MonitoringService.class);
    // The request code and intent must match those used in start so AlarmManager.cancel finds the
    // scheduled alarm.
    PendingIntent alarmIntent = PendingIntent.getBroadcast(context, SERVICE_REQUEST_CODE,
            intent, PendingIntent.FLAG_CANCEL_CURRENT);
    AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmMgr.cancel(alarmIntent);
    context.stopService(intent);
  }

  static class AlarmManagerStartNewApiWrapper {
    static void start(AlarmManager alarmManager, long interval, PendingIntent alarmIntent) {
      alarmManager.setExact(AlarmManager.RTC,
              Calendar.getInstance().getTimeInMillis() + interval, alarmIntent);
    }
  }
}

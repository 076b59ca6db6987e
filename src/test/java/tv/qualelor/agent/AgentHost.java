package tv.qualelor.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Plays the part of Android for the agent under Robolectric: runs the IntentServices the agent
 * starts, fires its alarms, and gives each test fresh agent singletons.
 */
final class AgentHost {

    private AgentHost() {
    }

    /** Fresh singletons, and the battery and DHCP state a device always has. */
    static Application start() throws Exception {
        for (Class<?> type : new Class<?>[]{MonitorAgent.class, DatabaseManager.class, Preferences.class, Foreground.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        setStatic(ConnectivityChangeReceiver.class, "firstConnect", true);
        setStatic(ConnectivityChangeReceiver.class, "timerWasStarted", false);
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        return app;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs started services and the main looper until done, for at most 20 s. */
    static void runUntil(BooleanSupplier done) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's clock stands still, so the wait is counted in rounds of 5 ms (20 s in all).
        for (int round = 0; !done.getAsBoolean(); round++) {
            if (round > 4000) throw new AssertionError("agent did not get there in time");
            Intent intent = shadowOf(app).getNextStartedService();
            if (intent != null) {
                runService(intent);
            } else {
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static void runService(Intent intent) throws Exception {
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        IntentService service = (IntentService) Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent)
                .create().get();
        Method handle = type.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, intent);
    }

    /** Delivers the next alarm the agent scheduled for the receiver, as AlarmManager would. */
    static void fireAlarm(Class<? extends BroadcastReceiver> receiver) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // the agent's own threads schedule the alarms, so wait for it as runUntil does
        for (int round = 0; round <= 4000; round++) {
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                Intent intent = shadowOf(alarm.operation).getSavedIntent();
                if (receiver.getName().equals(intent.getComponent().getClassName())) {
                    receiver.getDeclaredConstructor().newInstance().onReceive(app, intent);
                    return;
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        throw new AssertionError("no alarm scheduled for " + receiver.getSimpleName());
    }

    static long scheduledInterval(Class<? extends BroadcastReceiver> receiver) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                return alarm.triggerAtTime - System.currentTimeMillis();
            }
        }
        return -1;
    }
}

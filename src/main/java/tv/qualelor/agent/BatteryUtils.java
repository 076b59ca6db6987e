package tv.qualelor.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Process-wide singleton. Only the most recently registered receiver is held; registering again
 * unregisters the one before.
 */
public class BatteryUtils {
    public static final String TAG = BatteryUtils.class.getSimpleName();
    private static BatteryUtils instance;
    private int lastLevel = -1;
    private BroadcastReceiver receiver;

    public static BatteryUtils getInstance() {
        if (instance == null)
            instance = new BatteryUtils();
        return instance;
    }

    public interface OnChangeBatteryLevelListener{
       void onLevelChanged(int level);
    }

    private BatteryUtils() {}



    /**
     * Use any Context to start watch for battery level.
     * Once level/percent was changed from last saved value - call callback method {OnChangeBatteryLevelListener#onLevelChanged(level)}.
     * <br>
     * Also don't forget to realise battery level changes listener.
     * @param context Something to init this register listener.
     * @param batteryLevelListener listener to receive changes.
     * @param once - if true once changed listener will be understood and unregistered from receive next events.
     *             If you need to know changes each n percents - set this to false
     */
    public void getBatteryLevelChanges(Context context, final OnChangeBatteryLevelListener batteryLevelListener, final boolean once) {
        unregisterListener(context);
        // The starting level comes from the current sticky value. The sticky broadcast delivered
        // on registration then fires the listener only if the level has already moved.
        lastLevel = getCurrentBatteryLevel(context);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int newBatteryLevel = getBatteryLevelInPercent(intent);

                if(lastLevel != newBatteryLevel) {
                    lastLevel = newBatteryLevel;
                    batteryLevelListener.onLevelChanged(newBatteryLevel);
                    // With once set, the receiver unregisters itself after the first reported
                    // change, using the context it was delivered with.
                    if(once && context != null) {
                        unregisterListener(context);
                    }
                }
            }
        };

        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(receiver, batteryLevelFilter);
    }



    public static int getCurrentBatteryLevel(Context context) {
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing; the call only returns the last sticky battery intent.
        Intent batteryStatus = context.registerReceiver(null, batteryLevelFilter);
        return getBatteryLevelInPercent(batteryStatus);
    }

    /**
     * Integer percent, rounded down: level 3 with scale 4 gives 75. A scale of 0 throws
     * ArithmeticException.
     */
    public static int getBatteryLevelInPercent(Intent batteryStatusIntent) {
        int level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level * 100 / scale;
    }



    public void unregisterListener(Context context) {
        if(context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e(BatteryUtils.TAG, "Unregister error. Battery Receiver not registered");
            }
        }
        receiver = null;
        lastLevel = -1;
    }



}

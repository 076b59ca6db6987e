/*
 * Reports headset state in two ways: static methods read the current wired or Bluetooth state
 * once, and the singleton registers broadcast receivers that call a listener on each change. The
 * instance keeps at most one wired and one Bluetooth receiver. Registering again first removes the
 * earlier receiver, and unregisterListeners removes both. With once set, a receiver removes itself
 * after its first broadcast.
 */
package tv.qualelor.agent;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

/**
 * Wired and Bluetooth headset state, and listeners for its changes.
 */
public class HeadsetUtils {
    public static final String TAG = HeadsetUtils.class.getSimpleName();
    private static HeadsetUtils instance;
    private BroadcastReceiver wiredReceiver;
    private BroadcastReceiver bluetoothReceiver;

    public interface OnChangeHeadsetStatusListener {
        void onStatusChanged(boolean isHeadphonesConnected);
    }

    private HeadsetUtils() {
    }

    public static HeadsetUtils getInstance() {
        if (instance == null)
            instance = new HeadsetUtils();
        return instance;
    }

    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager reads as not connected.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    /**
     * Answers false when there is no Bluetooth, it is off or the app may not read it.
     */
    public static void isHeadsetBluetoothOn(Context context, OnChangeHeadsetStatusListener listener) {
        boolean connected = false;
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Without the needed permission the query throws SecurityException, which leaves
            // connected at false.
            connected = adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            Log.w(TAG, "No permission to read the Bluetooth headset state");
        }
        // The listener is called synchronously on the caller's thread, exactly once, with false
        // whenever any check failed.
        listener.onStatusChanged(connected);
    }

    public void getHeadsetStatusChanges(Context context, final OnChangeHeadsetStatusListener listener, final boolean once) {
        // Removing the previous receiver first means only the newest listener hears wired changes.
        unregister(context, wiredReceiver);
        wiredReceiver = register(context, Intent.ACTION_HEADSET_PLUG, listener, once, "state", 1);
    }

    public void getHeadsetBluetoothStatusChanges(Context context, final OnChangeHeadsetStatusListener listener, final boolean once) {
        unregister(context, bluetoothReceiver);
        // Only STATE_CONNECTED counts as connected; intermediate states such as connecting or
        // disconnecting report false.
        bluetoothReceiver = register(context, BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, listener, once,
                BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED);
    }

    private BroadcastReceiver register(Context context, String action, final OnChangeHeadsetStatusListener listener,
                                       final boolean once, final String stateExtra, final int connectedState) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An intent without the state extra reads as -1, which never matches, so it
                // reports false.
                listener.onStatusChanged(intent.getIntExtra(stateExtra, -1) == connectedState);
                if (once) {
                    // The field still holds this receiver afterwards, so a later unregister of it
                    // reaches the catch in unregister and is only logged.
                    unregister(context, this);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));
        return receiver;
    }

    public void unregisterListeners(Context context) {
        unregister(context, wiredReceiver);
        unregister(context, bluetoothReceiver);
        wiredReceiver = null;
        bluetoothReceiver = null;
    }

    private static void unregister(Context context, BroadcastReceiver receiver) {
        if (context != null && receiver != null) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is caught here so cleanup can run more than once.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e(TAG, "Unregister error. Headset Receiver not registered");
            }
        }
    }
}

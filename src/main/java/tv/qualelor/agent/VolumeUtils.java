/*
 * Reads the music stream's volume index through AudioManager and reports it to listeners, either
 * once on request or on every volume-change broadcast. The shared instance holds at most one
 * broadcast receiver at a time, along with the context it was registered on. Registering again
 * first unregisters the old receiver, and unregisterListener clears both fields.
 */
package tv.qualelor.agent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

/**
 * The media volume index (0..15 on most devices) and a listener for its changes.
 */
public class VolumeUtils {
    public static final String TAG = VolumeUtils.class.getSimpleName();
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static VolumeUtils instance;
    private BroadcastReceiver receiver;
    /**
     * Kept so that a later registration can unregister the old receiver on the context it was
     * registered with.
     */
    private Context receiverContext;

    public interface OnChangeVolumeLevelListener {
        void onLevelChanged(int level);
    }

    public interface OnChangeVolumeLevelListener2 {
        void onLevelChanged(int level, boolean success);
    }

    private VolumeUtils() {
    }

    public static VolumeUtils getInstance() {
        if (instance == null)
            instance = new VolumeUtils();
        return instance;
    }

    /**
     * Answers 0 with success false when the audio service is not there.
     */
    public static void getCurrentVolumeLevel(Context context, OnChangeVolumeLevelListener2 listener) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            listener.onLevelChanged(0, false);
        } else {
            listener.onLevelChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), true);
        }
    }

    public void getVolumeLevelChanges(final Context context, final OnChangeVolumeLevelListener listener) {
        // The earlier receiver is dropped first, so a listener replaced here stops getting levels.
        if (receiver != null) unregisterListener(receiverContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the level anew on each broadcast rather than from the intent; a read made
                // without an audio service is not passed on.
                getCurrentVolumeLevel(context, new OnChangeVolumeLevelListener2() {
                    @Override
                    public void onLevelChanged(int level, boolean success) {
                        if (success) listener.onLevelChanged(level);
                    }
                });
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
        receiverContext = context;
    }

    public void unregisterListener(Context context) {
        if (context != null && receiver != null) {
            // Unregistering a receiver the context doesn't hold throws; that is logged, and the
            // fields are cleared anyway.
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                Log.e(TAG, "Unregister error. Volume Receiver not registered");
            }
        }
        receiver = null;
        receiverContext = null;
    }
}

package tv.qualelor.agent;

import android.util.Log;

/**
 * Queues events in the SQLite events table until EventNetworkService uploads them. The table keeps
 * at most "limit_value" events; older ones are dropped.
 */
final class EventQueue {
    private static final String TAG = EventQueue.class.getSimpleName();
    private static final EventQueue instance = new EventQueue();

    private EventQueue() {
    }

    static EventQueue getInstance() {
        return instance;
    }

    void add(SendEvent event) {
        if (event == null) {
            return;
        }
        try {
            DatabaseManager.getInstance().addEvent(event, MonitorAgent.getInstance().getCurrentConfig().getInt("limit_value"));
        } catch (IllegalStateException e) {
            Log.e(TAG, "Call MonitorAgent.init() method before use library", e);
        }
    }
}

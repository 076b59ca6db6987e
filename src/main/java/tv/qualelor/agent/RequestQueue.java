package tv.qualelor.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds debug messages written while a login is in progress; they are sent once the login is done
 * and dropped on logout or a new login.
 */
final class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();
    private final List<DebugRequest> requests = new ArrayList<>();

    static RequestQueue getInstance() {
        return instance;
    }

    synchronized void add(DebugRequest request) {
        requests.add(request);
    }

    synchronized void clean() {
        requests.clear();
    }

    /**
     * Sends the held messages when "debug_active" is on, then empties the queue.
     */
    synchronized void sendAll(Context context, Configuration configuration) {
        if (configuration.is("debug_active")) {
            for (DebugRequest request : requests) {
                NetworkManager.sendDebug(context, request.deviceId, request.message, configuration);
            }
        }
        requests.clear();
    }

    static class DebugRequest {
        final String deviceId;
        final String message;

        DebugRequest(String deviceId, String message) {
            this.deviceId = deviceId;
            this.message = message;
        }
    }
}

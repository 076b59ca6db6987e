package tv.qualelor.agent;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Uploads the queued events to the monitoring server, oldest first, in chunks: one line per event
 * (SendEvent.toLine), POSTed to me.pl?a=events with the ME id and the LRC of the body. A chunk is
 * deleted from the queue only when the server took it; on failure the rest waits for the next
 * heartbeat or for the network to come back.
 */
final public class EventNetworkService extends IntentService {
    public static final String TAG = "EventNetworkService";
    final static int FLAG_SEND_EVENTS = 2;
    private static final int CHUNK_SIZE = 100;

    public EventNetworkService() {
        super(EventNetworkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int eventType = intent.getIntExtra(ProfileNetworkService.EVENT_TYPE, -1);
        if (eventType != FLAG_SEND_EVENTS) {
            Log.e(TAG, "Unsupported event type " + eventType);
            return;
        }
        try {
            sendEvents(getBaseContext(), MonitorAgent.getInstance().getCurrentConfig());
        } finally {
            // sendCollectedData set the flag before starting this service.
            Preferences.getInstance(getBaseContext()).setSendingInProgress(false);
        }
    }

    void sendEvents(Context context, Configuration configuration) {
        DatabaseManager database = DatabaseManager.getInstance();
        int count = database.getEventsCount();
        while (count > 0) {
            List<SendEvent> events = database.getEvents(context, configuration, CHUNK_SIZE);
            StringBuilder body = new StringBuilder();
            for (SendEvent event : events) {
                body.append(event.toLine()).append('\n');
            }
            String url;
            try {
                url = monitorServer(configuration) + "mirimon/cgi-bin/me.pl?a=events&m="
                        + MonitorUtils.urlEncode(configuration.getMeId())
                        + "&lrc=" + MonitorUtils.calculateLRC(body.toString());
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'm'", e);
                return;
            }
            NetworkUtils.Response response = NetworkUtils.doPostRequest(url, configuration.getInt("delay_communication"),
                    body.toString(), "text/plain");
            if (response.code != NetworkUtils.RESPONSE_SUCCESS) {
                MonitorLog.communications(context, configuration, "Send events failed", "code=" + response.code);
                return;
            }
            MonitorLog.communications(context, configuration, "Send events successful", "count=" + events.size());
            database.deleteEvents(events);
            int left = database.getEventsCount();
            if (left >= count) {
                return;
            }
            count = left;
        }
    }

    /**
     * The monitoring server of the login, its ip first, with a protocol and a trailing '/'.
     */
    static String monitorServer(Configuration configuration) {
        String server = configuration.get("monitor_server_ip");
        if (TextUtils.isEmpty(server)) {
            server = configuration.get("monitor_server");
        }
        return withProtocol(configuration, server);
    }

    static String withProtocol(Configuration configuration, String server) {
        if (!NetworkUtils.containsProtocol(server)) {
            server = (configuration.hasLoginProtocol() ? configuration.getLoginProtocol() : "http") + "://" + server;
        }
        return server.endsWith("/") ? server : server + "/";
    }
}

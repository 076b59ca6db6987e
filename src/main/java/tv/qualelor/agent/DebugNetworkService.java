/*
 * Handles one intent per debug line on the IntentService worker thread, which runs queued intents
 * one after another. The line, the device id, the server candidates, the timeout and the optional
 * parent id all arrive as intent extras. The current configuration only supplies the protocol used
 * when the server has none. A failed or unencodable send is logged and dropped, with no retry.
 */
package tv.qualelor.agent;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Sends one line of the agent's log to the remote debug server ("debug_server", else
 * "mds_server"): POST debug/&lt;deviceId&gt;[?parent=&lt;id&gt;] with the line as body.
 */
final public class DebugNetworkService extends IntentService {
    public static final String TAG = "DebugNetworkService";
    final static int FLAG_SEND_DEBUG = 9;
    /**
     * Properties of API calls that never leave the device.
     */
    static final String[] EXCLUDED_DEBUG_PROPERTIES = {"password", "token"};

    public DebugNetworkService() {
        super(DebugNetworkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int eventType = intent.getIntExtra(ProfileNetworkService.EVENT_TYPE, -1);
        // The type extra must equal FLAG_SEND_DEBUG (9); a missing extra reads as -1 and is
        // rejected.
        if (eventType != FLAG_SEND_DEBUG) {
            Log.e(TAG, "Unsupported event type " + eventType);
            return;
        }
        String deviceId = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_1);
        String message = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_2);
        String server = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_3);
        if (TextUtils.isEmpty(server)) {
            server = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_4);
        }
        // When neither server extra is set, the line is dropped without a log entry.
        if (TextUtils.isEmpty(server)) {
            return;
        }
        int timeout = intent.getIntExtra(ProfileNetworkService.EVENT_PARAM_5, 0);
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        try {
            String url = EventNetworkService.withProtocol(configuration, server) + "debug/" + MonitorUtils.urlEncode(deviceId);
            if (intent.hasExtra(ProfileNetworkService.EVENT_PARAM_6)) {
                // The parent query is added only when the extra is present, so a parent of 0 is
                // still sent when it is given explicitly.
                url += "?parent=" + intent.getLongExtra(ProfileNetworkService.EVENT_PARAM_6, 0);
            }
            NetworkUtils.Response response = NetworkUtils.doPostRequest(url, timeout, message, "text/plain");
            if (response.code != NetworkUtils.RESPONSE_SUCCESS) {
                Log.w(TAG, "Debug line not sent: code=" + response.code);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'deviceId'", e);
        }
    }
}

/*
 * Handles one metadata upload per intent on the IntentService worker thread. The JSON body, media
 * type and asset id come from extras, while the server, ME id and timeout come from the current
 * configuration. Every response is written to the communications log, success or not, and nothing
 * is retried.
 */
package tv.qualelor.agent;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * Sends the metadata of a content (a JSON object of its attributes) to the metadata server
 * ("mds_server", else the monitoring server): POST metadata/&lt;asset&gt;?type=..&amp;me=..
 */
final public class MetadataNetworkService extends IntentService {
    public static final String TAG = "MetadataNetworkService";
    final static int FLAG_SEND_METADATA = 6;

    public MetadataNetworkService() {
        super(MetadataNetworkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int eventType = intent.getIntExtra(ProfileNetworkService.EVENT_TYPE, -1);
        if (eventType != FLAG_SEND_METADATA) {
            Log.e(TAG, "Unsupported event type " + eventType);
            return;
        }
        Configuration configuration = MonitorAgent.getInstance().getCurrentConfig();
        String json = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_1);
        // A missing media type is sent as UNKNOWN, which gives type=6; ON_DEMAND would give
        // type=2.
        Monitor.MediaType mediaType = (Monitor.MediaType) intent.getSerializableExtra(ProfileNetworkService.EVENT_PARAM_2);
        String asset = intent.getStringExtra(ProfileNetworkService.EVENT_PARAM_5);

        // An mds_server value only gets a protocol and a trailing slash added; otherwise
        // monitorServer picks monitor_server_ip, then monitor_server.
        String server = configuration.get("mds_server");
        server = TextUtils.isEmpty(server) ? EventNetworkService.monitorServer(configuration)
                : EventNetworkService.withProtocol(configuration, server);
        try {
            String url = server + "metadata/" + MonitorUtils.urlEncode(asset)
                    + "?type=" + (mediaType == null ? Monitor.MediaType.UNKNOWN : mediaType).getValue()
                    + "&me=" + MonitorUtils.urlEncode(configuration.getMeId());
            // The timeout is delay_communication, which is 10000 by default.
            NetworkUtils.Response response = NetworkUtils.doPostRequest(url, configuration.getInt("delay_communication"),
                    json, NetworkUtils.CONTENT_JSON);
            MonitorLog.communications(getBaseContext(), configuration, "Send metadata", url, "code=" + response.code);
        } catch (UnsupportedEncodingException e) {
            // urlEncode threw before the request was made, so nothing was sent.
            Log.e(TAG, "Error while encoding metadata params", e);
        }
    }
}

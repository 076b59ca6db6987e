package tv.qualelor.agent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

/**
 * User-profile values kept on the profile server ("set_get_server", else "mds_server") under the
 * user id and application id of the login.
 */
final class Profile {
    private final Context context;
    private final Configuration configuration;

    Profile(Context context, Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /**
     * @return false when not logged in; the value is then not sent.
     */
    boolean set(String key, String value, Monitor.ProfileSetType setType, Monitor.ProfileDataType dataType,
                Monitor.ProfilePrivacyType privacyType, String userId) {
        return NetworkManager.profileSet(context, key, value, setType, dataType, privacyType, userId,
                configuration.get("app_id"));
    }

    /**
     * The listener is called on the main thread, with null when the server could not be reached.
     */
    void get(String key, final Monitor.OnProfileGetListener listener) {
        NetworkManager.profileGet(context, key, configuration.getUserId(), configuration.get("app_id"),
                new Messenger(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        listener.onProfileGet((Monitor.ProfileGetResponse) msg.obj);
                    }
                }));
    }
}

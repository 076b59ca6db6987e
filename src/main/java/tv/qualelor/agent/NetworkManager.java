package tv.qualelor.agent;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

/**
 * Static helpers that turn each agent call into an Intent for one of the network services. The
 * "event_type" extra picks the operation, and the meaning of each "event_param_N" depends on that
 * type.
 */
final class NetworkManager {

    /**
     * Generic attribute type.
     */
    static final int TYPE_GENERIC_ATTRIBUTE = 1;

    /**
     * Consumption method type.
     */
    static final int TYPE_CONSUMPTION_METHOD = 2;

    /**
     * Only static methods; no instances.
     */
    private NetworkManager() {
        // Nothing to do
    }

    /**
     * Not gated by allowed(), since it runs before a login state exists.
     */
    static void login(final Context ctx, final String serverUrl, final String serverIp, final String tenantId,
                      final String customer, final String uuid, final String appUrl,
                      final String appVersion, final Boolean isBackground, final Boolean appUrlArg,
                      final String redirectUrl, final String adServer, final String advertType,
                      final Long advertParamsJson, final boolean disableP2P, final Messenger callback) {
        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);

        // Type codes are per service: 9 means a typed profile set on ProfileNetworkService but a
        // debug send on DebugNetworkService.
        serviceIntent.putExtra("event_type", 0);

        serviceIntent.putExtra("event_param_server_url", serverUrl);
        serviceIntent.putExtra("event_param_server_ip", serverIp);
        serviceIntent.putExtra("event_param_1", tenantId);
        serviceIntent.putExtra("event_param_2", customer);
        serviceIntent.putExtra("event_param_3", uuid);
        serviceIntent.putExtra("event_param_4", appUrl);
        serviceIntent.putExtra("event_param_5", appVersion);
        // Boolean and Long arguments bind to the Serializable overload of putExtra, so a null
        // value is stored rather than unboxed and thrown on.
        serviceIntent.putExtra("event_param_6", isBackground);
        serviceIntent.putExtra("event_param_7", appUrlArg);
        serviceIntent.putExtra("event_param_8", redirectUrl);
        serviceIntent.putExtra("event_param_9", adServer);
        serviceIntent.putExtra("event_param_10", advertType);
        serviceIntent.putExtra("event_param_11", advertParamsJson);
        serviceIntent.putExtra("event_param_12", disableP2P);

        // The optional Messenger is how the service returns the result to the caller.
        serviceIntent.putExtra("tv.qualelor.agent.EXTRA_MESSENGER", callback);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);
    }

    static void loadIpAddressFromDomain(final Context ctx, final String domain,
                                        final Messenger callback) {
        // When not logged in, the callback still gets a null result right away, so a caller
        // waiting on it is not left hanging.
        if (!allowed()) {
            ProfileNetworkService.sendCallbackMessage(callback, null);
            return;
        }

        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 10);

        serviceIntent.putExtra("event_param_1", domain);

        serviceIntent.putExtra("tv.qualelor.agent.EXTRA_MESSENGER", callback);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);
    }

    /**
     * Send generic attribute to Monitor server.
     * This is typed Profile Set message.
     *
     * @param ctx  Context of Application or Activity.
     * @param name Name of generic attribute.
     * @param type Type of generic attribute.
     * @param privacy Privacy of data.
     * @param data Generic attribute data.
     * @param dateTime Date time as formatted date.
     * @return false if user is not logged in, otherwise true - sending is running in background...
     */
    static boolean profileSet(final Context ctx, final String name, final Monitor.ProfileSetType type, final Monitor.ProfilePrivacyType privacy,
                              final String data, final String dateTime) {
        // Returns false without sending when not logged in.
        if (!allowed()) {
            return false;
        }

        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 9);
        serviceIntent.putExtra("event_param_1", name);
        // Enum names are sent lowercased.
        serviceIntent.putExtra("event_param_2", type.toString().toLowerCase(Locale.ROOT));
        serviceIntent.putExtra("event_param_3", privacy.toString().toLowerCase(Locale.ROOT));
        serviceIntent.putExtra("event_param_4", data);
        serviceIntent.putExtra("event_param_5", dateTime);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);

        return true;
    }

    /**
     * Send generic attribute to Monitor server.
     * This is typed Profile Set message.
     *
     * @param ctx  Context of Application or Activity.
     * @param name Name of generic attribute.
     * @param type Type of generic attribute.
     * @param startWith Profile set type.
     * @param dataType Type of generic attribute data.
     * @param privacy Privacy of data.
     * @param data Generic attribute data.
     * @param dateTime Date time as formatted date.
     * @return false if user is not logged in, otherwise true - sending is running in background...
     */
    static boolean profileSet(final Context ctx, final String name, final String type, final Monitor.ProfileSetType startWith,
                              final Monitor.ProfileDataType dataType,
                              final Monitor.ProfilePrivacyType privacy,
                              final String data, final String dateTime) {
        if (!allowed()) {
            return false;
        }

        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);
        // Same service as the other profileSet, but type 7 carries a free-form type string plus
        // data type, so the parameter layout differs.
        serviceIntent.putExtra("event_type", 7);
        serviceIntent.putExtra("event_param_1", name);
        serviceIntent.putExtra("event_param_2", type);
        serviceIntent.putExtra("event_param_3", startWith.toString().toLowerCase(Locale.ROOT));
        serviceIntent.putExtra("event_param_4", dataType.toString().toLowerCase(Locale.ROOT));
        serviceIntent.putExtra("event_param_5", privacy.toString().toLowerCase(Locale.ROOT));
        serviceIntent.putExtra("event_param_6", data);
        serviceIntent.putExtra("event_param_7", dateTime);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);

        return true;
    }

    /**
     * Gets generic attribute from Monitor server.
     * The result is send to callback.
     *
     * @param ctx  Context of Application or Activity.
     * @param name Name of generic attribute.
     * @param callback Callback handler for result.
     */
    static void profileGet(final Context ctx, final String name, final String type, final String time,
                           final Messenger callback) {
        // As with the domain lookup, a logged-out caller gets a null callback instead of no reply.
        if (!allowed()) {
            ProfileNetworkService.sendCallbackMessage(callback, null);
            return;
        }

        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 8);
        serviceIntent.putExtra("event_param_1", name);
        serviceIntent.putExtra("event_param_2", type);
        serviceIntent.putExtra("event_param_3", time);

        serviceIntent.putExtra("tv.qualelor.agent.EXTRA_MESSENGER", callback);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);
    }

    /**
     * Use given debug settings to send debug message.
     *
     * @param ctx            Context of Application or Activity.
     * @param deviceId       Current device id.
     * @param sessionId      Current session id.
     * @param configurations Current configuration properties object.
     * @return true when data passed initial validation - sending is running in background...
     */
    static boolean sendDebug(Context ctx, String deviceId, String sessionId, Configuration configurations) {
        // Sends without a parent message id.
        return sendDebug(ctx, deviceId, sessionId, configurations, null);
    }

    /**
     * Use given debug settings to send debug message.
     *
     * @param ctx             Context of Application or Activity.
     * @param deviceId        Current device id.
     * @param sessionId       Current session id.
     * @param configurations  Current configuration properties object.
     * @param parentMessageId (optional) Parent message id.
     * @return true when data passed initial validation - sending is running in background...
     */
    static boolean sendDebug(Context ctx, String deviceId, String sessionId, Configuration configurations, Long parentMessageId) {
        // Returns false without sending when not logged in.
        if (!allowed()) {
            return false;
        }

        try {
            final Intent serviceIntent = new Intent(ctx, DebugNetworkService.class);
            serviceIntent.putExtra("event_type", 9);
            serviceIntent.putExtra("event_param_1", deviceId);
            serviceIntent.putExtra("event_param_2", sessionId);
            // A null configurations throws here; it is caught below, logged, and reported as
            // false.
            serviceIntent.putExtra("event_param_3", configurations.get("debug_server"));
            serviceIntent.putExtra("event_param_4", configurations.get("mds_server"));
            serviceIntent.putExtra("event_param_5", configurations.getInt("delay_communication"));
            // The extra is left out when there is no parent, so its absence marks a top-level
            // message.
            if (parentMessageId != null) {
                serviceIntent.putExtra("event_param_6", parentMessageId);
            }

            serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startService(serviceIntent);

            return true;
        } catch (NullPointerException e) {
            Log.e("NetworkManager", "error", e);
            return false;
        }
    }

    /**
     * Logout is not gated by allowed(), so it is sent whatever the login state.
     */
    static void logout(final Context ctx, final String serverUrl, final String serverIp) {
        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);

        serviceIntent.putExtra("event_param_server_url", serverUrl);
        serviceIntent.putExtra("event_param_server_ip", serverIp);
        serviceIntent.putExtra("event_type", 1);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ctx.startService(serviceIntent);
    }

    /**
     * Sends no server URL or IP; only the callback is attached.
     */
    static void logout(final Context ctx, final Messenger callback) {
        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);

        serviceIntent.putExtra("event_type", 1);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        serviceIntent.putExtra("tv.qualelor.agent.EXTRA_MESSENGER", callback);

        ctx.startService(serviceIntent);
    }

    /**
     * Sends collected event data to Monitor server.
     *
     * @param ctx Context of Application or Activity.
     * @return true when data passed initial validation - sending is running in background...
     */
    static boolean sendCollectedData(Context ctx) {
        if (!allowed()) {
            return false;
        }

        // The in-progress flag is set before the service starts, so a second call made meanwhile
        // skips instead of starting another send. This method never clears the flag. While it
        // stays set, every call returns false.
        if (!Preferences.getInstance(ctx).isSendingInProgress()) {
            Preferences.getInstance(ctx).setSendingInProgress(true);

            final Intent sendServiceIntent = new Intent(ctx, EventNetworkService.class);
            sendServiceIntent.putExtra("event_type", 2);
            ctx.startService(sendServiceIntent);

            return true;
        } else {
            Log.d(EventNetworkService.TAG, "Send event new serviceIntent skipped - service is sending events now");
            return false;
        }
    }

    /**
     * Unlike the Profile sends, this intent carries no FLAG_ACTIVITY_NEW_TASK.
     */
    static boolean sendMetadata(Context ctx, int subscriberId, Map<String, String> attribute, Monitor.MediaType type, Monitor.IdentifiedType identifiedType, long revenue, String asset, long sFill) {
        if (!allowed()) {
            return false;
        }

        final Intent serviceIntent = new Intent(ctx, MetadataNetworkService.class);
        serviceIntent.putExtra("event_type", 6);
        // The attribute map travels as a JSON string. The enum values travel as Serializable
        // extras.
        serviceIntent.putExtra("event_param_1", JsonUtils.mapToJson(attribute).toString());
        serviceIntent.putExtra("event_param_2", type);
        serviceIntent.putExtra("event_param_3", identifiedType);
        serviceIntent.putExtra("event_param_4", revenue);
        serviceIntent.putExtra("event_param_5", asset);
        serviceIntent.putExtra("event_param_6", sFill);
        serviceIntent.putExtra("event_param_7", subscriberId);
        ctx.startService(serviceIntent);

        return true;
    }

    static boolean sendContent(Context ctx, int identifier, long time, String linkToArticle) {
        if (!allowed()) {
            return false;
        }

        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);
        serviceIntent.putExtra("event_type", 11);
        serviceIntent.putExtra("event_param_1", identifier);
        serviceIntent.putExtra("event_param_2", time);
        serviceIntent.putExtra("event_param_3", linkToArticle);
        ctx.startService(serviceIntent);

        return true;
    }

    /**
     * The old advert client and IP reuse the server URL and IP keys that login uses.
     */
    static void initConfig(final Context ctx, final String oldAdvertClient, final String oldClientIp,
                           final String adTagUrl, final boolean isAdvertDisable,
                           final Messenger callback) {
        final Intent serviceIntent = new Intent(ctx, ProfileNetworkService.class);

        serviceIntent.putExtra("event_type", 3);
        serviceIntent.putExtra("event_param_server_url", oldAdvertClient);
        serviceIntent.putExtra("event_param_server_ip", oldClientIp);
        serviceIntent.putExtra("event_param_1", adTagUrl);
        serviceIntent.putExtra("event_param_2", isAdvertDisable);

        serviceIntent.putExtra("tv.qualelor.agent.EXTRA_MESSENGER", callback);

        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startService(serviceIntent);
    }

    /**
     * Every gated send depends on the agent's current login state.
     */
    private static boolean allowed() {
        return MonitorAgent.getInstance().getLoginManager().isLoggedIn();
    }

}

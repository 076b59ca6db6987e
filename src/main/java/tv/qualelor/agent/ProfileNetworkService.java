/*
 * Runs the agent's network requests to a monitoring server and a profile server on a background
 * worker, one Intent at a time. onHandleIntent reads an event type and positional extras from each
 * Intent, refreshes the shared communicationTimeout from the current configuration, and dispatches
 * to one request method. Login and config requests are handed to HoldOffStrategy with a rule that
 * asks for another attempt while the request fails and a login is still in progress; their final
 * result then goes to the caller's Messenger through sendCallbackMessage. Logout, profile get and
 * IP lookup also answer through the Messenger, while profile set and content sends only log their
 * outcome.
 */
package tv.qualelor.agent;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * As an IntentService it queues incoming Intents and handles them one after another on a single
 * worker thread, so the request methods of one instance never run concurrently and
 * communicationTimeout needs no locking.
 */
final public class ProfileNetworkService extends IntentService {
    /**
     * Intent extra holding one of the FLAG_ values; a missing extra reads as -1, which matches no
     * case and is logged as unsupported.
     */
    final static String EVENT_TYPE = "event_type";

    /**
     * Positional extras whose meaning depends on the event type: for FLAG_LOGIN EVENT_PARAM_1 is
     * the subscriber id, but for FLAG_PROFILE_GET it is the set type, so senders must follow the
     * order read in the matching case of onHandleIntent.
     */
    final static String EVENT_PARAM_1 = "event_param_1";
    final static String EVENT_PARAM_2 = "event_param_2";
    final static String EVENT_PARAM_3 = "event_param_3";
    final static String EVENT_PARAM_4 = "event_param_4";
    final static String EVENT_PARAM_5 = "event_param_5";
    final static String EVENT_PARAM_6 = "event_param_6";
    final static String EVENT_PARAM_7 = "event_param_7";
    final static String EVENT_PARAM_8 = "event_param_8";
    final static String EVENT_PARAM_9 = "event_param_9";
    final static String EVENT_PARAM_10 = "event_param_10";
    final static String EVENT_PARAM_11 = "event_param_11";
    final static String EVENT_PARAM_12 = "event_param_12";
    /**
     * Optional server overrides for login, logout and config; an empty or absent value falls back
     * to the other override or to the configuration.
     */
    final static String EVENT_PARAM_SERVER_URL = "event_param_server_url";
    final static String EVENT_PARAM_SERVER_IP = "event_param_server_ip";

    /**
     * Extra carrying the Messenger that receives the result; it is read with getExtras().get and
     * cast, so it must be stored as a Messenger.
     */
    final static String EVENT_MESSENGER = "tv.qualelor.agent.EXTRA_MESSENGER";

    /**
     * Event codes are not contiguous; only these eight values are dispatched, and any other int,
     * including the gaps between them, reaches the default branch.
     */
    final static int FLAG_LOGIN = 0;
    final static int FLAG_LOGOUT = 1;
    final static int FLAG_INIT_CONFIG = 3;
    final static int FLAG_PROFILE_SET = 7;
    final static int FLAG_PROFILE_GET = 8;
    final static int FLAG_MULTIPLE_PROFILE_SET = 9;
    final static int FLAG_LOAD_IP_ADDRESS = 10;
    final static int FLAG_SEND_CONTENT = 11;

    /**
     * Request timeout shared by all request methods; onHandleIntent reloads it before dispatching,
     * so a request method called without a prior onHandleIntent uses 0 or the value from the last
     * handled Intent.
     */
    private int communicationTimeout;

    public static final String TAG = "ProfileNetworkService";

    /**
     * IntentService needs a name for its worker thread; the simple class name is used.
     */
    public ProfileNetworkService() {
        super(ProfileNetworkService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The configuration is fetched per Intent, so changes made while handling an earlier
        // Intent apply to the next one.
        Configuration config = MonitorAgent.getInstance().getCurrentConfig();
        // delay_communication is read into the shared field so every request made for this Intent
        // uses the same timeout.
        communicationTimeout = config.getInt("delay_communication");

        final int eventType = intent.getIntExtra(EVENT_TYPE, -1);
        switch (eventType) {
            case FLAG_LOGIN:
                String serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
                String serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
                String subscriberId = intent.getStringExtra(EVENT_PARAM_1);
                String playerType = intent.getStringExtra(EVENT_PARAM_2);
                String playerVersion = intent.getStringExtra(EVENT_PARAM_3);
                String applicationVersion = intent.getStringExtra(EVENT_PARAM_4);
                String loginUserId = intent.getStringExtra(EVENT_PARAM_5);
                // These boolean extras default to false when absent, so a caller that omits
                // EVENT_PARAM_6 or EVENT_PARAM_7 gets the plain ids sent rather than the stored
                // encoded ones.
                Boolean isUserIdEncoded = intent.getBooleanExtra(EVENT_PARAM_6, false);
                Boolean isSubscriberEncoded = intent.getBooleanExtra(EVENT_PARAM_7, false);
                String applicationId = intent.getStringExtra(EVENT_PARAM_8);
                String userType = intent.getStringExtra(EVENT_PARAM_9);
                String deviceId = intent.getStringExtra(EVENT_PARAM_10);
                long operatorId = intent.getLongExtra(EVENT_PARAM_11, 0);
                boolean useMaxLoginAttempts = intent.getBooleanExtra(EVENT_PARAM_12, false);
                Messenger loginMessenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
                login(serverUrl, serverIp, config, subscriberId, playerType, playerVersion,
                        applicationVersion, loginUserId, isUserIdEncoded, isSubscriberEncoded,
                        applicationId, userType, deviceId, operatorId, useMaxLoginAttempts,
                        loginMessenger);
                break;

            case FLAG_LOGOUT:
                serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
                serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
                Messenger logoutMessenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
                logout(serverUrl, serverIp, config, logoutMessenger);
                break;

            case FLAG_PROFILE_SET:
                String key = intent.getStringExtra(EVENT_PARAM_1);
                String value = intent.getStringExtra(EVENT_PARAM_2);
                String setType = intent.getStringExtra(EVENT_PARAM_3);
                String dataType = intent.getStringExtra(EVENT_PARAM_4);
                String privacyType = intent.getStringExtra(EVENT_PARAM_5);
                String userId = intent.getStringExtra(EVENT_PARAM_6);
                String appId = intent.getStringExtra(EVENT_PARAM_7);
                // The base context is passed for logging and device lookups; profile set does not
                // reply, so no Messenger is read here.
                profileSet(getBaseContext(), config, key, value, setType,
                        dataType, privacyType, userId, appId);
                break;

            // This variant takes a ready-made JSON body instead of separate key, value and data
            // type, so its remaining parameters sit at different positions than in
            // FLAG_PROFILE_SET.
            case FLAG_MULTIPLE_PROFILE_SET:
                String json = intent.getStringExtra(EVENT_PARAM_1);
                setType = intent.getStringExtra(EVENT_PARAM_2);
                privacyType = intent.getStringExtra(EVENT_PARAM_3);
                userId = intent.getStringExtra(EVENT_PARAM_4);
                appId = intent.getStringExtra(EVENT_PARAM_5);
                profileSet(getBaseContext(), config, json, setType, privacyType, userId, appId);
                break;

            case FLAG_PROFILE_GET:
                setType = intent.getStringExtra(EVENT_PARAM_1);
                userId = intent.getStringExtra(EVENT_PARAM_2);
                appId = intent.getStringExtra(EVENT_PARAM_3);
                Messenger profileGetMessenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
                profileGet(getBaseContext(), config, setType, userId, appId, profileGetMessenger);
                break;

            case FLAG_INIT_CONFIG:
                serverUrl = intent.getStringExtra(EVENT_PARAM_SERVER_URL);
                serverIp = intent.getStringExtra(EVENT_PARAM_SERVER_IP);
                String configPath = intent.getStringExtra(EVENT_PARAM_1);
                // isFirstLogin defaults to true when the extra is absent, unlike the boolean login
                // extras.
                boolean isFirstLogin = intent.getBooleanExtra(EVENT_PARAM_2, true);
                Messenger configMessenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
                config(serverUrl, serverIp, config, configPath, isFirstLogin, configMessenger);
                break;

            case FLAG_LOAD_IP_ADDRESS:
                String url = intent.getStringExtra(EVENT_PARAM_1);
                Messenger messenger = (Messenger) intent.getExtras().get(EVENT_MESSENGER);
                loadIpAddressFromDomain(url, messenger);
                break;

            case FLAG_SEND_CONTENT:
                // type defaults to 0, which sendContent treats as no type and leaves out of the
                // query.
                int type = intent.getIntExtra(EVENT_PARAM_1, 0);
                long fnv = intent.getLongExtra(EVENT_PARAM_2, 0);
                String content = intent.getStringExtra(EVENT_PARAM_3);
                sendContent(getBaseContext(), config, type, fnv, content);
                break;

            default:
                // Unknown event types are only logged; no callback is sent, so a caller waiting on
                // a Messenger gets no reply.
                Log.e(TAG, "Unsupported event type " + eventType);
        }
    }

    /**
     * Runs loginRequest under HoldOffStrategy and replies with the final LoginResponse. When
     * useMaxAttempts is false, -1 is passed in place of the configured attempts_max_login.
     */
    void login(final String serverUrl, final String serverIp, final Configuration configuration,
            final String subscriberId, final String playerType, final String playerVersion,
            final String applicationVersion, final String loginUserId,
            final boolean isUserIdEncoded, final boolean isSubscriberEncoded,
            final String applicationId, final String userType, final String deviceId,
            final long operatorId, final boolean useMaxAttempts, final Messenger messenger) {
        // The strategy is named login, and holdoff and holdoff_limit are read from the
        // configuration on each call.
        final HoldOffStrategy<XmlParser.LoginResponse> strategy =
                new HoldOffStrategy<>(getApplicationContext(), configuration, "login",
                        configuration.getLong("holdoff"),
                        configuration.getLong("holdoff_limit"),
                        (useMaxAttempts)? configuration.getInt("attempts_max_login") : -1);
        final XmlParser.LoginResponse result =
                strategy.performAction(new HoldOffStrategy.RetryAction<XmlParser.LoginResponse>() {
            // Another attempt is asked for only while the response is unsuccessful and the login
            // manager still reports a login in progress, so a login that is no longer in progress
            // ends the loop even after a failed attempt.
            @Override
            public boolean shouldRetry(int currentAttempt, XmlParser.LoginResponse result) {
                return !result.success
                        && MonitorAgent.getInstance().getLoginManager().isLoginInProgress();
            }

            @Override
            public XmlParser.LoginResponse perform() {
                // Each attempt rebuilds the whole URL through loginRequest, so device and
                // configuration values, including the stored encoded ids, are read again per
                // attempt.
                Context context = getBaseContext();

                return  loginRequest(context, serverUrl, serverIp, configuration, subscriberId,
                        playerType, playerVersion, applicationVersion, loginUserId, isUserIdEncoded,
                        isSubscriberEncoded, applicationId, userType, deviceId, operatorId);
            }
        });

        // The reply carries whatever the last attempt returned, successful or not; with a null
        // messenger only an error is logged.
        sendCallbackMessage(messenger, result);
    }

    XmlParser.LoginResponse loginRequest(Context context, String serverUrl, String serverIp,
            Configuration configuration, String subscriberId, String playerType,
            String playerVersion, String applicationVersion, String loginUserId,
            boolean isUserIdEncoded, boolean isSubscriberEncoded, String applicationId,
            String userType, String deviceId, long operatorId) {
        Log.d(TAG, "Login request");

        XmlParser.LoginResponse loginResponse = new XmlParser.LoginResponse();

        StringBuilder builder = new StringBuilder();

        // Server precedence is serverIp, then serverUrl, then monitor_server_ip from the
        // configuration.
        String monitorServerIp;
        if (!TextUtils.isEmpty(serverIp))
            monitorServerIp = serverIp;
        else if (!TextUtils.isEmpty(serverUrl))
            monitorServerIp = serverUrl;
        else {
            monitorServerIp = configuration.get("monitor_server_ip");
            configuration.get("monitor_server");
        }

        // Set protocol
        if (!NetworkUtils.containsProtocol(monitorServerIp))
            monitorServerIp = "http://" + monitorServerIp;
        String serverAndProtocol = monitorServerIp;

        builder.append(serverAndProtocol);
        // The slash check keeps exactly one separator before the script path whether or not the
        // server value ends in a slash.
        if (!serverAndProtocol.endsWith("/"))
            builder.append("/");
        builder.append("mirimon/cgi-bin/me.pl");
        builder.append("?a=");
        builder.append("login");
        builder.append("&type=");
        builder.append("multiscreen");
        // With isSubscriberEncoded the passed subscriberId only gates the parameter; the value
        // sent is the encoded id already stored in the configuration, and no sid is sent if that
        // store is empty.
        if (!TextUtils.isEmpty(subscriberId)) {
            if (isSubscriberEncoded) {
                String encodedSubscriberId = configuration.getSubscriberIdEncoded();
                if (!TextUtils.isEmpty(encodedSubscriberId)) {
                    try {
                        encodedSubscriberId = MonitorUtils.urlEncode(encodedSubscriberId);
                        builder.append("&sid=");
                        builder.append(encodedSubscriberId);
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'sid'", e);
                    }
                }
            } else {
                // Sending the plain id clears the stored encoded id, so a later login asking for
                // the encoded form sends no sid until the store is set again.
                configuration.setSubscriberIdEncoded("");
                try {
                    String encodedSubscriberId = MonitorUtils.urlEncode(subscriberId);
                    builder.append("&sid=");
                    builder.append(encodedSubscriberId);
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'sid'", e);
                }
            }
        }

        try {
            // serial is the device id from MonitorUtils, the same source that ME falls back to
            // below.
            String serial = MonitorUtils.urlEncode(MonitorUtils.getDeviceId(context));
            builder.append("&serial=");
            builder.append(serial);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'serial'", e);
        }

        try {
            String agentVersion = MonitorUtils.urlEncode(MonitorUtils.getAgentVersion());
            builder.append("&agent_version=");
            builder.append(agentVersion);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'agent_version'", e);
        }

        builder.append("&softwarevsn=");
        // softwarevsn is a numeric form of the OS version and is appended without URL encoding.
        builder.append(MonitorUtils.versionToLong(MonitorUtils.getOsVersion()));

        try {
            String manufacturer = MonitorUtils.urlEncode(MonitorUtils.getDeviceManufacturer());
            builder.append("&manufacturer=");
            builder.append(manufacturer);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'manufacturer'", e);
        }

        try {
            String deviceModel = MonitorUtils.urlEncode(MonitorUtils.getDeviceModel());
            builder.append("&model=");
            builder.append(deviceModel);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'model'", e);
        }

        // An empty deviceId falls back to the device id from MonitorUtils; on encoding failure
        // deviceId keeps its previous value and is still appended as ME.
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = MonitorUtils.urlEncode(MonitorUtils.getDeviceId(context));
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'ME'", e);
            }
        } else {
            try {
                deviceId = MonitorUtils.urlEncode(deviceId);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'ME'", e);
            }
        }
        builder.append("&ME=");
        builder.append(deviceId);

        try {
            // When mac_address_active is off a fixed all-zero MAC string is sent instead of the
            // device's address, so MAC is present whenever its encoding succeeds.
            String macAddress = configuration.is("mac_address_active")
                    ? MonitorUtils.urlEncode(MonitorUtils.getMacAddress(context))
                    : MonitorUtils.urlEncode("00:00:00:00:00:00");
            builder.append("&MAC=");
            builder.append(macAddress);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'MAC'", e);
        }

        try {
            String osVersion = MonitorUtils.urlEncode(MonitorUtils.getOsVersion());
            builder.append("&os_version=");
            builder.append(osVersion);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'os_version'", e);
        }

        // Player type, player version and app version are optional and omitted when empty.
        if (!TextUtils.isEmpty(playerType)) {
            try {
                String encodedPlayerType = MonitorUtils.urlEncode(playerType);
                builder.append("&player_type=");
                builder.append(encodedPlayerType);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'player_type'", e);
            }
        }
        if (!TextUtils.isEmpty(playerVersion)) {
            try {
                String encodedPlayerVersion = MonitorUtils.urlEncode(playerVersion);
                builder.append("&player_version=");
                builder.append(encodedPlayerVersion);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'player_version'", e);
            }
        }
        if (!TextUtils.isEmpty(applicationVersion)) {
            try {
                String encodedAppVersion = MonitorUtils.urlEncode(applicationVersion);
                builder.append("&app_version=");
                builder.append(encodedAppVersion);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'app_version'", e);
            }
        }

        // user_id follows the same rule as sid: the encoded flag sends the stored encoded user id,
        // while the plain path clears that store and sends loginUserId.
        if (!TextUtils.isEmpty(loginUserId)) {
            if (isUserIdEncoded) {
                String encodedUserId = configuration.getUserIdEncoded();
                if (!TextUtils.isEmpty(encodedUserId)) {
                    try {
                        encodedUserId = MonitorUtils.urlEncode(encodedUserId);
                        builder.append("&user_id=");
                        builder.append(encodedUserId);
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'user_id'", e);
                    }
                }
            } else {
                configuration.setUserIdEncoded("");
                try {
                    String encodedUserId = MonitorUtils.urlEncode(loginUserId);
                    builder.append("&user_id=");
                    builder.append(encodedUserId);
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'user_id'", e);
                }
            }
        }

        if (!TextUtils.isEmpty(applicationId)) {
            try {
                String encodePlayerAppId = MonitorUtils.urlEncode(applicationId);
                builder.append("&app_id=");
                builder.append(encodePlayerAppId);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'app_id'", e);
            }
        }

        if (!TextUtils.isEmpty(userType)) {
            try {
                String encodeUserType = MonitorUtils.urlEncode(userType);
                builder.append("&user_type=");
                builder.append(encodeUserType);
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'user_type'", e);
            }
        }

        // os is always the constant Android.
        try {
            String encodedOs = MonitorUtils.urlEncode("Android");
            builder.append("&os=");
            builder.append(encodedOs);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param OS Android", e);
        }

        // Logged before the request, so the full URL is recorded even if the request then fails.
        MonitorLog.communications(context, configuration, "Logging in to "
                + configuration.get("monitor_server") + " (" + configuration.get("monitor_server_ip") + ")",
                builder.toString());

        NetworkUtils.Response response = NetworkUtils.doGetRequest(builder.toString(), communicationTimeout,
                "application/x-www-form-urlencoded");
        // httpCode is set before the switch so non-200 answers keep the raw code.
        loginResponse.httpCode = response.code;
        switch (response.code) {
            case 200:
                String xml = response.responseString;

                // The parser's object replaces the one whose httpCode was set above, so both
                // branches below set httpCode again.
                loginResponse = XmlParser.parseLoginResponse(xml);

                // A 200 answer counts as a login only when the parsed result text is non-empty and
                // success is set; otherwise httpCode becomes -2 and success is forced to false.
                if (!TextUtils.isEmpty(loginResponse.result) && loginResponse.success) {
                    loginResponse.httpCode = 200;
                    // The returned id is stored as the me id that logout and sendContent later
                    // send.
                    configuration.setMeId(loginResponse.id);

                    MonitorLog.communications(context, configuration, "Log in successful",
                            "meid=" + loginResponse.id, "ip=" + MonitorUtils.getIpAddress());

                    Log.d(TAG, "login done: result="+loginResponse.result + ", success="+loginResponse.success + ", " +
                            ", meId="+loginResponse.id+", conf="+loginResponse.config);
                } else {
                    loginResponse.httpCode = -2;
                    loginResponse.success = false;
                    Log.d(TAG, "login error, server answer result="+ loginResponse.result);
                }
                break;

            default:
                // Any code other than 200 keeps the fresh LoginResponse with httpCode equal to
                // that code and success false.
                loginResponse.success = false;
        }

        return loginResponse;
    }

    /**
     * Sends a logout for the stored me id to the chosen server and always replies with an empty
     * string, whatever the outcome, so the caller only learns that the attempt finished.
     */
    void logout(final String serverUrl, final String serverIp, Configuration configuration,
            final Messenger messenger) {
        Log.d(TAG, "Logout request");

        StringBuilder builder = new StringBuilder();

        String monitorServerIp;
        // Same server precedence as loginRequest: serverIp, then serverUrl, then
        // monitor_server_ip.
        if (!TextUtils.isEmpty(serverIp))
            monitorServerIp = serverIp;
        else if (!TextUtils.isEmpty((serverUrl)))
            monitorServerIp = serverUrl;
        else
            monitorServerIp = configuration.get("monitor_server_ip");

        // Set protocol
        if (!NetworkUtils.containsProtocol(monitorServerIp))
            monitorServerIp = "http://" + monitorServerIp;
        String serverAndProtocol = monitorServerIp;

        builder.append(serverAndProtocol);
        if (!serverAndProtocol.endsWith("/"))
            builder.append("/");
        builder.append("mirimon/cgi-bin/me.pl");
        builder.append("?a=");
        builder.append("logout");
        try {
            // m carries the me id stored by a successful login.
            String serverId = MonitorUtils.urlEncode(configuration.getMeId());
            builder.append("&m=");
            builder.append(serverId);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Error while encoding param 'serverId'", e);
        }

        NetworkUtils.Response response = NetworkUtils.doGetRequest(builder.toString(), communicationTimeout,
                "application/x-www-form-urlencoded");
        // -2 is ignored without logging, other non-200 codes are logged, and only a parsed success
        // clears the stored user and subscriber ids.
        switch (response.code) {
            case -2:
                // Do nothing
                break;
            case 200:
                String xml = response.responseString;

                final XmlParser.LogoutResponse logoutResponse = XmlParser.parseLogoutResponse(xml);
                // As with login, success needs a non-empty result text and the success flag.
                if (!TextUtils.isEmpty(logoutResponse.result) && logoutResponse.success) {
                    Log.d(TAG, "logout success");
                    configuration.setUserId("");
                    configuration.setSubscriberId("");
                } else {
                    Log.d(TAG, "logout error, server answer result="+ logoutResponse.result);
                }

                break;

            default:
                Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
        }

        sendCallbackMessage(messenger, "");
    }

    /**
     * Posts one key/value pair with its data type as JSON to the profile server's set endpoint.
     * Nothing is sent when neither set_get_server nor mds_server is configured, and the outcome is
     * only logged.
     */
    void profileSet(Context context, Configuration configuration, String key, String value,
            String setType, String dataType, String privacyType, String userId, String appId) {
        Log.d(TAG, "Profile set request");
        StringBuilder builder = new StringBuilder();

        // set_get_server takes precedence; mds_server is used only when it is empty.
        String profileServerUrl = configuration.get("set_get_server");
        if (TextUtils.isEmpty(profileServerUrl))
            profileServerUrl = configuration.get("mds_server");
        if (!TextUtils.isEmpty(profileServerUrl)) {
            // A scheme-less server takes the login protocol when the configuration has one,
            // falling back to http.
            if (!NetworkUtils.containsProtocol(profileServerUrl)) {
                if (configuration.hasLoginProtocol())
                    profileServerUrl = configuration.getLoginProtocol() + "://" + profileServerUrl;
                else
                    profileServerUrl = "http://" + profileServerUrl;
            }

            builder.append(profileServerUrl);
            // profileServerUrl is non-empty here, so substring(length - 1) reads its last
            // character; the branch keeps a single slash before set/.
            if (profileServerUrl.substring(profileServerUrl.length() - 1).equals("/"))
                builder.append("set/");
            else
                builder.append("/set/");
            if (!TextUtils.isEmpty(userId)) {
                try {
                    builder.append(MonitorUtils.urlEncode(userId));
                    builder.append("/");
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'user_id'", e);
                }
            }
            if (!TextUtils.isEmpty(appId)) {
                try {
                    builder.append(MonitorUtils.urlEncode(appId));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "Error while encoding param 'app_id'", e);
                }
            }
            // setType and privacyType go into the query as given, without the URL encoding applied
            // to the path segments.
            builder.append("?set_type=");
            builder.append(setType);
            builder.append("&privacy_type=");
            builder.append(privacyType);

            // If a put throws, the error is logged and the request still goes out with the fields
            // added before it.
            JSONObject json = new JSONObject();
            try {
                json.put("key", key);
                json.put("value", value);
                json.put("type", dataType);
            } catch (Exception e) {
                Log.e(TAG, "Error in profileSet method", e);
            }

            MonitorLog.communications(context, configuration,
                    "Set profile request to " + configuration.get("set_get_server"),
                    builder.toString(), "JSON: "+ json.toString());

            // The body is posted as application/json; 200 logs success, -2 is ignored and other
            // codes are logged as errors.
            NetworkUtils.Response response = NetworkUtils.doPostRequest(builder.toString(),
                    communicationTimeout, json.toString(), "application/json");
            switch (response.code) {
                case -2:
                    // Do nothing
                    break;
                case 200:
                    MonitorLog.communications(context, configuration, "Set profile successful", (String[]) null);
                    break;

                default:
                    Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
            }
        }
    }

    /**
     * Reports a content record to the monitoring server's devicestring script with a GET and only
     * logs the outcome.
     */
    void sendContent(Context context, Configuration configuration, int type, long fnv, String content) {
        Log.d(TAG, "Send content request");
        StringBuilder builder = new StringBuilder();

        String monitorServerIp;
        // Here monitor_server_ip wins over monitor_server, and no Intent override is read.
        String value = configuration.get("monitor_server");
        monitorServerIp = configuration.get("monitor_server_ip");
        if (!TextUtils.isEmpty(monitorServerIp))
            value = monitorServerIp;

        // Set protocol
        if (!NetworkUtils.containsProtocol(value))
            value = "http://" + value;
        String serverAndProtocol = value;

        builder.append(serverAndProtocol);
        if (!serverAndProtocol.endsWith("/"))
            builder.append("/");

        builder.append("mirimon/cgi-bin/devicestring.cgi");
        // Each parameter below is appended with a trailing separator, and the last one is trimmed
        // afterwards.
        builder.append("?");

        String meId = configuration.getMeId();
        // me is left out when no me id is stored.
        if (!TextUtils.isEmpty(meId)) {
            String encodeMeId;
            try {
                encodeMeId = MonitorUtils.urlEncode(meId);
                builder.append("me=");
                builder.append(encodeMeId);
                builder.append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'meId'", e);
            }
        }

        // A type of 0 means no type parameter.
        if (type != 0) {
            builder.append("type=");
            builder.append(type);
            builder.append("&");
        }

        // fnv is always sent, so the query is never empty.
        builder.append("fnv=");
        builder.append(fnv);
        builder.append("&");

        if (!TextUtils.isEmpty(content)) {
            String encodeContent;
            try {
                encodeContent = MonitorUtils.urlEncode(content);
                builder.append("content=");
                builder.append(encodeContent);
                builder.append("&");
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "Error while encoding param 'content'", e);
            }
        }

        // Example: meId m1, type 0, fnv 42 and empty content build devicestring.cgi?me=m1&fnv=42&
        // and the final ampersand is removed here.
        if (builder.charAt(builder.length() - 1) == '?' || builder.charAt(builder.length() - 1) == '&') {
            builder.deleteCharAt(builder.length() - 1);
        }

        MonitorLog.communications(context, configuration, "Send content request", builder.toString());

        NetworkUtils.Response response = NetworkUtils.doGetRequest(builder.toString(), communicationTimeout,
                "application/x-www-form-urlencoded");
        // -2 is ignored, 200 logs success and other codes are logged as errors; no reply is sent.
        switch (response.code) {
            case -2:
                // Do nothing
                break;
            case 200:
                MonitorLog.communications(context, configuration, "Send content successful", (String[]) null);
                break;

            default:
                Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
        }

    }

    /**
     * Posts a caller-built JSON string to the set endpoint only when set_get_active is on and a
     * profile server is configured; the URL follows the same layout as the single-pair profileSet,
     * with set_type and privacy_type in the query.
     */
    void profileSet(Context context, Configuration configuration, String json, String setType,
            String privacyType, String userId, String appId) {

        Log.d(TAG, "Profile set request");

        if (configuration.is("set_get_active")) {
            StringBuilder builder = new StringBuilder();

            String profileServerUrl = configuration.get("set_get_server");
            if (TextUtils.isEmpty(profileServerUrl))
                profileServerUrl = configuration.get("mds_server");
            if (!TextUtils.isEmpty(profileServerUrl)) {
                if (!NetworkUtils.containsProtocol(profileServerUrl)) {
                    if (configuration.hasLoginProtocol())
                        profileServerUrl = configuration.getLoginProtocol() + "://" + profileServerUrl;
                    else
                        profileServerUrl = "http://" + profileServerUrl;
                }

                builder.append(profileServerUrl);
                if (profileServerUrl.substring(profileServerUrl.length() - 1).equals("/"))
                    builder.append("set/");
                else
                    builder.append("/set/");
                if (!TextUtils.isEmpty(userId)) {
                    try {
                        builder.append(MonitorUtils.urlEncode(userId));
                        builder.append("/");
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'user_id'", e);
                    }
                }
                if (!TextUtils.isEmpty(appId)) {
                    try {
                        builder.append(MonitorUtils.urlEncode(appId));
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'app_id'", e);
                    }
                }
                builder.append("?set_type=");
                builder.append(setType);
                builder.append("&privacy_type=");
                builder.append(privacyType);

                // The JSON is logged and posted exactly as received; it is not parsed or checked
                // here.
                MonitorLog.communications(context, configuration,
                        "Set profile request to " + configuration.get("set_get_server"),
                        builder.toString(), "JSON: "+ json);

                NetworkUtils.Response response = NetworkUtils.doPostRequest(builder.toString(), communicationTimeout,
                        json, "application/json");
                switch (response.code) {
                    case -2:
                        // Do nothing
                        break;
                    case 200:
                        MonitorLog.communications(context, configuration, "Set profile successful", (String[]) null);
                        break;

                    default:
                        Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
                }
            }
        }

    }

    /**
     * Fetches one profile entry with a GET and replies with a Monitor.ProfileGetResponse, or with
     * null when the response code is -2. Nothing is requested or sent back when set_get_active is
     * off or no profile server is configured.
     */
    void profileGet(Context context, Configuration configuration, String setType,
            String userId, String appId, final Messenger messenger) {
        Log.d(TAG, "Profile get request");

        if (configuration.is("set_get_active")) {
            StringBuilder builder = new StringBuilder();

            String profileServerUrl = configuration.get("set_get_server");
            if (TextUtils.isEmpty(profileServerUrl))
                profileServerUrl = configuration.get("mds_server");
            if (!TextUtils.isEmpty(profileServerUrl)) {
                if (!NetworkUtils.containsProtocol(profileServerUrl)) {
                    if (configuration.hasLoginProtocol())
                        profileServerUrl = configuration.getLoginProtocol() + "://" + profileServerUrl;
                    else
                        profileServerUrl = "http://" + profileServerUrl;
                }

                builder.append(profileServerUrl);
                if (profileServerUrl.substring(profileServerUrl.length() - 1).equals("/"))
                    builder.append("get/");
                else
                    builder.append("/get/");
                if (!TextUtils.isEmpty(userId)) {
                    try {
                        builder.append(MonitorUtils.urlEncode(userId));
                        builder.append("/");
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'user_id'", e);
                    }
                }
                // Unlike the set path, appId is followed by a slash, and setType becomes the last
                // path segment, URL-encoded; empty parts drop out. Example: userId u1, appId a1,
                // setType s give a URL ending in get/u1/a1/s.
                if (!TextUtils.isEmpty(appId)) {
                    try {
                        builder.append(MonitorUtils.urlEncode(appId));
                        builder.append("/");
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'app_id'", e);
                    }
                }
                if (!TextUtils.isEmpty(setType)) {
                    try {
                        builder.append(MonitorUtils.urlEncode(setType));
                    } catch (UnsupportedEncodingException e) {
                        Log.e(TAG, "Error while encoding param 'setType'", e);
                    }
                }

                MonitorLog.communications(context, configuration,
                        "Get profile request to " + configuration.get("set_get_server"),
                        builder.toString());

                NetworkUtils.Response response = NetworkUtils.doGetRequest(builder.toString(), communicationTimeout,
                        "application/json");
                Monitor.ProfileGetResponse profileResponse = new Monitor.ProfileGetResponse();
                // Each branch sends exactly one callback: null for -2, and a ProfileGetResponse
                // for 200 and for any other code.
                switch (response.code) {
                    case -2:
                        sendCallbackMessage(messenger, null);
                        break;
                    case 200:
                        Log.d(TAG, "HttpGet response: " + response.responseString);

                        try {
                            JSONObject json = new JSONObject(response.responseString);

                            // optString and optLong return defaults for missing fields instead of
                            // throwing, so only malformed JSON reaches the catch.
                            profileResponse.setAppId(json.optString("appId"));
                            profileResponse.setKey(json.optString("key"));
                            profileResponse.setValue(json.optString("value"));
                            profileResponse.setType(json.optString("type"));
                            profileResponse.setLastModified(json.optLong("lastModified"));

                            // success depends only on a value field being present, not on its
                            // content.
                            profileResponse.success = json.has("value");
                        } catch (Exception e) {
                            Log.e(TAG, "Error parse Get profile response json", e);
                            profileResponse.success = false;
                        }

                        if (profileResponse.success) {
                            MonitorLog.communications(context, configuration, "Profile get successful",
                                    "key=" + profileResponse.getKey(),
                                    "value=" + profileResponse.getValue());
                        } else {
                            Log.d(TAG, "Profile get error, server answer result=" + response.responseString);
                        }
                        sendCallbackMessage(messenger, profileResponse);

                        break;

                    default:
                        Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
                        profileResponse.success = false;
                        sendCallbackMessage(messenger, profileResponse);
                }
            }
        }

    }

    /**
     * Resolves the given server name through MonitorUtils.getIpAddress and replies with its result
     * directly, with no retry.
     */
    void loadIpAddressFromDomain(String serverUrl, final Messenger messenger ) {
        sendCallbackMessage(messenger, MonitorUtils.getIpAddress(serverUrl));
    }

    /**
     * Runs configRequest under HoldOffStrategy, always capped by attempts_max_login, and replies
     * with the final Integer status.
     */
    void config(final String serverUrl, final String serverIp, final Configuration configuration,
            final String configPath, final boolean isFirstLogin, final Messenger messenger) {
        HoldOffStrategy<Integer> strategy = new HoldOffStrategy<>(getApplicationContext(), configuration,
                "config", configuration.getLong("holdoff"),
                configuration.getLong("holdoff_limit"),
                configuration.getInt("attempts_max_login"));
        Integer result = strategy.performAction(new HoldOffStrategy.RetryAction<Integer>() {
            @Override
            public boolean shouldRetry(int recommendedTimeout, Integer result) {
                return result != 200
                        && MonitorAgent.getInstance().getLoginManager().isLoginInProgress();
            }

            @Override
            public Integer perform() {
                Context context = getBaseContext();

                return configRequest(context, serverUrl, serverIp, configuration, configPath,
                        isFirstLogin);
            }
        });

        sendCallbackMessage(messenger, result);
    }

    /**
     * Downloads the configuration file and hands it to Configuration.parseConfig. Returns 200 only
     * when parsing succeeds, -1 when the server answered 200 but parsing failed, and the raw
     * response code otherwise.
     */
    int configRequest(Context context, String serverUrl, String serverIp,
            Configuration configuration, String configPath, boolean isFirstLogin) {
        Log.d(TAG, "GetConfig request");
        StringBuilder builder = new StringBuilder();

        String monitorServerIp;
        String monitorServer;
        // With serverIp set the URL uses the IP while serverUrl is still passed to parseConfig as
        // the server name; with no overrides both come from the configuration; with only serverUrl
        // it serves as both.
        if (!TextUtils.isEmpty(serverIp)) {
            monitorServer = serverUrl;
            monitorServerIp = serverIp;
        } else if (TextUtils.isEmpty(serverUrl)) {
            monitorServerIp = configuration.get("monitor_server_ip");
            monitorServer = configuration.get("monitor_server");
        } else {
            monitorServer = serverUrl;
            monitorServerIp = serverUrl;
        }

        // Set protocol
        if (!NetworkUtils.containsProtocol(monitorServerIp))
            monitorServerIp = "http://" + monitorServerIp;
        String serverAndProtocol = monitorServerIp;

        builder.append(serverAndProtocol);
        if (!serverAndProtocol.endsWith("/"))
            builder.append("/");
        builder.append("mirimon");
        builder.append(configPath);

        MonitorLog.communications(context, configuration, "Config url", builder.toString());

        NetworkUtils.Response response = NetworkUtils.doGetRequest(builder.toString(), communicationTimeout,
                "application/x-www-form-urlencoded");
        int result = response.code;
        switch (response.code) {
            case 200:
                MonitorLog.info(context, configuration, "responseString", "responseString=" + response.responseString);
                // parseConfig receives the URL prefix with its scheme and the server name chosen
                // above, along with isFirstLogin.
                if (configuration.parseConfig(response.responseString, isFirstLogin, serverAndProtocol, monitorServer)) {
                    result = 200;
                } else {
                    result = -1;
                }
                break;

            case -2:
                // Do nothing
                break;

            default:
                Log.e(TAG, "Bad HTTP answer: statusCode=" + response.code);
        }

        return result;
    }

    /**
     * Hands result to the caller in Message.obj; Android carries a non-Parcelable obj only when
     * sender and receiver share a process. A RemoteException from a receiver that is gone is
     * logged and dropped.
     */
    static void sendCallbackMessage(Messenger messenger, Object result) {
        if (messenger != null) {
            // Message.obtain reuses a pooled message instead of allocating a new one.
            Message message = Message.obtain();
            message.obj = result;
            try {
                messenger.send(message);
            } catch (RemoteException e) {
                Log.e(TAG, "Exception sending callback message from network service", e);
            }
        } else
            Log.e(TAG, "Messenger is null");
    }

}

/*
 * Builds and routes diagnostic log lines for the agent. The info, event, communications and
 * methodCall overloads prefix a message, stamp it with the current time into a LogEvent and hand
 * it to log. log writes it to logcat, stores it through DatabaseManager when a device id is
 * available, and then sends or queues a debug copy depending on login state. methodErrorCall
 * writes only to logcat. The remaining helpers turn send events, caller method names and attribute
 * maps into strings used as properties.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MonitorLog {

    /**
     * log matches this prefix with startsWith to pick out API-call events, whose properties are
     * filtered before being sent as debug output.
     */
    static final String GD_API_CALL_TAG = "GD_API CALL: ";

    private static final String TAG = MonitorLog.class.getSimpleName();

    private static final String MONITOR_ERROR_TAG = "MonitorAgent";
    private static final String MONITOR_ERROR_DIVIDER = "\n_____________________________________________________________________________";
    private static final String MONITOR_ERROR_DESCRIPTION = " Method call with wrong params(Null object or empty string on required params):";

    private static final String PROPERTY_FORMAT = "%s:%s";
    private static final String UNDERSCORE_SYMBOL = "_";

    private MonitorLog() {
    }

    static void info(Context context, Configuration configuration, String message) {
        // Passes an explicit empty array so the varargs overload never receives null from this
        // path.
        info(context, configuration, message, new String[0]);
    }

    static void info(Context context, Configuration configuration, String message, String... properties) {
        log(context, configuration, new LogEvent("[info] " + message, System.currentTimeMillis(), properties));
    }

    static void event(Context context, Configuration configuration, String message) {
        event(context, configuration, message, new String[0]);
    }

    static void event(Context context, Configuration configuration, String message, String... properties) {
        log(context, configuration, new LogEvent("[EVENT] " + message, System.currentTimeMillis(), properties));
    }

    static void communications(Context context, Configuration configuration, String message) {
        communications(context, configuration, message, new String[0]);
    }

    static void communications(Context context, Configuration configuration, String message, String... properties) {
        log(context, configuration, new LogEvent("[comms] " + message, System.currentTimeMillis(), properties));
    }

    static void methodCall(Context context, Configuration configuration, String methodName) {
        methodCall(context, configuration, methodName, new String[0]);
    }

    static void methodCall(Context context, Configuration configuration, String methodName, String... params) {
        // A caller can pass a literal null as the varargs array, so it is replaced here and
        // LogEvent always gets an array.
        if (params == null) {
            params = new String[0];
        }
        log(context, configuration, new LogEvent(GD_API_CALL_TAG + methodName, System.currentTimeMillis(), params));
    }

    static void methodErrorCall(String methodName, String... params) {
        StringBuilder sb = new StringBuilder(MONITOR_ERROR_DESCRIPTION);
        sb.append("\n Method: ");
        sb.append(methodName);
        if (params != null && params.length != 0) {

            // Arrays.toString joins the values with ", " inside brackets. The regexes turn a colon
            // followed by a comma or the closing bracket into :"" so empty values stay visible.
            // For example, {"id:", "name:x"} becomes [id:"", name:x].
            String convertedParams = Arrays.toString(params).replaceAll(":\\s*,", ":\"\",").replaceAll(":\\s*]", ":\"\"]");

            sb.append(", params:");
            sb.append(convertedParams);
        }

        sb.append(MONITOR_ERROR_DIVIDER);
        Log.e(MONITOR_ERROR_TAG, sb.toString());
    }

    private static void log(Context context, Configuration configuration, LogEvent event) {
        // Defaults to foreground, so the background suffix is added only when Foreground answers
        // false.
        boolean isForeground = true;

        try {
            isForeground = Foreground.get().isForeground();
        } catch (IllegalStateException | NullPointerException e) {
            Log.d(TAG, "Can't detect parent application foreground state");
        }

        // The logcat line carries every property, unfiltered.
        String message = event.getName() + " " + Arrays.toString(event.getProperties());

        if (!isForeground) {
            message += " (application in background)";
        }

        Log.i(TAG, message);

        // Both branches overwrite message, so the stored and remote copy never carries the
        // background suffix. For API-call events, a property is dropped when its lowercased text
        // starts with any lowercased entry of EXCLUDED_DEBUG_PROPERTIES.
        if (event.getName() != null && event.getName().startsWith(GD_API_CALL_TAG)) {
            List<String> filteredDebug = new ArrayList<>();

            if (event.getProperties() != null && event.getProperties().length > 0) {
                for (String propertyValue : event.getProperties()) {
                    boolean excluded = false;
                    for (String excludedProperty : DebugNetworkService.EXCLUDED_DEBUG_PROPERTIES) {
                        if (propertyValue.toLowerCase().startsWith(excludedProperty.toLowerCase())) {
                            excluded = true;
                            break;
                        }
                    }
                    if (!excluded) {
                        filteredDebug.add(propertyValue);
                    }
                }
            }

            message = event.getName() + " " + Arrays.toString(filteredDebug.toArray());
        } else {
            message = event.getName() + " " + Arrays.toString(event.getProperties());
        }

        // With a null or empty device id, the event only reaches logcat and is neither stored nor
        // sent.
        String macAddress = MonitorUtils.getDeviceId(context);

        if (!TextUtils.isEmpty(macAddress)) {
            try {
                // The configured limit_value goes to the database with the event. An
                // IllegalStateException is caught and logged with a hint to call init first.
                DatabaseManager.getInstance().addLogEvent(event, configuration.getInt("limit_value"));
            } catch (IllegalStateException e) {
                Log.e(TAG, "Call MonitorAgent.init() method before use library", e);
            }

            // When logged in, the message is sent only if debug_active is set. During a login it
            // is queued, and otherwise it is dropped.
            if (MonitorAgent.getInstance().getLoginManager().isLoggedIn()) {
                if (configuration.is("debug_active")) {
                    NetworkManager.sendDebug(context, macAddress, message, configuration);
                }
            } else if (MonitorAgent.getInstance().getLoginManager().isLoginInProgress()) {
                RequestQueue.getInstance().add(new RequestQueue.DebugRequest(macAddress, message));
            }
        }
    }

    /**
     * Joins the four data fields with colons, for example 1, 2, 3, 4 becomes "1:2:3:4".
     */
    static String formatDataArray(SendEvent sendEvent) {
        return sendEvent.getD0() + ":" + sendEvent.getD1() +
                ":" + sendEvent.getD2() + ":" +
                sendEvent.getD3();
    }

    static String formatRegisterArray(SendEvent sendEvent) {
        return sendEvent.getR0() + ":" + sendEvent.getR1() +
                ":" + sendEvent.getR2() + ":" +
                sendEvent.getR3();
    }

    /**
     * Reads the fourth frame of the current stack trace and returns an empty string when there are
     * three or fewer frames. Which method that frame is depends on how many frames precede this
     * one, so calling it through an extra wrapper shifts the result.
     */
    public static String getMethodName() {
        String methodName = "";
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements.length > 3) {
            methodName = elements[3].getMethodName();
            if (!TextUtils.isEmpty(methodName)) {
                methodName = getFormattedMethodName(methodName);
            }
        }
        return methodName;
    }

    private static String getFormattedMethodName(String methodName) {
        // Splits before each uppercase letter and joins the lowercased pieces with underscores.
        // For example, "sendUserLogin" gives send, User, Login and then "send_user_login".
        String[] methodNameWords = methodName.split("(?=\\p{Upper})");
        StringBuilder sb = new StringBuilder();
        for (String word : methodNameWords) {
            if (sb.length() != 0) {
                sb.append(UNDERSCORE_SYMBOL);
            }
            sb.append(word.toLowerCase());
        }
        return sb.toString();
    }

    /**
     * Each entry becomes "NAME:value" using the enum constant name. The array is sized to the map
     * and filled in the map's iteration order, and a null value is formatted as "null".
     */
    public static String[] getLoginProperties(Map<Monitor.LoginAttribute, Object> attributes) {

        String[] properties;

        if (attributes == null || attributes.isEmpty()) {
            properties = new String[0];
        } else {
            properties = new String[attributes.size()];

            int count = 0;
            for (Map.Entry<Monitor.LoginAttribute, Object> cursor : attributes.entrySet()) {
                String key = cursor.getKey().name();
                Object value = cursor.getValue();

                properties[count++] = String.format(PROPERTY_FORMAT, key, value);
            }
        }

        return properties;
    }

    /**
     * Works like getLoginProperties, but the key is formatted through %s, so its string form is
     * used instead of an enum name.
     */
    public static String[] getProperties(Map<?, String> attributes) {
        String[] properties;

        if (attributes == null || attributes.isEmpty()) {
            properties = new String[0];
        } else {
            properties = new String[attributes.size()];

            int count = 0;
            for (Map.Entry<?, String> cursor : attributes.entrySet()) {
                Object key = cursor.getKey();
                String value = cursor.getValue();

                properties[count++] = String.format(PROPERTY_FORMAT, key, value);
            }
        }

        return properties;
    }
}

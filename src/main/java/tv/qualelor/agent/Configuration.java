/*
 * Keeps the agent's settings as a string map seeded with defaults and overlaid by caller and
 * server values, plus user and subscriber identities in separate fields. Every read and write of
 * that state is synchronized on the instance, and the copy constructor locks the source, so a
 * snapshot never mixes values from before and after a concurrent update. The typed reads parse the
 * stored string on each call, so a later set or parseConfig takes effect on the next read.
 */
package tv.qualelor.agent;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The agent's settings: the defaults below, then what the caller passes to Monitor.init (e.g. the
 * "monitor_server" to log in to), then what the monitoring server sends in its configuration.
 */
final class Configuration {
    /**
     * A key without a default reads as null from get, 0 from the numeric getters and false from
     * is.
     */
    private final Map<String, String> values = new HashMap<>();
    private String subscriberIdEncoded = "";
    private String userIdEncoded = "";
    private String meId = "";
    /**
     * Starts null while the other identity fields start empty; hasLoginProtocol treats both null
     * and empty as unset.
     */
    private String loginProtocol;
    private String userId = "";
    private String subscriberId = "";

    Configuration() {
        // Defaults are stored as strings like any later value, so a caller or server entry with
        // the same key simply replaces them.
        String[][] defaults = {
                {"monitor_server_active", "true"}, {"delay_communication", "10000"},
                {"holdoff", "1000"}, {"holdoff_limit", "30000"}, {"attempts_max_login", "3"},
                {"heartbeat_active", "true"}, {"heartbeat_interval", "60000"},
                {"cpu_active", "true"}, {"memory_active", "true"}, {"network_active", "true"},
                {"location_active", "false"}, {"location_interval", "0"},
                {"set_get_active", "true"}, {"debug_active", "false"},
                {"ip_address_active", "true"}, {"mac_address_active", "false"},
                {"limit_value", "1000"}, {"delay_playback_settle", "3000"},
                {"stall_sampling_period", "1000"}, {"offsetdrift", "5000"}, {"slow_start_timeout", "10000"}};
        for (String[] value : defaults) {
            values.put(value[0], value[1]);
        }
    }

    Configuration(Configuration configuration) {
        synchronized (configuration) {
            values.putAll(configuration.values);
            subscriberIdEncoded = configuration.subscriberIdEncoded;
            userIdEncoded = configuration.userIdEncoded;
            meId = configuration.meId;
            loginProtocol = configuration.loginProtocol;
            userId = configuration.userId;
            subscriberId = configuration.subscriberId;
        }
    }

    synchronized String get(String key) {
        return values.get(key);
    }

    /**
     * A missing or unreadable number reads as 0.
     */
    int getInt(String key) {
        // Narrows the long, so a value outside the int range wraps: 4294967297 (2^32 + 1) reads as
        // 1.
        return getLong(key).intValue();
    }

    Long getLong(String key) {
        try {
            // A missing key makes get return null and trim throw, and a non-number throws
            // NumberFormatException; both land in the catch. Surrounding spaces are trimmed, so "
            // 500 " reads as 500.
            return Long.parseLong(get(key).trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * "true" or "1" is on, anything else off.
     */
    boolean is(String key) {
        String value = get(key);
        // Only the word ignores case: "TRUE" is on, but " 1" with a leading space is off.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    synchronized void set(String key, String value) {
        values.put(key, value);
    }

    synchronized void setAll(Map<String, String> settings) {
        // A null map is ignored; otherwise its entries overwrite existing keys, defaults included.
        if (settings != null) {
            values.putAll(settings);
        }
    }

    /**
     * Takes the server configuration {@code <config><param name=".." value=".."/>...</config>}.
     * A server missing from it is the one the configuration came from. A first login drops the
     * encoded ids, which a relogin keeps.
     *
     * @return false when the configuration can't be read; nothing is changed then.
     */
    synchronized boolean parseConfig(String xml, boolean isFirstLogin, String serverAndProtocol, String monitorServer) {
        Map<String, String> config = XmlParser.parse(xml);
        if (config == null || config.isEmpty()) {
            return false;
        }
        values.putAll(config);
        // When the server configuration has no monitor_server of its own, any earlier value is
        // overwritten, for example one given at init. The new value is monitorServer, or
        // serverAndProtocol when monitorServer is null or empty.
        if (!config.containsKey("monitor_server")) {
            values.put("monitor_server", TextUtils.isEmpty(monitorServer) ? serverAndProtocol : monitorServer);
        }
        if (!config.containsKey("monitor_server_ip")) {
            values.put("monitor_server_ip", serverAndProtocol);
        }
        // Clearing happens only after a successful merge, since an unreadable configuration has
        // already returned false above.
        if (isFirstLogin) {
            userIdEncoded = "";
            subscriberIdEncoded = "";
        }
        return true;
    }

    synchronized String getSubscriberIdEncoded() { return subscriberIdEncoded; }
    synchronized void setSubscriberIdEncoded(String value) { subscriberIdEncoded = value; }
    synchronized String getUserIdEncoded() { return userIdEncoded; }
    synchronized void setUserIdEncoded(String value) { userIdEncoded = value; }
    synchronized String getMeId() { return meId; }
    synchronized void setMeId(String value) { meId = value; }
    synchronized String getUserId() { return userId; }
    synchronized void setUserId(String value) { userId = value; }
    synchronized void setSubscriberId(String value) { subscriberId = value; }
    synchronized String getLoginProtocol() { return loginProtocol; }
    synchronized void setLoginProtocol(String value) { loginProtocol = value; }
    synchronized boolean hasLoginProtocol() { return !TextUtils.isEmpty(loginProtocol); }
}

package tv.qualelor.agent;

import android.content.Context;

import java.util.Map;

/**
 * Entry of the monitoring agent: init with the settings (at least "monitor_server"), login, report
 * the playback of each stream through its handle, set and get user-profile values, logout.
 */
public final class Monitor {

    private Monitor() {
    }

    public enum Status {OK, ERROR}

    public enum MediaType {
        IDLE(0), PVR(1), ON_DEMAND(2), NETWORK_PVR(3), LINEAR_CHANNEL(4), BROADCAST_CHANNEL(5), UNKNOWN(6);

        private final int value;

        MediaType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum StreamType {AUDIO, VIDEO, AUDIO_VIDEO}

    public enum StreamFunction {PLAYBACK}

    public enum DeliveryType {
        FILE(1), UNKNOWN(0);

        private final int value;

        DeliveryType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum IdentifiedType {REFERENCE, URL, UNKNOWN}

    public enum StartCause {
        UNKNOWN(0);

        private final int value;

        StartCause(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EndCause {
        STOPPED(1), TERMINATED_BY_START(2);

        private final int value;

        EndCause(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoadErrorType {
        DATA_OVERRUN(1), DATA_UNDERRUN(2), NO_CONNECTION(3), OTHER(4), SERVER_RESPONSE(5), SYSTEM_RESOURCE(6),
        USER_ABORT(7);

        private final int value;

        LoadErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Keys of the generic attributes sent as hashed values with event 420.
     */
    public enum GenericAttributeKey {
        CHANNEL(1), GENRE(2), PROVIDER(3);

        private final int value;

        GenericAttributeKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PlaybackErrorType {DECODER, NETWORK}

    public enum Severity {
        UNKNOWN(0);

        private final int value;

        Severity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AppStatus {FOREGROUND, BACKGROUND}

    public enum AreaType {APPLICATION}

    public enum ProfileSetType {WRITE, WRITE_ONCE}

    public enum ProfileDataType {STRING}

    public enum ProfilePrivacyType {PRIVATE}

    public enum LoginAttribute {SUBSCRIBER_ID, USER_ID, APP_ID}

    public interface OnProfileGetListener {
        void onProfileGet(ProfileGetResponse response);
    }

    public static class ProfileGetResponse {
        public boolean success;
        private String appId;
        private String key;
        private String value;
        private String type;
        private long lastModified;

        public String getAppId() { return appId; }
        public void setAppId(String appId) { this.appId = appId; }
        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public long getLastModified() { return lastModified; }
        public void setLastModified(long lastModified) { this.lastModified = lastModified; }
    }

    /**
     * @param settings agent settings over the defaults, e.g. "monitor_server" and "set_get_server"
     */
    public static void init(Context context, Map<String, String> settings) {
        MonitorAgent.getInstance().init(context, settings);
    }

    public static Status login(String subscriberId, String playerType, String playerVersion, String appVersion,
                               String userId, boolean encodeUserId, boolean encodeSubscriberId, String appId,
                               String userType, String deviceId, long operatorCode) {
        return MonitorAgent.getInstance().login(subscriberId, playerType, playerVersion, appVersion, userId,
                encodeUserId, encodeSubscriberId, appId, userType, deviceId, operatorCode);
    }

    public static Status logout() {
        return MonitorAgent.getInstance().logout();
    }

    public static boolean isLoggedIn() {
        return MonitorAgent.getInstance().getLoginManager().isLoggedIn();
    }

    /**
     * @return the handle of a new stream, for the playback calls below
     */
    public static int createStream(StreamFunction function) {
        return MonitorAgent.getInstance().createStream(function);
    }

    public static Status playbackRequest(int handle, long requestTime, IdentifiedType type, String identifier,
                                         DeliveryType deliveryType, MediaType mediaType, StreamType streamType,
                                         StartCause startCause, String title, String groupIdentifier,
                                         Map<GenericAttributeKey, String> genericAttributes,
                                         Map<String, String> mediaAttributes, long playbackTime) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR : stream.playbackRequest(requestTime, type, identifier, deliveryType,
                mediaType, streamType, startCause, title, groupIdentifier, genericAttributes, mediaAttributes, playbackTime);
    }

    public static Status playbackStartedVideo(int handle, long playTime, long playPosition, int videoWidth,
                                              int videoHeight, long playbackTime) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR
                : stream.playbackStartedVideo(playTime, playPosition, videoWidth, videoHeight, playbackTime);
    }

    public static Status playbackProgress(int handle, long time, long position, long duration, boolean isPlaying,
                                          long audioIndicatedBitRate, long audioObservedBitRate,
                                          long videoIndicatedBitRate, long videoObservedBitRate, StreamType streamType,
                                          long videoFrameRate, long fpsObserved, long mediaOffset) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR : stream.playbackProgress(time, position, duration, isPlaying,
                audioIndicatedBitRate, audioObservedBitRate, videoIndicatedBitRate, videoObservedBitRate, streamType,
                videoFrameRate, fpsObserved, mediaOffset);
    }

    public static Status playbackErrorReport(int handle, int errorCode, StreamType streamType,
                                             PlaybackErrorType errorType, int count, long playbackTime) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR
                : stream.playbackErrorReport(errorCode, streamType, errorType, count, playbackTime);
    }

    /**
     * Ends the session and frees the handle.
     */
    public static Status playbackStopped(int handle, long time, long position, EndCause endCause, long playbackTime) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR : stream.playbackStopped(time, position, endCause, playbackTime);
    }

    public static Status profileSet(String key, String value, ProfileSetType setType, ProfileDataType dataType,
                                    ProfilePrivacyType privacyType) {
        if (!InputValidator.profileSet(key, value, setType, dataType, privacyType)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "key:" + key, "value:" + value);
            return Status.ERROR;
        }
        MonitorAgent agent = MonitorAgent.getInstance();
        return agent.getProfile().set(key, value, setType, dataType, privacyType, agent.getCurrentConfig().getUserId())
                ? Status.OK : Status.ERROR;
    }

    /**
     * The listener gets the value on the main thread, or null when the server can't be reached or
     * the agent is not logged in.
     */
    public static Status profileGet(String key, OnProfileGetListener listener) {
        if (!InputValidator.profileGet(key, listener)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "key:" + key, "listener:" + listener);
            return Status.ERROR;
        }
        MonitorAgent.getInstance().getProfile().get(key, listener);
        return Status.OK;
    }
}

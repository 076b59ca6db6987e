/*
 * Exposes the agent to the app as static calls that each delegate to the MonitorAgent singleton,
 * so callers never hold an agent object. A session runs init with settings, then login, then for
 * each playback createStream and reports that carry the returned handle, and finally logout. Each
 * stream report looks its handle up at call time through report and forwards its arguments
 * unchanged, returning the stream's own Status or ERROR for an unknown handle. Profile calls check
 * their input with InputValidator first and reach the agent's profile only when it passes.
 */
package tv.qualelor.agent;

import android.content.Context;

import java.util.Map;

/**
 * Entry of the monitoring agent: init with the settings (at least "monitor_server"), login, report
 * the playback of each stream through its handle, set and get user-profile values, logout.
 */
public final class Monitor {

    /**
     * The class has only static members and is never instantiated.
     */
    private Monitor() {
    }

    public enum Status {OK, ERROR}

    /**
     * Explicit values keep each number independent of declaration order. MetadataNetworkService
     * sends getValue as the type query, so LINEAR_CHANNEL goes out as 4 and IDLE as 0.
     */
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
        /**
         * FILE is declared first but has value 1 while UNKNOWN has 0, so ordinal() and getValue()
         * disagree; use getValue for the code.
         */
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
        /**
         * UNKNOWN is the only StartCause, so its value is always 0.
         */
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
        /**
         * EndCause values start at 1; no constant has 0.
         */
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
        /**
         * The numbers run from 1 to 7 in declaration order.
         */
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
        /**
         * Numbering starts at 1, so 0 never names a key.
         */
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
        /**
         * Severity's value becomes the flags of a direct event in EventsFactory; UNKNOWN gives 0,
         * the same as events built without a severity.
         */
        UNKNOWN(0);

        private final int value;

        Severity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * This enum and the ones after it carry no explicit number, so anything that needs a number
     * can only use the name or the ordinal, and the ordinal shifts if constants are reordered.
     */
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
        /**
         * success is a public field set directly, while the other values go through accessors;
         * lastModified stays 0 until it is set.
         */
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
        // Every argument goes to the agent unchanged, including the two flags that ask for the
        // user and subscriber ids to be encoded, and the Status returned is the agent's own.
        return MonitorAgent.getInstance().login(subscriberId, playerType, playerVersion, appVersion, userId,
                encodeUserId, encodeSubscriberId, appId, userType, deviceId, operatorCode);
    }

    public static Status logout() {
        return MonitorAgent.getInstance().logout();
    }

    /**
     * Reads the login state from the agent's LoginManager and returns it as a boolean rather than
     * a Status.
     */
    public static boolean isLoggedIn() {
        return MonitorAgent.getInstance().getLoginManager().isLoggedIn();
    }

    /**
     * @return the handle of a new stream, for the playback calls below
     */
    public static int createStream(StreamFunction function) {
        // The handle is the only link to the stream, so keep it for every report below; report
        // resolves it anew on each call.
        return MonitorAgent.getInstance().createStream(function);
    }

    /**
     * The reports below hand each of Stream's reports on to the stream of the handle (the handle
     * first, then Stream's parameters); an unknown handle gives ERROR.
     */
    private interface Report {
        Status on(Stream stream);
    }

    /**
     * A null stream short-circuits to ERROR without running the lambda, so no argument is looked
     * at for an unknown handle. For a known handle, the result is whatever the Stream method
     * returns.
     */
    private static Status report(int handle, Report report) {
        Stream stream = MonitorAgent.getInstance().getStream(handle);
        return stream == null ? Status.ERROR : report.on(stream);
    }

    /**
     * Both maps and every identifier are handed to the stream as given; nothing is checked at this
     * level.
     */
    public static Status playbackRequest(int handle, long requestTime, IdentifiedType type, String identifier,
                                         DeliveryType deliveryType, MediaType mediaType, StreamType streamType,
                                         StartCause startCause, String title, String groupIdentifier,
                                         Map<GenericAttributeKey, String> genericAttributes,
                                         Map<String, String> mediaAttributes, long playbackTime) {
        return report(handle, stream -> stream.playbackRequest(requestTime, type, identifier, deliveryType,
                mediaType, streamType, startCause, title, groupIdentifier, genericAttributes, mediaAttributes, playbackTime));
    }

    public static Status playbackStartRequested(int handle, long startTime) {
        return report(handle, stream -> stream.playbackStartRequested(startTime));
    }

    public static Status playbackConsumptionMethodChange(int handle, long consumptionTime, String method, long playbackTime) {
        return report(handle, stream -> stream.playbackConsumptionMethodChange(consumptionTime, method, playbackTime));
    }

    public static Status playbackStartedAudio(int handle, long playTime, long playPosition, String audioCodec,
                                              long playbackTime) {
        return report(handle, stream -> stream.playbackStartedAudio(playTime, playPosition, audioCodec, playbackTime));
    }

    public static Status playbackStartedVideo(int handle, long playTime, long playPosition, int videoWidth,
                                              int videoHeight, long playbackTime) {
        return report(handle, stream -> stream.playbackStartedVideo(playTime, playPosition, videoWidth, videoHeight, playbackTime));
    }

    /**
     * This deprecated call is still forwarded. It takes a StartCause and both dimensions in one
     * call, where playbackStartedAudio and playbackStartedVideo report audio and video separately.
     */
    @Deprecated
    public static Status playbackStarted(int handle, long playTime, long playPosition, StartCause startCause, int width,
                                         int height, String storedMediaUrl) {
        return report(handle, stream -> stream.playbackStarted(playTime, playPosition, startCause, width, height, storedMediaUrl));
    }

    public static Status playbackMetadataChange(int handle, long requestTime, Map<String, String> mediaAttributes) {
        return report(handle, stream -> stream.playbackMetadataChange(requestTime, mediaAttributes));
    }

    /**
     * This is the deprecated short form without bit rates, frame rates or media offset; the full
     * overload below passes twelve values after the handle.
     */
    @Deprecated
    public static Status playbackProgress(int handle, long time, long position, long duration, boolean isBuffering) {
        return report(handle, stream -> stream.playbackProgress(time, position, duration, isBuffering));
    }

    public static Status playbackProgress(int handle, long time, long position, long duration, boolean isPlaying,
                                          long audioIndicatedBitRate, long audioObservedBitRate,
                                          long videoIndicatedBitRate, long videoObservedBitRate, StreamType streamType,
                                          long videoFrameRate, long fpsObserved, long mediaOffset) {
        return report(handle, stream -> stream.playbackProgress(time, position, duration, isPlaying,
                audioIndicatedBitRate, audioObservedBitRate, videoIndicatedBitRate, videoObservedBitRate, streamType,
                videoFrameRate, fpsObserved, mediaOffset));
    }

    public static Status playbackErrorReport(int handle, int errorCode, StreamType streamType,
                                             PlaybackErrorType errorType, int count, long playbackTime) {
        return report(handle, stream -> stream.playbackErrorReport(errorCode, streamType, errorType, count, playbackTime));
    }

    public static Status playbackAccelerated(int handle, long time, long position, float speed, long playbackTime) {
        return report(handle, stream -> stream.playbackAccelerated(time, position, speed, playbackTime));
    }

    public static Status playbackPaused(int handle, long time, long position, long playbackTime) {
        return report(handle, stream -> stream.playbackPaused(time, position, playbackTime));
    }

    public static Status playbackResumed(int handle, long time, long position, long playbackTime) {
        return report(handle, stream -> stream.playbackResumed(time, position, playbackTime));
    }

    public static Status playbackResumedAudio(int handle, long time, long position, long playbackTime) {
        return report(handle, stream -> stream.playbackResumedAudio(time, position, playbackTime));
    }

    public static Status playbackResumedVideo(int handle, long time, long position, long playbackTime) {
        return report(handle, stream -> stream.playbackResumedVideo(time, position, playbackTime));
    }

    public static Status playbackSeek(int handle, long time, long position, long playbackTime) {
        return report(handle, stream -> stream.playbackSeek(time, position, playbackTime));
    }

    public static Status playbackResolutionChange(int handle, long time, int width, int height, long playbackTime) {
        return report(handle, stream -> stream.playbackResolutionChange(time, width, height, playbackTime));
    }

    public static Status playbackLanguageChange(int handle, long time, String language, long playbackTime) {
        return report(handle, stream -> stream.playbackLanguageChange(time, language, playbackTime));
    }

    public static Status playbackStopRequested(int handle, long time) {
        return report(handle, stream -> stream.playbackStopRequested(time));
    }

    /**
     * Ends the session and frees the handle.
     */
    public static Status playbackStopped(int handle, long time, long position, EndCause endCause, long playbackTime) {
        return report(handle, stream -> stream.playbackStopped(time, position, endCause, playbackTime));
    }

    public static Status contentReadyToPlay(int handle, long startTime, long eventTimeStamp) {
        return report(handle, stream -> stream.contentReadyToPlay(startTime, eventTimeStamp));
    }

    /**
     * The deprecated calls from here on still forward to Stream exactly as the current ones do;
     * the annotation only warns callers at compile time.
     */
    @Deprecated
    public static Status dataLoadStarting(int handle, long dataRequest) {
        return report(handle, stream -> stream.dataLoadStarting(dataRequest));
    }

    @Deprecated
    public static Status dataLoadStarting(int handle, String url, DeliveryType method, long dataRequest) {
        return report(handle, stream -> stream.dataLoadStarting(url, method, dataRequest));
    }

    /**
     * This is the current dataLoadStarting overload. The two deprecated ones above take either a
     * lone dataRequest or a URL with a DeliveryType.
     */
    public static Status dataLoadStarting(int handle, IdentifiedType type, String identifier, MediaType mediaType,
                                          String groupIdentifier, Map<GenericAttributeKey, String> genericAttributes,
                                          long dataRequest) {
        return report(handle, stream -> stream.dataLoadStarting(type, identifier, mediaType, groupIdentifier, genericAttributes, dataRequest));
    }

    public static Status dataLoadServer(int handle, String url, String serverIP, long receiveTime) {
        return report(handle, stream -> stream.dataLoadServer(url, serverIP, receiveTime));
    }

    public static Status dataLoadComplete(int handle, long dataReceived) {
        return report(handle, stream -> stream.dataLoadComplete(dataReceived));
    }

    public static Status dataLoadError(int handle, LoadErrorType type, long errorTime, long timeout) {
        return report(handle, stream -> stream.dataLoadError(type, errorTime, timeout));
    }

    @Deprecated
    public static Status dataUnderrun(int handle, DeliveryType deliveryType, long receiveTime) {
        return report(handle, stream -> stream.dataUnderrun(deliveryType, receiveTime));
    }

    @Deprecated
    public static Status dataOverrun(int handle, DeliveryType deliveryType, long dataReceived) {
        return report(handle, stream -> stream.dataOverrun(deliveryType, dataReceived));
    }

    @Deprecated
    public static Status dataComplete(int handle, DeliveryType deliveryType) {
        return report(handle, stream -> stream.dataComplete(deliveryType));
    }

    @Deprecated
    public static Status dataError(int handle, int errorType) {
        return report(handle, stream -> stream.dataError(errorType));
    }

    @Deprecated
    public static Status statisticsBitrate(int handle, int indicated, int observed) {
        return report(handle, stream -> stream.statisticsBitrate(indicated, observed));
    }

    @Deprecated
    public static Status statisticsFrameErrors(int handle, int frameCount) {
        return report(handle, stream -> stream.statisticsFrameErrors(frameCount));
    }

    @Deprecated
    public static Status metadataDetails(int handle, String title, String desc, String programme, String lang,
                                         String country, String channel, String series, String brandCRIDs) {
        return report(handle, stream -> stream.metadataDetails(title, desc, programme, lang, country, channel, series, brandCRIDs));
    }

    @Deprecated
    public static Status metadataDimensions(int handle, int width, int height) {
        return report(handle, stream -> stream.metadataDimensions(width, height));
    }

    @Deprecated
    public static Status metadataDuration(int handle, long duration) {
        return report(handle, stream -> stream.metadataDuration(duration));
    }

    @Deprecated
    public static Status metadataIdentity(int handle, String identity, MediaType mediaType, boolean isNetworkRecorded,
                                          boolean isDRM) {
        return report(handle, stream -> stream.metadataIdentity(identity, mediaType, isNetworkRecorded, isDRM));
    }

    public static Status genericAttributesChange(int handle, Map<GenericAttributeKey, String> genericAttributes) {
        return report(handle, stream -> stream.genericAttributesChange(genericAttributes));
    }

    /**
     * Codes, positions, the severity and the timestamp go to the stream untouched; a null severity
     * is not rejected at this level.
     */
    public static Status directEvent(int handle, int code, long x1, long x2, long playbackPosition, long duration,
                                     Severity severity, long timestamp) {
        return report(handle, stream -> stream.directEvent(code, x1, x2, playbackPosition, duration, severity, timestamp));
    }

    public static Status profileSet(String key, String value, ProfileSetType setType, ProfileDataType dataType,
                                    ProfilePrivacyType privacyType) {
        // Invalid input is logged with the method name, key and value, and it is rejected before
        // the agent is touched.
        if (!InputValidator.profileSet(key, value, setType, dataType, privacyType)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "key:" + key, "value:" + value);
            return Status.ERROR;
        }
        MonitorAgent agent = MonitorAgent.getInstance();
        // The write is tagged with the current configuration's user id, which is empty until it is
        // set there. OK means only that the profile's set returned true.
        return agent.getProfile().set(key, value, setType, dataType, privacyType, agent.getCurrentConfig().getUserId())
                ? Status.OK : Status.ERROR;
    }

    /**
     * The listener gets the value on the main thread, or null when the server can't be reached or
     * the agent is not logged in.
     */
    public static Status profileGet(String key, OnProfileGetListener listener) {
        // Rejected input is logged with the key and listener and ends with ERROR; the listener is
        // then never passed on or called.
        if (!InputValidator.profileGet(key, listener)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "key:" + key, "listener:" + listener);
            return Status.ERROR;
        }
        MonitorAgent.getInstance().getProfile().get(key, listener);
        // OK is returned before any answer exists: it confirms only that the input passed and the
        // request was handed to the profile.
        return Status.OK;
    }
}

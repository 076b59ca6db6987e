/*
 * Holds the per-stream state of a playback monitoring agent. The constructor builds five helpers
 * (playback, data load, metadata, error handler and heartbeat), each holding a reference back to
 * this Stream, and most methods pass their arguments straight to the matching helper. The logic
 * kept here covers heartbeat ticks (which also flush averaged bitrate and frame-rate statistics
 * and error totals), the four-value register array stamped on every event, direct and
 * generic-attribute events, and string encryption with a configured key and IV. Every event is
 * built by EventsFactory and queued on the shared EventQueue singleton. setAgentDefaultValues
 * resets the helpers for reuse, and removeBatteryAndVolumeListeners undoes
 * addBatteryHeadsetAndVolumeListeners.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

final class Stream {
    /**
     * Handle for this stream. The values -1 and 0 make heartbeatUpdate send a global heartbeat,
     * and the handle is the fourth register of every event built while a session is active.
     */
    protected final int streamHandle;
    /**
     * Time offset passed with the generic-attribute events (420). setAgentDefaultValues sets it
     * back to 0.
     */
    long offset = 0;
    protected Monitor.StreamFunction streamFunction = null;
    protected Profile profile = null;
    protected Boolean downloading = false;
    protected StreamPlayback playback = null;
    protected StreamDataLoad dataLoad = null;
    protected StreamMetadata metadata = null;
    protected StreamErrorHandler errorHandler = null;
    protected Heartbeat heartbeat = null;
    private String deviceId = null;
    private Context context = null;
    protected Configuration configuration = null;
    private static final String TAG = "Stream";

    /**
     * Fields are assigned before the helpers are built, so a helper constructor that reads
     * context, configuration or profile through the back-reference sees them set. Helpers built
     * later are still null while an earlier one is being constructed, e.g. heartbeat is null
     * inside the StreamPlayback constructor.
     */
    public Stream(Context context, int streamHandle, Monitor.StreamFunction streamFunction, Configuration configuration, Profile profile) {
        this.context = context;
        this.streamHandle = streamHandle;
        this.downloading = false;
        this.streamFunction = streamFunction;
        this.configuration = configuration;
        this.profile = profile;
        this.playback = new StreamPlayback(context, this);
        this.dataLoad = new StreamDataLoad(context, this);
        this.metadata = new StreamMetadata(context, this);
        this.errorHandler = new StreamErrorHandler(context, this);
        this.heartbeat = new Heartbeat(context, this);
    }

    /**
     * Returns whether a heartbeat was sent. Handle -1 or 0 always sends a global heartbeat,
     * whatever the session state. Any other handle sends a non-global one only while the playback
     * helper reports an assetised session. Otherwise it returns false and sends nothing.
     */
    boolean heartbeatUpdate() {
        int handle = this.streamHandle;
        if (handle == -1 || handle == 0) {
            callHeartbeat(true);
            return true;
        }
        if (!this.playback.isAssetisedSessionActive()) {
            return false;
        }
        callHeartbeat(false);
        return true;
    }

    /**
     * Delegates the heartbeat itself to Heartbeat. While playback is playing, it then queues up to
     * three statistics events built from state collected between ticks.
     */
    private void callHeartbeat(boolean globalEvent) {
        this.heartbeat.heartbeatUpdate(this.context, globalEvent);
        if (this.playback.playing) {
            // The error total is reported only when it is above zero and the media type is known.
            // The event code depends on the type: PVR gives 402, ON_DEMAND and NETWORK_PVR give
            // 256, and BROADCAST_CHANNEL, LINEAR_CHANNEL and any other type give 165. This method
            // does not reset totalErrorCount.
            if (this.errorHandler.totalErrorCount > 0 && this.playback.mediaType != null) {
                switch (this.playback.mediaType) {
                    case PVR:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 402, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                    case BROADCAST_CHANNEL:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 165, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                    case LINEAR_CHANNEL:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 165, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                    case ON_DEMAND:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 256, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                    case NETWORK_PVR:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 256, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                    default:
                        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 165, new long[]{this.errorHandler.totalErrorCount}, getRegisters()));
                        break;
                }
            }
            // Event 326 is queued only when Rate.isEmpty reports the four rates as not empty. Each
            // average is read before its rate is cleared, so every heartbeat reports values for
            // the interval since the previous one. Clearing first would report cleared averages.
            // The data order is indicated audio, observed audio, indicated video, observed video.
            if (!Rate.isEmpty(this.playback.indicatedAudioBitAverageRate, this.playback.observedAudioBitAverageRate, this.playback.indicatedVideoBitAverageRate, this.playback.observedVideoBitAverageRate)) {
                long indicatedAudioBitrate = this.playback.indicatedAudioBitAverageRate.getAverageTimesThou();
                long observedAudioBitrate = this.playback.observedAudioBitAverageRate.getAverageTimesThou();
                long indicatedVideoBitrate = this.playback.indicatedVideoBitAverageRate.getAverageTimesThou();
                long observedVideoBitrate = this.playback.observedVideoBitAverageRate.getAverageTimesThou();
                this.playback.indicatedAudioBitAverageRate.clear();
                this.playback.observedAudioBitAverageRate.clear();
                this.playback.indicatedVideoBitAverageRate.clear();
                this.playback.observedVideoBitAverageRate.clear();
                EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 326, new long[]{indicatedAudioBitrate, observedAudioBitrate, indicatedVideoBitrate, observedVideoBitrate}, getRegisters()));
            }
            // Event 327 uses getAverage rather than getAverageTimesThou. Its data is ordered
            // observed first and then indicated, the opposite of the bitrate event above.
            if (!Rate.isEmpty(this.playback.indicatedFrameAverageRate, this.playback.observedFrameAverageRate)) {
                long indicatedFrameRate = this.playback.indicatedFrameAverageRate.getAverage();
                long observedFrameRate = this.playback.observedFrameAverageRate.getAverage();
                this.playback.indicatedFrameAverageRate.clear();
                this.playback.observedFrameAverageRate.clear();
                EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 327, new long[]{observedFrameRate, indicatedFrameRate}, getRegisters()));
            }
        }
    }

    /**
     * Uses the URL and method already held by the playback helper instead of taking them as
     * arguments.
     */
    @Deprecated
    Monitor.Status dataLoadStarting(long fileByteSize) {
        return this.dataLoad.dataLoadStarting(this.playback.mediaUrl, this.playback.method, fileByteSize);
    }

    @Deprecated
    Monitor.Status dataLoadStarting(String url, Monitor.DeliveryType mediaType, long fileByteSize) {
        return this.dataLoad.dataLoadStarting(url, mediaType, fileByteSize);
    }

    /**
     * This overload and the other dataLoad methods below pass straight to StreamDataLoad and
     * return its status unchanged.
     */
    Monitor.Status dataLoadStarting(Monitor.IdentifiedType type, String nodeUrl, Monitor.MediaType mediaType, String url, Map<Monitor.GenericAttributeKey, String> metadata, long fileByteSize) {
        return this.dataLoad.dataLoadStarting(type, nodeUrl, mediaType, url, metadata, fileByteSize);
    }

    @Deprecated
    public Monitor.Status dataUnderrun(Monitor.DeliveryType mediaType, long depth) {
        return this.dataLoad.dataUnderrun(mediaType, depth);
    }

    Monitor.Status dataLoadComplete(long fileByteSize) {
        return this.dataLoad.dataLoadComplete(fileByteSize);
    }

    @Deprecated
    Monitor.Status dataComplete(Monitor.DeliveryType mediaType) {
        return this.dataLoad.dataComplete(mediaType);
    }

    @Deprecated
    public Monitor.Status dataOverrun(Monitor.DeliveryType mediaType, long depth) {
        return this.dataLoad.dataOverrun(mediaType, depth);
    }

    Monitor.Status dataLoadServer(String url, String serverSessionId, long time) {
        return this.dataLoad.dataLoadServer(url, serverSessionId, time);
    }

    Monitor.Status dataLoadError(Monitor.LoadErrorType loadErrorType, long errorType, long timeNotLoading) {
        return this.dataLoad.dataLoadError(loadErrorType, errorType, timeNotLoading);
    }

    @Deprecated
    public Monitor.Status dataError(int error) {
        return this.dataLoad.dataError(error);
    }

    /**
     * Fills the statistics this overload lacks with 0 (dropped audio samples, both buffers,
     * dropped frames, frame rate and video bitrate). It uses the playback helper's current
     * streamType and its observed value for the remaining two arguments.
     */
    @Deprecated
    Monitor.Status playbackProgress(long playbackTimeMs, long availableTimeMs, long bitrate, boolean concat) {
        return this.playback.playbackProgress(playbackTimeMs, availableTimeMs, bitrate, concat, 0L, 0L, 0L, 0L, this.playback.streamType, 0L, this.playback.observed, 0L);
    }

    Monitor.Status playbackProgress(long playbackTimeMs, long availableTimeMs, long bitrate, boolean concat, long droppedAudioSamples, long audioBuffer, long videoBuffer, long droppedFrameCount, Monitor.StreamType streamType, long frameRate, long playerFrameRate, long videoBitrate) {
        return this.playback.playbackProgress(playbackTimeMs, availableTimeMs, bitrate, concat, droppedAudioSamples, audioBuffer, videoBuffer, droppedFrameCount, streamType, frameRate, playerFrameRate, videoBitrate);
    }

    /**
     * From here through playbackLanguageChange, each method passes straight to StreamPlayback and
     * returns its status unchanged.
     */
    Monitor.Status playbackRequest(long startTime, Monitor.IdentifiedType identifiedType, String identifierServerUrl, Monitor.DeliveryType deliveryType, Monitor.MediaType mediaType, Monitor.StreamType streamType, Monitor.StartCause startCause, String mediaUrl, String method, Map<Monitor.GenericAttributeKey, String> metadata, Map<String, String> drmParameters, long timeOffsetMs) {
        return this.playback.playbackRequest(startTime, identifiedType, identifierServerUrl, deliveryType, mediaType, streamType, startCause, mediaUrl, method, metadata, drmParameters, timeOffsetMs);
    }

    public Monitor.Status playbackStartRequested(long startTime) {
        return this.playback.playbackStartRequested(startTime);
    }

    public Monitor.Status playbackConsumptionMethodChange(long startTime, String changeDescription, long timeOffsetMs) {
        return this.playback.playbackConsumptionMethodChange(startTime, changeDescription, timeOffsetMs);
    }

    Monitor.Status playbackStartedAudio(long time, long sampleRate, String audioCodec, long timeOffsetMs) {
        return this.playback.playbackStartedAudio(time, sampleRate, audioCodec, timeOffsetMs);
    }

    Monitor.Status playbackStartedVideo(long time, long frameRate, int height, int width, long timeOffsetMs) {
        return this.playback.playbackStartedVideo(time, frameRate, height, width, timeOffsetMs);
    }

    @Deprecated
    Monitor.Status playbackStarted(long time, long frameRate, Monitor.StartCause startCause, int height, int width, String videoCodec) {
        return this.playback.playbackStarted(time, frameRate, startCause, height, width, videoCodec);
    }

    Monitor.Status playbackMetadataChange(long time, Map<String, String> metadata) {
        return this.playback.playbackMetadataChange(time, metadata);
    }

    Monitor.Status playbackStopRequested(long startTime) {
        return this.playback.playbackStopRequested(startTime);
    }

    Monitor.Status playbackStopped(long time, long streamPlaybackPosition, Monitor.EndCause endCause, long timeOffsetMs) {
        return this.playback.playbackStopped(time, streamPlaybackPosition, endCause, timeOffsetMs);
    }

    Monitor.Status playbackErrorReport(int type, Monitor.StreamType mediaErrorType, Monitor.PlaybackErrorType errorSeverity, int systemPlaybackError, long timeOffsetMs) {
        return this.playback.playbackErrorReport(type, mediaErrorType, errorSeverity, systemPlaybackError, timeOffsetMs);
    }

    Monitor.Status playbackAccelerated(long time, long playbackPosition, float speed, long timeOffsetMs) {
        return this.playback.playbackAccelerated(time, playbackPosition, speed, timeOffsetMs);
    }

    /**
     * Parameter names are kept as they stand. The three values reach StreamPlayback in the same
     * order.
     */
    Monitor.Status playbackPaused(long timeOffsetMs, long position, long timeOffsetMs2) {
        return this.playback.playbackPaused(timeOffsetMs, position, timeOffsetMs2);
    }

    Monitor.Status playbackResumed(long timeOffsetMs, long position, long timeOffsetMs2) {
        return this.playback.playbackResumed(timeOffsetMs, position, timeOffsetMs2);
    }

    Monitor.Status playbackResumedAudio(long timeOffsetMs, long position, long timeOffsetMs2) {
        return this.playback.playbackResumedAudio(timeOffsetMs, position, timeOffsetMs2);
    }

    Monitor.Status playbackResumedVideo(long timeOffsetMs, long position, long timeOffsetMs2) {
        return this.playback.playbackResumedVideo(timeOffsetMs, position, timeOffsetMs2);
    }

    Monitor.Status playbackSeek(long time, long streamPlaybackPosition, long timeOffsetMs) {
        return this.playback.playbackSeek(time, streamPlaybackPosition, timeOffsetMs);
    }

    Monitor.Status playbackResolutionChange(long time, int height, int width, long timeOffsetMs) {
        return this.playback.playbackResolutionChange(time, height, width, timeOffsetMs);
    }

    Monitor.Status playbackLanguageChange(long time, String language, long timeOffsetMs) {
        return this.playback.playbackLanguageChange(time, language, timeOffsetMs);
    }

    /**
     * Returns ERROR without changing state when InputValidator rejects the expiry value. Otherwise
     * the session is marked active even when playback is already playing, but event 480 is queued
     * only when it is not.
     */
    Monitor.Status contentReadyToPlay(long expiryTimeSecs, long timeOffsetMs) {
        if (!InputValidator.contentReadyToPlay(expiryTimeSecs)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "expiryTimeSecs:" + expiryTimeSecs);
            return Monitor.Status.ERROR;
        }
        // Converted through MonitorUtils.toUnsignedInteger so that the logged value and the event
        // value match.
        long expiryTimeSecs2 = MonitorUtils.toUnsignedInteger(expiryTimeSecs);
        // Set before getRegisters runs below, so event 480 carries the content id and stream
        // handle instead of the inactive-session registers {-1, -1, IDLE, -1}.
        this.playback.setAssetisedSessionActive(true);
        if (!this.playback.playing) {
            MonitorLog.info(this.context, this.configuration, "Event add: content_ready_to_play", new String[]{"expiry_time_secs=" + expiryTimeSecs2});
            // Data is the last playback time, the converted expiry and the data-load helper's
            // recording id hash.
            EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 480, new long[]{this.playback.getLastPlaybackTime(), expiryTimeSecs2, this.dataLoad.getRecordingIdHash()}, getRegisters(), timeOffsetMs));
        }
        return Monitor.Status.OK;
    }

    /**
     * Only stores the two values on the playback helper and always returns OK. The deprecated
     * playbackProgress reads the stored observed value back.
     */
    @Deprecated
    Monitor.Status statisticsBitrate(int indicated, int observed) {
        this.playback.indicated = indicated;
        this.playback.observed = observed;
        return Monitor.Status.OK;
    }

    /**
     * Frame errors are added to the error handler's count only while playing. Otherwise the call
     * returns ERROR and the count is dropped.
     */
    @Deprecated
    Monitor.Status statisticsFrameErrors(int frameErrors) {
        Monitor.Status status = Monitor.Status.ERROR;
        if (this.playback.playing) {
            MonitorLog.info(this.context, this.configuration, "statistics_frame_errors (local)", new String[]{"number_of_frames=" + frameErrors});
            this.errorHandler.frameErrorCount += frameErrors;
            status = Monitor.Status.OK;
        }
        return status;
    }

    /**
     * This method and the metadata methods after it pass straight to StreamMetadata.
     */
    @Deprecated
    Monitor.Status metadataDetails(String assetId, String registeredAgentInstance, String title, String episodeTitle, String episodeIdentifier, String episodeDescription, String seriesId, String thumbnailUrl) {
        return this.metadata.metadataDetails(assetId, registeredAgentInstance, title, episodeTitle, episodeIdentifier, episodeDescription, seriesId, thumbnailUrl);
    }

    @Deprecated
    Monitor.Status metadataDimensions(int width, int height) {
        return this.metadata.metadataDimensions(width, height);
    }

    @Deprecated
    Monitor.Status metadataDuration(long durationMs) {
        return this.metadata.metadataDuration(durationMs);
    }

    /**
     * Unlike the other metadata calls, this one returns nothing, so the caller gets no status.
     */
    @Deprecated
    void metadataInitialise() {
        this.metadata.metadataInitialise();
    }

    @Deprecated
    Monitor.Status metadataIdentity(String assetId, Monitor.MediaType mediaType, boolean isDrmProtected, boolean isCasProtected) {
        return this.metadata.metadataIdentity(assetId, mediaType, isDrmProtected, isCasProtected);
    }

    /**
     * The validator receives the severity as passed, possibly null. Null is replaced by UNKNOWN
     * only after validation succeeds. The four data values are converted with toUnsignedInteger
     * before the event is built with the caller's code and time offset.
     */
    Monitor.Status directEvent(int event, long data0, long data1, long data2, long data3, Monitor.Severity severity, long timeOffsetMs) {
        Monitor.Severity severity2 = severity;
        if (!InputValidator.directEvent(event, data0, data1, data2, data3, severity)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "code:" + event, "data0:" + data0, "data1:" + data1, "data2:" + data2, "data3:" + data3, "severity:" + severity);
            return Monitor.Status.ERROR;
        }
        long data02 = MonitorUtils.toUnsignedInteger(data0);
        long data12 = MonitorUtils.toUnsignedInteger(data1);
        long data22 = MonitorUtils.toUnsignedInteger(data2);
        long data32 = MonitorUtils.toUnsignedInteger(data3);
        if (severity2 == null) {
            severity2 = Monitor.Severity.UNKNOWN;
        }
        EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, event, new long[]{data02, data12, data22, data32}, getRegisters(), severity2, timeOffsetMs));
        return Monitor.Status.OK;
    }

    /**
     * Loops over every GenericAttributeKey constant rather than over the map's entries, so one
     * event at most is sent per constant. Map entries are reached only through a matching constant
     * or its string form.
     */
    Monitor.Status genericAttributesChange(Map<Monitor.GenericAttributeKey, String> attributesMap) {
        if (!InputValidator.genericAttributesChange(attributesMap)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "genericAttributes: null or has wrong key");
            return Monitor.Status.ERROR;
        }
        Monitor.GenericAttributeKey[] values = Monitor.GenericAttributeKey.values();
        int length = values.length;
        String attributeValue = null;
        int index = 0;
        while (index < length) {
            Monitor.GenericAttributeKey key = values[index];
            String keyString = String.valueOf(key);
            // The map may be keyed by the enum constant or by its name
            if (attributesMap.containsKey(key) || attributesMap.containsKey(keyString)) {
                // When both the constant and its string form are keys, the constant's value wins.
                // String.valueOf turns a null value into the text "null", which is then hashed and
                // sent.
                if (attributesMap.containsKey(key)) {
                    attributeValue = String.valueOf(attributesMap.get(key));
                } else {
                    attributeValue = String.valueOf(attributesMap.get(keyString));
                }
                try {
                    // String.valueOf calls the constant's toString. If that differs from the
                    // constant's name, valueOf throws IllegalArgumentException, and the catch
                    // below logs a warning and skips this key without sending.
                    int keyInt = Monitor.GenericAttributeKey.valueOf(String.valueOf(keyString)).getValue();
                    // The FNV hash of the value goes into event 420 together with the key's
                    // numeric value. The same hash and the plain value are passed to
                    // NetworkManager.sendContent with type 1.
                    long cdnHash = MonitorUtils.getFNVHashByModule(attributeValue);
                    EventQueue.getInstance().add(EventsFactory.create(this.context, this.configuration, 420, new long[]{cdnHash, keyInt}, getRegisters(), this.offset));
                    NetworkManager.sendContent(this.context, 1, cdnHash, attributeValue);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "genericAttribute has unsupported key");
                }
            }
            index++;
            // Cleared so that no value carries over into the next key's iteration.
            attributeValue = null;
        }
        return Monitor.Status.OK;
    }

    /**
     * Returns "" for null or empty input without reading the configuration. Key and IV are hex
     * strings taken from the configuration under encrypt_key and encrypt_iv. Any exception while
     * building the cipher or encoding is logged and leaves the result as "".
     */
    String encode(String data) {
        String encryptedData = "";
        if (!TextUtils.isEmpty(data)) {
            byte[] cryptoKey = AESCryptoUtils.hexStringToByteArray(this.configuration.get("encrypt_key"));
            byte[] cryptoIV = AESCryptoUtils.hexStringToByteArray(this.configuration.get("encrypt_iv"));
            try {
                AESCryptoUtils encryption = new AESCryptoUtils(cryptoKey, cryptoIV);
                encryptedData = encryption.encode(data);
            } catch (Exception e) {
                Log.e(TAG, "Error constructing AESCryptoUtils");
            }
            // Logs both the input and the result, so after a failure the log line shows an empty
            // encoded string.
            MonitorLog.info(this.context, this.configuration, "encode", new String[]{"input=" + data, "encoded_string=" + encryptedData});
        }
        return encryptedData;
    }

    /**
     * Asks MonitorUtils on each call and does not store the result in the deviceId field.
     */
    private String getDeviceId() {
        return MonitorUtils.getDeviceId(this.context);
    }

    /**
     * Resets the playback, error handler, metadata and data-load helpers and clears
     * streamFunction, offset and deviceId. The heartbeat helper, streamHandle, context,
     * configuration, profile and any registered listeners are left as they are.
     */
    void setAgentDefaultValues() {
        this.playback.resetVariables();
        this.errorHandler.resetVariables();
        this.metadata.resetVariables();
        this.dataLoad.resetVariables();
        this.streamFunction = null;
        this.offset = 0L;
        this.deviceId = null;
    }

    Map<Long, Boolean> getSentMetadataMap() {
        return this.metadata.getSentMetadataMap();
    }

    /**
     * Builds the four registers {first id, second id, media type value, stream handle} attached to
     * events. With no assetised session every slot is -1 except the IDLE type. With a null media
     * type the content id fills both id slots and the type is IDLE. For example, ON_DEMAND with
     * content id 42 on handle 3 gives {-1, 42, ON_DEMAND value, 3}.
     */
    long[] getRegisters() {
        long[] registers;
        if (!this.playback.isAssetisedSessionActive()) {
            registers = new long[]{-1L, -1L, Monitor.MediaType.IDLE.getValue(), -1L};
        } else if (this.playback.mediaType == null) {
            registers = new long[]{this.playback.getContentId(), this.playback.getContentId(), Monitor.MediaType.IDLE.getValue(), this.streamHandle};
        } else {
            switch (this.playback.mediaType) {
                // PVR, LINEAR_CHANNEL and NETWORK_PVR put the content id only in the first slot.
                // ON_DEMAND puts it only in the second, BROADCAST_CHANNEL in both, and IDLE and
                // unlisted types in neither.
                case PVR:
                    registers = new long[]{this.playback.getContentId(), -1L, this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                case BROADCAST_CHANNEL:
                    registers = new long[]{this.playback.getContentId(), this.playback.getContentId(), this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                case LINEAR_CHANNEL:
                    registers = new long[]{this.playback.getContentId(), -1L, this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                case IDLE:
                    registers = new long[]{-1L, -1L, this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                case ON_DEMAND:
                    registers = new long[]{-1L, this.playback.getContentId(), this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                case NETWORK_PVR:
                    registers = new long[]{this.playback.getContentId(), -1L, this.playback.mediaType.getValue(), this.streamHandle};
                    break;
                default:
                    registers = new long[]{-1L, -1L, Monitor.MediaType.IDLE.getValue(), this.streamHandle};
                    break;
            }
        }
        return registers;
    }

    /**
     * Registers four listeners: battery level, wired headset, Bluetooth headset and volume level.
     * Each one ignores the level or state it receives and asks MonitorAgent to add a device status
     * event with false. Stream.this.context is needed because the callbacks are anonymous inner
     * classes.
     */
    void addBatteryHeadsetAndVolumeListeners() {
        BatteryUtils.getInstance().getBatteryLevelChanges(this.context, new BatteryUtils.OnChangeBatteryLevelListener() {
            @Override
            public void onLevelChanged(int level) {
                MonitorAgent.getInstance().addDeviceStatusEvent(Stream.this.context, false);
            }
        }, false);
        HeadsetUtils.getInstance().getHeadsetStatusChanges(this.context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(boolean isConnected) {
                MonitorAgent.getInstance().addDeviceStatusEvent(Stream.this.context, false);
            }
        }, false);
        HeadsetUtils.getInstance().getHeadsetBluetoothStatusChanges(this.context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
            @Override
            public void onStatusChanged(boolean isConnected) {
                MonitorAgent.getInstance().addDeviceStatusEvent(Stream.this.context, false);
            }
        }, false);
        VolumeUtils.getInstance().getVolumeLevelChanges(this.context, new VolumeUtils.OnChangeVolumeLevelListener() {
            @Override
            public void onLevelChanged(int level) {
                MonitorAgent.getInstance().addDeviceStatusEvent(Stream.this.context, false);
            }
        });
    }

    /**
     * Removes all four listeners: one HeadsetUtils call covers both the wired and the Bluetooth
     * headset listeners.
     */
    void removeBatteryAndVolumeListeners() {
        BatteryUtils.getInstance().unregisterListener(this.context);
        HeadsetUtils.getInstance().unregisterListeners(this.context);
        VolumeUtils.getInstance().unregisterListener(this.context);
    }

    /**
     * Only releases the handle in MonitorAgent. This object's fields and any registered listeners
     * are left untouched.
     */
    void freeStream() {
        MonitorAgent.getInstance().freeStreamHandle(this.streamHandle);
    }
}

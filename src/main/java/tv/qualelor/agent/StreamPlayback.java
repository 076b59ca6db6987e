/*
 * Tracks one stream's playback session and turns player callbacks into numbered events on the
 * shared EventQueue. playbackRequest opens a session: it resets error counters and metadata,
 * derives the content id and emits a start event chosen by media type. The per-track started calls
 * then combine into a single playback-started event. Progress, pause, resume, seek, speed,
 * language and resolution calls update a shared position and pause-time bookkeeping, and emit
 * media-offset events only when the position changes or drifts. playbackStopped subtracts pause
 * and stall time from the played time, emits end and error-total events, and clears session state.
 * A settle timer on a handler thread shared by all instances suppresses stall detection and error
 * forwarding while it runs.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.Map;

/**
 * Only the settle timer methods and its runnable take a lock on the instance; every other method
 * runs without synchronization, so callers must not interleave them across threads.
 */
final class StreamPlayback {

    private static final String TAG = StreamPlayback.class.getSimpleName();
    private static final String UNKNOWN = "UNKNOWN";
    /**
     * Content id stored by sendPendingPvrEvent just before it queues the held PVR start event.
     */
    static final long CONTENT_ID_UNKNOWN = -1;
    /**
     * Initial content id, restored by resetVariables; it stays until setIdentifier or
     * detectIdByUrl assigns a hash.
     */
    static final long CONTENT_ID_PENDING = -2;
    private Context context;
    private Stream stream;
    /**
     * True between a playback-started event and playbackStopped or resetVariables; pause, resume,
     * resolution, language and progress handling all gate on it.
     */
    boolean playing = false;
    private boolean isStalled = false;
    private boolean isPause = false;
    /**
     * Set with playing but read by playbackStopped to decide whether any played time is computed
     * at all; without it the stopped event reports zero seconds.
     */
    boolean playbackWasStarted = false;
    /**
     * Session flag set by every request and start path and cleared on stop or reset; started
     * calls, restored events and the stop events require it.
     */
    private boolean assetisedSessionActive = false;
    /**
     * Wall-clock time of the open pause, or 0 when not paused; a non-zero value also blocks stall
     * detection and error forwarding.
     */
    private long lastPauseTimeMills = 0;
    /**
     * Accumulated milliseconds of pause and stall inside the current session, subtracted from the
     * played time at stop.
     */
    private long timeInPause = 0;
    /**
     * Wall-clock time of the last progress call that saw the position move while not stalled;
     * playbackStopped uses it to charge a stall still open at stop.
     */
    private long lastKnownProgressPlayingTime = 0;
    private long playbackStartTimeMills = 0;
    private long startedAudioTime = 0;
    private long startedVideoTime = 0;
    private long timeWhenStarted = 0;
    private long lastPlaybackTime = 0;
    /**
     * Wall-clock time of the most recent state change (start, progress, resume, seek, stop),
     * visible to other code in the package.
     */
    long lastTime = 0;
    private long lastPlaybackProgressCall = 0;
    /**
     * Last position, in ms, sent in a media-offset event; used both to suppress repeats and as the
     * base of the drift check.
     */
    private long lastMediaOffset = 0;
    private long playbackResumedTime = 0;
    String mediaUrl = UNKNOWN, identifier = UNKNOWN;
    Monitor.MediaType mediaType = Monitor.MediaType.UNKNOWN;
    private Monitor.StartCause startCause = Monitor.StartCause.UNKNOWN;
    Monitor.DeliveryType method = Monitor.DeliveryType.UNKNOWN;
    Monitor.IdentifiedType identifiedType = Monitor.IdentifiedType.UNKNOWN;
    Monitor.StreamType streamType = Monitor.StreamType.AUDIO;
    String referenceCode = null;
    /**
     * Start event for PVR sessions held back by getPlaybackRequest until sendPendingPvrEvent
     * queues it.
     */
    SendEvent pendingPvrStartEvent;
    private long contentId = CONTENT_ID_PENDING;
    /**
     * Two-element language code produced by MonitorUtils.parseLanguage and sent as the last two
     * values of the audio and language events.
     */
    private long[] audioLanguage = new long[]{0, 0};
    /**
     * Which tracks the session carries, set from the stream type in playbackRequest; only the
     * AUDIO, VIDEO and AUDIO_VIDEO cases change them.
     */
    boolean audioExpected = true;
    boolean videoExpected = true;
    private boolean audioStarted = false;
    private boolean videoStarted = false;
    private boolean audioResumed = false;
    private boolean videoResumed = false;
    /**
     * Volatile because the settle runnable clears it on the handler thread while playback calls
     * read it on the caller's thread.
     */
    volatile boolean playbackSettleTimerStarted = false;
    private SettleTimerRunnable settleTimerRunnable;
    private Handler settleHandler;
    /**
     * Static so that every instance posts its settle timer onto one thread; created lazily in the
     * constructor.
     */
    private static HandlerThread settleHandlerThread;
    int indicated = 0;
    int observed = 0;
    /**
     * Running averages fed by each accepted playbackProgress call; playbackStopped clears them and
     * resetVariables replaces them.
     */
    Rate indicatedAudioBitAverageRate = new Rate();
    Rate observedAudioBitAverageRate = new Rate();
    Rate indicatedVideoBitAverageRate = new Rate();
    Rate observedVideoBitAverageRate = new Rate();
    Rate indicatedFrameAverageRate = new Rate();
    Rate observedFrameAverageRate = new Rate();
    long lastMediaOffsetCheckTime = 0;
    /**
     * Last accelerated playback rate, starting at 1; it scales the drift tolerance and lets
     * repeated identical speed calls be skipped.
     */
    float lastReplayRate = 1f;
    Monitor.StreamType lastStreamType = null;
    /**
     * Expected play time from the most recent progress sample while playing, or -1 when not yet
     * known.
     */
    long expectedPlayTime = -1;

    /**
     * Runs once the settle delay has passed and ends the settle window.
     */
    private class SettleTimerRunnable implements Runnable {

        @Override
        public void run() {
            Log.d(TAG, "PlaybackSettleTimer: settle time finished");
            synchronized (StreamPlayback.this) {
                // The identity check means only the most recently posted runnable can clear the
                // flag; a superseded runnable that still gets to run leaves a newer timer's window
                // open.
                if (settleTimerRunnable == this) {
                    playbackSettleTimerStarted = false;
                }
            }
        }
    }

    /**
     * Holds the context and the owning stream, which supplies configuration, registers, error
     * handler and metadata to every event built here.
     */
    StreamPlayback(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
        // All instances share one handler thread, which only hosts the settle timers.
        synchronized (StreamPlayback.class) {
            if (settleHandlerThread == null) {
                settleHandlerThread = new HandlerThread("SettleHandlerThread");
                settleHandlerThread.start();
            }
        }
        // Each instance gets its own Handler, so removeCallbacks in cancelPlaybackSettleTimer only
        // drops this instance's runnables.
        settleHandler = new Handler(settleHandlerThread.getLooper());
    }

    /**
     * Shared tail of playbackRequest and playbackStartRequested: marks the session active, stores
     * the start time that later started events measure elapsed time from, emits the start event
     * for the current mediaType, then the consumption-method event and any generic attributes. It
     * always returns OK.
     */
    private Monitor.Status getPlaybackRequest(long timeWhenStarted, long mediaOffset,
                                              Monitor.IdentifiedType identifiedType, String identifier, String assetId,
                                              String viewId, Map<Monitor.GenericAttributeKey, String> genericAttributes) {
        setAssetisedSessionActive(true);
        this.timeWhenStarted = timeWhenStarted;
        switch (mediaType) {
            case PVR:
                // With an asset id, the PVR start event is queued at once, carrying the hashed
                // asset id; without one, control falls through to the NETWORK_PVR branch.
                if (assetId != null) {
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 304,
                            this.timeWhenStarted, new long[]{MonitorUtils.getFNVHashByModule(assetId), 0, 0, 0}, stream.getRegisters(), mediaOffset));
                    break;
                }
            // The event is built with the current contentId but only held in pendingPvrStartEvent,
            // so nothing is queued until sendPendingPvrEvent runs.
            case NETWORK_PVR:
                pendingPvrStartEvent = EventsFactory.create(context, stream.configuration, 304,
                        this.timeWhenStarted, new long[]{contentId, 0, 0, 0}, stream.getRegisters(), mediaOffset);
                break;
            // For on-demand media, sendVideoOnDemandEvent may queue the event immediately or after
            // an asynchronous host lookup.
            case ON_DEMAND:
                sendVideoOnDemandEvent(identifiedType, identifier);
                break;
            case LINEAR_CHANNEL:
            case BROADCAST_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 160,
                        this.timeWhenStarted, null, stream.getRegisters(), mediaOffset));
                break;
            default:
                break;
        }

        // stream.offset here is the mediaOffset that playbackRequest just stored;
        // playbackStartRequested passes a null viewId, so it never sends this event.
        if (!TextUtils.isEmpty(viewId)) {
            addConsumptionMethodEventToQueue(viewId, stream.offset);
        }
        if (genericAttributes != null) {
            stream.genericAttributesChange(genericAttributes);
        }
        return Monitor.Status.OK;
    }

    /**
     * Older signature: every rate and the media offset are passed as 0, the current streamType is
     * reused, and the observed field is passed in the observed-frame-rate slot.
     */
    @Deprecated
    Monitor.Status playbackProgress(long timeWhenProgress, long timeMs, long expectedPlayTime, boolean isPlaying) {
        return playbackProgress(timeWhenProgress, timeMs, expectedPlayTime, isPlaying, 0, 0, 0, 0, streamType, 0, observed, 0);
    }

    /**
     * Samples position and rates while playing, and detects stalls by comparing the reported
     * position with the previous one. A stall opens when the position has not moved, nothing is
     * paused and no settle window is running. It closes on the first later sample with a moved
     * position, and its duration is added to timeInPause. Samples closer together than
     * stall_sampling_period are dropped.
     */
    Monitor.Status playbackProgress(long timeWhenProgress, long timeMs, long expectedPlayTime, boolean isPlaying, long indicatedAudioRate, long observedAudioRate,
                                    long indicatedVideoRate, long observedVideoRate, Monitor.StreamType streamType,
                                    long indicatedFrameRate, long observedFrameRate, long mediaOffset) {
        // Invalid input is logged with every argument and rejected before any state changes.
        if (!InputValidator.playbackProgress(timeMs, expectedPlayTime, isPlaying, indicatedAudioRate,
                observedAudioRate, indicatedVideoRate, observedVideoRate, streamType, indicatedFrameRate, observedFrameRate)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + timeMs, "expectedPlayTime:" + expectedPlayTime,
                    "isPlaying:" + isPlaying, "indicatedAudioRate:" + indicatedAudioRate,
                    "observedAudioRate:" + observedAudioRate, "indicatedVideoRate:" + indicatedVideoRate,
                    "observedVideoRate:" + observedVideoRate, "streamType:" + streamType,
                    "nominal:" + indicatedFrameRate, "observed:" + observedFrameRate, "offset:" + mediaOffset);
            return Monitor.Status.ERROR;
        }
        // Throttle: with a period of 2000 ms and a last accepted call at 10000, a call at 11500 is
        // skipped and returns OK, while 12000 goes through. Only calls that reach the playing
        // branch advance lastPlaybackProgressCall.
        if (timeWhenProgress - lastPlaybackProgressCall < stream.configuration.getLong("stall_sampling_period")) {
            MonitorLog.info(context, stream.configuration, "Event playback_progress skipped: by STALL_SAMPLING_PERIOD");
            return Monitor.Status.OK;
        }
        // Negative inputs are mapped to unsigned integer range before use, so the rate averages
        // and expectedPlayTime never see signed values.
        expectedPlayTime = MonitorUtils.toUnsignedInteger(expectedPlayTime);
        indicatedAudioRate = MonitorUtils.toUnsignedInteger(indicatedAudioRate);
        observedAudioRate = MonitorUtils.toUnsignedInteger(observedAudioRate);
        indicatedVideoRate = MonitorUtils.toUnsignedInteger(indicatedVideoRate);
        observedVideoRate = MonitorUtils.toUnsignedInteger(observedVideoRate);
        indicatedFrameRate = MonitorUtils.toUnsignedInteger(indicatedFrameRate);
        observedFrameRate = MonitorUtils.toUnsignedInteger(observedFrameRate);
        // Both the caller's flag and the local playing state must be true; otherwise the sample is
        // ignored and OK is still returned.
        if (isPlaying && playing) {
            this.expectedPlayTime = expectedPlayTime;
            // Unchanged means no pause is open and the position equals the one stored by the
            // previous call, whichever method stored it.
            Boolean timeNotChanged = (lastPauseTimeMills == 0) && (getLastPlaybackTime() == timeMs);
            // Opening a stall records its wall-clock start in the error handler and queues the
            // stalled event with the frozen position.
            if (timeNotChanged && !isStalled && !playbackSettleTimerStarted) {
                this.isStalled = true;
                stream.errorHandler.stallTime = timeWhenProgress;
                MonitorLog.info(context, stream.configuration, "Event add: playback_progress [stalled]",
                        new String[]{"time_ms=" + timeMs, "expected_play_time=" + expectedPlayTime, "is_playing=" + isPlaying});
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 187, new long[]{timeMs}, stream.getRegisters(), mediaOffset));
            } else if (!timeNotChanged && isStalled && !playbackSettleTimerStarted) {
                this.isStalled = false;
                // For example, a stall that began at 40000 and recovers on a sample at 46000 adds
                // 6000 ms to timeInPause.
                timeInPause += timeWhenProgress - stream.errorHandler.stallTime;
                Log.d(TAG, "[pause] added to timeInPause " + (timeWhenProgress - stream.errorHandler.stallTime));
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 188, new long[]{timeMs,
                        timeWhenProgress - stream.errorHandler.stallTime}, stream.getRegisters(), mediaOffset));
                stream.errorHandler.stallTime = 0;
                lastKnownProgressPlayingTime = 0;
            } else if (!timeNotChanged && !isStalled) {
                lastKnownProgressPlayingTime = timeWhenProgress;
            }
            indicatedAudioBitAverageRate.addNewRate(indicatedAudioRate);
            observedAudioBitAverageRate.addNewRate(observedAudioRate);
            indicatedVideoBitAverageRate.addNewRate(indicatedVideoRate);
            observedVideoBitAverageRate.addNewRate(observedVideoRate);
            indicatedFrameAverageRate.addNewRate(indicatedFrameRate);
            observedFrameAverageRate.addNewRate(observedFrameRate);

            // The drift check compares against the previous stored position, so it must run before
            // setLastPlaybackTime overwrites it.
            sendMediaOffsetEventIfDrift(timeWhenProgress, timeMs);
            setLastPlaybackTime(timeMs);
            this.lastPlaybackProgressCall = timeWhenProgress;
            lastTime = timeWhenProgress;
        }
        return Monitor.Status.OK;

    }

    /**
     * Opens a new session after validation. An active session is first stopped as
     * terminated-by-start, and the per-session error counters and both metadata tables are
     * cleared. The new types and identifier are recorded before getPlaybackRequest emits the start
     * event.
     */
    Monitor.Status playbackRequest(long timeWhenRequest, Monitor.IdentifiedType identifiedType, String identifier, Monitor.DeliveryType method,
                                   Monitor.MediaType mediaType, Monitor.StreamType streamType, Monitor.StartCause startCause,
                                   String assetId, String viewId, Map<Monitor.GenericAttributeKey, String> genericAttributes,
                                   Map<String, String> metadata, long mediaOffset) {
        if (!InputValidator.playbackRequest(identifiedType, identifier, method, mediaType, streamType, startCause, assetId, viewId, genericAttributes, metadata)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "identifiedType:" + identifiedType, "identifier:" + identifier, "method:" + method,
                    "mediaType:" + mediaType, "streamType:" + streamType, "startCause:" + startCause
            );
            return Monitor.Status.ERROR;
        }
        // This runs before mediaType and the other fields are overwritten, so the stop events of
        // the old session are chosen by the old media type and use its last known position.
        if (isAssetisedSessionActive()) {
            playbackStopped(timeWhenRequest, getLastPlaybackTime(), Monitor.EndCause.TERMINATED_BY_START, mediaOffset);
        }
        setAssetisedSessionActive(true);
        timeWhenStarted = timeWhenRequest;
        // The slow-start timer is only started when not already playing; playbackStarted stops it
        // or detects that it has already ended.
        if (!playing) {
            stream.errorHandler.startSlowStartTimer();
        }
        mediaUrl = UNKNOWN;
        stream.dataLoad.recordingId = assetId;
        stream.errorHandler.noServiceErrorSent = false;
        expectedPlayTime = -1;
        stream.errorHandler.frameErrorCount = 0;
        stream.errorHandler.totalErrorCount = 0;
        stream.errorHandler.totalSecondsInError = 0;
        stream.errorHandler.continueErrorCount = 0;
        stream.errorHandler.continueSecondsInError = 0;
        // Fresh tables per session, so metadata from the previous request cannot leak into the new
        // one.
        stream.metadata.localMetadata = new Hashtable<>();
        stream.metadata.serverMetadata = new Hashtable<>();

        MonitorLog.info(context, stream.configuration, "Event add: playback_request", new String[]{""});

        stream.offset = mediaOffset;
        this.startCause = startCause;
        this.streamType = streamType;
        this.mediaType = mediaType;
        // method must be set before setIdentifier, which reads it to decide whether a URL
        // identifier is hashed through detectIdByUrl.
        this.method = method;
        setIdentifier(identifier, identifiedType);
        // Decides which per-track started calls needSendPlaybackStarted waits for; no other stream
        // type changes the two flags here.
        switch (streamType) {
            case AUDIO:
                audioExpected = true;
                videoExpected = false;
                break;
            case VIDEO:
                audioExpected = false;
                videoExpected = true;
                break;
            case AUDIO_VIDEO:
                audioExpected = true;
                videoExpected = true;
                break;
        }
        // Any PVR start event still held from an earlier session is dropped; getPlaybackRequest
        // may set a new one.
        pendingPvrStartEvent = null;
        stream.metadata.updateMetadataRequest(metadata, mediaType);

        return getPlaybackRequest(timeWhenRequest, mediaOffset, identifiedType, identifier, assetId, viewId, genericAttributes);
    }

    /**
     * Stores the identifier as both identifier and referenceCode, and derives the content id from
     * its hash. URL identifiers also become the media URL. Any other identified type leaves the
     * content id unchanged.
     */
    void setIdentifier(String identifier, Monitor.IdentifiedType identifiedType) {
        this.identifier = identifier;
        this.identifiedType = identifiedType;
        referenceCode = identifier;
        // One hash serves as the profile key and, for REFERENCE and non-file URL identifiers, as
        // the content id.
        long refCodeID = MonitorUtils.getFNVHashByModule(identifier);
        String userId = stream.configuration.get("assets_user_id");
        // The identifier is written to the profile only when assets_user_id is configured, as a
        // private write-once string under the hash's decimal text.
        if (!TextUtils.isEmpty(userId)) {
            stream.profile.set(String.valueOf(refCodeID), identifier, Monitor.ProfileSetType.WRITE_ONCE, Monitor.ProfileDataType.STRING,
                    Monitor.ProfilePrivacyType.PRIVATE, userId
            );
        }
        if (identifiedType == Monitor.IdentifiedType.URL) {
            mediaUrl = identifier;
            // File delivery goes through detectIdByUrl, which treats empty and local-file URLs
            // separately; every other delivery type uses the identifier hash directly.
            if (Monitor.DeliveryType.FILE == method) {
                detectIdByUrl(mediaUrl, refCodeID);
            } else {
                setContentId(refCodeID);
            }
        } else if (identifiedType == Monitor.IdentifiedType.REFERENCE) {
            // Set refCodeID
            setContentId(refCodeID);
        }
    }

    /**
     * Restarts the request flow without new identification: a REFERENCE type with an empty
     * identifier, offset 0 and no asset, view or attributes. A PVR session therefore always takes
     * the pending-event path.
     */
    Monitor.Status playbackStartRequested(long timeWhenRequest) {
        if (!playing) {
            stream.errorHandler.startSlowStartTimer();
        }
        return getPlaybackRequest(timeWhenRequest, 0, Monitor.IdentifiedType.REFERENCE, "", null, null, null);
    }

    /**
     * Validated change of consumption method; the given time is stored as the last playback
     * position before the hashed event is queued.
     */
    Monitor.Status playbackConsumptionMethodChange(long time, String viewId, long mediaOffset) {
        if (!InputValidator.playbackConsumptionMethodChange(time, viewId)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + time, "consumptionMethod:" + viewId);
            return Monitor.Status.ERROR;
        }
        setLastPlaybackTime(time);
        addConsumptionMethodEventToQueue(viewId, mediaOffset);
        return Monitor.Status.OK;
    }

    /**
     * Reports the audio track start. Unlike the video call it does no input validation. The audio
     * event carries the ms elapsed since the request, so 1400 started minus 1000 requested gives
     * 400, plus the parsed language pair. When this completes the expected tracks, the combined
     * playback-started event follows.
     */
    Monitor.Status playbackStartedAudio(long timeWhenAudioStarted, long playbackTimeMs, String language,
                                        long mediaOffset) {
        MonitorLog.info(context, stream.configuration, "Event add: playback_started_audio",
                new String[]{"time_ms=" + playbackTimeMs, "start_cause=" + startCause, "language=" + language});
        Monitor.Status status = Monitor.Status.OK;
        // The log line is written first, but nothing is queued without an active session or once
        // playback is already marked as playing.
        if (!isAssetisedSessionActive() || playing) {
            status = Monitor.Status.ERROR;
            return status;
        }

        startedAudioTime = timeWhenAudioStarted;
        audioLanguage = MonitorUtils.parseLanguage(language);
        // Send event
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 128,
                startedAudioTime, new long[]{startedAudioTime - timeWhenStarted, audioLanguage[0], audioLanguage[1]},
                stream.getRegisters(), mediaOffset));
        // The flag must be set before needSendPlaybackStarted, which for AUDIO_VIDEO waits until
        // both tracks have reported.
        audioStarted = true;
        if (needSendPlaybackStarted(false)) {
            return playbackStarted(timeWhenAudioStarted, playbackTimeMs, mediaOffset);
        }

        return status;
    }

    /**
     * Reports the video track start with its resolution. Width and height are validated and made
     * unsigned, and the elapsed time is taken from the request time, as in playbackStartedAudio.
     */
    Monitor.Status playbackStartedVideo(long timeWhenVideoStarted, long playbackTimeMs, long playbackWidth,
                                        long playbackHeight, long mediaOffset) {
        if (!InputValidator.playbackStartedVideo(playbackTimeMs, playbackWidth, playbackHeight)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + playbackTimeMs, "playbackWidth:" + playbackWidth,
                    "playbackHeight:" + playbackHeight);
            return Monitor.Status.ERROR;
        }
        playbackWidth = MonitorUtils.toUnsignedInteger(playbackWidth);
        playbackHeight = MonitorUtils.toUnsignedInteger(playbackHeight);
        MonitorLog.info(context, stream.configuration, "Event add: playback_started_video",
                new String[]{"time_ms=" + playbackTimeMs, "start_cause=" + startCause, "playback_width=" + playbackWidth,
                        "playback_height=" + playbackHeight});
        Monitor.Status status = Monitor.Status.OK;
        // Same gate as the audio call: an inactive session or an already playing stream returns
        // ERROR after logging.
        if (!isAssetisedSessionActive() || playing) {
            status = Monitor.Status.ERROR;
            return status;
        }
        startedVideoTime = timeWhenVideoStarted;
        // Send event
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 127,
                startedVideoTime, new long[]{startedVideoTime - timeWhenStarted, playbackWidth, playbackHeight},
                stream.getRegisters(), mediaOffset));
        videoStarted = true;

        if (needSendPlaybackStarted(true)) {
            return playbackStarted(timeWhenVideoStarted, playbackTimeMs, mediaOffset);
        }

        return status;
    }

    // Sends the audio started, video started and playback started events in a single call
    @Deprecated
    Monitor.Status playbackStarted(long timeWhenPlaybackStarted,
                                   long playbackTimeMs,
                                   Monitor.StartCause startCause,
                                   int playbackWidth,
                                   int playbackHeight,
                                   String audioLanguage) {
        // Unlike the private overload, this form needs no prior request or per-track calls. It
        // also starts no settle timer and adds no listeners, and both track events carry the same
        // elapsed time and no media offset.
        if (!InputValidator.playbackStarted(playbackTimeMs, startCause, playbackWidth, playbackHeight,
                audioLanguage)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + playbackTimeMs, "startCause:" + startCause,
                    "playbackHeight:" + playbackHeight, "playbackWidth:" + playbackWidth,
                    "audioLanguage:" + audioLanguage);
            return Monitor.Status.ERROR;
        }
        setAssetisedSessionActive(true);
        this.audioLanguage = MonitorUtils.parseLanguage(audioLanguage);

        MonitorLog.info(context, stream.configuration, "Event add: playback_started",
                new String[]{"time_ms=" + playbackTimeMs, "start_cause=" + startCause, "playback_width=" + playbackWidth,
                        "playback_height=" + playbackHeight, "language=" + audioLanguage});
        stream.errorHandler.stopSlowStartTimer();

        // Elapsed time is measured from timeWhenStarted, which stays 0 if no request was made in
        // this session, so the value is then the raw start timestamp.
        long elapsedTime = timeWhenPlaybackStarted - timeWhenStarted;
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 128,
                timeWhenPlaybackStarted, new long[]{elapsedTime,
                        this.audioLanguage[0], this.audioLanguage[1]},
                stream.getRegisters()));
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 127,
                timeWhenPlaybackStarted, new long[]{elapsedTime,
                        playbackWidth, playbackHeight},
                stream.getRegisters()));

        // PVR and network PVR share one event code, on-demand has its own, and linear, broadcast
        // and any other media type share a third.
        switch (mediaType) {
            case PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case NETWORK_PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case ON_DEMAND:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 254,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case LINEAR_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            case BROADCAST_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
            default:
                // unknown
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        timeWhenPlaybackStarted, new long[]{elapsedTime,
                                0, 0, startCause.getValue()},
                        stream.getRegisters()));
                break;
        }

        // Same end-of-start bookkeeping as the private overload: a fresh play interval with no
        // pause time and an empty stall marker.
        playbackWasStarted = true;
        stream.errorHandler.stallTime = 0;
        setLastPlaybackTime(playbackTimeMs);
        lastTime = timeWhenPlaybackStarted;
        playbackStartTimeMills = timeWhenPlaybackStarted;
        timeInPause = 0;
        playing = true;
        return Monitor.Status.OK;
    }

    /**
     * Validated metadata update passed on with the current media type, which decides how the
     * metadata is applied.
     */
    Monitor.Status playbackMetadataChange(long timeMs, Map<String, String> metadata) {
        if (!InputValidator.playbackMetadataChange(timeMs, metadata)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + timeMs, "metadata: null");
            return Monitor.Status.ERROR;
        }
        return stream.metadata.updateMetadataRequest(metadata, mediaType);
    }

    /**
     * Completes startup once the expected tracks have reported. It opens a settle window, adds the
     * battery, headset and volume listeners, and emits either the started event or a restored
     * event. Position, play-interval and per-track flags are then reset for the rest of the
     * session.
     */
    private Monitor.Status playbackStarted(long timeWhenPlaybackStarted, long playbackTimeMs, long mediaOffset) {
        setAssetisedSessionActive(true);
        startPlaybackSettleTimer();
        stream.addBatteryHeadsetAndVolumeListeners();
        MonitorLog.info(context, stream.configuration, "Event add: playback_started",
                new String[]{"time_ms=" + playbackTimeMs, "start_cause=" + startCause});

        // While the slow-start timer is still running, startup is normal: the timer is stopped and
        // the started event reports startup time.
        if (stream.errorHandler.slowStartTimersStarted) {
            stream.errorHandler.stopSlowStartTimer();
            sendStartedEvent(mediaOffset);
        } else {
            // network was lost before playback started - send restored time using max start media time
            sendPlaybackRestoredEvent(Math.max(startedAudioTime - stream.errorHandler.noServiceTime,
                    startedVideoTime - stream.errorHandler.noServiceTime));
            // Per the path above, the restored event used the later track start minus
            // noServiceTime; the no-service marker is cleared so a new loss can be reported.
            stream.errorHandler.noServiceErrorSent = false;
            stream.errorHandler.noServiceTime = 0;
        }
        // An explicit offset event marks the start position; it is skipped only if that position
        // equals the last one sent.
        sendMediaOffsetEvent(timeWhenPlaybackStarted, playbackTimeMs);
        setLastPlaybackTime(playbackTimeMs);

        playbackWasStarted = true;
        stream.errorHandler.stallTime = 0;
        lastTime = timeWhenPlaybackStarted;
        playbackStartTimeMills = timeWhenPlaybackStarted;
        timeInPause = 0;
        playing = true;
        // Clearing both flags makes the next start cycle wait for fresh per-track calls again.
        audioStarted = false;
        videoStarted = false;
        return Monitor.Status.OK;
    }

    /**
     * Accepted but does nothing beyond logging; it always returns OK.
     */
    Monitor.Status playbackStopRequested(long playbackTimeMs) {
        MonitorLog.info(context, stream.configuration, "playback_stop_requested (not currently supported)", new String[]{""});
        return Monitor.Status.OK;
    }

    /**
     * Ends the session. Error totals are captured first and any error-persist state is closed.
     * Played time is computed as the stop time minus the start time and all pause and stall time,
     * and three events by media type report it with the error totals. Session fields, rate
     * averages and the stream are reset even when no session was active.
     */
    Monitor.Status playbackStopped(long timeWhenStopped, long playbackTimeMs, Monitor.EndCause endCause, long mediaOffset) {
        if (!InputValidator.playbackStopped(playbackTimeMs, endCause)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + playbackTimeMs, "endCause:" + endCause);
            return Monitor.Status.ERROR;
        }

        // The counters are finalised and copied before the resets further down set them to 0, so
        // the events report this session's totals.
        stream.errorHandler.checkTotalAndContinueCounters();
        final int totalErrorCount = stream.errorHandler.totalErrorCount;
        final int totalSecondsInError = stream.errorHandler.totalSecondsInError;
        if (stream.errorHandler.isInErrorPersist) {
            stream.errorHandler.cancelExitErrorTimer();
            stream.errorHandler.stopErrorPersist();
        }

        // Stopping opens a settle window, during which playbackErrorReport and stall detection are
        // suppressed.
        startPlaybackSettleTimer();
        stream.errorHandler.stopSlowStartTimer();
        stream.removeBatteryAndVolumeListeners();

        // A null mediaType is treated like an inactive session: only the skip is logged, though
        // every reset below still runs.
        if (isAssetisedSessionActive() && mediaType != null) {
            MonitorLog.info(context, stream.configuration, "Event add: playback_stopped",
                    new String[]{"time_ms=" + playbackTimeMs, "end_cause=" + endCause});
            long playbackTimeMills = 0;
            // Without a started playback the reported duration stays 0 seconds.
            if (playbackWasStarted) {
                if (0 < lastPauseTimeMills) {
                    timeInPause += timeWhenStopped - lastPauseTimeMills;
                }
                // A stall still open at stop is charged from the last moving progress sample, not
                // from the recorded stall start.
                if (isStalled && lastKnownProgressPlayingTime != 0) {
                    timeInPause += timeWhenStopped - lastKnownProgressPlayingTime;
                }
                // Example: start 1000, a pause of 5000 already added, a stall whose last moving
                // sample was at 55000, stop at 61000. timeInPause becomes 5000 + 6000 = 11000, so
                // played time is 61000 - 1000 - 11000 = 49000 ms, converted to seconds for the
                // event.
                playbackTimeMills = timeWhenStopped - playbackStartTimeMills - timeInPause;
            }
            // The open pause is closed here so a later session does not inherit it.
            lastPauseTimeMills = 0;

            Log.d(TAG, "[pause/seek] Time in pause = " + timeInPause);
            // Each branch queues, in order, the duration with end cause, the seconds spent in
            // error, and the error count.
            switch (mediaType) {
                case PVR:
                case NETWORK_PVR:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 400,
                            new long[]{MonitorUtils.millisecondsToSeconds(playbackTimeMills), 0, 0, endCause.getValue()},
                            stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 401,
                            new long[]{totalSecondsInError}, stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 402,
                            new long[]{totalErrorCount}, stream.getRegisters(), mediaOffset));
                    break;
                case ON_DEMAND:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 252,
                            new long[]{MonitorUtils.millisecondsToSeconds(playbackTimeMills), 0, 0, endCause.getValue()},
                            stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 255,
                            new long[]{totalSecondsInError}, stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 256,
                            new long[]{totalErrorCount}, stream.getRegisters(), mediaOffset));
                    break;
                default:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 161,
                            new long[]{MonitorUtils.millisecondsToSeconds(playbackTimeMills), 0, 0, endCause.getValue()},
                            stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 164,
                            new long[]{totalSecondsInError}, stream.getRegisters(), mediaOffset));
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 165,
                            new long[]{totalErrorCount}, stream.getRegisters(), mediaOffset));
                    break;
            }
            // The drift check still sees playing as true here, because the flags are cleared only
            // after the events.
            sendMediaOffsetEventIfDrift(timeWhenStopped, playbackTimeMs);
            setLastPlaybackTime(playbackTimeMs);
        } else {
            MonitorLog.info(context, stream.configuration, "Event playback_stopped skipped: playback request was not called");
        }

        playing = false;
        isPause = false;
        isStalled = false;
        playbackWasStarted = false;
        stream.errorHandler.stallTime = 0;
        lastReplayRate = 1f;
        lastTime = timeWhenStopped;

        // Clearing the session flag makes later started calls and restored events return early
        // until a new request arrives.
        setAssetisedSessionActive(false);
        // reset error vars
        stream.errorHandler.lastErrorStart = 0;
        stream.errorHandler.totalSecondsInError = 0;
        stream.errorHandler.totalErrorCount = 0;
        lastKnownProgressPlayingTime = 0;
        // mediaUrl becomes null here, while playbackRequest and resetVariables set it to UNKNOWN.
        mediaUrl = null;
        lastMediaOffsetCheckTime = 0;

        // Media info
        indicatedAudioBitAverageRate.clear();
        observedAudioBitAverageRate.clear();
        indicatedVideoBitAverageRate.clear();
        observedVideoBitAverageRate.clear();
        indicatedFrameAverageRate.clear();
        observedFrameAverageRate.clear();
        // Called last, after every event of the session has been queued.
        stream.freeStream();
        return Monitor.Status.OK;
    }

    /**
     * Validates the report and passes it to the error handler only when no pause is open and no
     * settle window is running; otherwise it is dropped but OK is still returned.
     */
    Monitor.Status playbackErrorReport(int code, Monitor.StreamType streamType,
                                       Monitor.PlaybackErrorType playbackErrorType, int count, long mediaOffset) {
        if (!InputValidator.playbackErrorReport(code, streamType, playbackErrorType, count)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "reason:" + code, "streamType:" + streamType,
                    "playbackErrorType:" + playbackErrorType, "count:" + count, "offset:" + mediaOffset);
            return Monitor.Status.ERROR;
        }
        if (lastPauseTimeMills == 0 && !playbackSettleTimerStarted) {
            stream.errorHandler.playbackError(code, streamType, playbackErrorType, count, mediaOffset);
        }
        return Monitor.Status.OK;
    }

    /**
     * Reports a speed change. Positive and negative speeds use different event codes, both
     * carrying the absolute speed in percent. A zero speed is rejected with ERROR and changes no
     * state.
     */
    Monitor.Status playbackAccelerated(long timeWhenAccelerate, long playbackTimeMs, float fastPlaybackSpeed,
                                       long mediaOffset) {
        // The default rate is 1, so a call with speed 1 right after a start, stop or reset is
        // skipped as a duplicate.
        if (lastReplayRate == fastPlaybackSpeed) {
            MonitorLog.methodCall(context, stream.configuration, MonitorLog.getMethodName(), new String[]{"skip duplicated call"});
            return Monitor.Status.OK;
        }
        if (fastPlaybackSpeed != 0) {
            startPlaybackSettleTimer();
            // The percentage is truncated, not rounded: -2.5 gives 250 and the reverse-direction
            // event, and 0.333 gives 33.
            long speedPercent = Math.abs((long) (fastPlaybackSpeed * 100));
            if (0 < fastPlaybackSpeed) {
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 374,
                        new long[]{speedPercent}, stream.getRegisters(), mediaOffset));
            } else {
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 375,
                        new long[]{speedPercent}, stream.getRegisters(), mediaOffset));
            }
            sendMediaOffsetEventIfDrift(timeWhenAccelerate, playbackTimeMs);
            setLastPlaybackTime(playbackTimeMs);

            // The new rate is stored only after the drift check, which still scales by the
            // previous rate.
            lastReplayRate = fastPlaybackSpeed;
        }

        // A zero speed skips the block above and returns ERROR.
        return (fastPlaybackSpeed == 0) ? Monitor.Status.ERROR : Monitor.Status.OK;
    }

    /**
     * Opens a pause while playing. The drift check runs before isPause is set, so the position at
     * pause can still produce an offset event.
     */
    Monitor.Status playbackPaused(long timeWhenPause, long playbackTimeMs, long mediaOffset) {
        // Repeated pause calls and pauses outside playback are ignored and still return OK.
        if (!playing || isPause) {
            return Monitor.Status.OK;
        }
        MonitorLog.info(context, stream.configuration, "Event add: playback_paused", new String[]{"time_ms=" + playbackTimeMs});
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 369,
                new long[]{0, playbackTimeMs}, stream.getRegisters(), mediaOffset));
        sendMediaOffsetEventIfDrift(timeWhenPause, playbackTimeMs);
        setLastPlaybackTime(playbackTimeMs);
        isPause = true;
        // This timestamp both marks the open pause for the stall and error gates and is the base
        // for the pause span added on resume or stop.
        lastPauseTimeMills = timeWhenPause;

        return Monitor.Status.OK;
    }

    /**
     * Closes the pause opened by playbackPaused and adds its span to timeInPause. It records the
     * resume time for the per-track restored calls and resets their flags, then opens a settle
     * window. The position is sent as an offset event without the drift check.
     */
    Monitor.Status playbackResumed(long timeWhenResumed, long playbackTimeMs, long mediaOffset) {
        if (!playing || !isPause) {
            return Monitor.Status.OK;
        }
        // For example, a pause at 20000 resumed at 25000 adds 5000 ms.
        if (0 < lastPauseTimeMills) {
            timeInPause += timeWhenResumed - lastPauseTimeMills;
            Log.d(TAG, "[pause/seek] added to timeInPause " + (timeWhenResumed - lastPauseTimeMills));
        }
        lastPauseTimeMills = 0;
        lastTime = timeWhenResumed;
        isPause = false;
        playbackResumedTime = timeWhenResumed;
        // Cleared so the per-track calls below can tell which track resumed first after this
        // resume.
        audioResumed = false;
        videoResumed = false;

        startPlaybackSettleTimer();
        MonitorLog.info(context, stream.configuration, "Event add: playback_resumed", new String[]{"time_ms=" + playbackTimeMs});
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 373,
                new long[]{0, playbackTimeMs}, stream.getRegisters(), mediaOffset));

        sendMediaOffsetEvent(timeWhenResumed, playbackTimeMs);
        setLastPlaybackTime(playbackTimeMs);

        return Monitor.Status.OK;
    }

    /**
     * Reports the audio track resuming after playbackResumed. The ms since the resume, clamped to
     * 0 if the clock appears to go backwards, are sent in the audio restored event. For an AUDIO
     * stream, or for AUDIO_VIDEO once video has resumed, it also sends the restored playback event
     * and an offset event.
     */
    Monitor.Status playbackResumedAudio(long timeWhenResumed, long playbackTimeMs,
                                        long mediaOffset) {
        if (!playing) {
            return Monitor.Status.OK;
        }
        audioResumed = true;
        // For example, a resume at 25000 and audio at 25300 give 300; an audio time of 24900 gives
        // 0.
        long timeAfterResume = timeWhenResumed - playbackResumedTime;
        if (timeAfterResume < 0) {
            timeAfterResume = 0;
        }

        if (streamType != null) {
            switch (streamType) {
                case AUDIO:
                    sendRestoredAudioEvent(timeAfterResume, mediaOffset);
                    sendPlaybackRestoredEvent(timeAfterResume);
                    sendMediaOffsetEvent(timeWhenResumed, playbackTimeMs);
                    setLastPlaybackTime(playbackTimeMs);
                    break;
                // For AUDIO_VIDEO the combined restored event is sent by whichever track call
                // arrives second; a VIDEO stream only records the flag here.
                case AUDIO_VIDEO:
                    sendRestoredAudioEvent(timeAfterResume, mediaOffset);
                    if (videoResumed) {
                        sendPlaybackRestoredEvent(timeAfterResume);
                        sendMediaOffsetEvent(timeWhenResumed, playbackTimeMs);
                        setLastPlaybackTime(playbackTimeMs);
                    }
                    break;
            }
        }

        return Monitor.Status.OK;
    }

    /**
     * Mirror of playbackResumedAudio for the video track: a VIDEO stream completes at once,
     * AUDIO_VIDEO waits for audio, and an AUDIO stream only records the flag.
     */
    Monitor.Status playbackResumedVideo(long timeWhenResumed, long playbackTimeMs,
                                        long mediaOffset) {
        if (!playing) {
            return Monitor.Status.OK;
        }
        videoResumed = true;
        long timeAfterResume = timeWhenResumed - playbackResumedTime;
        if (timeAfterResume < 0) {
            timeAfterResume = 0;
        }

        if (streamType != null) {
            switch (streamType) {
                case VIDEO:
                    sendRestoredVideoEvent(timeAfterResume, mediaOffset);
                    sendPlaybackRestoredEvent(timeAfterResume);
                    sendMediaOffsetEvent(timeWhenResumed, playbackTimeMs);
                    setLastPlaybackTime(playbackTimeMs);
                    break;
                case AUDIO_VIDEO:
                    sendRestoredVideoEvent(timeAfterResume, mediaOffset);
                    if (audioResumed) {
                        sendPlaybackRestoredEvent(timeAfterResume);
                        sendMediaOffsetEvent(timeWhenResumed, playbackTimeMs);
                        setLastPlaybackTime(playbackTimeMs);
                    }
                    break;
            }
        }

        return Monitor.Status.OK;
    }

    /**
     * Reports a seek, with no check of the playing state. A seek to the position already stored is
     * treated as a duplicate. Otherwise it opens a settle window and queues the seek event and an
     * offset event for the new position.
     */
    Monitor.Status playbackSeek(long timeWhenSeeked, long playbackTimeMs, long mediaOffset) {
        if (getLastPlaybackTime() == playbackTimeMs) {
            MonitorLog.methodCall(context, stream.configuration, MonitorLog.getMethodName(), new String[]{"skip duplicated call"});
            return Monitor.Status.OK;
        }

        Log.i(TAG, "[pause/seek] seek " + playbackTimeMs);
        // lastTime moves to the seek time even though playback timing fields such as timeInPause
        // are untouched.
        lastTime = timeWhenSeeked;
        startPlaybackSettleTimer();
        MonitorLog.info(context, stream.configuration, "Event add: playback_seek", new String[]{"time_ms=" + playbackTimeMs});
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 376,
                new long[]{0, playbackTimeMs}, stream.getRegisters(), mediaOffset));
        sendMediaOffsetEvent(timeWhenSeeked, playbackTimeMs);
        setLastPlaybackTime(playbackTimeMs);

        return Monitor.Status.OK;
    }

    /**
     * Validates and unsigns the new size, but emits the resolution event and stores the position
     * only while playing; otherwise it returns ERROR.
     */
    Monitor.Status playbackResolutionChange(long playbackTimeMs, long playbackWidth,
                                            long playbackHeight, long mediaOffset) {
        if (!InputValidator.playbackResolutionChange(playbackTimeMs, playbackWidth, playbackHeight)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "timeMs:" + playbackTimeMs, "playbackWidth:" + playbackWidth,
                    "playbackHeight:" + playbackHeight);
            return Monitor.Status.ERROR;
        }
        playbackWidth = MonitorUtils.toUnsignedInteger(playbackWidth);
        playbackHeight = MonitorUtils.toUnsignedInteger(playbackHeight);
        Monitor.Status status = Monitor.Status.ERROR;

        if (playing) {
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 129,
                    new long[]{0, playbackWidth, playbackHeight}, stream.getRegisters(), mediaOffset));
            setLastPlaybackTime(playbackTimeMs);
            status = Monitor.Status.OK;
        }
        return status;
    }

    /**
     * Not validated; the new language pair replaces the stored one and is emitted only while
     * playing, otherwise ERROR.
     */
    Monitor.Status playbackLanguageChange(long timeWhenChanged, String language, long mediaOffset) {
        Monitor.Status status = Monitor.Status.ERROR;
        if (playing) {
            audioLanguage = MonitorUtils.parseLanguage(language);
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 130,
                    new long[]{0, audioLanguage[0], audioLanguage[1]}, stream.getRegisters(), mediaOffset));
            status = Monitor.Status.OK;
        }
        return status;
    }

    /**
     * Queues the audio restored event with the ms since resume.
     */
    private void sendRestoredAudioEvent(long timeAfterResume, long mediaOffset) {
        MonitorLog.info(context, stream.configuration, "Event add: audio_restored", new String[]{"time_after_resume=" + timeAfterResume});
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 292,
                new long[]{timeAfterResume}, stream.getRegisters(), mediaOffset));
    }

    private void sendRestoredVideoEvent(long timeAfterResume, long mediaOffset) {
        MonitorLog.info(context, stream.configuration, "Event add: video_restored", new String[]{"time_after_resume=" + timeAfterResume});
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 291,
                new long[]{timeAfterResume}, stream.getRegisters(), mediaOffset));
    }

    /**
     * Emits the media-type restored event used after resume and after a lost-network startup; it
     * is skipped without an active session or media type, and carries no media offset.
     */
    private void sendPlaybackRestoredEvent(long timeAfterResume) {
        if (!isAssetisedSessionActive() || mediaType == null) {
            return;
        }
        switch (mediaType) {
            case PVR:
            case NETWORK_PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 308,
                        new long[]{timeAfterResume}, stream.getRegisters()));
                break;
            case ON_DEMAND:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 295,
                        new long[]{timeAfterResume}, stream.getRegisters()));
                break;
            case LINEAR_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 293,
                        new long[]{timeAfterResume}, stream.getRegisters()));
                break;
            case BROADCAST_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 293,
                        new long[]{timeAfterResume}, stream.getRegisters()));
                break;
            default:
                // unknown
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 293,
                        new long[]{timeAfterResume}, stream.getRegisters()));
                break;
        }

    }

    /**
     * Emits the started event after a normal startup. Startup time is the later of the two track
     * starts relative to the request: with a request at 1000, audio at 1400 and video at 1800 it
     * is 800. A track that never started keeps time 0 and yields a negative term that max
     * discards.
     */
    private void sendStartedEvent(long mediaOffset) {
        // Playback Started for slow start timer
        long timeInStartup = Math.max(startedAudioTime - timeWhenStarted, startedVideoTime - timeWhenStarted);

        if (mediaType == null) {
            return;
        }

        switch (mediaType) {
            case PVR:
            case NETWORK_PVR:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 307,
                        new long[]{timeInStartup, 0, 0, startCause.getValue()},
                        stream.getRegisters(), mediaOffset));
                break;
            case ON_DEMAND:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 254,
                        new long[]{timeInStartup, 0, 0, startCause.getValue()},
                        stream.getRegisters(), mediaOffset));
                break;
            case LINEAR_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        new long[]{timeInStartup, 0, 0, startCause.getValue()},
                        stream.getRegisters(), mediaOffset));
                break;
            case BROADCAST_CHANNEL:
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        new long[]{timeInStartup, 0, 0, startCause.getValue()},
                        stream.getRegisters(), mediaOffset));
                break;
            default:
                // unknown
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 162,
                        new long[]{timeInStartup, 0, 0, startCause.getValue()},
                        stream.getRegisters(), mediaOffset));
                break;
        }
    }

    /**
     * Decides whether the track call that just arrived completes startup: AUDIO needs only the
     * audio call, VIDEO only the video call, AUDIO_VIDEO both flags; a null or any other type
     * never completes.
     */
    private boolean needSendPlaybackStarted(boolean isVideo) {
        boolean result = true;
        if (streamType == null) {
            return false;
        }
        switch (streamType) {
            case AUDIO:
                if (isVideo) {
                    result = false;
                }
                break;
            case VIDEO:
                if (!isVideo) {
                    result = false;
                }
                break;
            case AUDIO_VIDEO:
                // For example, with AUDIO_VIDEO, video reporting first gives false, and audio
                // arriving afterwards gives true.
                if (!(audioStarted && videoStarted)) {
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }

        return result;
    }

    /**
     * Restarts the settle window: any earlier runnable is removed first, then a new one is posted
     * for delay_playback_settle ms; a delay of 0 or less leaves no window running.
     */
    private synchronized void startPlaybackSettleTimer() {
        cancelPlaybackSettleTimer();
        playbackSettleTimerStarted = false;
        long timerTime = stream.configuration.getLong("delay_playback_settle");
        Log.d(TAG, "PlaybackSettleTimer: startPlaybackSettleTimer() called (" + timerTime + ")");
        if (0 < timerTime) {
            playbackSettleTimerStarted = true;
            // A new runnable object per start lets the runnable's identity check ignore any older
            // one.
            settleTimerRunnable = new SettleTimerRunnable();
            settleHandler.postDelayed(settleTimerRunnable, timerTime);
        } else {
            Log.d(TAG, "PlaybackSettleTimer: PlaybackSettleTimer does not started: error delay");
        }
    }

    /**
     * Removes the last posted runnable from this instance's handler and clears the flag so the
     * gates open at once.
     */
    private synchronized void cancelPlaybackSettleTimer() {
        Log.d(TAG, "PlaybackSettleTimer: cancelPlaybackSettleTimer() called (cancel)");
        if (settleTimerRunnable != null) {
            settleHandler.removeCallbacks(settleTimerRunnable);
        }
        playbackSettleTimerStarted = false;
    }

    long getLastPlaybackTime() {
        return lastPlaybackTime;
    }

    /**
     * The stored position is the reference for duplicate detection in seek, progress stalls and
     * the drift check, so callers set it only after those checks have run.
     */
    void setLastPlaybackTime(long lastPlaybackTime) {
        this.lastPlaybackTime = lastPlaybackTime;
    }

    /**
     * Plain setter; the early return on an unchanged value has no other effect.
     */
    void setAssetisedSessionActive(boolean assetisedSessionActive) {
        if (this.assetisedSessionActive == assetisedSessionActive) {
            return;
        }
        this.assetisedSessionActive = assetisedSessionActive;
    }

    boolean isAssetisedSessionActive() {
        return assetisedSessionActive;
    }

    /**
     * Hashes the consumption method, queues it as an event and also sends the hash with the
     * original text through NetworkManager.sendContent.
     */
    private void addConsumptionMethodEventToQueue(String consumptionMethod, long mediaOffset) {
        long encConsumptionMethod = MonitorUtils.getFNVHashByModule(consumptionMethod);
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 125,
                new long[]{encConsumptionMethod}, stream.getRegisters(), mediaOffset));
        NetworkManager.sendContent(context, 2, encConsumptionMethod, consumptionMethod);
    }

    /**
     * Queues the on-demand start event directly for non-URL identifiers; for URL identifiers it is
     * queued here only when the helper returns true, otherwise the helper has queued it or will
     * queue it later.
     */
    private void sendVideoOnDemandEvent(Monitor.IdentifiedType identifiedType, String identifier) {
        boolean sendEvent = true;
        if (Monitor.IdentifiedType.URL == identifiedType) {
            sendEvent = sendVideoOnDemandEventWithIpAddress(identifier);
        }
        if (sendEvent) {
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                    timeWhenStarted, null, stream.getRegisters(), stream.offset));
        }
    }

    /**
     * Returns true only when the URL parses but has no host, leaving the caller to send the event
     * without address data. On a parse failure the event is queued here without parameters. For an
     * IP literal host it is queued with the address. For a domain name it is queued later from the
     * lookup callback.
     */
    private boolean sendVideoOnDemandEventWithIpAddress(String mediaUrl) {
        boolean sendEvent = false;
        try {
            URI uri = new URI(mediaUrl);
            String domain = uri.getHost();
            if (domain != null) {
                // java.net.URI returns -1 for the port when the URL names none, and that -1 is
                // sent as is.
                final long port = uri.getPort();
                if (MonitorUtils.isIpAddress(domain)) {
                    long[] eventParams = null;
                    long ipAddress = MonitorUtils.ipAddressToLong(domain);
                    // An address that converts to 0 is sent with no parameters rather than a zero
                    // address.
                    if (ipAddress != 0) {
                        eventParams = new long[]{
                                -1,
                                ipAddress,
                                port
                        };
                    }
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                            timeWhenStarted, eventParams, stream.getRegisters(), stream.offset));
                } else {
                    // The result arrives as a message on a Handler created with its no-argument
                    // constructor, so this must run on a thread with a Looper, and the callback
                    // runs on that thread.
                    NetworkManager.loadIpAddressFromDomain(context, domain, new Messenger(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // Only a Long result queues the event; any other reply is dropped and
                            // no on-demand start event is sent.
                            if (msg.obj != null && (msg.obj instanceof Long)) {
                                long ipAddress = (long) msg.obj;
                                long[] eventParams = null;
                                if (ipAddress != 0) {
                                    eventParams = new long[]{
                                            -1,
                                            ipAddress,
                                            port

                                    };
                                }
                                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                                        timeWhenStarted, eventParams, stream.getRegisters(), stream.offset));
                            }
                        }
                    }));
                }
            } else {
                // A missing host sends no event here and returns true instead, so the caller sends
                // it once.
                sendEvent = true;
            }
        } catch (URISyntaxException e) {
            Log.e(TAG, "Can not get domain from url", e);
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 251,
                    timeWhenStarted, null, stream.getRegisters(), stream.offset));
        }
        return sendEvent;
    }

    long getContentId() {
        return contentId;
    }

    /**
     * An empty or local-file URL takes the fallback hash passed in; any other URL is hashed
     * itself.
     */
    void detectIdByUrl(String modMediaUrl, long encryptedUrl) {
        if (TextUtils.isEmpty(modMediaUrl) || MonitorUtils.isLocalFile(modMediaUrl)) {
            setContentId(encryptedUrl);
            return;
        }
        long contentId = MonitorUtils.getFNVHashByModule(modMediaUrl);
        Log.d(TAG, "ContentId: " + contentId);
        setContentId(contentId);
    }

    void setContentId(long set) {
        Log.d(TAG, "[content_id] setContentId(long) called with value " + set);
        contentId = set;
    }

    /**
     * Sends the position split into whole seconds and remaining ms, for example 75250 becomes 75
     * and 250. A position equal to the last one sent is skipped. The wall-clock time is stored as
     * the new base for the drift check.
     */
    private void sendMediaOffsetEvent(long timeWhenOffset, long timeMs) {
        if (lastMediaOffset == timeMs) {
            return;
        }
        long mediaOffsetSeconds = timeMs / 1000;
        long mediaOffsetMilliseconds = timeMs % 1000;
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 551,
                new long[]{mediaOffsetSeconds, mediaOffsetMilliseconds}, stream.getRegisters()));
        lastMediaOffset = timeMs;
        lastMediaOffsetCheckTime = timeWhenOffset;
    }

    /**
     * Sends an offset event only while playing and not paused, and only when the position moved by
     * more than the playback rate explains beyond the offsetdrift tolerance. A position equal to
     * the stored one is never checked.
     */
    private void sendMediaOffsetEventIfDrift(long timeWhenOffset, long timeMs) {
        if (getLastPlaybackTime() == timeMs) {
            return;
        }
        if (playing && !isPause) {
            long timeDriftMS = timeWhenOffset - lastMediaOffsetCheckTime;
            long mediaDriftMS = timeMs - lastMediaOffset;
            // Example: rate 1.5 gives 150. With 4000 ms of wall clock since the last offset event
            // the expected media advance is 4000 * 150 / 100 = 6000. An actual advance of 5000
            // gives drift 1000, sent when offsetdrift times 1.5 is at most 1000.
            long driftTest = Math.abs(timeDriftMS * (long) (lastReplayRate * 100) / 100 - mediaDriftMS);
            if (driftTest >= (long) Math.abs(stream.configuration.getLong("offsetdrift").floatValue() * lastReplayRate)) {
                sendMediaOffsetEvent(timeWhenOffset, timeMs);
            }
        }
    }

    /**
     * Queues the held PVR start event once and clears it, marking the content id as unknown first;
     * with nothing held it does nothing.
     */
    void sendPendingPvrEvent() {
        if (stream.playback.pendingPvrStartEvent != null) {
            stream.playback.setContentId(CONTENT_ID_UNKNOWN);
            EventQueue.getInstance().add(stream.playback.pendingPvrStartEvent);
            stream.playback.pendingPvrStartEvent = null;
        }
    }

    /**
     * Wall-clock ms since playback started, with no pause or stall time subtracted: a start at
     * 1000 and time 61000 give 60000.
     */
    long getCurrentPlaybackPosition(long time) {
        return time - playbackStartTimeMills;
    }

    /**
     * Returns the instance to its pre-session state, replacing the rate averages rather than
     * clearing them, and cancels any settle timer.
     */
    void resetVariables() {
        mediaType = Monitor.MediaType.UNKNOWN;
        startCause = Monitor.StartCause.UNKNOWN;
        streamType = Monitor.StreamType.AUDIO;
        contentId = CONTENT_ID_PENDING;
        referenceCode = identifier = UNKNOWN;
        identifiedType = Monitor.IdentifiedType.UNKNOWN;
        mediaUrl = UNKNOWN;
        method = Monitor.DeliveryType.UNKNOWN;
        timeWhenStarted = 0;
        // -1 rather than the initial 0, so a first seek or progress at position 0 is not taken as
        // unchanged.
        lastPlaybackTime = -1;
        playbackResumedTime = 0;
        lastReplayRate = 1f;
        lastTime = 0;
        lastPlaybackProgressCall = 0;
        lastPauseTimeMills = 0;
        timeInPause = 0;
        playbackStartTimeMills = 0;
        audioLanguage = new long[]{0, 0};
        playing = false;
        isStalled = false;
        isPause = false;
        audioExpected = true;
        videoExpected = true;
        audioStarted = false;
        videoStarted = false;
        audioResumed = false;
        videoResumed = false;
        startedAudioTime = 0;
        startedVideoTime = 0;
        indicated = 0;
        lastKnownProgressPlayingTime = 0;
        observed = 0;

        indicatedAudioBitAverageRate = new Rate();
        observedAudioBitAverageRate = new Rate();
        indicatedVideoBitAverageRate = new Rate();
        observedVideoBitAverageRate = new Rate();
        indicatedFrameAverageRate = new Rate();
        observedFrameAverageRate = new Rate();

        referenceCode = null;
        pendingPvrStartEvent = null;
        playbackWasStarted = false;
        setAssetisedSessionActive(false);
        playbackSettleTimerStarted = false;
        // Cancelling removes a pending runnable that would otherwise still fire after the reset.
        cancelPlaybackSettleTimer();
        expectedPlayTime = -1;
        lastStreamType = null;
    }
}

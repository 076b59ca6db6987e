/*
 * Tracks one playback stream, identified by an integer handle, and forwards most API calls to the
 * playback, data-load, metadata, error-handler and heartbeat helpers built in the constructor.
 * Each helper is given a reference back to this object. A heartbeat reads the error count and the
 * bitrate and frame-rate averages collected on the playback helper, adds events to the shared
 * EventQueue singleton, and clears the rate accumulators so the next heartbeat starts fresh. Each
 * event this class creates carries the four-value register array from getRegisters, which is built
 * from the playback helper's session flag and media type. Content-ready, direct and
 * generic-attribute events are validated and queued here rather than in a helper, and
 * setAgentDefaultValues resets the helpers and local fields between streams.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * Class that holds data related to stream. Initialised with by API caller with new stream handle
 */
final class Stream {

  /**
   * Log tag, used only when a generic attribute key cannot be resolved.
   */
  private static final String TAG = "Stream";
  /**
   * Passed as the final argument when generic attribute events are created; nothing in this class
   * changes it apart from the reset to 0 in setAgentDefaultValues.
   */
  long offset = 0;
  private String deviceId;
  private Context context;
  /**
   * Set from the constructor and set to null by setAgentDefaultValues, so it may be null after a
   * reset.
   */
  protected Monitor.StreamFunction streamFunction;

  /**
   * Handle values 0 and -1 make heartbeatUpdate produce the global heartbeat; during an assetised
   * session the handle is also the fourth register value.
   */
  protected final int streamHandle;
  protected Configuration configuration;
  protected Profile profile;

  /**
   * Each helper below is created once per Stream and receives this Stream as a back-reference;
   * setAgentDefaultValues resets four of them but never replaces them.
   */
  protected StreamPlayback playback;
  protected StreamDataLoad dataLoad;
  protected StreamMetadata metadata;
  protected StreamErrorHandler errorHandler;
  protected Heartbeat heartbeat;


  public Stream(final Context context,
                final int streamHandle,
                final Monitor.StreamFunction streamFunction,
                final Configuration configuration,
                final Profile profile) {

    this.context = context;
    this.streamHandle = streamHandle;
    this.streamFunction = streamFunction;
    this.configuration = configuration;
    this.profile = profile;

    // Every field above is assigned before the helpers are built, so each helper receives this
    // Stream with its context, handle, function, configuration and profile already set.
    playback = new StreamPlayback(context, this);
    dataLoad = new StreamDataLoad(context, this);
    metadata = new StreamMetadata(context, this);
    errorHandler = new StreamErrorHandler(context, this);
    heartbeat = new Heartbeat(context, this);
  }

  /**
   * Generate added events to queue
   *
   * @return If the stream is active then true if successful, false otherwise.
   */
  boolean heartbeatUpdate() {
    // Worked cases: handle 0 gives a global heartbeat and true; handle 7 with an assetised session
    // gives a stream heartbeat and true; handle 7 with no session emits nothing and returns false.
    boolean isValid = false;

    // A stream handle of 0 or -1 means no stream, so the global heartbeat is generated.
    if ((streamHandle == 0) || (streamHandle == -1)) {
      callHeartbeat(true);
      isValid = true;

    } else if (playback.isAssetisedSessionActive()) {
      callHeartbeat(false);
      isValid = true;

    } else {
      isValid = false;
    }

    return isValid;
  }

  /**
   * Runs the heartbeat helper first, then adds error, bitrate and frame events only while
   * playback.playing is set.
   */
  private void callHeartbeat(boolean isGlobal) {

    // Runs on every call, whether or not playback is in progress.
    heartbeat.heartbeatUpdate(context, isGlobal);

    // Also if we are in a session, create heartbeat data
    if (playback.playing) {

      // Add error heartbeat
      if (errorHandler.totalErrorCount > 0 && playback.mediaType != null) {
        // The media type selects the error event code: PVR uses 402, ON_DEMAND and NETWORK_PVR use
        // 256, and linear, broadcast and every other type use 165. totalErrorCount is not reset
        // here, so each heartbeat during playback reports the running total.
        switch (playback.mediaType) {
          case PVR:
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 402, new long[]{errorHandler.totalErrorCount}, getRegisters()));
            break;
          case ON_DEMAND:
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 256, new long[]{errorHandler.totalErrorCount}, getRegisters()));
            break;
          case NETWORK_PVR:
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 256, new long[]{errorHandler.totalErrorCount}, getRegisters()));
            break;
          case LINEAR_CHANNEL:
          case BROADCAST_CHANNEL:
          default:
            EventQueue.getInstance().add(EventsFactory.create(context, configuration, 165, new long[]{errorHandler.totalErrorCount}, getRegisters()));
            break;
        }
      }

      // Add bitrate heartbeat
      if (!Rate.isEmpty(
              playback.indicatedAudioBitAverageRate,
              playback.observedAudioBitAverageRate,
              playback.indicatedVideoBitAverageRate,
              playback.observedVideoBitAverageRate)) {

        // The four averages are read before the accumulators are cleared, because clearing first
        // would lose them. Clearing afterwards means each heartbeat reports only the samples
        // gathered since the previous one.
        long indicatedAudioRateAverage = playback.indicatedAudioBitAverageRate.getAverage();
        long observedAudioRateAverage = playback.observedAudioBitAverageRate.getAverage();
        long indicatedVideoRateAverage = playback.indicatedVideoBitAverageRate.getAverage();
        long observedVideoRateAverage = playback.observedVideoBitAverageRate.getAverage();
        playback.indicatedAudioBitAverageRate.clear();
        playback.observedAudioBitAverageRate.clear();
        playback.indicatedVideoBitAverageRate.clear();
        playback.observedVideoBitAverageRate.clear();

        // Values are ordered indicated audio, observed audio, indicated video, observed video.
        EventQueue.getInstance().add(EventsFactory.create(context,
                configuration,
                326,
                new long[]{indicatedAudioRateAverage, observedAudioRateAverage, indicatedVideoRateAverage, observedVideoRateAverage},
                getRegisters()));

      }

      // Update frame heartbeat data
      if (!Rate.isEmpty(playback.indicatedFrameAverageRate, playback.observedFrameAverageRate)) {
        // The same read-then-clear order as the bitrate block applies, so each frame event covers
        // one heartbeat interval.
        long indicatedFramrAverage = playback.indicatedFrameAverageRate.getAverage();
        long observedFrameAverage = playback.observedFrameAverageRate.getAverage();
        playback.indicatedFrameAverageRate.clear();
        playback.observedFrameAverageRate.clear();

        // Here the observed average comes first and the indicated average second, which is the
        // reverse of the bitrate event's order.
        EventQueue.getInstance().add(EventsFactory.create(context,
                configuration,
                327,
                new long[]{observedFrameAverage, indicatedFramrAverage},
                getRegisters()));
      }

    }

  }

  /**
   * Event generates from content provider, when there is a request to load data.
   *
   * @param dataRequest data request time
   * @return OK if requested successfully, ERROR otherwise.
   */
  @Deprecated
  Monitor.Status dataLoadStarting(long dataRequest) {
    // Older overload that reuses the media URL and delivery method already stored on the playback
    // helper instead of taking them as arguments.
    return dataLoad.dataLoadStarting(playback.mediaUrl, playback.method, dataRequest);
  }

  @Deprecated
  Monitor.Status dataLoadStarting(String url, Monitor.DeliveryType method, long dataRequest) {
    return dataLoad.dataLoadStarting(url, method, dataRequest);
  }

  Monitor.Status dataLoadStarting(final Monitor.IdentifiedType type,
                                  String identifier,
                                  final Monitor.MediaType mediaType,
                                  String groupIdentifier,
                                  Map<Monitor.GenericAttributeKey, String> genericAttributes,
                                  long dataRequest) {
    // Current data-load entry point; all validation and event creation happen in the data-load
    // helper.
    return dataLoad.dataLoadStarting(type, identifier, mediaType, groupIdentifier, genericAttributes, dataRequest);
  }


  @Deprecated
  public Monitor.Status dataUnderrun(final Monitor.DeliveryType deliveryType, long receiveTime) {
    return dataLoad.dataUnderrun(deliveryType, receiveTime);
  }


  Monitor.Status dataLoadComplete(final long dataReceived) {
    return dataLoad.dataLoadComplete(dataReceived);
  }

  @Deprecated
  Monitor.Status dataComplete(final Monitor.DeliveryType deliveryType) {
    return dataLoad.dataComplete(deliveryType);
  }

  @Deprecated
  public Monitor.Status dataOverrun(final Monitor.DeliveryType deliveryType, final long dataReceived) {
    return dataLoad.dataOverrun(deliveryType, dataReceived);
  }

  /**
   * Event generates from content provider, when there is a request to load data with url and ip address url.
   *
   * @param url         url
   * @param serverIP    ip address
   * @param receiveTime receive time
   * @return OK if requested successfully, ERROR otherwise.
   */
  Monitor.Status dataLoadServer(String url, String serverIP, long receiveTime) {
    return dataLoad.dataLoadServer(url, serverIP, receiveTime);
  }


  Monitor.Status dataLoadError(
          final Monitor.LoadErrorType type,
          final long errorTime,
          final long timeout) {
    return dataLoad.dataLoadError(type, errorTime, timeout);
  }


  @Deprecated
  public Monitor.Status dataError(final int errorType) {
    return dataLoad.dataError(errorType);
  }

  @Deprecated
  Monitor.Status playbackProgress(long time, long position, long duration, boolean isBuffering) {
    // Older overload that passes zeros for the bitrate, frame-rate and decoded-frame arguments. It
    // keeps the stored stream type and passes the value last stored in playback.observed in the
    // frame-drop position.
    return playback.playbackProgress(time, position, duration, isBuffering, 0, 0, 0, 0, playback.streamType, 0, playback.observed, 0);
  }


  Monitor.Status playbackProgress(
          long time,
          long position,
          long duration,
          boolean isBuffering,
          long audioIndicatedBitRate,
          long audioObservedBitRate,
          long videoIndicatedBitRate,
          long videoObservedBitRate,
          Monitor.StreamType streamType,
          long videoFrameRate,
          long fpsDrop,
          long fpsDecoded) {
    // Passes every value through unchanged; the helper alone decides the returned status.
    Monitor.Status statusResult = playback.playbackProgress(time, position, duration, isBuffering,
            audioIndicatedBitRate, audioObservedBitRate, videoIndicatedBitRate, videoObservedBitRate,
            streamType, videoFrameRate, fpsDrop, fpsDecoded);

    return statusResult;
  }


  Monitor.Status playbackRequest(final long requestTime,
                                 final Monitor.IdentifiedType type,
                                 final String identifier,
                                 final Monitor.DeliveryType deliveryType,
                                 final Monitor.MediaType mediaType,
                                 final Monitor.StreamType streamType,
                                 final Monitor.StartCause startCause,
                                 final String title,
                                 final String groupIdentifier,
                                 Map<Monitor.GenericAttributeKey, String> genericAttributes,
                                 Map<String, String> mediaAttributes,
                                 long playbackTime) {
    // Begins a playback request; all validation and state changes happen in the playback helper.
    return playback.playbackRequest(requestTime, type, identifier, deliveryType,
            mediaType, streamType, startCause, title, groupIdentifier,
            genericAttributes, mediaAttributes, playbackTime);
  }

  public Monitor.Status playbackStartRequested(final long startTime) {
    return playback.playbackStartRequested(startTime);
  }

  public Monitor.Status playbackConsumptionMethodChange(final long consumptionTime, final String method, final long playbackTime) {
    return playback.playbackConsumptionMethodChange(consumptionTime, method, playbackTime);
  }


  Monitor.Status playbackStartedAudio(final long playTime,
                                      final long playPosition,
                                      final String audioCodec,
                                      final long playbackTime) {
    return playback.playbackStartedAudio(playTime, playPosition, audioCodec, playbackTime);
  }


  Monitor.Status playbackStartedVideo(final long playTime,
                                      final long playPosition,
                                      final int videoWidth,
                                      final int videoHeight,
                                      final long playbackTime) {
    return playback.playbackStartedVideo(playTime, playPosition, videoWidth, videoHeight, playbackTime);
  }

  @Deprecated
  Monitor.Status playbackStarted(final long playTime,
                                 final long playPosition,
                                 final Monitor.StartCause startCause,
                                 final int width,
                                 final int height,
                                 final String storedMediaUrl) {
    return playback.playbackStarted(playTime, playPosition, startCause, width, height, storedMediaUrl);
  }

  Monitor.Status playbackMetadataChange(long requestTime, final Map<String, String> mediaAttributes) {
    return playback.playbackMetadataChange(requestTime, mediaAttributes);
  }


  Monitor.Status playbackStopRequested(final long time) {
    return playback.playbackStopRequested(time);
  }


  Monitor.Status playbackStopped(final long time,
                                 final long eventTime,
                                 final Monitor.EndCause endCause,
                                 final long playbackTime) {
    return playback.playbackStopped(time, eventTime, endCause, playbackTime);
  }


  Monitor.Status playbackErrorReport(final int errorCode,
                                     final Monitor.StreamType playerState,
                                     final Monitor.PlaybackErrorType apiCallState,
                                     final int exception,
                                     final long playbackTime) {
    return playback.playbackErrorReport(errorCode, playerState, apiCallState, exception, playbackTime);
  }

  Monitor.Status playbackAccelerated(final long time,
                                     final long position,
                                     final float speed,
                                     final long playbackTime) {
    return playback.playbackAccelerated(time, position, speed, playbackTime);
  }


  Monitor.Status playbackPaused(final long time, final long position, final long playbackTime) {
    return playback.playbackPaused(time, position, playbackTime);
  }

  Monitor.Status playbackResumed(final long time, final long position, final long playbackTime) {
    return playback.playbackResumed(time, position, playbackTime);
  }

  Monitor.Status playbackResumedAudio(final long time, final long position, final long playbackTime) {
    return playback.playbackResumedAudio(time, position, playbackTime);
  }

  Monitor.Status playbackResumedVideo(final long time, final long position, final long playbackTime) {
    return playback.playbackResumedVideo(time, position, playbackTime);
  }


  Monitor.Status playbackSeek(final long time, final long position, final long playbackTime) {
    return playback.playbackSeek(time, position, playbackTime);
  }

  Monitor.Status playbackResolutionChange(final long time, final int width, final int height, final long playbackTime) {
    return playback.playbackResolutionChange(time, width, height, playbackTime);
  }

  Monitor.Status playbackLanguageChange(final long time, final String language, final long playbackTime) {
    return playback.playbackLanguageChange(time, language, playbackTime);
  }

  /**
   * Returns OK only when the validator accepts startTime; otherwise it logs and returns ERROR
   * without touching session state.
   */
  Monitor.Status contentReadyToPlay(long startTime, long eventTimeStamp) {
    Monitor.Status status = Monitor.Status.OK;
    // Starts as the raw argument but is only used in the valid branch, after unsigned conversion.
    long expiryTimeSecs = startTime;

    if (InputValidator.contentReadyToPlay(startTime)) {
      expiryTimeSecs = MonitorUtils.toUnsignedInteger(startTime);
      // The session is marked active even when playback is already running. This changes
      // getRegisters and makes heartbeatUpdate succeed for a non-global handle.
      playback.setAssetisedSessionActive(true);

      // Event 480 is added only when not playing, carrying last playback time, converted expiry
      // and recording id hash, with the caller's timestamp.
      if (!playback.playing) {
        MonitorLog.info(context, configuration, "Event add: content_ready_to_play", new String[]{"expiry_time_secs=" + expiryTimeSecs});
        EventQueue.getInstance().add(EventsFactory.create(context, configuration, 480, new long[]{playback.getLastPlaybackTime(), expiryTimeSecs, dataLoad.getRecordingIdHash()}, getRegisters(), eventTimeStamp));
      }
    } else {
      // Logs the raw startTime; the session flag keeps its previous value.
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "expiryTimeSecs:" + startTime);
      status = Monitor.Status.ERROR;
    }
    return status;
  }

  @Deprecated
  Monitor.Status statisticsBitrate(final int indicated, final int observed) {
    // The ERROR initial value is always overwritten, so this method always returns OK. The stored
    // observed value is later reused by the older playbackProgress overload.
    Monitor.Status status = Monitor.Status.ERROR;
    playback.indicated = indicated;
    playback.observed = observed;
    status = Monitor.Status.OK;
    return status;
  }

  @Deprecated
  Monitor.Status statisticsFrameErrors(final int frameCount) {
    Monitor.Status status = Monitor.Status.ERROR;

    // Frame errors are added only while playing; otherwise the count is dropped and ERROR is
    // returned. Example: three calls of 4 frames during playback raise frameErrorCount by 12.
    if (playback.playing) {
      MonitorLog.info(context, configuration, "statistics_frame_errors (local)", new String[]{"number_of_frames=" + frameCount});
      errorHandler.frameErrorCount += frameCount;
      status = Monitor.Status.OK;
    }
    return status;
  }

  /**
   * Not a dialect event.  Used to set metadata which is used to build other events.
   *
   * @param title      title
   * @param desc       description
   * @param programme  get genre
   * @param lang       language
   * @param country    country
   * @param channel    channel name
   * @param series     series
   * @param brandCRIDs brands crids
   */
  @Deprecated
  Monitor.Status metadataDetails(final String title,
                                 final String desc,
                                 final String programme,
                                 final String lang,
                                 final String country,
                                 final String channel,
                                 final String series,
                                 final String brandCRIDs) {
    // The metadata helper holds these values for building other events.
    return metadata.metadataDetails(title, desc, programme, lang, country, channel, series, brandCRIDs);
  }

  @Deprecated
  Monitor.Status metadataDimensions(int width, int height) {
    return metadata.metadataDimensions(width, height);
  }

  @Deprecated
  Monitor.Status metadataDuration(long duration) {
    return metadata.metadataDuration(duration);
  }

  @Deprecated
  void metadataInitialise() {
    metadata.metadataInitialise();
  }

  @Deprecated
  Monitor.Status metadataIdentity(final String identity,
                                  final Monitor.MediaType mediaType,
                                  final boolean isNetworkRecorded,
                                  final boolean isDRM) {
    return metadata.metadataIdentity(identity, mediaType, isNetworkRecorded, isDRM);
  }

  /**
   * Process a direct event.
   *
   * @param code        Predefined MERE Dialect event code.
   * @param x1          Event parameter.
   * @param x2          Event parameter.
   * @param playbackPosition   Event parameter.
   * @param duration    Event parameter.
   * @param severity Message Severity
   * @return OK if the event was generated, ERROR otherwise.
   */
  Monitor.Status directEvent(final int code, long x1, long x2, long playbackPosition, long duration, Monitor.Severity severity, final long timestamp) {
    // Invalid input is logged with the raw values and ERROR is returned; nothing is queued.
    if (InputValidator.directEvent(code, x1, x2, playbackPosition, duration, severity)) {
      // All four numeric values go through the same unsigned conversion before they are placed in
      // the event.
      long x1Unsigned = MonitorUtils.toUnsignedInteger(x1);
      long x2Unsigned = MonitorUtils.toUnsignedInteger(x2);
      long positionUnsigned = MonitorUtils.toUnsignedInteger(playbackPosition);
      long durationUnsigned = MonitorUtils.toUnsignedInteger(duration);
      // A null severity is replaced with UNKNOWN so the factory always receives a value.
      Monitor.Severity severityPassed = (severity == null) ? Monitor.Severity.UNKNOWN : severity;

      // Values go in the order x1, x2, position, duration, with the caller's timestamp and this
      // stream's registers.
      EventQueue.getInstance().add(EventsFactory.create(context, configuration, code, new long[]{x1Unsigned, x2Unsigned, positionUnsigned, durationUnsigned}, getRegisters(), severityPassed, timestamp));
      return Monitor.Status.OK;
    } else {
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "code:" + code, "data0:" + x1, "data1:" + x2, "data2:" + playbackPosition, "data3:" + duration, "severity:" + severity);
      return Monitor.Status.ERROR;
    }

  }

  /**
   * This will handle the event genericAttributesChange
   */
  Monitor.Status genericAttributesChange(Map<Monitor.GenericAttributeKey, String> genericAttributes) {
    // The loop runs over the enum constants rather than the map entries, so a map entry whose key
    // matches no constant is never seen. A key may appear either as the enum value or as its
    // string form, because containsKey accepts any Object. When both are present, the enum key's
    // value is used.
    if (InputValidator.genericAttributesChange(genericAttributes)) {
      for (Monitor.GenericAttributeKey key : Monitor.GenericAttributeKey.values()) {
        String currentKey = String.valueOf(key);

        if (genericAttributes.containsKey(key) || genericAttributes.containsKey(currentKey)) {

          // String.valueOf turns a null map value into the text "null", which is then hashed and
          // sent like any other value.
          String currentValue = (genericAttributes.containsKey(key)) ? String.valueOf(genericAttributes.get(key)) : String.valueOf(genericAttributes.get(currentKey));
          try {
            // The string form is resolved back through valueOf. An IllegalArgumentException here,
            // or from the hash or send calls, skips only this key and the loop carries on.
            long keyId = (Monitor.GenericAttributeKey.valueOf(String.valueOf(currentKey)).getValue());
            long hashValue = MonitorUtils.getFNVHashByModule(currentValue);

            // Event 420 carries the value's hash and the key id, with offset as the final
            // argument; the plain value is then sent together with the same hash.
            EventQueue.getInstance().add(EventsFactory.create(context,
                    configuration,
                    420, new long[]{hashValue, keyId}, getRegisters(), offset));
            NetworkManager.sendContent(context, 1, hashValue, currentValue);
          } catch (IllegalArgumentException exception) {
            Log.w(TAG, "genericAttribute has unsupported key");
          }
        }
      }
      // OK is returned once validation passes, even when no key matched or every key was skipped.
      return Monitor.Status.OK;
    } else {
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "genericAttributes: null or has wrong key");
      return Monitor.Status.ERROR;
    }
  }


  /**
   * This method encrypts the given text with the configured key and iv.
   *
   * @param text required for encrypt
   * @return returns the hex encode value
   */
  String encode(String text) {
    // Null or empty text returns an empty string without reading configuration or building a
    // cipher.
    String hexEncodeValue = "";
    if (!TextUtils.isEmpty(text)) {
      byte[] encrypt_key, encrypt_iv;
      // Key and IV are read from configuration as hex strings on every call, and a new cipher
      // object is built each time.
      encrypt_key = AESCryptoUtils.hexStringToByteArray(configuration.get("encrypt_key"));
      encrypt_iv = AESCryptoUtils.hexStringToByteArray(configuration.get("encrypt_iv"));
      AESCryptoUtils aesCypher = new AESCryptoUtils(encrypt_key, encrypt_iv);
      hexEncodeValue = aesCypher.encode(text);
      MonitorLog.info(context, configuration, "encode", new String[]{"input=" + text, "encoded_string=" + hexEncodeValue});
    }

    return hexEncodeValue;
  }

  private String getDeviceId() {
    return MonitorUtils.getDeviceId(context);
  }

  /**
   * Clears per-session state in four helpers and the local fields; the heartbeat helper, handle,
   * configuration and profile are kept.
   */
  void setAgentDefaultValues() {
    playback.resetVariables();
    errorHandler.resetVariables();
    metadata.resetVariables();
    dataLoad.resetVariables();
    streamFunction = null;
    offset = 0;
    deviceId = null;
  }

  /**
   * Returns whatever map the metadata helper holds; this class does not copy or filter it.
   */
  Map<Long, Boolean> getSentMetadataMap() {
    return metadata.getSentMetadataMap();
  }


  /**
   * This method returns the array list of registers values
   *
   * @return long array[] as register value
   */
  long[] getRegisters() {
    // Layout is four values: two content slots, the media type value, and the handle. A new array
    // is built on each call, so callers may keep it.
    long[] registers = null;

    // With no assetised session the handle slot is -1, even for a real stream; the media type slot
    // holds IDLE's value.
    if (!playback.isAssetisedSessionActive()) {
      // idle state when no assetised session is active
      registers = new long[]{-1, -1, Monitor.MediaType.IDLE.getValue(), -1};
    } else if (playback.mediaType != null) {
      // The media type picks the content slot: PVR, NETWORK_PVR and LINEAR_CHANNEL use the first,
      // ON_DEMAND the second, and BROADCAST_CHANNEL both. Example: ON_DEMAND with content id 42
      // and handle 3 gives {-1, 42, ON_DEMAND's value, 3}.
      switch (playback.mediaType) {
        case PVR:
          registers = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
          break;
        case ON_DEMAND:
          registers = new long[]{-1, playback.getContentId(), playback.mediaType.getValue(), streamHandle};
          break;
        case NETWORK_PVR:
          registers = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
          break;
        case LINEAR_CHANNEL:
          registers = new long[]{playback.getContentId(), -1, playback.mediaType.getValue(), streamHandle};
          break;
        case BROADCAST_CHANNEL:
          registers = new long[]{playback.getContentId(), playback.getContentId(), playback.mediaType.getValue(), streamHandle};
          break;
        case IDLE:
          registers = new long[]{-1, -1, playback.mediaType.getValue(), streamHandle};
          break;
        default:
          // Any other media type reports IDLE's value, but still carries the handle.
          registers = new long[]{-1, -1, Monitor.MediaType.IDLE.getValue(), streamHandle};
      }
    } else {
      // A session with no media type set fills both content slots and reports IDLE's value.
      registers = new long[]{playback.getContentId(), playback.getContentId(), Monitor.MediaType.IDLE.getValue(), streamHandle};
    }
    return registers;
  }

  /**
   * To getting the updates of battery, headset and volume level battery_change, headset_change, headset_change_bt and volume_change
   */
  void addBatteryHeadsetAndVolumeListeners() {
    // Every listener ignores its callback value and asks MonitorAgent for a full device status
    // event, so battery, wired headset, Bluetooth headset and volume changes all produce the same
    // kind of event.
    BatteryUtils.getInstance().getBatteryLevelChanges(context, new BatteryUtils.OnChangeBatteryLevelListener() {
      @Override
      public void onLevelChanged(int percentage) {
        MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
      }
    }, false);
    HeadsetUtils.getInstance().getHeadsetStatusChanges(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
      @Override
      public void onStatusChanged(boolean isHeadphonesConnected) {
        MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
      }
    }, false);
    HeadsetUtils.getInstance().getHeadsetBluetoothStatusChanges(context, new HeadsetUtils.OnChangeHeadsetStatusListener() {
      @Override
      public void onStatusChanged(boolean isHeadphonesConnected) {
        MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
      }
    }, false);
    VolumeUtils.getInstance().getVolumeLevelChanges(context, new VolumeUtils.OnChangeVolumeLevelListener() {
      @Override
      public void onLevelChanged(int percentage) {
        MonitorAgent.getInstance().addDeviceStatusEvent(context, false);
      }
    });
  }

  /**
   * To remove battery, headset and volume level battery_change, headset_change, headset_change_bt and volume_change
   */
  void removeBatteryAndVolumeListeners() {
    // Three unregister calls are made against the same singletons that
    // addBatteryHeadsetAndVolumeListeners registered with.
    BatteryUtils.getInstance().unregisterListener(context);
    HeadsetUtils.getInstance().unregisterListeners(context);
    VolumeUtils.getInstance().unregisterListener(context);
  }

  void freeStream() {
    // Only the handle is released through the MonitorAgent singleton; this object's fields and
    // helpers are left as they are.
    MonitorAgent.getInstance().freeStreamHandle(streamHandle);
  }
}

/*
 * Turns data-loading callbacks for one stream into numbered events on the shared EventQueue
 * singleton, each built by EventsFactory from the stream's configuration, registers and a long[]
 * payload. The identifier-based dataLoadStarting records media type, identifier and recording id,
 * may queue a pair of channel events, then calls the deprecated URL-based overload, which proceeds
 * only while an assetised session is active and resets the playback timing state. dataLoadComplete
 * queues the closing events and then clears recordingId, so every event queued between start and
 * complete carries the same recording hash through getRecordingIdHash. dataLoadError sends overrun
 * and underrun types to the deprecated helpers, and several methods queue nothing while the
 * playback settle timer is running.
 */
package tv.qualelor.agent;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

final class StreamDataLoad {

  private static final String TAG = StreamDataLoad.class.getSimpleName();
  /**
   * Set by the identifier-based dataLoadStarting and cleared by dataLoadComplete and
   * resetVariables; while it is null, every payload's recording slot is 0.
   */
  String recordingId = null;
  private Context context;
  private Stream stream;

  StreamDataLoad(Context context, Stream stream) {
    this.context = context;
    this.stream = stream;
  }

  @Deprecated
  Monitor.Status dataLoadStarting(String mediaUrl, Monitor.DeliveryType deliveryType, long timestamp) {
    // Both checks must pass; otherwise the call only logs and returns ERROR, leaving the playback
    // state untouched.
    if (stream.playback.isAssetisedSessionActive() && InputValidator.dataStarting(mediaUrl, deliveryType)) {
      stream.playback.mediaUrl = mediaUrl;
      stream.playback.sendPendingPvrEvent();
      stream.playback.setLastPlaybackTime(0);
      stream.playback.method = deliveryType;
      stream.errorHandler.stallTime = 0;
      stream.playback.lastReplayRate = 1f;
      stream.playback.lastTime = System.currentTimeMillis();
      stream.playback.lastMediaOffsetCheckTime = 0;
      // Content id rule: PVR media always gets -1; other media use the hash of referenceCode when
      // it is non-empty, and otherwise derive the id from the URL.
      if (stream.playback.mediaType != Monitor.MediaType.PVR) {
        if (!TextUtils.isEmpty(stream.playback.referenceCode)) {
          long id = MonitorUtils.getFNVHashByModule(stream.playback.referenceCode);
          stream.playback.setContentId(id);
        } else {
          stream.playback.detectIdByUrl(mediaUrl, -1);
        }
      } else {
        stream.playback.setContentId(-1);
      }
      // Payload layout shared by the deprecated delivery events: delivery type value, a 0 slot,
      // then the recording hash (0 when no recording id is set).
      long delivery = deliveryType.getValue();
      EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 141,
          new long[]{
              delivery,
              0,
              getRecordingIdHash()
          }, stream.getRegisters(), timestamp));
      return Monitor.Status.OK;
    } else {
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "url:" + mediaUrl, "method:" + deliveryType);
      return Monitor.Status.ERROR;
    }
  }

  Monitor.Status dataLoadStarting(Monitor.IdentifiedType identifiedType, String id, Monitor.MediaType mediaType, String recordingId, Map<Monitor.GenericAttributeKey, String> attributes, long timestamp) {
    // mediaType is written before the metadata request is updated, so updateMetadataRequest and
    // the channel switch below see the new type.
    if (InputValidator.dataLoadStarting(identifiedType, id, mediaType, recordingId, attributes)) {
      stream.playback.mediaType = mediaType;
      stream.metadata.updateMetadataRequest(mediaType);
      stream.playback.setIdentifier(id, identifiedType);
      this.recordingId = recordingId;
      // Start events are queued only when a recording id is given and the media type is
      // BROADCAST_CHANNEL or LINEAR_CHANNEL; any other type queues nothing here. Both events in
      // each pair get the same payload of recording hash and stream handle.
      if (recordingId != null) {
        switch (mediaType) {
          case BROADCAST_CHANNEL:
            EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 392,
                new long[]{
                    MonitorUtils.getFNVHashByModule(recordingId),
                    stream.streamHandle,
                    0,
                    0
                }, stream.getRegisters(), timestamp));
            EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 393,
                new long[]{
                    MonitorUtils.getFNVHashByModule(recordingId),
                    stream.streamHandle,
                    0,
                    0
                }, stream.getRegisters(), timestamp));
            break;
          case LINEAR_CHANNEL:
            EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 309,
                new long[]{
                    MonitorUtils.getFNVHashByModule(recordingId),
                    stream.streamHandle,
                    0,
                    0
                }, stream.getRegisters(), timestamp));
            EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 310,
                new long[]{
                    MonitorUtils.getFNVHashByModule(recordingId),
                    stream.streamHandle,
                    0,
                    0
                }, stream.getRegisters(), timestamp));
            break;
        }
      }
      if (attributes != null) {
        stream.genericAttributesChange(attributes);
      }
      // Finishes through the URL-based overload, reusing the stored mediaUrl and method. Its
      // result is returned, so a call can return ERROR after the media type, identifier and
      // recording id have already been changed.
      return dataLoadStarting(stream.playback.mediaUrl, stream.playback.method, timestamp);
    } else {
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "identifiedType:" + identifiedType,
          "identifier:" + id,
          "mediaType:" + mediaType,
          "recordingId:" + recordingId,
          "offset:" + timestamp);
      return Monitor.Status.ERROR;
    }
  }

  @Deprecated
  Monitor.Status dataUnderrun(Monitor.DeliveryType deliveryType, long timestamp) {
    // While the settle timer runs, the underrun is dropped without logging, yet the call still
    // returns OK.
    if (!stream.playback.playbackSettleTimerStarted) {
      MonitorLog.info(context, stream.configuration, "Event add: data_underrun", new String[]{"method=" + deliveryType});
      // A null delivery type becomes 0 in the payload rather than failing.
      long delivery = deliveryType != null ? deliveryType.getValue() : 0;
      EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 143,
          new long[]{
              delivery,
              0,
              getRecordingIdHash()
          }, stream.getRegisters(), timestamp));
    }

    return Monitor.Status.OK;
  }

  Monitor.Status dataLoadComplete(long timestamp) {
    MonitorLog.info(context, stream.configuration, "data_complete", new String[]{"method=" + stream.playback.method});

    // method stays null until a URL-based start has succeeded, so the payload falls back to 0.
    long delivery = stream.playback.method != null ? stream.playback.method.getValue() : 0;
    // The closing channel event must be queued before recordingId is cleared below, because both
    // it and the following event hash the recording id.
    if (recordingId != null) {
      switch (stream.playback.mediaType) {
        case BROADCAST_CHANNEL:
          EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 394,
              new long[]{
                  MonitorUtils.getFNVHashByModule(recordingId),
                  stream.streamHandle,
                  0,
                  0
              }, stream.getRegisters(), timestamp));
          break;
        case LINEAR_CHANNEL:
          EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 311,
              new long[]{
                  MonitorUtils.getFNVHashByModule(recordingId),
                  stream.streamHandle,
                  0,
                  0
              }, stream.getRegisters(), timestamp));
          break;
      }
    }
    EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 142,
        new long[]{
            delivery,
            0,
            getRecordingIdHash()
        }, stream.getRegisters(), timestamp));
    // Clearing after the last event means the next session starts with a recording hash of 0
    // unless a new recording id is set.
    recordingId = null;
    return Monitor.Status.OK;
  }

  @Deprecated
  Monitor.Status dataComplete(Monitor.DeliveryType deliveryType) {
    long delivery = deliveryType != null ? deliveryType.getValue() : 0;
    // Unlike the other calls, no timestamp is passed to EventsFactory.create.
    EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 142,
        new long[]{
            delivery,
            0,
            getRecordingIdHash()
        }, stream.getRegisters()));
    return Monitor.Status.OK;
  }

  @Deprecated
  Monitor.Status dataOverrun(Monitor.DeliveryType deliveryType, long timestamp) {
    long delivery = deliveryType != null ? deliveryType.getValue() : 0;
    EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 144,
        new long[]{
            delivery,
            0,
            getRecordingIdHash()
        }, stream.getRegisters(), timestamp));

    return Monitor.Status.OK;
  }

  /**
   * Reports the primary and secondary servers, each given as "host:port".
   */
  Monitor.Status dataLoadServer(String primary, String secondary, long timestamp) {
    // A missing server leaves its host and port slots at 0 in the payload.
    long hashed1 = 0;
    long hashed2 = 0;
    long portHashed1 = 0;
    long portHashed2 = 0;
    if (!TextUtils.isEmpty(primary)) {
      String[] uri = primary.split(":");
      String host = uri[0];
      hashed1 = MonitorUtils.ipAddressToLong(host);
      if (uri.length > 1) {
        String port = uri[1];
        portHashed1 = MonitorUtils.portToLong(port);
      }
    }
    if (!TextUtils.isEmpty(secondary)) {
      String[] uri = secondary.split(":");
      String host = uri[0];
      hashed2 = MonitorUtils.ipAddressToLong(host);
      if (uri.length > 1) {
        String port = uri[1];
        portHashed2 = MonitorUtils.portToLong(port);
      }
    }
    EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 258,
        new long[]{
            hashed1,
            portHashed1,
            hashed2,
            portHashed2
        }, stream.getRegisters(), timestamp));
    return Monitor.Status.OK;
  }

  Monitor.Status dataLoadError(Monitor.LoadErrorType type, long reason, long timestamp) {
    // Invalid input is logged and returns ERROR; every accepted type returns OK, even when the
    // settle timer suppresses the event.
    if (!InputValidator.dataLoadError(type, reason)) {
      MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "type:" + type, "reason:" + reason);
      return Monitor.Status.ERROR;
    } else {
      // The reason goes through MonitorUtils.toUnsignedInteger before it is logged and placed in
      // the payload.
      long reasonUnsigned = MonitorUtils.toUnsignedInteger(reason);
      // The five listed types queue the error event with reason, type value and recording hash.
      // DATA_OVERRUN and DATA_UNDERRUN are passed to the deprecated helpers with the stored
      // delivery method, so underruns also respect the settle timer. Any other accepted type
      // queues nothing.
      if (type == Monitor.LoadErrorType.SERVER_RESPONSE ||
          type == Monitor.LoadErrorType.NO_CONNECTION ||
          type == Monitor.LoadErrorType.USER_ABORT ||
          type == Monitor.LoadErrorType.SYSTEM_RESOURCE ||
          type == Monitor.LoadErrorType.OTHER) {
        if (!stream.playback.playbackSettleTimerStarted) {
          MonitorLog.info(context, stream.configuration, "Event add: data_load_error", new String[]{"type=" + type + "reason=" + reasonUnsigned});
          EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 145,
              new long[]{
                  reasonUnsigned,
                  type.getValue(),
                  getRecordingIdHash()
              }, stream.getRegisters(), timestamp));
        }
      } else if (type == Monitor.LoadErrorType.DATA_OVERRUN)
        dataOverrun(stream.playback.method, timestamp);
      else if (type == Monitor.LoadErrorType.DATA_UNDERRUN)
        dataUnderrun(stream.playback.method, timestamp);
    }
    return Monitor.Status.OK;
  }

  @Deprecated
  Monitor.Status dataError(int reason) {
    if (!stream.playback.playbackSettleTimerStarted) {
      MonitorLog.info(context, stream.configuration, "Event add: data_error", new String[]{"reason=" + reason});
      EventQueue.getInstance().add(EventsFactory.create(this.context, stream.configuration, 145,
          new long[]{
              reason,
              0,
              getRecordingIdHash()
          }, stream.getRegisters()));
    }
    return Monitor.Status.OK;
  }

  long getRecordingIdHash() {
    // Hashed on each call rather than cached, so it always reflects the current recordingId.
    return recordingId != null ? MonitorUtils.getFNVHashByModule(recordingId) : 0;
  }

  void resetVariables() {
    // Only the recording id is reset; playback and error-handler state live on the stream and are
    // left unchanged.
    recordingId = null;
  }

}

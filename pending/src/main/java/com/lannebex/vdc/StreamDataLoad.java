/*
 * Turns the data-loading lifecycle of one stream into monitoring events: load start, server
 * addresses, errors and completion. Each call first validates its input or checks the stream's
 * downloading flag. It then updates playback state shared through the Stream and queues events on
 * the EventQueue singleton, built by EventsFactory from the stream's configuration and registers.
 * The newer dataLoadStarting records media type, identifier and recording id, then hands over to
 * the deprecated URL form with the URL and method already stored on playback. The downloading flag
 * set at start gates dataLoadComplete and dataLoadError, and recordingId, kept from start to
 * completion, supplies the hash carried as a value in most events.
 */
package com.lannebex.vdc;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

final class StreamDataLoad {
    private static final String TAG = "StreamDataLoad";
    private Stream stream;
    private Context context;
    /**
     * Set by the identifier form of dataLoadStarting and cleared by dataLoadComplete or
     * resetVariables; while it is non-null its FNV hash is sent in events, otherwise 0 is sent.
     */
    String recordingId = null;

    StreamDataLoad(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    /**
     * Returns ERROR unless an assetised session is active and url and method pass validation.
     * Otherwise it resets the per-load timing fields so the new load is measured from now, chooses
     * a content id, queues event 141 with the method value and recording hash, and marks the
     * stream as downloading.
     */
    @Deprecated
    Monitor.Status dataLoadStarting(String url, Monitor.DeliveryType method, long timeOffset) {

        if (!stream.playback.isAssetisedSessionActive() || !InputValidator.dataStarting(url, method)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "url:" + url, "method:" + method);

            return Monitor.Status.ERROR;
        }

        stream.playback.mediaUrl = url;
        stream.playback.sendPendingPvrEvent();

        stream.playback.setLastPlaybackTime(0);
        stream.playback.method = method;
        stream.errorHandler.stallTime = 0;
        stream.playback.lastReplayRate = 1f;
        stream.playback.lastTime = System.currentTimeMillis();
        stream.playback.lastMediaOffsetCheckTime = 0;

        // PVR media always gets content id -1; other media use the hash of a non-empty reference
        // code, and only fall back to detecting the id from the url when no reference code is set.
        if (stream.playback.mediaType != Monitor.MediaType.PVR) {
            // Prefer the reference code as content ID when one is set.
            if (!TextUtils.isEmpty(stream.playback.referenceCode)) {
                long referenceCodeHash = MonitorUtils.getFNVHashByModule(stream.playback.referenceCode);
                stream.playback.setContentId(referenceCodeHash);
            } else {
                stream.playback.detectIdByUrl(url, -1);
            }
        } else {
            stream.playback.setContentId(-1);
        }


        long methodId = method.getValue();
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 141, new long[]{methodId, 0, getRecordingIdHash()}, stream.getRegisters(), timeOffset));

        stream.downloading = true;

        return Monitor.Status.OK;
    }

    /**
     * On failed validation it logs every argument and returns ERROR before any state changes. The
     * recordingId is stored for every media type, so it reaches getRecordingIdHash even when no
     * recording events are queued here.
     */
    Monitor.Status dataLoadStarting(Monitor.IdentifiedType identifiedType, String identifier, Monitor.MediaType mediaType, String recordingId, Map<Monitor.GenericAttributeKey, String> genericAttributes, long timeOffset) {
        if (!InputValidator.dataLoadStarting(identifiedType, identifier, mediaType, recordingId, genericAttributes)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "identifiedType:" + identifiedType, "identifier:" + identifier, "mediaType:" + mediaType, "recordingId:" + recordingId, "offset:" + timeOffset);

            return Monitor.Status.ERROR;
        }

        stream.playback.mediaType = mediaType;
        stream.metadata.updateMetadataRequest(mediaType);
        stream.playback.setIdentifier(identifier, identifiedType);

        this.recordingId = recordingId;

        if (recordingId != null) {
            // Only linear and broadcast channels queue recording events, two each (309 and 310, or
            // 392 and 393), all carrying the recording hash and stream handle; any other media
            // type queues none.
            switch (mediaType) {
                case LINEAR_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 309
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));

                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 310
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));
                    break;
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 392
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));

                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 393
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));
                    break;
            }
        }

        // Generic attributes are optional; a null map leaves the stream's existing attributes
        // unchanged.
        if (genericAttributes != null) {
            stream.genericAttributesChange(genericAttributes);
        }

        stream.downloading = true;

        // The delegated call reuses playback.mediaUrl and playback.method from earlier state, and
        // its status becomes this method's result. By then mediaType, identifier, recordingId and
        // downloading have already been set, so an ERROR from it leaves those values in place.
        return dataLoadStarting(stream.playback.mediaUrl, stream.playback.method, timeOffset);
    }

    @Deprecated
    Monitor.Status dataUnderrun(Monitor.DeliveryType method, long timeOffset) {
        // While the playback settle timer is running the underrun is neither logged nor queued,
        // but OK is still returned; a null method is sent as 0.
        if (!stream.playback.playbackSettleTimerStarted) {
            MonitorLog.info(context, stream.configuration, "Event add: data_underrun", new String[]{"method=" + method});

            long methodId = method != null ? method.getValue() : 0;
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 143, new long[]{methodId, 0, getRecordingIdHash()}, stream.getRegisters(), timeOffset));
        }
        return Monitor.Status.OK;
    }

    /**
     * Returns ERROR when no load is in progress. Recording events (311 for linear, 394 for
     * broadcast) are queued before event 142, and both come before recordingId is cleared, so they
     * still carry the recording hash.
     */
    Monitor.Status dataLoadComplete(long timeOffset) {
        if (!stream.downloading) {
            return Monitor.Status.ERROR;
        }
        MonitorLog.info(context, stream.configuration, "data_complete", new String[]{"method=" + stream.playback.method});

        long methodId = stream.playback.method != null ? stream.playback.method.getValue() : 0;

        if (recordingId != null) {
            switch (stream.playback.mediaType) {
                case LINEAR_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 311
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));
                    break;
                case BROADCAST_CHANNEL:
                    EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 394
                            , new long[]{MonitorUtils.getFNVHashByModule(recordingId), stream.streamHandle, 0, 0}
                            , stream.getRegisters()
                            , timeOffset));
                    break;
            }
        }

        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 142, new long[]{methodId, 0, getRecordingIdHash()}, stream.getRegisters(), timeOffset));

        // Clearing here ends the load: the next completion or error call returns ERROR until
        // dataLoadStarting sets downloading again.
        recordingId = null;
        stream.downloading = false;

        return Monitor.Status.OK;
    }

    /**
     * Unlike dataLoadComplete, this neither checks downloading nor clears recordingId, and it
     * builds event 142 without a time offset.
     */
    @Deprecated
    Monitor.Status dataComplete(Monitor.DeliveryType method) {
        long methodId = method != null ? method.getValue() : 0;
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 142, new long[]{methodId, 0, getRecordingIdHash()}, stream.getRegisters()));

        stream.downloading = false;

        return Monitor.Status.OK;
    }

    @Deprecated
    Monitor.Status dataOverrun(Monitor.DeliveryType method, long timeOffset) {
        long methodId = method != null ? method.getValue() : 0;
        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 144, new long[]{methodId, 0, getRecordingIdHash()}, stream.getRegisters(), timeOffset));
        return Monitor.Status.OK;
    }

    Monitor.Status dataLoadServer(String mainServer, String failoverServer, long timeOffset) {
        long mainServerHost = 0, mainServerPort = 0;
        long failoverServerHost = 0, failoverServerPort = 0;

        // load server data
        if (!TextUtils.isEmpty(mainServer)) {
            String[] parts = mainServer.split(":");
            String host = parts[0];
            String port = parts.length > 1 ? parts[1] : null;
            mainServerHost = MonitorUtils.ipAddressToLong(host);
            mainServerPort = port != null ? MonitorUtils.portToLong(port) : 0;
        }
        if (!TextUtils.isEmpty(failoverServer)) {
            String[] parts = failoverServer.split(":");
            String host = parts[0];
            String port = parts.length > 1 ? parts[1] : null;
            failoverServerHost = MonitorUtils.ipAddressToLong(host);
            failoverServerPort = port != null ? MonitorUtils.portToLong(port) : 0;
        }

        EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration,
                258
                , new long[]{mainServerHost, mainServerPort, failoverServerHost, failoverServerPort}
                , stream.getRegisters()
                , timeOffset));

        return Monitor.Status.OK;
    }

    /**
     * Needs a load in progress and a valid type and reason, otherwise returns ERROR.
     */
    Monitor.Status dataLoadError(Monitor.LoadErrorType type, long reason, long timeOffset) {
        if (!stream.downloading) {
            return Monitor.Status.ERROR;
        }

        if (!InputValidator.dataLoadError(type, reason)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "type:" + type, "reason:" + reason);

            return Monitor.Status.ERROR;
        }

        // The reason is passed through toUnsignedInteger before it is logged and sent.
        reason = MonitorUtils.toUnsignedInteger(reason);

        // These five types queue event 145 with reason, type value and recording hash, suppressed
        // while the settle timer runs. Overrun and underrun go to the deprecated handlers with the
        // stored method, and any other type queues nothing yet still returns OK.
        if (type == Monitor.LoadErrorType.SERVER_RESPONSE
                || type == Monitor.LoadErrorType.NO_CONNECTION
                || type == Monitor.LoadErrorType.USER_ABORT
                || type == Monitor.LoadErrorType.SYSTEM_RESOURCE
                || type == Monitor.LoadErrorType.OTHER) {
            if (!stream.playback.playbackSettleTimerStarted) {
                MonitorLog.info(context, stream.configuration, "Event add: data_load_error", new String[]{"type=" + type + "reason=" + reason});
                EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 145, new long[]{reason, type.getValue(), getRecordingIdHash()}, stream.getRegisters(), timeOffset));
            }
        } else if (type == Monitor.LoadErrorType.DATA_OVERRUN) {
            dataOverrun(stream.playback.method, timeOffset);
        } else if (type == Monitor.LoadErrorType.DATA_UNDERRUN) {
            dataUnderrun(stream.playback.method, timeOffset);
        }
        return Monitor.Status.OK;
    }

    @Deprecated
    Monitor.Status dataError(int reason) {
        // Sends 0 in place of a type value, builds the event without a time offset and skips the
        // downloading check made by dataLoadError.
        if (!stream.playback.playbackSettleTimerStarted) {
            MonitorLog.info(context, stream.configuration, "Event add: data_error", new String[]{"reason=" + reason});
            EventQueue.getInstance().add(EventsFactory.create(context, stream.configuration, 145, new long[]{reason, 0, getRecordingIdHash()}, stream.getRegisters()));
        }
        return Monitor.Status.OK;
    }

    long getRecordingIdHash() {
        return recordingId != null ? MonitorUtils.getFNVHashByModule(recordingId) : 0;
    }

    /**
     * Clears only recordingId; the downloading flag and playback state keep their values.
     */
    void resetVariables() {
        recordingId = null;
    }
}

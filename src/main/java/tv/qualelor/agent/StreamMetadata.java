/*
 * Collects a content's metadata attributes in localMetadata and sends them to the metadata server,
 * at most once per content once a send succeeds. Callers fill the map through an attribute map or
 * the deprecated setters, and metadataIdentity sets the stream's identifier. updateMetadataRequest
 * hashes that identifier into a content id, sends a copy of the attributes and records the outcome
 * in sentMetadataMap. resetVariables empties all three collections.
 */
package tv.qualelor.agent;

import android.content.Context;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Metadata of the content a stream plays. It is sent to the metadata server once per content id;
 * the ids sent are kept in the sent-metadata map.
 */
final class StreamMetadata {
    private final Context context;
    private final Stream stream;
    /**
     * Hashtable rejects null keys and values, so every put here either checks for null or puts a
     * non-null string.
     */
    Hashtable<String, String> localMetadata = new Hashtable<>();
    Hashtable<String, String> serverMetadata = new Hashtable<>();
    /**
     * Keyed by the FNV hash of the playback identifier. False marks a failed send, so the next
     * request for that content tries again. True stops any later send, even of attributes added
     * afterwards.
     */
    private final Map<Long, Boolean> sentMetadataMap = new HashMap<>();

    StreamMetadata(Context context, Stream stream) {
        this.context = context;
        this.stream = stream;
    }

    /**
     * Adds the attributes (none when null) and sends the metadata of the current content unless it
     * was sent before.
     */
    Monitor.Status updateMetadataRequest(Map<String, String> metadata, Monitor.MediaType mediaType) {
        if (metadata != null) {
            for (Map.Entry<String, String> entry : metadata.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    localMetadata.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return updateMetadataRequest(mediaType);
    }

    Monitor.Status updateMetadataRequest(Monitor.MediaType mediaType) {
        String identifier = stream.playback.identifier;
        // While there are no attributes, no identifier or no media type, nothing is sent and OK is
        // still returned, so a later call can send once they are set.
        if (localMetadata.isEmpty() || identifier == null || mediaType == null) {
            return Monitor.Status.OK;
        }
        long contentId = MonitorUtils.getFNVHashByModule(identifier);
        Boolean sent = sentMetadataMap.get(contentId);
        if (sent == null || !sent) {
            // A copy is sent, so attributes put after this call don't change the request.
            boolean sending = NetworkManager.sendMetadata(context, 0, new HashMap<>(localMetadata), mediaType,
                    stream.playback.identifiedType, 0, identifier, 0);
            sentMetadataMap.put(contentId, sending);
            if (sending) {
                serverMetadata.putAll(localMetadata);
            }
        }
        return Monitor.Status.OK;
    }

    @Deprecated
    Monitor.Status metadataDetails(String title, String desc, String programme, String lang, String country,
                                   String channel, String series, String brandCRIDs) {
        // Each parameter maps to one server key, e.g. programme to genre. A null parameter leaves
        // any earlier value of that key in place.
        String[][] details = {{"title", title}, {"description", desc}, {"genre", programme}, {"language", lang},
                {"country", country}, {"channel", channel}, {"series", series}, {"brand_crids", brandCRIDs}};
        for (String[] detail : details) {
            if (detail[1] != null) localMetadata.put(detail[0], detail[1]);
        }
        return Monitor.Status.OK;
    }

    @Deprecated
    Monitor.Status metadataDimensions(int width, int height) {
        if (!Contract.playbackResolutionValidated(width, height)) {
            return Monitor.Status.ERROR;
        }
        localMetadata.put("width", String.valueOf(width));
        localMetadata.put("height", String.valueOf(height));
        return Monitor.Status.OK;
    }

    @Deprecated
    Monitor.Status metadataDuration(long duration) {
        if (!Contract.checkUIntApplicable("duration", duration)) {
            return Monitor.Status.ERROR;
        }
        localMetadata.put("duration", String.valueOf(duration));
        return Monitor.Status.OK;
    }

    @Deprecated
    void metadataInitialise() {
        // Only the attributes are dropped; sentMetadataMap stays, so content already sent is not
        // sent again.
        localMetadata = new Hashtable<>();
    }

    @Deprecated
    Monitor.Status metadataIdentity(String identity, Monitor.MediaType mediaType, boolean isNetworkRecorded,
                                    boolean isDRM) {
        if (!InputValidator.metadataIdentity(identity, mediaType, isNetworkRecorded, isDRM)) {
            MonitorLog.methodErrorCall(MonitorLog.getMethodName(), "referenceCode:" + identity, "type:" + mediaType);
            return Monitor.Status.ERROR;
        }
        // updateMetadataRequest hashes the identifier set here into the content id.
        stream.playback.mediaType = mediaType;
        stream.playback.setIdentifier(identity, Monitor.IdentifiedType.REFERENCE);
        localMetadata.put("network_recorded", String.valueOf(isNetworkRecorded));
        localMetadata.put("drm", String.valueOf(isDRM));
        return Monitor.Status.OK;
    }

    Map<Long, Boolean> getSentMetadataMap() {
        return sentMetadataMap;
    }

    /**
     * With sentMetadataMap cleared, the same content id can be sent again.
     */
    void resetVariables() {
        localMetadata = new Hashtable<>();
        serverMetadata = new Hashtable<>();
        sentMetadataMap.clear();
    }
}

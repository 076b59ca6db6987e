package tv.qualelor.agent;

import java.util.Map;

import tv.qualelor.agent.Monitor.AppStatus;
import tv.qualelor.agent.Monitor.AreaType;
import tv.qualelor.agent.Monitor.DeliveryType;
import tv.qualelor.agent.Monitor.EndCause;
import tv.qualelor.agent.Monitor.GenericAttributeKey;
import tv.qualelor.agent.Monitor.IdentifiedType;
import tv.qualelor.agent.Monitor.LoadErrorType;
import tv.qualelor.agent.Monitor.MediaType;
import tv.qualelor.agent.Monitor.OnProfileGetListener;
import tv.qualelor.agent.Monitor.PlaybackErrorType;
import tv.qualelor.agent.Monitor.ProfileDataType;
import tv.qualelor.agent.Monitor.ProfilePrivacyType;
import tv.qualelor.agent.Monitor.ProfileSetType;
import tv.qualelor.agent.Monitor.Severity;
import tv.qualelor.agent.Monitor.StartCause;
import tv.qualelor.agent.Monitor.StreamType;

/**
 * Each method returns true only when every check passes. && stops at the first failing check, so
 * later checks do not run.
 */
class InputValidator {
    private static final String TAG = "InputValidator";

    static boolean applicationStatus(AreaType areaType, AppStatus appStatus, int reportCode) {
        return Contract.checkNotNull("areaType", areaType)
                && Contract.checkNotNull("appStatus", appStatus)
                && Contract.checkPositive("reportCode", reportCode);
    }

    /**
     * traceId and isStopped are not checked.
     */
    static boolean playbackProgress(
            long traceId,
            long expectedPlayTime,
            boolean isStopped,
            long indicatedAudioRate,
            long observedAudioRate,
            long indicatedVideoRate,
            long observedVideoRate,
            StreamType streamType,
            long nominal,
            long observed) {
        return Contract.checkUIntApplicable("expectedPlayTime", expectedPlayTime)
                && Contract.checkUIntApplicable("indicatedAudioRate", indicatedAudioRate)
                && Contract.checkUIntApplicable("observedAudioRate", observedAudioRate)
                && Contract.checkUIntApplicable("indicatedVideoRate", indicatedVideoRate)
                && Contract.checkUIntApplicable("observedVideoRate", observedVideoRate)
                && Contract.checkNotNull("streamType", streamType)
                && Contract.checkUIntApplicable("nominal", nominal)
                && Contract.checkUIntApplicable("observed", observed);
    }

    static boolean dataLoadStarting(
            IdentifiedType identifiedType,
            String identifier,
            MediaType mediaType,
            String streamId,
            Map<GenericAttributeKey, String> genericAttributes) {
        // streamId is not checked. genericAttributes is passed on without a null check here,
        // unlike genericAttributesChange.
        return Contract.checkNotNull("identifiedType", identifiedType)
                && Contract.checkNotEmpty("identifier", identifier)
                && Contract.checkNotNull("mediaType", mediaType)
                && Contract.genericAttributesKeysValidated(genericAttributes);
    }

    @Deprecated
    static boolean dataStarting(String url, DeliveryType type) {
        return Contract.checkNotEmpty("url", url)
                && Contract.checkNotNull("method", type);
    }

    static boolean dataLoadError(LoadErrorType type, long httpLoadError) {
        // httpLoadError is checked under the name "reason".
        return Contract.checkNotNull("type", type)
                && Contract.checkUIntApplicable("reason", httpLoadError);
    }

    static boolean contentReadyToPlay(long timeout) {
        // timeout is checked under the name "expiryTimeSecs".
        return Contract.checkUIntApplicable("expiryTimeSecs", timeout);
    }

    static boolean playbackRequest(IdentifiedType identifiedType,
                                          String identifier,
                                          DeliveryType method,
                                          MediaType mediaType,
                                          StreamType streamType,
                                          StartCause startCause,
                                          String cdnName,
                                          String consumptionMethod,
                                          Map<GenericAttributeKey, String> genericAttributes,
                                          Map<String, String> metadata) {
        // cdnName, consumptionMethod and metadata are not checked. The null check on mediaType
        // must come before getValue(). IDLE is rejected as a media type.
        return Contract.checkNotNull("identifiedType", identifiedType) &&
                Contract.checkNotEmpty("identifier", identifier) &&
                Contract.checkNotNull("method", method) &&
                Contract.checkNotNull("mediaType", mediaType) &&
                Contract.checkNot("mediaType", mediaType.getValue(), MediaType.IDLE.getValue()) &&
                Contract.checkNotNull("streamType", streamType) &&
                Contract.checkNotNull("startCause", startCause) &&
                Contract.genericAttributesKeysValidated(genericAttributes);
    }

    static boolean playbackConsumptionMethodChange(long traceId, String consumptionMethod) {
        return Contract.checkNotEmpty("consumptionMethod", consumptionMethod);
    }

    static boolean playbackStartedVideo(long traceId, long videoWidth, long videoHeight) {
        return Contract.playbackResolutionValidated(videoWidth, videoHeight);
    }

    static boolean playbackStarted(long traceId, StartCause startCause, int videoWidth, int videoHeight, String cdnName) {
        return Contract.checkNotNull("startCause", startCause) &&
                Contract.playbackResolutionValidated(videoWidth, videoHeight);
    }

    static boolean playbackMetadataChange(long traceId, Map<String, String> metadata) {
        return Contract.checkNotNull("metadata", metadata);
    }

    static boolean playbackStopped(long traceId, EndCause endCause) {
        return Contract.checkNotNull("endCause", endCause);
    }

    static boolean playbackErrorReport(int traceId,
                                              StreamType streamType,
                                              PlaybackErrorType playbackErrorType,
                                              int count) {
        // count must be positive.
        return Contract.checkNotNull("streamType", streamType) &&
                Contract.checkNotNull("playbackErrorType", playbackErrorType) &&
                Contract.checkPositive("count", count);
    }

    static boolean playbackResolutionChange(long traceId, long width, long height) {
        return Contract.playbackResolutionValidated(width, height);
    }

    @Deprecated
    static boolean metadataIdentity(String streamId, MediaType type, boolean isLive, boolean isMulticast) {
        // streamId is checked under the name "referenceCode". isLive and isMulticast are not
        // checked.
        return Contract.checkNotEmpty("referenceCode", streamId) &&
                Contract.checkNotNull("type", type);
    }

    static boolean directEvent(int eventCode, long eventAttrib0, long eventAttrib1, long eventAttrib2, long eventAttrib3, Severity severity) {
        // severity is not checked.
        return Contract.checkPositive("code", eventCode)
                && Contract.checkUIntApplicable("data0", eventAttrib0)
                && Contract.checkUIntApplicable("data1", eventAttrib1)
                && Contract.checkUIntApplicable("data2", eventAttrib2)
                && Contract.checkUIntApplicable("data3", eventAttrib3);
    }

    static boolean profileSet(String key, String value, ProfileSetType setType, ProfileDataType dataType, ProfilePrivacyType privacyType) {
        // Both key and value must be non-empty.
        return Contract.checkNotEmpty("key", key) &&
                Contract.checkNotEmpty("value", value) &&
                Contract.checkNotNull("setType", setType) &&
                Contract.checkNotNull("dataType", dataType) &&
                Contract.checkNotNull("privacyType", privacyType);
    }

    static boolean profileGet(String key, OnProfileGetListener listener) {
        return Contract.checkNotEmpty("key", key) &&
                Contract.checkNotNull("listener", listener);
    }

    static boolean genericAttributesChange(Map<GenericAttributeKey, String> attributes) {
        return Contract.checkNotNull("genericAttributes", attributes)
                && Contract.genericAttributesKeysValidated(attributes);
    }
}

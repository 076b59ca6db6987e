/*
 * Carries six string values for one tracking event: device id, video id, position, event type,
 * video type and vod type, all set by the constructor. Every field is public, so code can change a
 * field directly as well as through the setters. vodType has no accessor pair and is reached only
 * through its field. equals and hashCode both cover all six fields in one order and handle nulls,
 * so bodies with the same values, matching nulls included, compare equal and hash alike. Position
 * is held as a string, not a number.
 */
package com.pelratra.v2.repository.content.requests.streamtracking;

public class StreamTrackingBody {

    public String deviceUuid;
    public String videoId;
    public String position;
    public String eventType;
    public String videoType;
    public String vodType;

    /**
     * Stores the arguments as given, in parameter order. Nulls are accepted, and equals, hashCode
     * and toString all handle them.
     */
    public StreamTrackingBody(String deviceUuid, String videoId, String position, String eventType, String videoType,
                              String vodType) {
        this.deviceUuid = deviceUuid;
        this.videoId = videoId;
        this.position = position;
        this.eventType = eventType;
        this.videoType = videoType;
        this.vodType = vodType;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        return "StreamTrackingBody{" +
                "deviceUuid='" + deviceUuid + '\'' +
                ", videoId='" + videoId + '\'' +
                ", position='" + position + '\'' +
                ", eventType='" + eventType + '\'' +
                ", videoType='" + videoType + '\'' +
                ", vodType='" + vodType + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain StreamTrackingBody, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        StreamTrackingBody that = (StreamTrackingBody) o;

        // Each check treats two nulls as equal and a null against a non-null as unequal, and it
        // returns false at the first field that differs.
        if (deviceUuid != null ? !deviceUuid.equals(that.deviceUuid) : that.deviceUuid != null) return false;
        if (videoId != null ? !videoId.equals(that.videoId) : that.videoId != null) return false;
        if (position != null ? !position.equals(that.position) : that.position != null) return false;
        if (eventType != null ? !eventType.equals(that.eventType) : that.eventType != null) return false;
        if (videoType != null ? !videoType.equals(that.videoType) : that.videoType != null) return false;
        // The last field gives the result directly instead of falling through to a final return
        // true.
        return vodType != null ? vodType.equals(that.vodType) : that.vodType == null;

    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual 31 multiplier in the same order that equals checks them,
        // and a null field adds 0. Example: with all six fields null the result is 0. Large values
        // simply wrap in int arithmetic, which does no harm to a hash.
        int result = deviceUuid != null ? deviceUuid.hashCode() : 0;
        result = 31 * result + (videoId != null ? videoId.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (eventType != null ? eventType.hashCode() : 0);
        result = 31 * result + (videoType != null ? videoType.hashCode() : 0);
        result = 31 * result + (vodType != null ? vodType.hashCode() : 0);
        return result;
    }
}

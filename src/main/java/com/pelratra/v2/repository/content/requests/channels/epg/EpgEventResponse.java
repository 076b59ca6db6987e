/*
 * Models one EPG event as a Parcelable IContent, so it can travel between Android components in a
 * Parcel and be handled by the same playback and tracking code as other content. Most state is
 * plain fields with getters and setters, while derived IContent values are computed afresh on each
 * call. Start and end strings become Dates through EpgUtils, and isCurrentEpg compares them with
 * the current time; that drives getVideoType, getVideoId and getVideoIdForTracking, so an event
 * airing now reports CHANNEL and its channelId, otherwise CATCHUP and its id. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.pelratra.v2.repository.content.requests.channels.epg;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.v2.repository.content.requests.channels.ContentUrls;
import com.pelratra.v2.repository.content.requests.exoplayer.IContent;
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType;
import com.pelratra.v2.repository.content.requests.videoasset.Metadata;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse;
import com.pelratra.v2.utils.EpgUtils;
import com.pelratra.v2.utils.Order;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EpgEventResponse implements IContent, Parcelable {

    private String profile;
    private String description;
    private Titles titles;
    private String title;
    private ContentUrls contentUrls;
    private PgRating pgRating;
    private String encrypted;
    private String imageUrl;
    private ImageUrls imageUrls;
    /**
     * Raw string that getStart passes to EpgUtils.convertDurationToDate; endTime is converted the
     * same way by getEnd.
     */
    private String startTime;
    private int id;
    private String endTime;
    private String cuTvUrl;
    private int channelId;
    private Bookmark bookmark;
    /**
     * Set from data or setCatchup and returned by isCatchup; it is independent of getVideoType,
     * which picks CATCHUP from the clock alone.
     */
    private boolean catchup;
    private String channelNameForEpg;
    private boolean isFavorites;
        private boolean isChannelFavorites;
    private boolean isAssetFavorites;
    private String vodAssetId;

    /**
     * Read only by getAddInfo, where it appears as epgEventState, and carried through equals,
     * hashCode and parcelling.
     */
    private String state;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Titles getTitles() {
        return titles;
    }

    public void setTitles(Titles titles) {
        this.titles = titles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentUrls getContentUrls() {
        return contentUrls;
    }

    public void setContentUrls(ContentUrls contentUrls) {
        this.contentUrls = contentUrls;
    }

    public PgRating getPgRating() {
        return pgRating;
    }

    public void setPgRating(PgRating pgRating) {
        this.pgRating = pgRating;
    }

    public String getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(String encrypted) {
        this.encrypted = encrypted;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageUrls getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ImageUrls imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCuTvUrl() {
        return cuTvUrl;
    }

    public void setCuTvUrl(String cuTvUrl) {
        this.cuTvUrl = cuTvUrl;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public Bookmark getBookmark() {
        return bookmark;
    }

    public void setBookmark(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public Metadata getMetadata() {
        return null;
    }

    @Override
    public int getVideoId() {
        // Depends on the wall clock through getVideoType, so the same object returns channelId
        // while the event airs and id before or after it; repeated calls can differ.
        if (getVideoType() == VideoType.CHANNEL){
            return this.channelId;
        }
        return this.id;
    }

    @Override
    public List<TvSeasonResponse> getSeasons() {
        // Returns a new empty list on each call; setSeasons ignores its argument, so seasons are
        // never stored on an EPG event.
        return new ArrayList<>();
    }

    @Override
    public String getTitle1() {
        return title;
    }

    @Override
    public String getPosterUrl() {
        // Prefers the vertical image and falls back to imageUrl when it is null; imageUrls itself
        // must be non-null before this is called.
        String verticalUrl = imageUrls.getVertical();
        if (verticalUrl == null){
            return this.imageUrl;
        } else {
            return verticalUrl;
        }
    }

    @Override
    public String getContentUrl() {
        // Yields the DASH URL, or an empty string instead of null when contentUrls or its dash
        // entry is missing.
        if (this.contentUrls != null && this.contentUrls.getDash() != null) {
            return this.contentUrls.getDash();
        } else {
            return "";
        }
    }

    @Override
    public String getVodType() {
        return "SVOD";
    }

    @Override
    public String getVodAssetId() {
        return this.vodAssetId;
    }

    @Override
    public void setVodAssetId(String vodAssetId) {
        this.vodAssetId = vodAssetId;
    }

    @Override
    public String getVisibilityVodType() {
        return null;
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public Integer getRuntimeSeconds() {
        // Runtime is not kept for EPG events: this getter returns null and setRuntimeSeconds
        // ignores its argument.
        return null;
    }

    @Override
    public void setRuntimeSeconds(int second) {

    }

    @Override
    public int getBookmarkSeconds() {
        // A missing bookmark and a stored bookmark of 0 seconds both give 0.
        if (this.bookmark != null && this.bookmark.getSeconds() != 0){
            return this.bookmark.getSeconds();
        }
        return 0;
    }

    @Override
    public void setBookmarkSeconds(int second) {
        // Creates a Bookmark at 0 on first use, so setting seconds works even when no bookmark
        // came with the data.
        if (this.bookmark == null){
            this.bookmark = new Bookmark(0);
        }
        this.bookmark.setSeconds(second);
    }

    @Override
    public boolean isChannelFavorites() {
        return this.isChannelFavorites;
    }

    @Override
    public void setChannelFavorites(boolean isFavorites) {
        this.isChannelFavorites = isFavorites;
    }

    @Override
    public boolean isAssetFavorites() {
        return this.isAssetFavorites;
    }

    @Override
    public void setAssetFavorites(boolean isFavorites) {
        this.isAssetFavorites = isFavorites;
    }
    @Override
    public boolean isLiveVod() {
        return false;
    }

    @Override
    public Order getOrderStatus() {
        return Order.NONE;
    }

    @Override
    public String getTitle2() {

        // Example: start 20:00, end 21:30 and channel name "News" give "20:00 - 21:30 / News"; if
        // setChannelNameForEpg was never called, the text ends in "null".
        Date start = getStart();
        Date end = getEnd();

        // A new formatter is built on each call, so no formatter instance is shared between calls;
        // it uses the device's default locale and time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(start) + " - " + timeFormat.format(end) + " / " + this.channelNameForEpg;
    }

    @Override
    public String getTitle3() {
        return null;
    }

    @Override
    public int getMinRecommendedAge() {
        // Requires pgRating to be set; a missing minimum age maps to 0.
        Integer integer = pgRating.getMinRecomendedAge();
        if (integer != null) {
            return integer;
        } else {
            return 0;
        }
    }

    @Override
    public Date getEnd() {
        // Not cached: each call converts endTime again, and isCurrentEpg calls this on every
        // check.
        return EpgUtils.INSTANCE.convertDurationToDate(endTime);
    }

    @Override
    public Date getStart() {
        return EpgUtils.INSTANCE.convertDurationToDate(startTime);
    }

    @Override
    public boolean isCatchup() {
        return this.catchup;
    }

    @Override
    public Integer getEpgEventId() {
        return this.id;
    }

    @Override
    public int getTrackingVideoId() {
        // Unboxes getEpgEventId, which always wraps id, so the result equals id.
        return getEpgEventId();
    }

    @Override
    public String getAddInfo() {
        // Example: vodAssetId "77", channelId 5 and state "PAST" give
        // "vod_asset_id=77;channel_id=5;content_type=EPG_EVENT;type=VOD_ASSET;epgEventState=PAST";
        // unset strings print as "null".
        return "vod_asset_id=" + vodAssetId + ";"
                + "channel_id=" + channelId + ";"
                + "content_type=EPG_EVENT;"
                + "type=VOD_ASSET;epgEventState=" + this.state;
    }

    @Override
    public boolean isCurrentEpg(){
        // Both comparisons are strict, so at the exact start or end instant the event does not
        // count as current; an event from 20:00 to 21:00 is current at 20:30 but not at
        // 20:00:00.000.
        Date currentTime = new Date();
        return  currentTime.before(this.getEnd()) &&
                currentTime.after(this.getStart());
    }

    @Override
    public VideoType getTrackingVideoType() {
        // Always CATCHUP, even while the event airs, unlike getVideoType, which switches to
        // CHANNEL during airing.
        return VideoType.CATCHUP;
    }

    @Override
    public VideoType getVideoType() {
        VideoType type = VideoType.CATCHUP;
        if (isCurrentEpg()){
            type = VideoType.CHANNEL;
        }
        return type;
    }

    @Override
    public String getVideoIdForTracking() {
        // getVideoType gives only CHANNEL or CATCHUP, so this returns channelId as text while the
        // event airs and the event id otherwise; each branch reads the clock again through
        // getVideoType.
        if (getVideoType().equals(VideoType.CHANNEL)){
            return String.valueOf(channelId);
        } else if (getVideoType().equals(VideoType.CATCHUP)){
            return String.valueOf(id);
        }
        return "";
    }

    @Override
    public void setSeasons(List<TvSeasonResponse> seasons) {
    }

    @Override
    public void setChannelNameForEpg(String channelNameForEpg) {
        this.channelNameForEpg = channelNameForEpg;
    }

    @Override
    public String getChannelNameForEpg() {
        return channelNameForEpg;
    }

    @Override
    public void setCatchup(boolean isCatchup) {
        this.catchup = isCatchup;
    }

    @Override
    public String toString() {
        return "EpgEventResponse{" +
                "title='" + title + '\'' +
                ", id=" + id +
                ", channelId=" + channelId +
                ", vodAssetId='" + vodAssetId + '\'' +
                '}';
    }

    /**
     * Compares every field, including state, the three favourite flags and bookmark; the exact
     * class check means a subclass instance never equals a plain EpgEventResponse.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EpgEventResponse that = (EpgEventResponse) o;

        if (id != that.id) return false;
        if (channelId != that.channelId) return false;
        if (catchup != that.catchup) return false;
        if (isFavorites != that.isFavorites) return false;
        if (isChannelFavorites != that.isChannelFavorites) return false;
        if (isAssetFavorites != that.isAssetFavorites) return false;
        if (profile != null ? !profile.equals(that.profile) : that.profile != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (titles != null ? !titles.equals(that.titles) : that.titles != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (contentUrls != null ? !contentUrls.equals(that.contentUrls) : that.contentUrls != null)
            return false;
        if (pgRating != null ? !pgRating.equals(that.pgRating) : that.pgRating != null)
            return false;
        if (encrypted != null ? !encrypted.equals(that.encrypted) : that.encrypted != null)
            return false;
        if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
            return false;
        if (imageUrls != null ? !imageUrls.equals(that.imageUrls) : that.imageUrls != null)
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        if (cuTvUrl != null ? !cuTvUrl.equals(that.cuTvUrl) : that.cuTvUrl != null) return false;
        if (channelNameForEpg != null ? !channelNameForEpg.equals(that.channelNameForEpg) : that.channelNameForEpg != null)
            return false;
        if (bookmark != null ? !bookmark.equals(that.bookmark) : that.bookmark != null)
            return false;
        if (vodAssetId != null ? !vodAssetId.equals(that.vodAssetId) : that.vodAssetId != null)
            return false;
        return state != null ? state.equals(that.state) : that.state == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, using the usual multiply-by-31 chain, so
        // equal objects get equal hashes; the field order here differs from equals, which does not
        // affect that rule.
        int result = profile != null ? profile.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (titles != null ? titles.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (contentUrls != null ? contentUrls.hashCode() : 0);
        result = 31 * result + (pgRating != null ? pgRating.hashCode() : 0);
        result = 31 * result + (encrypted != null ? encrypted.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (imageUrls != null ? imageUrls.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + id;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (cuTvUrl != null ? cuTvUrl.hashCode() : 0);
        result = 31 * result + channelId;
        result = 31 * result + (catchup ? 1 : 0);
        result = 31 * result + (channelNameForEpg != null ? channelNameForEpg.hashCode() : 0);
        result = 31 * result + (isFavorites ? 1 : 0);
        result = 31 * result + (bookmark != null ? bookmark.hashCode() : 0);
        result = 31 * result + (vodAssetId != null ? vodAssetId.hashCode() : 0);
        result = 31 * result + (isChannelFavorites ? 1 : 0);
        result = 31 * result + (isAssetFavorites ? 1 : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        return result;
    }

    public EpgEventResponse() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them, ending with state then vodAssetId;
     * reordering either side without the other shifts every later value.
     */
    protected EpgEventResponse(Parcel in) {
        this.profile = in.readString();
        this.description = in.readString();
        this.titles = in.readParcelable(Titles.class.getClassLoader());
        this.title = in.readString();
        this.contentUrls = in.readParcelable(ContentUrls.class.getClassLoader());
        this.pgRating = in.readParcelable(PgRating.class.getClassLoader());
        this.encrypted = in.readString();
        this.imageUrl = in.readString();
        this.imageUrls = in.readParcelable(ImageUrls.class.getClassLoader());
        this.startTime = in.readString();
        this.id = in.readInt();
        this.endTime = in.readString();
        this.cuTvUrl = in.readString();
        this.channelId = in.readInt();
        // Booleans travel as single bytes, and any non-zero byte reads back as true.
        this.catchup = in.readByte() != 0;
        this.channelNameForEpg = in.readString();
        this.isFavorites = in.readByte() != 0;
        this.isChannelFavorites = in.readByte() != 0;
        this.isAssetFavorites = in.readByte() != 0;
        this.state = in.readString();
        this.vodAssetId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profile);
        dest.writeString(this.description);
        dest.writeParcelable(this.titles, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.contentUrls, flags);
        dest.writeParcelable(this.pgRating, flags);
        dest.writeString(this.encrypted);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.imageUrls, flags);
        dest.writeString(this.startTime);
        dest.writeInt(this.id);
        dest.writeString(this.endTime);
        dest.writeString(this.cuTvUrl);
        dest.writeInt(this.channelId);
        // Each boolean is written as byte 1 or 0, matching the non-zero checks in the Parcel
        // constructor.
        dest.writeByte(this.catchup ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelNameForEpg);
        dest.writeByte(this.isFavorites ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChannelFavorites ? (byte)1 : (byte)0);
        dest.writeByte(this.isAssetFavorites ? (byte)1 : (byte)0);
        dest.writeString(this.state);
        dest.writeString(this.vodAssetId);
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel through the protected
     * constructor and to allocate typed arrays of the requested size.
     */
    public static final Parcelable.Creator<EpgEventResponse> CREATOR = new Parcelable.Creator<EpgEventResponse>() {
        @Override
        public EpgEventResponse createFromParcel(Parcel source) {
            return new EpgEventResponse(source);
        }

        @Override
        public EpgEventResponse[] newArray(int size) {
            return new EpgEventResponse[size];
        }
    };
}

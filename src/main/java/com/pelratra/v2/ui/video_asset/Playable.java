/*
 * Holds the display text, image and content URLs, access-rights strings, playback times and EPG
 * listing for one video item, and lets Android pass it between components as a Parcelable. Plain
 * setters fill the fields, while getVodAssetId and getAssetId derive an id from the EPG list, the
 * selected program position, the video type or the channel id. writeToParcel and the Parcel
 * constructor share one fixed field order, so adding or moving a field means changing both in the
 * same way.
 */
package com.pelratra.v2.ui.video_asset;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.v2.repository.content.requests.channels.epg.EpgChannelResponse;
import com.pelratra.v2.repository.content.requests.videoasset.Metadata;

import java.util.List;

public class Playable implements Parcelable {
    /**
     * String fields start as empty strings, so their getters return "" rather than null unless a
     * setter or an unparceled value puts null in.
     */
    String desc_short = "";
    String desc_long = "";
    String info = "";
    String title = "";
    String actors = "";
    String directors = "";
    String visibilityRights = "";
    String visibilityDetails = "";
    String playStatus = "";
    String epgEventId = "";
    String posterUrl = "";
    String detailsUrl = "";
    String contentUrl = "";
    String posterID = "";
    String videoType = "";
    String pg = "";
    String imageUrl = "";
    String isLast = "";
    String vodAssetId = "";
    /**
     * Stays null until setMetadata is called.
     */
    Metadata metadata;
    /**
     * Boxed so it can hold null; getIsFavorite turns null into false.
     */
    Boolean isFavorite = false;
    boolean lastInCatchup = false;
    boolean favorites = false;
    int runtimeSeconds = 0;
    String start = "";
    String end = "";
    int bookmarkSeconds;
    boolean catchup = false;
    /**
     * Starts null, unlike the string fields above.
     */
    String channelNameForEpg;
    /**
     * Index into listEpg that getVodAssetId reads from whenever the list is non-empty.
     */
    int programmPosition;
    
    /**
     * Null until setListEpg is called; a null or empty list makes getVodAssetId fall back to the
     * stored vodAssetId field.
     */
    List<EpgChannelResponse> listEpg;
    
    int channelId;
    
    public Playable() {
    }
    
    public boolean isLastInCatchup() {
        return lastInCatchup;
    }
    
    public void setLastInCatchup(boolean lastInCatchup) {
        this.lastInCatchup = lastInCatchup;
    }

    public boolean isCatchup() {
        return catchup;
    }

    public void setCatchup(boolean catchup) {
        this.catchup = catchup;
    }
    
    public String getEpgEventId() {
        return epgEventId;
    }
    
    public void setEpgEventId(String epgEventId) {
        this.epgEventId = epgEventId;
    }
    
    public void setVodAssetId(String vodAssetId) {
        this.vodAssetId = vodAssetId;
    }
    
    /**
     * Prefers the id of the EPG entry at programmPosition and falls back to the stored field only
     * when no EPG list is set or it is empty.
     */
    public String getVodAssetId() {
        if (getListEpg() == null || getListEpg().isEmpty())
            return vodAssetId;
        
        // programmPosition must lie between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        Integer vodAssetId = getListEpg().get(getProgrammPosition()).getVodAssetId();
        // A missing id on the EPG entry becomes "" rather than the text "null"; for example, a
        // stored id of 1234 becomes "1234".
        return vodAssetId != null ? vodAssetId.toString() : "";
    }
    
    /**
     * Chooses the id by video type. "CATCHUP" returns the stored field as is, "TV_SERIES" or "VOD"
     * with channelId 42 returns "42", and any other type, including an empty one, goes through
     * getVodAssetId and its EPG lookup.
     */
    public String getAssetId() {
        if ("CATCHUP".equals(videoType))
            return this.vodAssetId;
        else if ("TV_SERIES".equals(videoType) || "VOD".equals(videoType))
            return String.valueOf(channelId);
        else return getVodAssetId();
    }
    
    /**
     * Returns the stored field directly and skips the EPG list lookup that getVodAssetId does.
     */
    public String getEpgVodAssetId() {
        return this.vodAssetId;
    }
    
    public int getChannelId() {
        return channelId;
    }
    
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    
    public List<EpgChannelResponse> getListEpg() {
        return listEpg;
    }
    
    public void setListEpg(List<EpgChannelResponse> listEpgs) {
        this.listEpg = listEpgs;
    }
    
    public String getChannelNameForEpg() {
        return channelNameForEpg;
    }
    
    public void setChannelNameForEpg(String channelNameForEpg) {
        this.channelNameForEpg = channelNameForEpg;
    }
    
    public int getBookmarkSeconds() {
        return bookmarkSeconds;
    }
    
    public void setBookmarkSeconds(int bookmarkSeconds) {
        this.bookmarkSeconds = bookmarkSeconds;
    }
    
    public String getPg() {
        return pg;
    }
    
    public void setPg(String pg) {
        this.pg = pg;
    }
    
    public String getStart() {
        return start;
    }
    
    public void setStart(String start) {
        this.start = start;
    }
    
    public String getEnd() {
        return end;
    }
    
    public void setEnd(String end) {
        this.end = end;
    }
    
    public boolean isFavorites() {
        return favorites;
    }
    
    public void setFavorites(boolean favorites) {
        this.favorites = favorites;
    }
    
    public String getDetailsUrl() {
        return detailsUrl;
    }
    
    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }
    
    public int getProgrammPosition() {
        return programmPosition;
    }
    
    public void setProgrammPosition(int programmPosition) {
        this.programmPosition = programmPosition;
    }
    
    public String getImageUrl() {
        return imageUrl;
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public String getVideoType() {
    	return videoType;
    }
    
    public void setVideoType(String videoType) {
    	this.videoType = videoType;
    }
    
    public String getPosterID() {
    	return posterID;
    }
    
    public void setPosterID(String posterID) {
    	this.posterID = posterID;
    }
    
    public String getContentUrl() {
    	return contentUrl;
    }
    
    public void setContentUrl(String contentUrl) {
    	this.contentUrl = contentUrl;
    }
    
    public String getPosterUrl() {
    	return this.posterUrl;
    }
    
    /**
     * Stores its argument in posterUrl, the field getPosterUrl returns.
     */
    public void setPosterUrl(String detailUrl) {
    	this.posterUrl = detailUrl;
    }
    
    public String getVisibilityRights() {
    	return this.visibilityRights;
    }
    
    public void setVisibilityRights(String visibilityRights) {
    	this.visibilityRights = visibilityRights;
    }
    
    public String getVisibilityDetails() {
    	return this.visibilityDetails;
    }
    
    public void setVisibilityDetails(String visibilityDetails) {
    	this.visibilityDetails = visibilityDetails;
    }
    
    public String getPlayStatus() {
    	return this.playStatus;
    }
    
    public void setPlayStatus(String playStatus) {
    	this.playStatus = playStatus;
    }
    
    public String getInfo() {
    	return info;
    }
    
    public void setInfo(String info) {
    	this.info = info; 
    }
    
    public String getDesc_short() {
    	return desc_short;
    }
    
    public void setDesc_short(String desc_short) {
    	this.desc_short = desc_short;
    }
    
    public String getDesc_long() {
    	return desc_long;
    }
    
    public void setDesc_long(String desc_long) {
    	this.desc_long = desc_long;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
    	this.title = title;
    }
    
    public String getActors() {
    	return actors;
    }
    
    public void setActors(String actors) {
    	this.actors = actors;
    }
    
    public String getDirectors() {
    	return directors;
    }
    
    public void setDirectors(String directors) {
    	this.directors = directors;
    }
    
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
    
    public Metadata getMetadata() {
        return metadata;
    }
    
    public void setRuntimeSeconds(int runtimeSeconds) {
        this.runtimeSeconds = runtimeSeconds;
    }
    
    public int getRuntimeSeconds() {
        return runtimeSeconds;
    }
    
    /**
     * Writes the string isLast field that getIsLast returns.
     */
    public void setLast(String last) {
        isLast = last;
    }
    
    public String getIsLast() {
        return isLast;
    }
    
    public void setIsFavorite(Boolean favorite) {
        isFavorite = favorite;
    }
    
    public Boolean getIsFavorite() {
        // Null-safe unboxing: null and false both give false.
        return isFavorite != null && isFavorite;
    }
    
    /**
     * Reads values in exactly the order writeToParcel writes them; a mismatch shifts every later
     * read onto the wrong field.
     */
    protected Playable(Parcel in) {
        desc_short = in.readString();
        desc_long = in.readString();
        info = in.readString();
        title = in.readString();
        actors = in.readString();
        directors = in.readString();
        visibilityRights = in.readString();
        visibilityDetails = in.readString();
        playStatus = in.readString();
        epgEventId = in.readString();
        posterUrl = in.readString();
        detailsUrl = in.readString();
        contentUrl = in.readString();
        posterID = in.readString();
        videoType = in.readString();
        pg = in.readString();
        imageUrl = in.readString();
        // Reads back the list written by writeList, element by element.
        listEpg = in.readArrayList(null);
        // Booleans travel as one byte each: 1 for true, 0 for false, and any non-zero byte reads
        // as true.
        favorites = in.readByte() != 0;
        catchup = in.readByte() != 0;
        lastInCatchup = in.readByte() != 0;
        programmPosition = in.readInt();
        runtimeSeconds = in.readInt();
        start = in.readString();
        end = in.readString();
        bookmarkSeconds = in.readInt();
        channelNameForEpg = in.readString();
        channelId = in.readInt();
        isLast = in.readString();
        vodAssetId = in.readString();
        // readValue keeps the difference between null, true and false that writeValue recorded.
        isFavorite = (Boolean) in.readValue(null);
    }
    
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(desc_short);
        parcel.writeString(desc_long);
        parcel.writeString(info);
        parcel.writeString(title);
        parcel.writeString(actors);
        parcel.writeString(directors);
        parcel.writeString(visibilityRights);
        parcel.writeString(visibilityDetails);
        parcel.writeString(playStatus);
        parcel.writeString(epgEventId);
        parcel.writeString(posterUrl);
        parcel.writeString(detailsUrl);
        parcel.writeString(contentUrl);
        parcel.writeString(posterID);
        parcel.writeString(videoType);
        parcel.writeString(pg);
        parcel.writeString(imageUrl);
        // writeList records each element with its type, so EPG entries must be values a Parcel can
        // write.
        parcel.writeList(listEpg);
        parcel.writeByte((byte) (favorites ? 1 : 0));
        parcel.writeByte((byte) (catchup ? 1 : 0));
        parcel.writeByte((byte) (lastInCatchup ? 1 : 0));
        parcel.writeInt(programmPosition);
        parcel.writeInt(runtimeSeconds);
        parcel.writeString(start);
        parcel.writeString(end);
        parcel.writeInt(bookmarkSeconds);
        parcel.writeString(channelNameForEpg);
        parcel.writeInt(channelId);
        parcel.writeString(isLast);
        parcel.writeString(vodAssetId);
        // Written as a tagged value rather than a byte so that a null isFavorite survives the
        // round trip.
        parcel.writeValue(isFavorite);
    }
    
    /**
     * Android looks up this static CREATOR field by name to rebuild Playable objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Playable> CREATOR = new Parcelable.Creator<Playable>() {
        @Override
        public Playable createFromParcel(Parcel in) {
            return new Playable(in);
        }
        
        @Override
        public Playable[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Playable[size];
        }
    };
    
    @Override
    public String toString() {
        return "Playable{" +
                "info='" + info + '\'' +
                ", title='" + title + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", isFavorite=" + isFavorite +
                '}';
    }
}

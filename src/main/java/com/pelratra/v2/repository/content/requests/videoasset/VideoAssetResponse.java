/*
 * Models one video-on-demand asset parsed with Gson and exposes it through IContent for playback,
 * titles and tracking, and through Parcelable for passing between Android components. Most members
 * are fields with accessors. Derived values are recomputed on each call from metadata, seasons,
 * content URLs, ratings and visibility rights, with nothing cached. The type is classified in two
 * ways: getVideoType looks at the series and season ids in metadata, and
 * getVideoTypeForVideoAssetFragment looks at the content type or the seasons. getTitle1 picks its
 * format by comparing the two. Parcelling depends on writeToParcel and the Parcel constructor
 * using the same field order.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.v2.repository.content.requests.carelementssearch.EpgEvent;
import com.pelratra.v2.repository.content.requests.exoplayer.IContent;
import com.pelratra.v2.repository.content.requests.exoplayer.VideoType;
import com.pelratra.v2.repository.content.requests.videoasset.tvseries.season.TvSeasonResponse;
import com.pelratra.v2.ui.video_asset.PgChecker;
import com.pelratra.v2.utils.Order;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoAssetResponse implements IContent, Parcelable {
	/**
	 * Genre label that isLiveVod compares with the Ua text of the first genre; the match is exact,
	 * including letter case.
	 */
	private static final String LIVE_VOD = "спорт live";
	private Metadata metadata;

	private ArrayList<String> relatedContentUrls;

	private Movie movie;

	private List<Localizable> directors;

	private Title title;

	private String playStatus;

	private List<Localizable> dubbedLanguages;

	private String posterUrl;

	private PgRating pgRating;

	private String assetId;

	private List<Localizable> genres;

	private String imageUrl;

	private String visibilityDetails;

	private String id;

	private String lastModifiedDate;

	private Titles titles;

	private String creationDate;

	private String posterId;

	private List<Localizable> actors;

	private String watched;

	private String createdDate;

	private String parentId;

	private List<Localizable> countriesOfOrigin;

	private ContentUrls contentUrls;

	private PreviewContentUrls previewContentUrls;

	private List<Localizable> originalLanguages;

	private String name;

	private List<String> subtitleLanguages;

	private String visibilityRights;

	private String favorite;

	/**
	 * Playback position in seconds, written back through setBookmarkSeconds and parcelled as an
	 * int.
	 */
	private int bookmarkSeconds;

	/**
	 * Length of the asset in whole seconds. Zero makes getTitle3 skip the duration and makes
	 * getEnd return the epoch.
	 */
	private int runtimeSeconds;

	private String userVodAssetUrl;

	private String vodAssetsUrl;

	private String episodeVodAssetsUrl;

	private String tvSeasonUrls[];

	private EpgEvent epgEvent;

	private String tvSeriesTitle;

	private String imdbRating;

	private List<TvSeasonResponse> seasons;

	/**
	 * A trailer never shows its duration in getTitle3, even when runtimeSeconds is set.
	 */
	private boolean isTrailer;

	private List<String> types;

	private List<Price> prices;

	private Date endDate;

	private String visibilityVodType;

	private String year;

	/**
	 * Used by Gson and by callers that fill fields one by one; every field starts as null, zero or
	 * false.
	 */
	public VideoAssetResponse(){};

	/**
	 * Shallow copy: lists, arrays and nested objects such as metadata are shared with v, so
	 * changing a list through the copy also changes it in v. Copy them first if the two objects
	 * must stay independent.
	 */
	public VideoAssetResponse(VideoAssetResponse v) {
		this.metadata = v.metadata;
		this.relatedContentUrls = v.relatedContentUrls;
		this.movie = v.movie;
		this.directors = v.directors;
		this.title = v.title;
		this.playStatus = v.playStatus;
		this.dubbedLanguages = v.dubbedLanguages;
		this.posterUrl = v.posterUrl;
		this.pgRating = v.pgRating;
		this.assetId = v.assetId;
		this.genres = v.genres;
		this.imageUrl = v.imageUrl;
		this.visibilityDetails = v.visibilityDetails;
		this.id = v.id;
		this.lastModifiedDate = v.lastModifiedDate;
		this.titles = v.titles;
		this.creationDate = v.creationDate;
		this.posterId = v.posterId;
		this.actors = v.actors;
		this.watched = v.watched;
		this.createdDate = v.createdDate;
		this.parentId = v.parentId;
		this.countriesOfOrigin = v.countriesOfOrigin;
		this.contentUrls = v.contentUrls;
		this.previewContentUrls = v.previewContentUrls;
		this.originalLanguages = v.originalLanguages;
		this.name = v.name;
		this.subtitleLanguages = v.subtitleLanguages;
		this.imdbRating = v.imdbRating;
		this.visibilityRights = v.visibilityRights;
		this.favorite = v.favorite;
		this.bookmarkSeconds = v.bookmarkSeconds;
		this.runtimeSeconds = v.runtimeSeconds;
		this.seasons = v.seasons;
		this.isTrailer = v.isTrailer;
		this.userVodAssetUrl = v.userVodAssetUrl;
		this.vodAssetsUrl = v.vodAssetsUrl;
		this.episodeVodAssetsUrl = v.episodeVodAssetsUrl;
		this.tvSeasonUrls = v.tvSeasonUrls;
		this.epgEvent = v.epgEvent;
		this.tvSeriesTitle = v.tvSeriesTitle;
		this.types = v.types;
		this.prices = v.prices;
		this.endDate = v.endDate;
		this.visibilityVodType = v.visibilityVodType;
		this.year = v.year;
	}


	public boolean isTrailer() {
		return isTrailer;
	}

	public void setTrailer(boolean trailer) {
		isTrailer = trailer;
	}

	public String getUserVodAssetUrl() {
		return userVodAssetUrl;
	}

	public void setUserVodAssetUrl(String userVodAssetUrl) {
		this.userVodAssetUrl = userVodAssetUrl;
	}

	public List<Localizable> getOriginalLanguages() {
		return originalLanguages;
	}

	public void setOriginalLanguages(List<Localizable> originalLanguages) {
		this.originalLanguages = originalLanguages;
	}

	public List<Localizable> getDubbedLanguages() {
		return dubbedLanguages;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getVodAssetsUrl() {
		return vodAssetsUrl;
	}

	public void setVodAssetsUrl(String vodAssetsUrl) {
		this.vodAssetsUrl = vodAssetsUrl;
	}

	public EpgEvent getEpgEvent() {
		return epgEvent;
	}

	public void setEpgEvent(EpgEvent epgEvent) {
		this.epgEvent = epgEvent;
	}

	public String getTvSeriesTitle() {
		return tvSeriesTitle;
	}

	public void setTvSeriesTitle(String tvSeriesTitle) {
		this.tvSeriesTitle = tvSeriesTitle;
	}

	@Override
	public Metadata getMetadata ()
	{
		return metadata;
	}

	public void setMetadata (Metadata metadata)
	{
		this.metadata = metadata;
	}

	public Movie getMovie ()
	{
		return movie;
	}

	public void setMovie (Movie movie)
	{
		this.movie = movie;
	}

	public List<Localizable> getDirectors()
	{
		return directors;
	}

	public Title getTitle ()
	{
		return title;
	}

	public void setTitle (Title title)
	{
		this.title = title;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public String getPlayStatus ()
	{
		return playStatus;
	}

	public void setPlayStatus (String PlayStatus)
	{
		this.playStatus = PlayStatus;
	}

	@Override
	public String getPosterUrl ()
	{
		return posterUrl;
	}

	public void setPosterUrl (String posterUrl) { this.posterUrl = posterUrl; }

	public PgRating getPgRating ()
	{
		return pgRating;
	}

	public void setPgRating (PgRating pgRating)
	{
		this.pgRating = pgRating;
	}

	public String getAssetId ()
	{
		return assetId;
	}

	public void setAssetId (String assetId)
	{
		this.assetId = assetId;
	}

	public List<Localizable> getGenres() {
		return genres;
	}

	public String getImageUrl ()
	{
		return imageUrl;
	}

	public void setImageUrl (String imageUrl) { this.imageUrl = imageUrl; }

	public String getVisibilityDetails ()
	{
		return visibilityDetails;
	}

	public void setVisibilityDetails (String visibilityDetails)
	{
		this.visibilityDetails = visibilityDetails;
	}

	public String getId ()
	{
		return id;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public List<Price> getPrices() {
		return prices;
	}

	public void setPrices(List<Price> prices) {
		this.prices = prices;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getLastModifiedDate ()
	{
		return lastModifiedDate;
	}

	public void setLastModifiedDate (String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Titles getTitles ()
	{
		return titles;
	}

	public void setTitles (Titles titles)
	{
		this.titles = titles;
	}

	public String getCreationDate ()
	{
		return creationDate;
	}

	public void setCreationDate (String creationDate)
	{
		this.creationDate = creationDate;
	}

	public String getPosterId ()
	{
		return posterId;
	}

	public void setPosterId (String posterId) { this.posterId = posterId; }

	public List<Localizable> getActors()
	{
		return actors;
	}

	public String getWatched ()
	{
		return watched;
	}

	public void setWatched (String watched)
	{
		this.watched = watched;
	}

	public String getCreatedDate ()
	{
		return createdDate;
	}

	public void setCreatedDate (String createdDate)
	{
		this.createdDate = createdDate;
	}

	public List<Localizable> getCountriesOfOrigin()
	{
		return countriesOfOrigin;
	}

	public ContentUrls getContentUrls ()
	{
		return contentUrls;
	}

	public PreviewContentUrls getPreviewContentUrls ()
	{
		return previewContentUrls;
	}

	public void setContentUrls(ContentUrls contentUrls) {
		this.contentUrls = contentUrls;
	}

	public String getName ()
	{
		return name;
	}

	public void setName (String name) { this.name = name; }

	public List<String> getSubtitleLanguages()
	{
		return subtitleLanguages;
	}

	public void setSubtitleLanguages(List<String> subtitleLanguages) {
		this.subtitleLanguages = subtitleLanguages;
	}

	public String getImdbRating() {
		return imdbRating;
	}

	public String getVisibilityRights ()
	{
		return visibilityRights;
	}

	public void setVisibilityRights (String visibilityRights)
	{
		this.visibilityRights = visibilityRights;
	}

	public String getFavorite ()
	{
		return favorite;
	}

	public void setFavorite (String favorite)
	{
		this.favorite = favorite;
	}

	@Override
	public String getVisibilityVodType() {
		return visibilityVodType;
	}

	public void setVisibilityVodType(String visibilityVodType) {
		this.visibilityVodType = visibilityVodType;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getEpisodeVodAssetsUrl() {
		return episodeVodAssetsUrl;
	}

	public void setEpisodeVodAssetsUrl(String episodeVodAssetsUrl) {
		this.episodeVodAssetsUrl = episodeVodAssetsUrl;
	}

	public String[] getTvSeasonUrls() {
		return tvSeasonUrls;
	}

	public void setTvSeasonUrls(String[] tvSeasonUrls) {
		this.tvSeasonUrls = tvSeasonUrls;
	}

	public ArrayList<String> getRelatedContentUrls() {
		return relatedContentUrls;
	}

	public void setRelatedContentUrls(ArrayList<String> relatedContentUrls) {
		this.relatedContentUrls = relatedContentUrls;
	}

	@Override
	public int getVideoId() {
		// Requires id to be a decimal integer string. A null id or text such as "abc" makes
		// Integer.parseInt throw NumberFormatException, and getTrackingVideoId inherits this.
		return Integer.parseInt(id);
	}

	@Override
	public boolean isChannelFavorites() {
		// Boolean.parseBoolean returns true only for "true" in any letter case; "1", "yes" or null
		// give false.
		return favorite!=null && Boolean.parseBoolean(favorite);
	}

	@Override
	public Date getStart() {
		// Start is fixed at the epoch, so getEnd minus getStart equals the runtime in
		// milliseconds.
		return new Date(0);
	}

	@Override
	public Date getEnd() {
		// For example, 5400 seconds gives a Date 5,400,000 ms after the epoch, a 1:30:00 span
		// measured from getStart.
		return new Date(runtimeSeconds*1000);
	}

	public VideoType getVideoTypeForVideoAssetFragment() {
		// Defaults to VOD; only the content type "EPISODE" switches the result to TV_SERIES.
		VideoType videoType = VideoType.VOD;
		try {
			if("EPISODE".equals(metadata.getContentType())) {
				videoType = VideoType.TV_SERIES;
			}
		} catch (Exception e) {
			// Reached when the metadata lookup throws, for example with a null metadata. Any
			// non-empty seasons list then marks a series: null metadata with two seasons gives
			// TV_SERIES.
			if(seasons!=null && !seasons.isEmpty()) {
				videoType = VideoType.TV_SERIES;
			}
		}
		return videoType;
	}

	@Override
	public VideoType getVideoType() {
		VideoType videoType = VideoType.VOD;
		// All three values must be non-null, so metadata with a series id but no season id stays
		// VOD. Content type and seasons are not consulted here.
		if(metadata!=null && metadata.getTvSeriesId()!=null && metadata.getTvSeasonId()!=null) {
			videoType = VideoType.TV_SERIES;
		}
		return videoType;
	}

	@Override
	@Deprecated
	public String getTitle3() {
		// Example: a non-trailer of 5400 seconds with UA rating "PG-13" and IMDb "7.5" builds "90
		// хв., 12+, IMDB 7.5", with the sections appended in this order.
		StringBuilder title = new StringBuilder();
		if(!this.isTrailer && this.runtimeSeconds!=0) {
			// Integer division truncates, so 5399 seconds shows as 89.
			title.append(this.runtimeSeconds/60);
			title.append(" хв.");
			title.append(", ");
		}
		if(this.pgRating!=null && this.pgRating.getUA()!=null) {
			// getRating returns an empty string for ratings it does not list, so an unknown rating
			// adds no text.
			title.append(getRating(this.pgRating.getUA()));
		}
		// Empty IMDb text is skipped just like null.
		if(this.imdbRating!=null && !this.imdbRating.equals(""))
		{
			title.append(", IMDB ");
			title.append(this.imdbRating);
		}

		return title.toString();
	}

	@Override
	@Deprecated
	public String getTitle2() {
		// Example: year "2019", genres whose Ua text is "Drama" and "Comedy", and first country
		// "France" give "2019, Drama, Comedy, France, ". Every part ends with ", ", including the
		// last.
		StringBuilder title = new StringBuilder();
		if(this.title!=null && this.title.getYear()!=null) {
			title.append(this.title.getYear());
			title.append(", ");
		}
		if(!CollectionUtils.isEmpty(genres)) {
			for(int i=0;i<genres.size();i++) {
				// Every genre is appended; a genre whose Ua text is null is written by
				// StringBuilder as "null".
				title.append(genres.get(i).getUa());
				title.append(", ");
			}
		}
		// Only the first country of origin is shown, and only when its Ua text is present.
		if(!CollectionUtils.isEmpty(countriesOfOrigin) && countriesOfOrigin.get(0).getUa()!=null) {
			title.append(countriesOfOrigin.get(0).getUa());
			title.append(", ");
		}
		return title.toString();
	}

	@Override
	@Deprecated
	public String getTitle1() {
		// Series formatting applies only when both classifications agree. Metadata with series and
		// season ids and content type "EPISODE" gives TV_SERIES from both methods, while a
		// mismatch falls through to the plain title.
		if(getVideoType().equals(getVideoTypeForVideoAssetFragment())) {
			// When tvSeriesTitle is set, it takes the place of the asset's own title.
			String mainTitle = (tvSeriesTitle==null)?title.getTitle():tvSeriesTitle;

			StringBuilder title = new StringBuilder(mainTitle);
			if(metadata!=null) {
				if(getVideoType() == VideoType.TV_SERIES) {
					// For season 2, episode 5 this appends " C.2 c.5". When both checks give VOD,
					// nothing is appended and the result is just mainTitle.
					title.append(" C.");
					title.append(metadata.getSeasonNumber());
					title.append(" c.");
					title.append(metadata.getEpisodeNumber());
				}
			}

			return title.toString();
		} else {
			return title.getTitle();
		}
	}

	// Maps an MPAA rating to an age label; unknown ratings give an empty string.
	private String getRating(String ua) {
		String rating = "";
		// Matching is exact and case-sensitive, so "pg-13" yields an empty string. The caller
		// checks for null before calling, because a switch on a null String throws
		// NullPointerException.
		switch (ua) {
			case "G":
			case "PG":
				rating = "0+";
				break;
			case "PG-13":
				rating = "12+";
				break;
			case "R":
				rating = "16+";
				break;
			case "NC 17":
			case "NC-17":
				rating = "18+";
				break;
		}
		return rating;
	}


	@Override
	public String getContentUrl() {
		// The DASH URL comes first and the movie's URL is the fallback; null means no playable URL
		// is known.
		if(contentUrls!=null && contentUrls.getDash()!=null) {
			return contentUrls.getDash();
		} else if(movie!=null) {
			return movie.getContentUrl();
		} else {
			return null;
		}
	}

	@Override
	public Integer getRuntimeSeconds() {
		// Autoboxes the int field, so the result is never null; an unset runtime reads as 0.
		return (runtimeSeconds);
	}

	@Override
	public int getBookmarkSeconds() {
		return bookmarkSeconds;
	}

	@Override
	public void setBookmarkSeconds(int second) {
		this.bookmarkSeconds=second;
	}

	@Override
	public void setRuntimeSeconds(int second) {
		this.runtimeSeconds=second;
	}

	public void setDubbedLanguages(List<Localizable> dubbedLanguages) {
		this.dubbedLanguages = dubbedLanguages;
	}

	// region parcelable

    public static final Creator<VideoAssetResponse> CREATOR = new Creator<VideoAssetResponse>() {
        @Override
        public VideoAssetResponse createFromParcel(Parcel in) {
            return new VideoAssetResponse(in);
        }

        @Override
        public VideoAssetResponse[] newArray(int size) {
            return new VideoAssetResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must match the read at the same position in the Parcel constructor.
        // Every read takes the next value, so adding, removing or reordering a field on only one
        // side shifts all later fields.
        dest.writeParcelable(metadata, flags);
        dest.writeStringList(relatedContentUrls);
        dest.writeParcelable(movie, flags);
        // writeTypedList writes a length and then each element. A null list is written as a marker
        // that createTypedArrayList reads back as null.
        dest.writeTypedList(directors);
        dest.writeParcelable(title, flags);
        dest.writeString(playStatus);
        dest.writeTypedList(dubbedLanguages);
        dest.writeString(posterUrl);
        dest.writeParcelable(pgRating, flags);
        dest.writeString(assetId);
        dest.writeTypedList(genres);
        dest.writeString(imageUrl);
        dest.writeString(visibilityDetails);
        dest.writeString(id);
        dest.writeString(lastModifiedDate);
        dest.writeParcelable(titles, flags);
        dest.writeString(creationDate);
        dest.writeString(posterId);
        dest.writeTypedList(actors);
        dest.writeString(watched);
        dest.writeString(createdDate);
        dest.writeString(parentId);
        dest.writeTypedList(countriesOfOrigin);
        dest.writeParcelable(contentUrls, flags);
        dest.writeParcelable(previewContentUrls, flags);
        dest.writeTypedList(originalLanguages);
        dest.writeString(name);
        dest.writeStringList(subtitleLanguages);
        dest.writeString(visibilityRights);
        dest.writeString(favorite);
        dest.writeInt(bookmarkSeconds);
        dest.writeInt(runtimeSeconds);
        dest.writeString(userVodAssetUrl);
        dest.writeString(vodAssetsUrl);
        dest.writeString(episodeVodAssetsUrl);
        dest.writeStringArray(tvSeasonUrls);
        dest.writeParcelable(epgEvent, flags);
        dest.writeString(tvSeriesTitle);
    }

    protected VideoAssetResponse(Parcel in) {
        // Each nested Parcelable is read with its own class's loader so Android can create it from
        // the class name stored in the parcel.
        metadata = in.readParcelable(Metadata.class.getClassLoader());
        relatedContentUrls = in.createStringArrayList();
        movie = in.readParcelable(Movie.class.getClassLoader());
        // Localizable lists are rebuilt through Localizable.CREATOR, matching the writeTypedList
        // calls in writeToParcel.
        directors = in.createTypedArrayList(Localizable.CREATOR);
        title = in.readParcelable(Title.class.getClassLoader());
        playStatus = in.readString();
        dubbedLanguages = in.createTypedArrayList(Localizable.CREATOR);
        posterUrl = in.readString();
        pgRating = in.readParcelable(PgRating.class.getClassLoader());
        assetId = in.readString();
        genres = in.createTypedArrayList(Localizable.CREATOR);
        imageUrl = in.readString();
        visibilityDetails = in.readString();
        id = in.readString();
        lastModifiedDate = in.readString();
        titles = in.readParcelable(Titles.class.getClassLoader());
        creationDate = in.readString();
        posterId = in.readString();
        actors = in.createTypedArrayList(Localizable.CREATOR);
        watched = in.readString();
        createdDate = in.readString();
        parentId = in.readString();
        countriesOfOrigin = in.createTypedArrayList(Localizable.CREATOR);
        contentUrls = in.readParcelable(ContentUrls.class.getClassLoader());
        previewContentUrls = in.readParcelable(PreviewContentUrls.class.getClassLoader());
        originalLanguages = in.createTypedArrayList(Localizable.CREATOR);
        name = in.readString();
        subtitleLanguages = in.createStringArrayList();
        visibilityRights = in.readString();
        favorite = in.readString();
        bookmarkSeconds = in.readInt();
        runtimeSeconds = in.readInt();
        userVodAssetUrl = in.readString();
        vodAssetsUrl = in.readString();
        episodeVodAssetsUrl = in.readString();
        tvSeasonUrls = in.createStringArray();
        epgEvent = in.readParcelable(EpgEvent.class.getClassLoader());
        tvSeriesTitle = in.readString();
    }

	@Override
	public String getVodAssetId() {
		// Returns the same id as getVideoIdForTracking, left unparsed, so a non-numeric id does
		// not throw here.
		return id;
	}

	@Override
	public boolean isAssetFavorites() {
		return favorite!=null && Boolean.parseBoolean(favorite);
	}

	@Override
	public void setAssetFavorites(boolean isFavorites) {
    	// Stores "true" or "false". isAssetFavorites and isChannelFavorites both parse this field,
    	// so they always report the same flag.
    	this.favorite = String.valueOf(isFavorites);
    }

	@Override
	public String toString() {
		return "VideoAssetResponse{" +
				"metadata=" + metadata +
				", id='" + id + '\'' +
				", previewContentUrls=" + previewContentUrls +
				'}';
	}

	// endregion

	public static String toJson(VideoAssetResponse videoAssetResponse){
		// Gson serializes the instance's fields by reflection and uses the field names as JSON
		// keys; a new Gson instance is built on every call.
		return new Gson().toJson(videoAssetResponse);
	}

	@Override
	public void setSeasons(List<TvSeasonResponse> seasons){
		this.seasons= seasons;
	}

	@Override
	public List<TvSeasonResponse> getSeasons() {
		return seasons;
	}

	@Override
	public String getVideoIdForTracking() {
		return this.id;
	}

	@Override
	public VideoType getTrackingVideoType() {
		return getVideoType();
	}

	@Override
	public int getTrackingVideoId() {
		return getVideoId();
	}

	@Override
	public String getAddInfo() {
		StringBuilder builder = new StringBuilder();
		// Builds a semicolon-separated key=value string, for example
		// "vod_asset_id=42;channel_id=null;content_type=EPISODE;type=VOD_ASSET;epgEventState=null".
		// A missing content type is written as the literal text null.
		builder.append("vod_asset_id=");
		builder.append(id);
		builder.append(";");

		builder.append("channel_id=null;");

		builder.append("content_type=");
		if(metadata!=null && metadata.getContentType()!=null) {
			builder.append(metadata.getContentType());
		} else {
			builder.append("null");
		}
		builder.append(";type=VOD_ASSET;epgEventState=null");

		return builder.toString();
	}


	@Override
	public String getVodType() {
		// Precedence: visibilityVodType when set, then "SVOD" when the metadata types contain it,
		// then metadata.getType() only if the types list exists but is empty. A non-empty list
		// without "SVOD", such as ["TVOD"], returns null.
		if(visibilityVodType!=null) {
			return visibilityVodType;
		} else if(metadata!=null && metadata.getTypes()!=null && metadata.getTypes().contains("SVOD")) {
			return "SVOD";
		} else if(metadata!=null && metadata.getTypes()!=null && metadata.getTypes().isEmpty() && metadata.getType()!=null) {
			return metadata.getType();
		} else {
			return null;
		}
	}

	@Override
	public Order getOrderStatus() {
		// Only these two rights make the asset available; null or any other value, such as
		// "PREVIEW", gives ORDER.
		if("PLAY".equals(visibilityRights) || "PLAY_WITH_ADS".equals(visibilityRights)) {
			return Order.AVAILABLE;
		} else {
			return Order.ORDER;
		}
	}

	@Override
	public int getMinRecommendedAge() {
		PgChecker pgChecker = new PgChecker();
		// Passes the rating's name to PgChecker, whereas getTitle3 uses the rating's UA text;
		// pgRating must be set before this call.
		return pgChecker.getPgAge(this.pgRating.getName());
	}

	@Override
	public boolean isCurrentEpg() {
		return false;
	}

	@Override
	public void setChannelFavorites(boolean isFavorites) {

	}

	@Override
	public boolean isLiveVod() {
		// Only the first genre is checked, and its Ua text must equal LIVE_VOD exactly; genres
		// must be non-null when this is called.
		return !genres.isEmpty() && LIVE_VOD.equals(genres.get(0).getUa());
	}

	/**
	 * The channel, EPG, bookmark and catchup members of IContent return fixed values here (0, null
	 * or false), and their setters ignore the argument.
	 */
	@Override
	public int getChannelId() {
		return 0;
	}

	@Override
	public String getChannelNameForEpg() {
		return null;
	}

	@Override
	public Integer getEpgEventId() {
		return null;
	}

	/**
	 * Does nothing, so getVodAssetId keeps returning id.
	 */
	@Override
	public void setVodAssetId(String vodAssetId) {

	}

	@Override
	public void setChannelNameForEpg(String name) {

	}

	@Override
	public boolean isBookmarked() {
		return false;
	}

	@Override
	public boolean isCatchup() {
		return false;
	}

	@Override
	public void setCatchup(boolean isCatchup) {

	}
}

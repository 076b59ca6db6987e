/*
 * Describes a video asset with thirteen values. Most are strings: titles, type, content type, ad
 * status, and series, season and episode ids, numbers and links. Two are string arrays, for
 * allowed device types and allowed countries, and one is a string list of types. writeToParcel and
 * the Parcel constructor walk the thirteen values in one fixed order, and CREATOR rebuilds
 * instances from a Parcel. Season and episode numbers are kept as strings, and toString prints
 * only some of the fields.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Metadata implements Parcelable {

	private String originalTitle;
	private String adStatus;
	/**
	 * Written with writeStringArray and read back with createStringArray, so a null array comes
	 * back as null after the round trip.
	 */
	private String[] allowedOnDeviceTypes;
	private String type;
	private String contentType;
	private String[] allowedCountries;
	/**
	 * Unlike the two arrays, this is a List. It is parcelled with writeStringList and read into a
	 * new ArrayList by createStringArrayList.
	 */
	private List<String> types;
	private String tvSeriesId;
	private String tvSeasonId;
	private String seasonNumber;
	private String episodeNumber;
	private String tvSeriesUrl;
	private String tvSeasonUrl;

	public String[] getAllowedCountries() {
		// Returns the stored array itself, not a copy, so any changes the caller makes show up in
		// this object.
		return allowedCountries;
	}

	public void setAllowedCountries(String[] allowedCountries) {
		this.allowedCountries = allowedCountries;
	}

	public List<String> getTypes() {
		return types;
	}

	public void setTypes(List<String> types) {
		this.types = types;
	}

	public String getTvSeriesId() {
		return tvSeriesId;
	}

	public void setTvSeriesId(String tvSeriesId) {
		this.tvSeriesId = tvSeriesId;
	}

	public String getTvSeasonId() {
		return tvSeasonId;
	}

	public void setTvSeasonId(String tvSeasonId) {
		this.tvSeasonId = tvSeasonId;
	}

	public String getSeasonNumber() {
		return seasonNumber;
	}

	public void setSeasonNumber(String seasonNumber) {
		this.seasonNumber = seasonNumber;
	}

	public String getEpisodeNumber() {
		return episodeNumber;
	}

	public void setEpisodeNumber(String episodeNumber) {
		this.episodeNumber = episodeNumber;
	}

	public String getTvSeriesUrl() {
		return tvSeriesUrl;
	}

	public void setTvSeriesUrl(String tvSeriesUrl) {
		this.tvSeriesUrl = tvSeriesUrl;
	}

	public String getTvSeasonUrl() {
		return tvSeasonUrl;
	}

	public void setTvSeasonUrl(String tvSeasonUrl) {
		this.tvSeasonUrl = tvSeasonUrl;
	}

	public String getOriginalTitle() {
		return originalTitle;
	}

	public void setOriginalTitle(String originalTitle) {
		this.originalTitle = originalTitle;
	}

	public String getAdStatus() {
		return adStatus;
	}

	public void setAdStatus(String adStatus) {
		this.adStatus = adStatus;
	}

	public String[] getAllowedOnDeviceTypes() {
		return allowedOnDeviceTypes;
	}

	public void setAllowedOnDeviceTypes(String[] allowedOnDeviceTypes) {
		this.allowedOnDeviceTypes = allowedOnDeviceTypes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes thirteen values, with the two string arrays in third and sixth place and the string
	 * list in seventh. The Parcel constructor must read the same sequence, using createStringArray
	 * at the two array places and createStringArrayList at the list place.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.originalTitle);
		dest.writeString(this.adStatus);
		dest.writeStringArray(this.allowedOnDeviceTypes);
		dest.writeString(this.type);
		dest.writeString(this.contentType);
		dest.writeStringArray(this.allowedCountries);
		dest.writeStringList(this.types);
		dest.writeString(this.tvSeriesId);
		dest.writeString(this.tvSeasonId);
		dest.writeString(this.seasonNumber);
		dest.writeString(this.episodeNumber);
		dest.writeString(this.tvSeriesUrl);
		dest.writeString(this.tvSeasonUrl);
	}

	public Metadata() {

	}

	/**
	 * Parcel values carry no names, so a value read out of order or with the wrong method shifts
	 * every later field.
	 */
	protected Metadata(Parcel in) {
		this.originalTitle = in.readString();
		this.adStatus = in.readString();
		this.allowedOnDeviceTypes = in.createStringArray();
		this.type = in.readString();
		this.contentType = in.readString();
		this.allowedCountries = in.createStringArray();
		// createStringArrayList returns an ArrayList, whatever List type was set before
		// parcelling.
		this.types = in.createStringArrayList();
		this.tvSeriesId = in.readString();
		this.tvSeasonId = in.readString();
		this.seasonNumber = in.readString();
		this.episodeNumber = in.readString();
		this.tvSeriesUrl = in.readString();
		this.tvSeasonUrl = in.readString();
	}

	public static final Parcelable.Creator<Metadata> CREATOR = new Parcelable.Creator<Metadata>() {
		@Override
		public Metadata createFromParcel(Parcel source) {
			return new Metadata(source);
		}

		@Override
		public Metadata[] newArray(int size) {
			return new Metadata[size];
		}
	};

	@Override
	public String toString() {
		// Leaves out originalTitle, adStatus, both arrays and tvSeasonUrl. The list prints its
		// items through its own toString.
		return "Metadata{" +
				"type='" + type + '\'' +
				", contentType='" + contentType + '\'' +
				", tvSeriesId='" + tvSeriesId + '\'' +
				", tvSeasonId='" + tvSeasonId + '\'' +
				", seasonNumber='" + seasonNumber + '\'' +
				", episodeNumber='" + episodeNumber + '\'' +
				", tvSeriesUrl='" + tvSeriesUrl + '\'' +
				", types=" + types +
				'}';
	}
}

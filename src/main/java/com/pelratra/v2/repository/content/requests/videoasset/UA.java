/*
 * Holds four text fields (summaryLong, titleBrief, summaryShort and title) with plain accessors
 * and makes them Parcelable so the object can be passed in an Android Parcel. writeToParcel writes
 * the fields in the same order that the Parcel constructor reads them back, and CREATOR builds
 * instances through that constructor.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class UA implements Parcelable{

	private String summaryLong;

	private String titleBrief;

	private String summaryShort;

	private String title;

	public String getSummaryLong()
	{
		return summaryLong;
	}

	public void setSummaryLong(String summaryLong)
	{
		this.summaryLong = summaryLong;
	}

	public String getTitleBrief()
	{
		return titleBrief;
	}

	public void setTitleBrief(String titleBrief)
	{
		this.titleBrief = titleBrief;
	}

	public String getSummaryShort()
	{
		return summaryShort;
	}

	public void setSummaryShort(String summaryShort)
	{
		this.summaryShort = summaryShort;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public String toString()
	{
		return "ClassPojo [summaryLong = "+summaryLong+", titleBrief = "+titleBrief+", summaryShort = "+summaryShort+", title = "+title+"]";
	}

	// region parcelable

	protected UA(Parcel in) {
		// Reads must follow the order of writeToParcel exactly. readString gives back null for a
		// string written as null, so unset fields survive the round trip.
		summaryLong = in.readString();
		titleBrief = in.readString();
		summaryShort = in.readString();
		title = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(summaryLong);
		dest.writeString(titleBrief);
		dest.writeString(summaryShort);
		dest.writeString(title);
	}

	public static final Creator<UA> CREATOR = new Creator<UA>() {
		@Override
		public UA createFromParcel(Parcel in) {
			return new UA(in);
		}

		@Override
		public UA[] newArray(int size) {
			return new UA[size];
		}
	};

	/**
	 * No-argument constructor for building an instance field by field; every field starts as null.
	 */
	public UA() { }

	// endregion
}

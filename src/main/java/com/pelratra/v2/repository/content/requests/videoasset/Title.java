/*
 * Holds nine text values for one title entry: long and short summaries, brief and full titles,
 * year, two run time values and the start and end of a licensing window. All of them are strings,
 * and this class does no parsing, so dates, year and run times stay as text. writeToParcel writes
 * the nine in one fixed order, the Parcel constructor reads them back in that order, and CREATOR
 * rebuilds instances.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class Title implements Parcelable {
	private String summaryLong;
	private String titleBrief;
	/**
	 * Stored as text together with licensingWindowEnd. Neither value is parsed, and nothing here
	 * checks that start comes before end.
	 */
	private String licensingWindowStart;
	private String year;
	private String summaryShort;
	private String licensingWindowEnd;
	/**
	 * Kept apart from runTime. The two are set and parcelled independently, and nothing here
	 * derives one from the other.
	 */
	private String displayRunTime;
	private String runTime;
	private String title;

	public String getSummaryLong() {
		return summaryLong;
	}

	public void setSummaryLong(String summaryLong) {
		this.summaryLong = summaryLong;
	}

	public String getTitleBrief() {
		return titleBrief;
	}

	public void setTitleBrief(String titleBrief) {
		this.titleBrief = titleBrief;
	}

	public String getLicensingWindowStart() {
		return licensingWindowStart;
	}

	public void setLicensingWindowStart(String licensingWindowStart) {
		this.licensingWindowStart = licensingWindowStart;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getSummaryShort() {
		return summaryShort;
	}

	public void setSummaryShort(String summaryShort) {
		this.summaryShort = summaryShort;
	}

	public String getLicensingWindowEnd() {
		return licensingWindowEnd;
	}

	public void setLicensingWindowEnd(String licensingWindowEnd) {
		this.licensingWindowEnd = licensingWindowEnd;
	}

	public String getDisplayRunTime() {
		return displayRunTime;
	}

	public void setDisplayRunTime(String displayRunTime) {
		this.displayRunTime = displayRunTime;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nine writes in field order. The Parcel constructor must read the same nine strings in
		// the same order, because a skipped or extra value would shift every field after it.
		dest.writeString(this.summaryLong);
		dest.writeString(this.titleBrief);
		dest.writeString(this.licensingWindowStart);
		dest.writeString(this.year);
		dest.writeString(this.summaryShort);
		dest.writeString(this.licensingWindowEnd);
		dest.writeString(this.displayRunTime);
		dest.writeString(this.runTime);
		dest.writeString(this.title);
	}

	public Title() {

	}

	/**
	 * Reads mirror the nine writes one for one. Any field added later needs a write and a read at
	 * the same position.
	 */
	protected Title(Parcel in) {
		this.summaryLong = in.readString();
		this.titleBrief = in.readString();
		this.licensingWindowStart = in.readString();
		this.year = in.readString();
		this.summaryShort = in.readString();
		this.licensingWindowEnd = in.readString();
		this.displayRunTime = in.readString();
		this.runTime = in.readString();
		this.title = in.readString();
	}

	public static final Parcelable.Creator<Title> CREATOR = new Parcelable.Creator<Title>() {
		@Override
		public Title createFromParcel(Parcel source) {
			return new Title(source);
		}

		@Override
		public Title[] newArray(int size) {
			return new Title[size];
		}
	};
}

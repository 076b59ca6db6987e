/*
 * Holds four text strings, long and short summaries, a brief title and a full title, and makes
 * them parcelable. The field layout and parcel order are the same as in EN: summaryLong,
 * titleBrief, summaryShort and title. Titles stores one instance in its RU field and parcels it as
 * a nested object. toString uses a ClassPojo label.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class RU  implements Parcelable {
	private String summaryLong;
	private String titleBrief;
	private String summaryShort;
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

	public String getSummaryShort() {
		return summaryShort;
	}

	public void setSummaryShort(String summaryShort) {
		this.summaryShort = summaryShort;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "ClassPojo [summaryLong = " + summaryLong + ", titleBrief = " + titleBrief + ", summaryShort = " + summaryShort + ", title = " + title + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.summaryLong);
		dest.writeString(this.titleBrief);
		dest.writeString(this.summaryShort);
		dest.writeString(this.title);
	}

	public RU() {

	}

	/**
	 * This order must match writeToParcel exactly. A reordering moves values into the wrong fields
	 * without any error.
	 */
	protected RU(Parcel in) {
		this.summaryLong = in.readString();
		this.titleBrief = in.readString();
		this.summaryShort = in.readString();
		this.title = in.readString();
	}

	public static final Parcelable.Creator<RU> CREATOR = new Parcelable.Creator<RU>() {
		@Override
		public RU createFromParcel(Parcel source) {
			return new RU(source);
		}

		@Override
		public RU[] newArray(int size) {
			return new RU[size];
		}
	};
}

package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class Genres implements Parcelable {
	private String RU;
	private String EN;
	private String UA;

	public String getRU() {
		return RU;
	}

	public void setRU(String RU) {
		this.RU = RU;
	}

	public String getEN() {
		return EN;
	}

	public void setEN(String EN) {
		this.EN = EN;
	}

	public String getUA() {
		return UA;
	}

	public void setUA(String UA) {
		this.UA = UA;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes RU, EN, UA in that order; the Parcel constructor reads them in the same order, and
	 * both must change together.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.RU);
		dest.writeString(this.EN);
		dest.writeString(this.UA);
	}

	public Genres() {

	}

	protected Genres(Parcel in) {
		this.RU = in.readString();
		this.EN = in.readString();
		this.UA = in.readString();
	}

	public static final Parcelable.Creator<Genres> CREATOR = new Parcelable.Creator<Genres>() {
		@Override
		public Genres createFromParcel(Parcel source) {
			return new Genres(source);
		}

		@Override
		public Genres[] newArray(int size) {
			return new Genres[size];
		}
	};
}

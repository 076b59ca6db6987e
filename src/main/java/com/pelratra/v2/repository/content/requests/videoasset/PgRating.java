/*
 * Holds a name string and a second string in a field named UA, and makes them parcelable.
 * writeToParcel writes name and then UA, the Parcel constructor reads them back in that order, and
 * CREATOR rebuilds instances. There is no toString override.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class PgRating  implements Parcelable {
	private String name;
	private String UA;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.UA);
	}

	public PgRating() {

	}

	/**
	 * The read order must match writeToParcel, because both values are plain strings and would
	 * otherwise swap with no error.
	 */
	protected PgRating(Parcel in) {
		this.name = in.readString();
		this.UA = in.readString();
	}

	public static final Parcelable.Creator<PgRating> CREATOR = new Parcelable.Creator<PgRating>() {
		@Override
		public PgRating createFromParcel(Parcel source) {
			return new PgRating(source);
		}

		@Override
		public PgRating[] newArray(int size) {
			return new PgRating[size];
		}
	};
}

/*
 * Holds three strings in fields named RU, EN and UA and makes them parcelable. writeToParcel
 * writes RU, EN and UA in that order, the Parcel constructor reads them back in the same order,
 * and CREATOR is the entry point that rebuilds instances.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class CountriesOfOrigin  implements Parcelable{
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
	public String toString() {
		// The output is labelled ClassPojo rather than with this class's own name.
		return "ClassPojo [RU = " + RU + ", EN = " + EN + ", UA = " + UA + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.RU);
		dest.writeString(this.EN);
		dest.writeString(this.UA);
	}

	public CountriesOfOrigin() {

	}

	/**
	 * Reads must keep the write order. Swapping two reads would silently exchange their values,
	 * because parcelled strings carry no names.
	 */
	protected CountriesOfOrigin(Parcel in) {
		this.RU = in.readString();
		this.EN = in.readString();
		this.UA = in.readString();
	}

	public static final Parcelable.Creator<CountriesOfOrigin> CREATOR = new Parcelable.Creator<CountriesOfOrigin>() {
		@Override
		public CountriesOfOrigin createFromParcel(Parcel source) {
			return new CountriesOfOrigin(source);
		}

		@Override
		public CountriesOfOrigin[] newArray(int size) {
			return new CountriesOfOrigin[size];
		}
	};
}

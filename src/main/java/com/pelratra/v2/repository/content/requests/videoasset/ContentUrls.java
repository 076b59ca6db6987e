/*
 * Holds three stream address strings, hlsFP, dash and hlsVMX, and lets an Android Parcel carry
 * them. writeToParcel writes the three in that order, the Parcel constructor reads them back in
 * the same order, and CREATOR calls that constructor to rebuild instances.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentUrls implements Parcelable {
	private String hlsFP;
	private String dash;
	private String hlsVMX;

	public ContentUrls() {

	}
	public String getHlsFP() {
		return hlsFP;
	}

	public void setHlsFP(String hlsFP) {
		this.hlsFP = hlsFP;
	}

	public String getDash() {
		return dash;
	}

	public void setDash(String dash) {
		this.dash = dash;
	}

	public String getHlsVMX() {
		return hlsVMX;
	}

	public void setHlsVMX(String hlsVMX) {
		this.hlsVMX = hlsVMX;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order must match the reads in the Parcel constructor. writeString accepts null, so
		// unset fields come back as null.
		dest.writeString(this.hlsFP);
		dest.writeString(this.dash);
		dest.writeString(this.hlsVMX);
	}

	protected ContentUrls(Parcel in) {
		this.hlsFP = in.readString();
		this.dash = in.readString();
		this.hlsVMX = in.readString();
	}

	public static final Parcelable.Creator<ContentUrls> CREATOR = new Parcelable.Creator<ContentUrls>() {
		@Override
		public ContentUrls createFromParcel(Parcel source) {
			return new ContentUrls(source);
		}

		@Override
		public ContentUrls[] newArray(int size) {
			return new ContentUrls[size];
		}
	};
}

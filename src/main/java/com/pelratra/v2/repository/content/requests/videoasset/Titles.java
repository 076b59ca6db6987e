/*
 * Groups three nested objects held in fields named UA, RU and EN and parcels each of them as a
 * nested Parcelable. writeParcelable records each child's class name along with its data, so
 * readParcelable can rebuild the child, and a null child is written and read back as null. The
 * three are written and read in the order UA, RU, EN, and CREATOR rebuilds instances.
 */
package com.pelratra.v2.repository.content.requests.videoasset;

import android.os.Parcel;
import android.os.Parcelable;

public class Titles  implements Parcelable{
	private UA UA;
	private RU RU;
	private EN EN;

	public UA getUA() {
		return UA;
	}

	public void setUA(UA UA) {
		this.UA = UA;
	}

	public RU getRU() {
		return RU;
	}

	public void setRU(RU RU) {
		this.RU = RU;
	}

	public EN getEN() {
		return EN;
	}

	public void setEN(EN EN) {
		this.EN = EN;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.UA, flags);
		dest.writeParcelable(this.RU, flags);
		dest.writeParcelable(this.EN, flags);
	}

	public Titles() {

	}

	protected Titles(Parcel in) {
		// Each read passes the class loader of the expected type so readParcelable can load the
		// class named at write time. The reads follow the UA, RU, EN write order.
		this.UA = in.readParcelable(com.pelratra.v2.repository.content.requests.videoasset.UA.class.getClassLoader());
		this.RU = in.readParcelable(com.pelratra.v2.repository.content.requests.videoasset.RU.class.getClassLoader());
		this.EN = in.readParcelable(com.pelratra.v2.repository.content.requests.videoasset.EN.class.getClassLoader());
	}

	public static final Parcelable.Creator<Titles> CREATOR = new Parcelable.Creator<Titles>() {
		@Override
		public Titles createFromParcel(Parcel source) {
			return new Titles(source);
		}

		@Override
		public Titles[] newArray(int size) {
			return new Titles[size];
		}
	};

	@Override
	public String toString() {
		// Each nested object prints through its own toString. The RU and EN entries print with
		// their ClassPojo label, and a null entry prints as null.
		return "Titles{" +
				"UA=" + UA +
				", RU=" + RU +
				", EN=" + EN +
				'}';
	}
}

/*
 * Carries one purchase between processes as a Parcel and through Java serialization, with type and
 * state as strings and the time as formatted text. Purchases are ordered by purchaseTime and count
 * as equal when their tokens match.
 */
package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParcelablePurchase implements Parcelable, Comparable<ParcelablePurchase>, Serializable {

    private static final long serialVersionUID = 1L;
	
    /**
     * One formatter serves both writeToParcel and readFromParcel, so the text written is the text
     * parsed back; the pattern keeps whole seconds, so milliseconds are dropped on a round trip.
     */
    public static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
	
	public static final Parcelable.Creator<ParcelablePurchase> CREATOR = new Creator<ParcelablePurchase>() {

		@Override
		public ParcelablePurchase createFromParcel(Parcel source) {
			return new ParcelablePurchase(source);
		}

		@Override
		public ParcelablePurchase[] newArray(int size) {
			return new ParcelablePurchase[size];
		}
	};

	public String typeStr;
	public String orderId;
	public String itemId;
	public Date purchaseTime;
	public String stateStr;
	public String devPayload;
	public String token;

	public ParcelablePurchase() {
		super();
	}
	
	private ParcelablePurchase(Parcel source) {
		readFromParcel(source);
	}

	private void readFromParcel(Parcel p) {
		typeStr = p.readString();
		orderId = p.readString();
		itemId = p.readString();
		try {
			// If the time string is null or does not parse, the exception is printed and
			// purchaseTime stays null; the remaining fields are still read, so the parcel stays in
			// step.
			purchaseTime = DATE_FORMATTER.parse(p.readString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		stateStr = p.readString();
		devPayload = p.readString();
		token = p.readString();
	}

	@Override
	public int compareTo(ParcelablePurchase another) {
		return purchaseTime.compareTo(another.purchaseTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		ParcelablePurchase that = (ParcelablePurchase) o;
		return this == that || this.token.equals(that.token);
	}

	@Override
	public String toString() {
		return "{Purchase type:" + typeStr + 
				", orderId:" + orderId + 
				", itemId:" + itemId + 
				", state:" + stateStr + 
				", developerPayload:" + devPayload + 
				", token:" + token + 
				", purchaseTime:" + (purchaseTime != null ? DATE_FORMATTER.format(purchaseTime) : null) + 
				"}";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(typeStr);
		dest.writeString(orderId);
		dest.writeString(itemId);
		// A null time is written as a null string, which readFromParcel turns back into a null
		// purchaseTime through the caught exception.
		dest.writeString(purchaseTime != null ? DATE_FORMATTER.format(purchaseTime) : null);
		dest.writeString(stateStr);
		dest.writeString(devPayload);
		dest.writeString(token);
	}
}

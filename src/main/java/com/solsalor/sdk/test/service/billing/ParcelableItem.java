/*
 * Carries one catalog item between processes as a Parcel and through Java serialization; the
 * Binder API rebuilds received lists through CREATOR. Ordering and equality use itemId alone.
 */
package com.solsalor.sdk.test.service.billing;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParcelableItem implements Parcelable, Comparable<ParcelableItem>, Serializable {

    private static final long serialVersionUID = 1L;
	public static final Parcelable.Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {

		@Override
		public ParcelableItem createFromParcel(Parcel source) {
			return new ParcelableItem(source);
		}

		@Override
		public ParcelableItem[] newArray(int size) {
			return new ParcelableItem[size];
		}
	};

	public String typeStr;
	public String itemId;
	public String price;
	public String title;
	public String description;
	public Long priceAmountMicros;
	public String priceCurrencyCode;

	public ParcelableItem() {
		super();
	}
	
	private ParcelableItem(Parcel source) {
		readFromParcel(source);
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them, itemId before typeStr;
	 * reordering either side would shift every later value into the wrong field.
	 */
	private void readFromParcel(Parcel p) {
		itemId = p.readString();
		typeStr = p.readString();
		price = p.readString();
		title = p.readString();
		description = p.readString();
		// priceAmountMicros travels as a primitive long and is boxed back here, so a received item
		// always has a value for it.
		priceAmountMicros = p.readLong();
		priceCurrencyCode = p.readString();
	}

	@Override
	public int compareTo(ParcelableItem another) {
		return itemId.compareTo(another.itemId);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		ParcelableItem that = (ParcelableItem) o;
		// Two items with the same itemId are equal whatever their price, title or type.
		return this == that || this.itemId.equals(that.itemId);
	}
	
	@Override
	public String toString() {
		return "Item [itemId=" + itemId 
				+ ", typeStr=" + typeStr 
				+ ", price=" + price 
				+ ", title=" + title 
				+ ", description=" + description
				+ ", priceAmountMicros=" + priceAmountMicros
				+ ", priceCurrencyCode=" + priceCurrencyCode + "]";
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemId);
		dest.writeString(typeStr);
		dest.writeString(price);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeLong(priceAmountMicros);
		dest.writeString(priceCurrencyCode);
	}
}
